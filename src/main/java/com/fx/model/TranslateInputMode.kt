/*
 * Lists the input choices, with voice at ordinal 0 and text at ordinal 1.
 */
package com.fx.model

// 翻译输入方式
enum class TranslateInputMode {
    voice, text
}
