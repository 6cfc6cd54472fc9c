/*
 * Wraps a LanguageInfo with a title, a subtitle and a changeable selection flag.
 */
package com.elbelor.yunboat.model

import com.fx.model.LanguageInfo

data class LanguageInfoBean(
    var languageInfo: LanguageInfo,
    var title: String,
    var subTitle: String,
    var isSelected: Boolean
)
