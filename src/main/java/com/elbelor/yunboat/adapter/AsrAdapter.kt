/*
 * Binds each AsrBean into a list_item_asr_record row, showing its recognized text and the string
 * from its timeStr(); the adapter starts with an empty list.
 */
package com.elbelor.yunboat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.AsrBean

/**
 * 语音识别记录列表
 */

class AsrAdapter: BaseQuickAdapter<AsrBean, BaseViewHolder>(R.layout.list_item_asr_record, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: AsrBean) {
        holder.setText(R.id.tvAsr, item.asrText)
        holder.setText(R.id.tvTime, item.timeStr())
    }
}
