/*
 * Wires app-wide services to the Application in one call: the utility library, logging, global and
 * local data, the BLE manager, then the offline translator.
 */
package com.fx

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.fx.data.AppLocalData
import com.fx.data.GlobalDataManagement
import com.fy.record.BleManager
import com.elbelor.offline.OfflineTranslatorFactory

import kotlin.jvm.JvmStatic

object FacadeInit {

    @JvmStatic
    fun init(app: Application) {
        Utils.init(app)

        LogUtils.getConfig().setBorderSwitch(false).setSaveDays(10)
        GlobalDataManagement.setApp(app)
        AppLocalData.getInstance().init(app)
        BleManager.getInstance().onInit(app)
        offlineTranslatorFactory.createOrGetCacheOfflineTranslator()
    }

    /**
     * Built lazily, once; init calls into it so a translator is created or fetched at startup
     * rather than on first use.
     */
    val offlineTranslatorFactory: OfflineTranslatorFactory by lazy {
        OfflineTranslatorFactory()
    }

}
