/*
 * Binds a list of AIAgentBean items to list_item_ai_agent rows, showing each item's image, title
 * and description.
 */
package com.elbelor.yunboat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.bean.AIAgentBean;

import java.util.List;

public class AIAgentAdapter extends BaseQuickAdapter<AIAgentBean, BaseViewHolder> {

    public AIAgentAdapter(List<AIAgentBean> data) {
        super(R.layout.list_item_ai_agent, data);
    }

    /**
     * Runs for each bound row and sets all three views every time, so a recycled row keeps nothing
     * from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder holder, AIAgentBean item) {
        holder.setImageResource(R.id.iv_image, item.getResId());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_info, item.getDesc());
    }
}
