/*
 * Builds IAsrService instances; each call returns a new AliAsrService with both arguments passed
 * through.
 */
package com.elbelor.asr

object AsrServiceFactory {
    fun createAsrService(continueWord: Boolean = true, iAsrCallback: IAsrCallback): IAsrService {
        return AliAsrService(continueWord, iAsrCallback)
    }
}
