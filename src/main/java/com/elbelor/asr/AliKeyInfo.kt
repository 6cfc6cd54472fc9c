/*
 * Holds a language, a key and a des string, all mutable.
 */
package com.elbelor.asr

data class AliKeyInfo(var language:String, var key:String, var des:String)
