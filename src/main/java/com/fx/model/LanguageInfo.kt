/*
 * A name and code pair, made Serializable so it can be passed as serialized data.
 */
package com.fx.model

import java.io.Serializable

data class LanguageInfo(var name:String,var code:String):Serializable
