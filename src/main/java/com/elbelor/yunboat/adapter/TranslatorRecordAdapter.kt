/*
 * Binds each TranslatorRecordBean into a row with its source and translated text. The isShowTime
 * constructor flag decides whether the timestamp view is filled or hidden, and @JvmOverloads lets
 * Java callers omit trailing arguments.
 */
package com.elbelor.yunboat.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbelor.yunboat.R
import com.elbelor.yunboat.bean.TranslatorRecordBean

/**
 * 翻译记录的列表
 */

class TranslatorRecordAdapter @JvmOverloads constructor(private var isShowTime: Boolean = false, showTranslate: Boolean = true): BaseQuickAdapter<TranslatorRecordBean, BaseViewHolder>(R.layout.list_item_translator_record, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: TranslatorRecordBean) {
        holder.setText(R.id.tv_source, item.source)
        holder.setText(R.id.tv_translator, item.translator)
        if (isShowTime) {
            // millis2String formats the millisecond timestamp with the utility's default date-time
            // pattern.
            holder.setText(R.id.tv_timestamp, TimeUtils.millis2String(item.timeStamp))
        } else {
            holder.setGone(R.id.tv_timestamp, true)
        }
    }
}
