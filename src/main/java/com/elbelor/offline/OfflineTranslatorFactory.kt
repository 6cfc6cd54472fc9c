package com.elbelor.offline

import com.elbelor.offline.impl.NiuOfflineTranslator

/**
 * A class, so each factory instance keeps its own cached translator.
 */
class OfflineTranslatorFactory {
    lateinit var niuOfflineTranslator: IOfflineTranslator

    /**
     * Returns a new instance on every call, separate from the cached one.
     */
    fun createOfflineTranslator(): IOfflineTranslator {
        return NiuOfflineTranslator()
    }

    fun createOrGetCacheOfflineTranslator(): IOfflineTranslator {
        // Guards the lateinit read, which would throw before the first assignment.
        if (this::niuOfflineTranslator.isInitialized) {
            return niuOfflineTranslator
        }
        niuOfflineTranslator = NiuOfflineTranslator()
        return niuOfflineTranslator
    }
}
