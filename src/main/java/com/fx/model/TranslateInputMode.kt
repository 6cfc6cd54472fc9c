package com.fx.model

// 翻译输入方式
enum class TranslateInputMode {
    /**
     * Lowercase names must be matched exactly by any name-based lookup.
     */
    voice, text
}
