/*
 * Shows a list of setting entries built from MockData, plus a logout button that is visible only
 * when GlobalDataManagement reports a login. Taps on the list are routed by position. Position 2
 * opens the password screen, position 3 opens a logoff confirmation dialog, and every other
 * position opens AgreementActivity with the position as its type. Logout and logoff both pass
 * through a confirmation dialog whose callback calls the presenter, which answers through the
 * toast and finish callbacks below.
 */
package com.elbelor.yunboat.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fx.data.GlobalDataManagement;
import com.fy.business.setting.presenter.SettingPresenter;
import com.fy.business.setting.view.SettingView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.dialog.DialogUtil;
import com.fy.ui.utils.ActivityUtil;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.MyDividerItemDecoration;
import com.elbelor.yunboat.adapter.SettingAdapter;
import com.elbelor.yunboat.data.MockData;

/**
 * 设置页面
 */
public class SettingActivity extends BaseLeftActivity<SettingView, SettingPresenter> implements SettingView {
    RecyclerView recyclerView;
    Button btn_logout;
    /**
     * Created in initDatas. initEvents attaches the click listener to it, so initDatas must run
     * first.
     */
    private SettingAdapter adapter;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_my_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recyclerView);
        btn_logout = findViewById(R.id.btn_logout);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        /** RecyclerView布局管理器*/
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        /** RecyclerView预设分割线item-decoration*/
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getApplicationContext(), R.drawable.divider_item_1dp);
        recyclerView.addItemDecoration(decoration);
        /** RecyclerView适配器*/
        adapter = new SettingAdapter(MockData.getSettingFunction(getResources()));
        recyclerView.setAdapter(adapter);
        /** 退出登录显示控制*/
        UiUtil.setVisibility(btn_logout, GlobalDataManagement.isLogin());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                default:
                    // The position doubles as the agreement type: position 0 sends type 0,
                    // position 1 sends type 1, and position 4 sends type 4.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", position);
                    ActivityUtil.startActivity(getActivity(), AgreementActivity.class, bundle);
                    break;
                case 2:
                    ActivityUtil.startActivity(getActivity(), ResetPwdActivity.class);
                    break;
                case 3:
                    // The presenter's logoff runs only from the dialog's confirm callback, never
                    // directly from the tap.
                    DialogUtil.showLogoffDialog(getActivity(), getString(R.string.text_setting_logout_account), getString(R.string.text_setting_logout_account_tip), () -> mPresenter.logoff());
                    break;
            }
        });
        /** 退出登录按钮点击事件*/
        btn_logout.setOnClickListener(view -> DialogUtil.showLogoutDialog(getActivity(), getString(R.string.text_setting_logout), getString(R.string.text_setting_logout_tip), () -> mPresenter.logout()));
    }

    @Override
    public void exitLoginActivity() {
        // Called after logout or logoff; finish removes this screen from the back stack.
        finish();
    }

    @Override
    public void showLogoutSuccess() {
        ToastUtil.showShort(R.string.text_setting_logout_success);
    }

    @Override
    public void showLogoutFail() {
        ToastUtil.showShort(R.string.text_setting_logout_fail);
    }

    @Override
    public void showLogoffSuccess() {
        ToastUtil.showShort(R.string.text_setting_logoff_success);
    }

    @Override
    public void showLogoffFail() {
        ToastUtil.showShort(R.string.text_setting_logoff_fail);
    }
}
