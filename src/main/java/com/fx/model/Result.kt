package com.fx.model

/**
 * Pairs a src string with a dst string, and neither can be null.
 */
data class Result(
    var src:String,

    var dst:String
)
