package com.fx.model

/**
 * trans_result is nullable, so check it before reading the results.
 */
data class BaiduTranslateBean(var trans_result: List<Result>?)
