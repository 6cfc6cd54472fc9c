/*
 * Shows contact entries in a vertical list. initViews finds the RecyclerView. initDatas then gives
 * it a LinearLayoutManager and a ContactUsAdapter over MockData.getContactUsList(), and asks
 * ContactUsPresenter for official info.
 */
package com.elbelor.yunboat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.business.setting.presenter.ContactUsPresenter;
import com.fy.business.setting.view.ContactUsView;
import com.fy.ui.BaseLeftActivity;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.ContactUsAdapter;
import com.elbelor.yunboat.data.MockData;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseLeftActivity<ContactUsView, ContactUsPresenter> implements ContactUsView {
    RecyclerView recyclerView;

    private ContactUsAdapter adapter;

    @Override
    protected ContactUsPresenter createPresenter() {
        return new ContactUsPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_my_contact_us;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Needs initViews to have run first, or recyclerView is still null.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContactUsAdapter(MockData.getContactUsList());
        recyclerView.setAdapter(adapter);

        // Nothing in this class reads the result of this call, so the list keeps the MockData
        // rows.
        mPresenter.getOfficialInfo();
    }
}
