package com.elbelor.yunboat.bean

import java.io.Serializable

/**
 * One translation record: the source text, its translation and when it was made. Passed between
 * screens under the key "bean", so it stays Serializable.
 */
data class TranslatorRecordBean(
    var source: String,
    var translator: String,
    var timeStamp: Long
) : Serializable
