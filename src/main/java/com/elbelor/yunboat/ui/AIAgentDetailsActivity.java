/*
 * Details screen for one AI agent: it reads the AIAgentBean passed under "bean" and replaces the
 * default title with that bean's title.
 */
package com.elbelor.yunboat.ui;

import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.LogUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.bean.AIAgentBean;
import com.elbelor.yunboat.presenter.AIAgentDetailsPresenter;
import com.elbelor.yunboat.view.AIAgentDetailsView;

import java.io.Serializable;

public class AIAgentDetailsActivity extends BaseLeftActivity<AIAgentDetailsView, AIAgentDetailsPresenter> implements AIAgentDetailsView {

    @Override
    protected AIAgentDetailsPresenter createPresenter() {
        return new AIAgentDetailsPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ai_agent_details;
    }

    @Override
    protected int getTitleText() {
        // Default title, shown unless initDatas finds a bean and overrides it.
        return R.string.text_ai_agent;
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        Serializable serializable = getIntent().getExtras().getSerializable("bean");
        // instanceof is false for null as well, so a missing or wrongly typed extra leaves the
        // default title in place.
        if(serializable != null && serializable instanceof AIAgentBean){
            AIAgentBean bean = (AIAgentBean)serializable;
            LogUtil.d("bean.toString() = " + bean.toString());

            setTitleText(bean.getTitle());
        }
    }
}
