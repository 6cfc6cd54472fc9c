package com.elbelor.yunboat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.MeetingRecordBean

/**
 * 会议记录的列表
 */
class MeetingRecordAdapter : BaseQuickAdapter<MeetingRecordBean, BaseViewHolder>(R.layout.list_item_meeting_record, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: MeetingRecordBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_person, item.person)
        holder.setText(R.id.tv_location, item.location)
        holder.setText(R.id.tv_source, item.source)
    }
}
