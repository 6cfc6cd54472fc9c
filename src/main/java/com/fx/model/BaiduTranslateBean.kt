/*
 * Holds the list of Result entries under trans_result, and the list may be null.
 */
package com.fx.model

data class BaiduTranslateBean(var trans_result: List<Result>?)
