/*
 * "Me" tab. A list of fixed menu entries from MockData.getMyFunction opens a different screen for
 * each position, and a header area shows the stored real name or a logged-out prompt. The header
 * is refreshed from GlobalDataManagement on every onResume, so returning from LoginActivity
 * updates it. The adapter is built in initDatas, and its click listener is attached in initEvents,
 * which needs that adapter to exist.
 */
package com.elbelor.yunboat.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fx.data.GlobalDataManagement;
import com.fy.ui.BasePaddingBottomFragment;
import com.fy.ui.utils.ActivityUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.DeviceAdapter;
import com.elbelor.yunboat.adapter.MyDividerItemDecoration;
import com.elbelor.yunboat.data.MockData;
import com.elbelor.yunboat.presenter.MyPresenter;
import com.elbelor.yunboat.view.MyView;

/**
 * 我的
 */
public class MyFragment extends BasePaddingBottomFragment<MyView, MyPresenter>
        implements MyView {

    RecyclerView recyclerView;
    ImageView iv_image;
    View view_login;
    View iv_v_right;
    TextView tv_realname;
    TextView tv_login;

    private DeviceAdapter adapter;

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recyclerView);
        iv_image = findViewById(R.id.iv_image);
        view_login = findViewById(R.id.view_login);
        iv_v_right = findViewById(R.id.iv_v_right);
        tv_realname = findViewById(R.id.tv_realname);
        tv_login = findViewById(R.id.tv_login);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyDividerItemDecoration myItemDecoration = new MyDividerItemDecoration(getContext(), R.drawable.divider_item_1dp);
        recyclerView.addItemDecoration(myItemDecoration);
        // Item layout and data are fixed here. The click handler below maps positions to screens,
        // so the menu entries must stay in the same order as this list.
        adapter = new DeviceAdapter(R.layout.list_item_tab_my, MockData.getMyFunction(getResources()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0 to 4 open the language, settings, feedback, contact and about screens in
            // turn. Any other position does nothing.
            switch (position) {
                case 0:
                    ActivityUtil.startActivity(getActivity(), SystemLanguageActivity.class);
                    break;
                case 1:
                    ActivityUtil.startActivity(getActivity(), SettingActivity.class);
                    break;
                case 2:
                    ActivityUtil.startActivity(getActivity(), FeedbackActivity.class);
                    break;
                case 3:
                    ActivityUtil.startActivity(getActivity(), ContactUsActivity.class);
                    break;
                case 4:
                    ActivityUtil.startActivity(getActivity(), AboutActivity.class);
                    break;
            }
        });

        // This only reacts while view_login is enabled, and setLoginStatus enables it only when no
        // real name is stored.
        view_login.setOnClickListener(v -> {
            ActivityUtil.startActivity(getActivity(), LoginActivity.class);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setLoginStatus();
    }

    @Override
    public void setLoginStatus() {
        // TextUtils.isEmpty treats null and "" alike, so either one shows the logged-out state:
        // prompt texts shown, arrow and login text visible, and the header clickable.
        if (TextUtils.isEmpty(GlobalDataManagement.getRealName())) {
            UiUtil.setText(tv_realname, R.string.text_my_logout);
            UiUtil.setText(tv_login, R.string.text_my_unregister);
            UiUtil.setVisibility(tv_login, true);
            UiUtil.setVisibility(iv_v_right, true);
            UiUtil.setEnabled(view_login, true);
        } else {
            // With a stored name, the name replaces the prompt, and the header is disabled so
            // tapping it no longer opens LoginActivity.
            UiUtil.setText(tv_realname, GlobalDataManagement.getRealName());
            UiUtil.setVisibility(tv_login, false);
            UiUtil.setVisibility(iv_v_right, false);
            UiUtil.setEnabled(view_login, false);
        }
    }
}
