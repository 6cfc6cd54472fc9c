package com.elbelor.yunboat.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbelor.yunboat.R
import com.elbelor.yunboat.model.LanguageInfoBean

/**
 * 系统多语言列表适配器
 */
class SystemLanguageAdapter(data: MutableList<LanguageInfoBean>) :
    BaseQuickAdapter<LanguageInfoBean, BaseViewHolder>(R.layout.list_item_system_language, data) {

    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun convert(holder: BaseViewHolder, item: LanguageInfoBean) {
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_change,item.subTitle)

        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle view; a
        // reused row shows it again for an entry that has one.
        holder.setGone(R.id.tv_change, TextUtils.isEmpty(item.subTitle))
        holder.setVisible(R.id.iv_checked, item.isSelected)
    }
}
