/*
 * Lists translation records in a RecyclerView and opens TranslatorDetailsActivity for the tapped
 * one. initDatas builds the list with its divider and an empty adapter, then asks the presenter to
 * fetch the data. The presenter delivers the records through setData, possibly from another
 * thread. The click listener in initEvents and setData both use the adapter created in initDatas.
 */
package com.elbelor.yunboat.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ActivityUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.MyDividerItemDecoration;
import com.elbelor.yunboat.adapter.TranslatorRecordAdapter;
import com.elbelor.yunboat.bean.TranslatorRecordBean;
import com.elbelor.yunboat.presenter.TranslatorRecordPresenter;
import com.elbelor.yunboat.view.TranslatorRecordView;

import java.util.List;

/**
 * 翻译记录界面
 */
public class TranslatorRecordActivity extends BaseLeftActivity<TranslatorRecordView, TranslatorRecordPresenter> implements TranslatorRecordView {
    private RecyclerView recyclerView;
    private TranslatorRecordAdapter adapter;

    @Override
    protected TranslatorRecordPresenter createPresenter() {
        return new TranslatorRecordPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_translator_record;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_device_translator_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        /** RecyclerView布局管理器*/
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        /** RecyclerView预设分割线item-decoration*/
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getApplicationContext(), R.drawable.divider_item_6dp);
        recyclerView.addItemDecoration(decoration);
        /** RecyclerView适配器*/
        adapter = new TranslatorRecordAdapter();
        recyclerView.setAdapter(adapter);

        // The request is made only after the adapter is attached, so setData has an adapter to
        // fill.
        mPresenter.requestDataByServer();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole item is passed as a Serializable extra under "bean", and the details
            // screen reads it back with the same key.
            TranslatorRecordBean bean = (TranslatorRecordBean)adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean",bean);
            ActivityUtil.startActivity(getActivity(),TranslatorDetailsActivity.class,bundle);
        });
    }

    @Override
    public void setData(List<TranslatorRecordBean> list) {
        // Posting to the UI thread lets the presenter call this from a background thread. The
        // adapter's list is replaced with the new one and the view is redrawn.
        runOnUiThread(() -> {
            adapter.setNewInstance(list);
            adapter.notifyDataSetChanged();
        });
    }
}
