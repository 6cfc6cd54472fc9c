package com.fx.model

/**
 * toTranslate maps ordinals to these values, so append new modes instead of reordering them.
 */
enum class TranslateMode {
    touch, // 需要按呼叫键
    openSpeak, // 开口说
    freeSpeak, // 自由说
    offline // 离线语音
}
