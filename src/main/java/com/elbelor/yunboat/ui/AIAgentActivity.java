/*
 * Shows a list of AIAgentBean entries taken from MockData, separated by a divider drawable, and
 * opens AIAgentDetailsActivity for the tapped entry. The tapped bean travels as a Serializable
 * extra under the key "bean", which the details screen reads back under the same key.
 */
package com.elbelor.yunboat.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.ActivityUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.AIAgentAdapter;
import com.elbelor.yunboat.adapter.MyDividerItemDecoration;
import com.elbelor.yunboat.bean.AIAgentBean;
import com.elbelor.yunboat.data.MockData;
import com.elbelor.yunboat.presenter.AIAgentPresenter;
import com.elbelor.yunboat.view.AIAgentView;

public class AIAgentActivity extends BaseLeftActivity<AIAgentView, AIAgentPresenter> implements AIAgentView {
    private RecyclerView recyclerView;
    private AIAgentAdapter adapter;

    @Override
    protected AIAgentPresenter createPresenter() {
        return new AIAgentPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ai_agent;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_ai_agent;
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // Both the layout manager and the divider are given the application context rather than
        // the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Spacing between rows comes from the divider_item_6dp drawable resource.
        MyDividerItemDecoration mDivider = new MyDividerItemDecoration(getApplicationContext(), R.drawable.divider_item_6dp);
        recyclerView.addItemDecoration(mDivider);

        adapter = new AIAgentAdapter(MockData.getAIAgentBeanList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Attached in initEvents, after initDatas has created the adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AIAgentBean item = (AIAgentBean) adapter.getItem(position);

            Bundle bundle = new Bundle();
            // The key "bean" must match the key AIAgentDetailsActivity reads in its initDatas.
            bundle.putSerializable("bean",item);

            ActivityUtil.startActivity(getActivity(), AIAgentDetailsActivity.class, bundle);
        });
    }
}
