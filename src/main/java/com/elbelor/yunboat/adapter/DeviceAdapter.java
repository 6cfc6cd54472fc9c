/*
 * Binds DeviceFunction items to a row layout chosen by the caller, which must contain iv_image and
 * tv_name views for the icon and text of each item.
 */
package com.elbelor.yunboat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fx.model.DeviceFunction;
import com.elbelor.yunboat.R;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<DeviceFunction, BaseViewHolder> {

    public DeviceAdapter(int layoutResId, List<DeviceFunction> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceFunction item) {
        holder.setImageResource(R.id.iv_image, item.getResId());
        holder.setText(R.id.tv_name, item.getText());
    }
}
