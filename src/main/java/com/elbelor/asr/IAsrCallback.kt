/*
 * Receives text with an end flag, and an exit notice carrying an optional error.
 */
package com.elbelor.asr

interface IAsrCallback {
    fun onTextCallback(text:String, isEnd: Boolean)
    fun onExit(error:String?)
}
