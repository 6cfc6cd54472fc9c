/*
 * Chat message record whose content, time and append flag can change while isUser stays fixed.
 */
package com.elbelor.yunboat.model

data class ChatMessage(
    var content: CharSequence,
    val isUser: Boolean,
    var time: Long,
    var isAppend: Boolean = false
)
