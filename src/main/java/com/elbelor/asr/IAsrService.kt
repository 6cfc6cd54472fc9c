package com.elbelor.asr

/**
 * Every call except release suspends, so release can be called from non-coroutine code.
 */
interface IAsrService {
    suspend fun init(language:String)
    suspend fun reInit(language:String)
    suspend fun startAsr()
    suspend fun stopAsr()
    fun release()
}
