/*
 * Maps each TtsType to an ITtsService, either newly built per call or kept in a shared map so each
 * type yields one reused instance.
 */
package com.elbelor.offline

import com.elbelor.tts.ITtsService
import com.elbelor.tts.impl.AliTtsService
import com.elbelor.tts.impl.SoftwareTtsService

object TtsServiceFactory {
    val cache = mutableMapOf<TtsType,ITtsService> ()

    fun createITtsService(type: TtsType): ITtsService {
        return when (type) {
            TtsType.ALI -> {
                AliTtsService()
            }

            TtsType.SOFTWARE -> {
                SoftwareTtsService()
            }
        }
    }

    fun createOrGetCacheITtsService(type: TtsType): ITtsService {
        val iTtsService = cache.get(type)
        return iTtsService?: run {
            // The value is stored and then read back; the !! holds because put just stored a
            // non-null service.
            cache.put(type, createITtsService(type))
            cache.get(type)!!
        }
    }
}
