package com.elbelor.yunboat.adapter;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbelor.yunboat.R;

import java.util.List;

/**
 * Shows each Bitmap in the list in the ivImg view of a list_item_feedback row; the adapter only
 * displays the bitmaps and never creates or changes them.
 */
public class FeedbackAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public FeedbackAdapter(List<Bitmap> data) {
        super(R.layout.list_item_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bitmap bitmap) {
        holder.setImageBitmap(R.id.ivImg,bitmap);
    }
}
