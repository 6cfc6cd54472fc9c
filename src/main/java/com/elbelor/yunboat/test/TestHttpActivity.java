/*
 * Debug screen that lists every TestHttpEnum constant as a row. Tapping a row highlights it and
 * fires the matching request on TestHttpPresenter. Views are looked up in initViews and the
 * adapter is built in initDatas. The click listener is attached to that adapter in initEvents, so
 * it relies on initDatas having run first. Requests that need a code read it from et_code when the
 * row is tapped, not earlier.
 */
package com.elbelor.yunboat.test;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fx.model.TestHttpEnum;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.TestHttpAdapter;
import com.elbelor.yunboat.presenter.TestHttpPresenter;
import com.elbelor.yunboat.view.TestHttpView;

import java.util.Arrays;

public class TestHttpActivity extends BaseLeftActivity<TestHttpView, TestHttpPresenter> implements TestHttpView {

    /**
     * Both view fields are assigned in initViews and read later by initDatas and the click
     * handler.
     */
    RecyclerView recyclerView;
    EditText et_code;
    private TestHttpAdapter adapter;

    @Override
    protected TestHttpPresenter createPresenter() {
        return new TestHttpPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_test_http;
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerView = findViewById(R.id.recyclerView);
        et_code = findViewById(R.id.et_code);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // values() returns the constants in declaration order, so row positions follow the enum's
        // declared order. Arrays.asList wraps that array as a fixed-size list.
        adapter = new TestHttpAdapter(Arrays.asList(TestHttpEnum.values()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The listener's first parameter is also named adapter and shadows the field, which is why
        // the field is reached through TestHttpActivity.this below.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // setPosition records the tapped row in the adapter. notifyDataSetChanged then
                // rebinds every row, so the rows can reflect the new position.
                TestHttpActivity.this.adapter.setPosition(position);
                TestHttpActivity.this.adapter.notifyDataSetChanged();

                // The cast holds because the adapter's list is built only from TestHttpEnum values
                // in initDatas.
                TestHttpEnum item = (TestHttpEnum) adapter.getItem(position);

                // Only register, forgetPwd and resetPwd pass the text typed in et_code. Every
                // other case calls a no-argument presenter method. A constant without a case here
                // does nothing when tapped.
                switch (item) {
                    case register:
                        mPresenter.register(UiUtil.getText(et_code));
                        break;
                    case login:
                        mPresenter.login();
                        break;
                    case forgetPwd:
                        mPresenter.forgetPwd(UiUtil.getText(et_code));
                        break;
                    case resetPwd:
                        mPresenter.resetPwd(UiUtil.getText(et_code));
                        break;
                    case logout:
                        mPresenter.logout();
                        break;
                    case logoff:
                        mPresenter.logoff();
                        break;
                    case sendMailCode:
                        mPresenter.sendMailCode();
                        break;
                    case feedback:
                        mPresenter.feedback();
                        break;
                    case translateText:
                        mPresenter.translateText();
                        break;
                    case translateVoice:
                        mPresenter.translateVoice();
                        break;
                    case gettingStarted:
                        mPresenter.gettingStarted();
                        break;
                    case contactUs:
                        mPresenter.contactUs();
                        break;
                    case protocolUser:
                        mPresenter.protocolUser();
                        break;
                    case protocolPrivate:
                        mPresenter.protocolPrivate();
                        break;
                    case checkUpdate:
                        mPresenter.checkUpdate();
                        break;
                    case expiryDate:
                        mPresenter.expiryDate();
                        break;
                    case activeDevice:
                        mPresenter.activeDevice();
                        break;
                }
            }
        });
    }
}
