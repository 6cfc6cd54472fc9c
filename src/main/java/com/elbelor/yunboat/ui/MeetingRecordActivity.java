/*
 * Lists meeting records. initDatas sets up the RecyclerView with a divider and an empty
 * MeetingRecordAdapter, then asks MeetingRecordPresenter for data from the server. setData, the
 * MeetingRecordView callback, fills the adapter or switches to the empty view. Tapping an item
 * opens MeetingDetailsActivity with that item's bean.
 */
package com.elbelor.yunboat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ActivityUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.MeetingRecordAdapter;
import com.elbelor.yunboat.adapter.MyDividerItemDecoration;
import com.elbelor.yunboat.bean.MeetingRecordBean;
import com.elbelor.yunboat.presenter.MeetingRecordPresenter;
import com.elbelor.yunboat.view.MeetingRecordView;

import java.util.List;

public class MeetingRecordActivity extends BaseLeftActivity<MeetingRecordView, MeetingRecordPresenter>
        implements MeetingRecordView {

    private RecyclerView recyclerView;
    private MeetingRecordAdapter adapter;
    private View view_empty;

    @Override
    protected MeetingRecordPresenter createPresenter() {
        return new MeetingRecordPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_meeting_record;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_device_translator_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recyclerView);
        view_empty = findViewById(R.id.view_empty);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The layout manager and adapter are set before the presenter is asked for data, so
        // setData always finds an adapter to fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        MyDividerItemDecoration myItemDecoration = new MyDividerItemDecoration(getApplicationContext(), R.drawable.divider_item_6dp);
        recyclerView.addItemDecoration(myItemDecoration);
        adapter = new MeetingRecordAdapter();
        recyclerView.setAdapter(adapter);

        mPresenter.requestDataByServer();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // This runs after initDatas has created the adapter, and the lambda's adapter parameter
        // shadows the field. The clicked item is cast to MeetingRecordBean and passed as a
        // Serializable under "bean", the key MeetingDetailsActivity reads.
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            MeetingRecordBean bean = (MeetingRecordBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            ActivityUtil.startActivity(getActivity(), MeetingDetailsActivity.class, bundle);
        });
    }

    @Override
    public void setData(List<MeetingRecordBean> list) {
        // A null or empty list shows the empty view and hides the list, and the adapter keeps
        // whatever data it held before.
        if (list != null && list.size() > 0) {
            UiUtil.setVisibility(view_empty, false);
            UiUtil.setVisibility(recyclerView, true);
            // The adapter update goes through runOnUiThread, which runs it at once on the UI
            // thread and queues it from any other thread.
            runOnUiThread(() -> {
                adapter.setNewInstance(list);
                adapter.notifyDataSetChanged();
            });
        } else {
            UiUtil.setVisibility(view_empty, true);
            UiUtil.setVisibility(recyclerView, false);
        }
    }
}
