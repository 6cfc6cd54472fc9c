/*
 * Holds the text to send plus flags; promptType defaults to ASK's ordinal, 2.
 */
package com.fx.request

data class AiAskReq(
    val content:String,
    val deepThinking: Boolean = false,
    val toolCode: Int = 1002,
    val promptType: Int = PromptType.ASK.ordinal,
    val width:Int = 1,
    val height:Int = 1,
)
