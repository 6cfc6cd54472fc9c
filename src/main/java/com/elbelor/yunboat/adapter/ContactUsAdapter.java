/*
 * Binds ContactUsBean items to list_item_contact_us rows: an image from getResId, and a title and
 * info text taken from getTitleId and getInfoId.
 */
package com.elbelor.yunboat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.bean.ContactUsBean;

import java.util.List;

public class ContactUsAdapter extends BaseQuickAdapter<ContactUsBean, BaseViewHolder> {

    public ContactUsAdapter(List<ContactUsBean> data) {
        super(R.layout.list_item_contact_us, data);
    }

    /**
     * Each call overwrites the image and both texts, so recycled rows show only the current item.
     */
    @Override
    protected void convert(BaseViewHolder holder, ContactUsBean item) {
        holder.setImageResource(R.id.iv_image, item.getResId());
        holder.setText(R.id.tv_title, item.getTitleId());
        holder.setText(R.id.tv_info, item.getInfoId());
    }
}
