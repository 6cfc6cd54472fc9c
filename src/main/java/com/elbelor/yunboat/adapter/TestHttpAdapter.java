/*
 * Lists TestHttpEnum items in list_item_system_language rows and highlights the one whose
 * getPosition() equals the stored selection.
 */
package com.elbelor.yunboat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fx.model.TestHttpEnum;
import com.elbelor.yunboat.R;

import java.util.List;

public class TestHttpAdapter extends BaseQuickAdapter<TestHttpEnum, BaseViewHolder> {

    /**
     * Selected position, initially 0. It is compared with each item's own getPosition() value, not
     * with its index in the list.
     */
    private int position = 0;
    public TestHttpAdapter(List<TestHttpEnum> data) {
        super(R.layout.list_item_system_language, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TestHttpEnum item) {
        holder.setText(R.id.tv_name, item.getName());
        if (item.getPosition() == position) {
            holder.setBackgroundResource(R.id.root_view, R.drawable.bg_system_language_selected);
        } else {
            holder.setBackgroundResource(R.id.root_view, R.drawable.bg_white);
        }
    }

    /**
     * Only stores the value; rows show the new highlight once the adapter is notified of a change
     * and rebinds them.
     */
    public void setPosition(int pos) {
        this.position = pos;
    }
}
