package com.elbelor.yunboat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fx.model.GuideResponse;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.util.GlideUtil;

import java.util.ArrayList;

/**
 * Shows each GuideResponse's image in a list_item_tab_guide row, loaded through GlideUtil with the
 * adapter's context. The list starts empty and is filled later through the adapter's data methods.
 */
public class GuideAdapter extends BaseQuickAdapter<GuideResponse, BaseViewHolder> {

    public GuideAdapter() {
        super(R.layout.list_item_tab_guide, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GuideResponse item) {
        ImageView img = holder.getView(R.id.iv_image);
        GlideUtil.loadImage(getContext(),item.getImgRes(), img);
    }
}
