/*
 * Immutable chat reply record holding text, an end flag, status and type code.
 */
package com.elbelor.yunboat.bean

data class AiChatResp(
    val content: String,
    val end: Boolean,
    val id: String,
    val status: Int,
    val typeCode: String
)
