/*
 * Binds DeviceFunction items to list_item_setting rows, showing only each item's text in tv_name;
 * unlike DeviceAdapter, no image is set.
 */
package com.elbelor.yunboat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fx.model.DeviceFunction;
import com.elbelor.yunboat.R;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<DeviceFunction, BaseViewHolder> {

    public SettingAdapter(List<DeviceFunction> data) {
        super(R.layout.list_item_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceFunction item) {
        holder.setText(R.id.tv_name, item.getText());
    }
}
