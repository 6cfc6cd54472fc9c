/*
 * Sends the given text for offline translation, with null sent as empty.
 */
package com.elbelor.yunboat.presenter

import com.elbelor.yunboat.view.OfflineTranslatorView

class OfflineTranslatorPresenter : BaseTranslatorPresenter<OfflineTranslatorView>() {

    fun translatorLanguage(text: String?) {
        sendContent(text ?: "")
    }
}
