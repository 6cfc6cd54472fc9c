package com.elbelor.asr

object AsrServiceFactory {
    /**
     * Always returns an AliAsrService, whatever the arguments; continueWord defaults to true.
     */
    fun createAsrService(continueWord: Boolean = true, iAsrCallback: IAsrCallback): IAsrService {
        return AliAsrService(continueWord, iAsrCallback)
    }
}
