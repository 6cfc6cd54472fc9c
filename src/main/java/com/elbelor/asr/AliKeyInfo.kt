package com.elbelor.asr

/**
 * Equality and hashCode cover all three mutable fields, so avoid mutating an instance used as a
 * map key.
 */
data class AliKeyInfo(var language:String, var key:String, var des:String)
