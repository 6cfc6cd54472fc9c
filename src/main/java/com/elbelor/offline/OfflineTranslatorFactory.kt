/*
 * Produces NiuOfflineTranslator instances, either a new one on every call or one kept in this
 * factory and reused; that cache belongs to each factory instance, not to the process.
 */
package com.elbelor.offline

import com.elbelor.offline.impl.NiuOfflineTranslator

class OfflineTranslatorFactory {
    lateinit var niuOfflineTranslator: IOfflineTranslator

    fun createOfflineTranslator(): IOfflineTranslator {
        return NiuOfflineTranslator()
    }

    fun createOrGetCacheOfflineTranslator(): IOfflineTranslator {
        // The first call creates and stores the instance; later calls on the same factory return
        // that same object.
        if (this::niuOfflineTranslator.isInitialized) {
            return niuOfflineTranslator
        }
        niuOfflineTranslator = NiuOfflineTranslator()
        return niuOfflineTranslator
    }
}
