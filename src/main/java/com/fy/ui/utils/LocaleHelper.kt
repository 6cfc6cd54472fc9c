/*
 * Keeps the user's chosen language in the "settings" preferences and turns it into a Locale for
 * contexts and the JVM default. saveLanguage stores a new choice and posts UpdateLocaleEvent;
 * getSavedLocale and setNewLocaleContext read it back, map "default" to the captured system locale
 * and split a stored "lang-COUNTRY" value. Both reading paths also call Locale.setDefault as a
 * side effect.
 */
package com.fy.ui.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.fx.model.UpdateLocaleEvent
import org.greenrobot.eventbus.EventBus
import java.util.Locale

object LocaleHelper {
    const val KEY_LANGUAGE = "language"
    const val KEY_LANGUAGE_DEFAULT = "default"
    const val KEY_SYSTEM_LANGUAGE = "system_language"
    /**
     * Read once when the object is first used, so later Locale.setDefault calls made here do not
     * change it.
     */
    var systemLocale: Locale = Locale.getDefault()

    fun initSaveSystemLanguage() {
    }

    @JvmStatic
    fun saveLanguage(context: Context, language: String) {
        if (language.isEmpty()) {
            LogUtils.w("language is empty")
            return
        }
        val sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // With nothing stored, the system language counts as current, so saving it is a no-op and
        // posts no event.
        val localeLanguage = sp.getString(KEY_LANGUAGE, systemLocale.language)
        if (localeLanguage == language) {
            LogUtils.w("localLanguage is $localeLanguage,noneed update")
            return
        }
        val editor = sp.edit()
        editor.putString(KEY_LANGUAGE, language)
        editor.apply()
        EventBus.getDefault().post(UpdateLocaleEvent())
    }

    @JvmStatic
    val systemLocaleLanguage: String
        get() {
            return systemLocale.language
        }

    @JvmStatic
    private fun getSavedLanguageLocale(context: Context): Locale {
        val sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val language = sp.getString(KEY_LANGUAGE, systemLocaleLanguage)
        var locale = Locale(language)
        if (language == KEY_LANGUAGE_DEFAULT) {
            locale = systemLocale
        }
        return locale
    }

    @JvmStatic
    fun setNewLocaleContext(context: Context): Context {
        return updateResources(context)
    }

    @JvmStatic
    fun getSavedLocale(newBase: Context): Locale {
        val locale = getSavedLanguageLocale(newBase)
        val save = locale.language
        var language = locale.language
        var country = locale.country
        // Locale(String) lowercases and keeps the whole string, so a stored "zh-TW" arrives as
        // "zh-tw" and splits into zh and tw; the two-argument constructor then uppercases the
        // country to TW. Any part after a second '-' is dropped.
        if (save.contains("-")) {
            language = save.split("-").toTypedArray()[0]
            country = save.split("-").toTypedArray()[1]
        }
        val newLocale: Locale = Locale(language, country)
        Locale.setDefault(newLocale)
        return newLocale
    }

    private fun updateResources(context: Context): Context {
        val locale = getSavedLanguageLocale(context)
        val save = locale.language
        var language = locale.language
        var country = locale.country
        Log.d("LocaleHelper", "updateResources --> newLocal $save $country")
        if (save.contains("-")) {
            language = save.split("-").toTypedArray()[0]
            country = save.split("-").toTypedArray()[1]
        }
        val newLocale = Locale(language, country)
        Locale.setDefault(newLocale)
        val res = context.resources
        val configuration = Configuration(res.configuration)
        // Only the copied configuration changes; the returned context carries the locale, while
        // the passed context's resources stay as they were.
        configuration.setLocale(newLocale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration)
        }
        return context.createConfigurationContext(configuration)
    }
}
