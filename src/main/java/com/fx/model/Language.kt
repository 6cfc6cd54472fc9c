/*
 * Pairs each language with a display label and a code, for example en with "en".
 */
package com.fx.model

public enum class Language(var language: String, var code: String) {
    zh("中文-简体", "zh-cn"),
    en("英语", "en"),
}
