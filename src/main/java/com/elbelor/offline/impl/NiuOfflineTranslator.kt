/*
 * Runs offline translation through a Translator engine, loading one engine per language pair on
 * demand. translateByOffline switches to the IO dispatcher and asks loadRes for a Translator.
 * loadRes returns a cached engine by pair name. Otherwise, if the pair's directory is missing, it
 * copies bundled model files from assets into external storage, then loads the engine and caches
 * it. A failure at either step gives an empty result string.
 */
package com.elbelor.offline.impl

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.selvitia.translator.Translator
import com.elbelor.offline.IOfflineTranslator

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NiuOfflineTranslator : IOfflineTranslator {
    val TAG = "SelviTiaOfflineManager"
    /**
     * Keyed by pair name such as zh2en; only successful loads are stored, so a failed pair is
     * retried on the next call.
     */
    private var loadedTranslator = mutableMapOf<String, Translator>()

    /**
     * Empty; all model setup happens lazily inside loadRes.
     */
    override fun init(context: Context) {
    }

    /**
     * Copies the model files from assets into the external files dir.
     * @return true if at least one file was copied
     */
    suspend fun copyModel(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            var copied = false
            val modelRootDirName = "selvitia"
            val externalCacheDir = context.getExternalFilesDir(null)
            val directory = File(externalCacheDir?.absolutePath + "/$modelRootDirName")
            val languageDirs = context.assets.list(modelRootDirName)
            // Each asset subfolder under selvitia becomes a folder of the same name under the
            // external files dir.
            languageDirs?.forEach { modelName ->
                LogUtils.d("modelName:$modelName")
                val modelDirFile = File(directory, modelName)
                if (!modelDirFile.exists()) {
                    modelDirFile.mkdirs()
                }
                val modelFileNames = context.assets.list("$modelRootDirName/$modelName")
                // Only file names beginning with selvitia are copied; other entries in the folder
                // are ignored.
                modelFileNames?.forEach { modelFileName ->
                    if (modelFileName.startsWith(modelRootDirName)) {
                        LogUtils.d("modelFileName:$modelFileName")
                        val modelFile = File(modelDirFile, modelFileName)
                        // Files already present are skipped, so repeated calls copy only what is
                        // absent.
                        if (!modelFile.exists()) {
                            LogUtils.d("${modelFile.absolutePath} not exists ,copy")
                            context.assets.open("$modelRootDirName/$modelName/$modelFileName").buffered(1024 * 8).use { read ->
                                val buffer = ByteArray(1024 * 4 - 12)
                                var length = -1
                                // Reads in chunks and writes just the bytes read each time,
                                // stopping when read returns -1 at end of stream.
                                FileOutputStream(modelFile).use { out ->
                                    while (read.read(buffer).also { length = it } != -1) {
                                        out.write(buffer, 0, length)
                                    }
                                    out.flush()
                                }
                            }
                            // Becomes true if any single file is copied, whichever language folder
                            // it belongs to.
                            copied = true
                        } else {
                            LogUtils.d("${modelFile.absolutePath} is exists")
                        }
                    }
                }
            }

            // Lists the zh2en asset folder only to log its entry count; this does not affect the
            // returned flag.
            val tempList = context.assets.list("$modelRootDirName/zh2en")
            LogUtils.d("copy done size:${tempList?.size}")
            copied
        }
    }

    /**
     * @param from 源语言
     * @param to 目标语言
     */
    private suspend fun loadRes(from: String, to: String): Translator? {
        // For example, from zh and to en give zh2en, used both as the cache key and as the model
        // subfolder name.
        val name = "$from" + "2" + to
        LogUtils.d("name:$name")
        if (loadedTranslator.containsKey(name)) {
            LogUtils.d("already loaded name")
            return loadedTranslator[name]
        }
        val modelRootDirName = "selvitia"
        val externalCacheDir = Utils.getApp().getExternalFilesDir(null)
        val directory = File(externalCacheDir?.absolutePath + "/$modelRootDirName/$from" + "2" + "$to")
        // A missing pair folder triggers a copy of every bundled model; if nothing new was copied,
        // loading stops and null is returned.
        if (!directory.exists()) {
            LogUtils.w("${directory.absolutePath} not exist")
            val copyModelDone = copyModel(Utils.getApp())
            if (!copyModelDone) {
                return null
            }
        }

        var translator = Translator()
        // load receives the external files root rather than the pair folder; on false nothing is
        // cached.
        if (translator.load(from, to, Utils.getApp().getExternalFilesDir(null)?.absolutePath, Utils.getApp())) {
            loadedTranslator[name] = translator
            return translator
        } else {
            LogUtils.w("load fail")
            return null
        }
    }

    /**
     * @param from 源语言
     * @param to 目标语言
     */
    override suspend fun translateByOffline(from: String, to: String, src: String): String {
        // Loading and translating both run on the IO dispatcher; a null from loadRes becomes an
        // empty string.
        return withContext(Dispatchers.IO) {
            loadRes(from, to)?.translate(src) ?: ""
        }
    }

    /**
     * Logs the external files path, then a sample zh-to-en translation, which copies the models
     * first if their folder is missing.
     */
    suspend fun testOfflineTranslate(context: Context) {
        val directory = context.getExternalFilesDir(null)
        Log.d("SelviTiaOfflineManager", "path:${directory?.absolutePath}")
        val translated = translateByOffline("zh", "en", "你好啊")
        LogUtils.d("你好啊--->$translated")
    }
}
