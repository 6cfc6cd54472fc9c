package com.fx.model

import java.io.Serializable

/**
 * Serializable, so any field added here must also be serializable.
 */
data class LanguageInfo(var name:String,var code:String):Serializable
