/*
 * Holds a single nullable fileName that defaults to null when it is not given.
 */
package com.fx.model

data class SelviTiaVoiceFileNoRespData(
    var fileName:String?=null
)
