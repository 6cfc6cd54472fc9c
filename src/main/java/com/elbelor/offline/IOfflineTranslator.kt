/*
 * Contract for translating text between two language codes, with a setup step taking a Context.
 */
package com.elbelor.offline

import android.content.Context

interface IOfflineTranslator {
    fun init(context: Context)
    suspend fun translateByOffline(from: String, to: String, text: String): String
}
