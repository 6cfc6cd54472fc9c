/*
 * Downloads a URL into a file with OkHttp and reports the outcome through a DownLoadCallBack.
 * downloadFile checks its inputs, makes the blocking request and passes a successful body to
 * saveFile, which streams it to disk. Every callback runs on the Main dispatcher, and a thrown
 * exception deletes the target file before onFailure.
 */
package com.fx.network.download

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

class FileDownloader {

    /**
     * Returns once the request and any write finish; a blank or null url, or a null file, reports
     * onFailure before any network call.
     */
    suspend fun downloadFile(url: String?, file: File?, callback: DownLoadCallBack?) =
        withContext(Dispatchers.IO) {
            LogUtils.d("url:$url,file:" + file?.absolutePath)
            if (TextUtils.isEmpty(url) || file == null) {
                return@withContext withContext(Dispatchers.Main) {
                    callback?.onFailure("Download URL is null")
                }
            }

            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(url!!).build()
                // execute blocks the calling thread, which is why this work runs under
                // Dispatchers.IO.
                val response = client.newCall(request).execute()

                if (response.isSuccessful && response.body != null) {
                    saveFile(response.body!!, file, callback)
                } else {
                    // The body is not read on this path, so the response is closed here to release
                    // it.
                    response.close()
                    withContext(Dispatchers.Main) {
                        callback?.onFailure("Unexpected code $response")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
                withContext(Dispatchers.Main) {
                    callback?.onFailure(e.message)
                }
            }
        }

    internal suspend fun saveFile(response: ResponseBody, file: File, callback: DownLoadCallBack?) =
        withContext(Dispatchers.IO) {
            var input: InputStream? = null
            var output: FileOutputStream? = null
            try {
                // OkHttp returns -1 when the length is unknown, so onProgress can receive a
                // totalSize of -1.
                val totalSize = response.contentLength()
                input = response.byteStream()
                output = FileOutputStream(file)
                val buffer = ByteArray(2048)
                var downloadedSize: Long = 0
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                    downloadedSize += read.toLong()

                    // Progress fires once per chunk: a 5000-byte body read in full chunks reports
                    // 2048, 4096, then 5000.
                    withContext(Dispatchers.Main) {
                        callback?.onProgress(
                            downloadedSize,
                            totalSize
                        )
                    }
                }
                output.flush()
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
                withContext(Dispatchers.Main) {
                    callback?.onFailure(e.message)
                }
            } finally {
                input?.close()
                output?.close()
            }
        }

    /**
     * onSuccess receives the same File that was passed to downloadFile.
     */
    interface DownLoadCallBack {
        fun onSuccess(file: File?)
        fun onFailure(errMsg: String?)
        fun onProgress(downloadedSize: Long, totalSize: Long)
    }

}
