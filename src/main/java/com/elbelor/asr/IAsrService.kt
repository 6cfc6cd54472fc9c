/*
 * Service contract whose setup, reinit, start and stop suspend, while release does not.
 */
package com.elbelor.asr

interface IAsrService {
    suspend fun init(language:String)
    suspend fun reInit(language:String)
    suspend fun startAsr()
    suspend fun stopAsr()
    fun release()
}
