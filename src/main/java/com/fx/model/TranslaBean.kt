/*
 * One translation record for a multi-item list, holding source and target language codes, their
 * texts, a date and a timestamp.
 */
package com.fx.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType is derived from left: left=true gives 0 and left=false gives 1, so each side gets its
 * own item layout.
 */
data class TranslaBean(
    var left: Boolean, // 是否左侧展示
    var src: String, // 语种简写
    var srcText: String,
    var dest: String, // 目标翻译语种简写
    var destText: String,
    var date: String, // 翻译时间
    var timestamp: Long = 0L, // 翻译时间
    var isEnd: Boolean = true, // 是否翻译最终的结果
    override val itemType: Int = if (!left) 1 else 0
) : MultiItemEntity
