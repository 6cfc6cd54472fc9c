/*
 * Ordinals 0, 1 and 2 feed AiAskReq.promptType, so reordering changes those ints.
 */
package com.fx.request

enum class PromptType {
    NONE,
    TRANSLATE,
    ASK
}
