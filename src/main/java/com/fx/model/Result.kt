/*
 * Pairs two mutable strings, src and dst, in one data class.
 */
package com.fx.model

data class Result(
    var src:String,

    var dst:String
)
