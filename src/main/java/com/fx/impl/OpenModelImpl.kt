/*
 * Implements OpenModel over the OpenService held in mImpl. Each method builds the service call,
 * wraps it with RxUtils.applySchedulers and subscribes a BaseObserver built from the caller's
 * listener, so results reach the caller only through that listener and nothing is returned. Most
 * methods pass their arguments straight through. feedback and translateVoice first turn text and
 * files into OkHttp request bodies and multipart parts. The listener may be null and is handed to
 * BaseObserver unchanged.
 */
package com.fx.impl

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.fx.model.CheckUpdateResponse
import com.fx.model.GuideResponse
import com.fx.model.OpenModel
import com.fx.model.TranslateResponse
import com.fx.network.observer.BaseObserver
import com.fx.network.observer.ResponseListener
import com.fx.network.observer.RxUtils
import com.fx.service.OpenService
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OpenModelImpl : BaseImpl<OpenService>(OpenService::class.java), OpenModel {

    /**
     * Every method below shares this shape: the service call, then scheduler wrapping, then a
     * subscription with a BaseObserver around the listener.
     */
    override fun sendMailCode(account: String?, listener: ResponseListener<String>?) {
        RxUtils.applySchedulers<String>(mImpl!!.sendMailCode(account))
            .subscribe(BaseObserver(listener))

    }

    private fun getImageUri(file: File): Uri? {
        try {
            val collection = MediaStore.Images.Media.getContentUri("external_primary")
            if (collection != null) {
                return ContentUris.withAppendedId(collection, file.name.toLong())
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Sends question, email and package name as text/plain parts, plus one image part per readable
     * Uri. An empty list still sends the request with only the three text fields.
     */
    override fun feedback(question: String, email: String, pkgname: String, files: List<Uri>, listener: ResponseListener<String>?) {
        val questionRequestBody = question.toRequestBody("text/plain".toMediaTypeOrNull())
        val emailRequestBody = email.toRequestBody("text/plain".toMediaTypeOrNull())
        val pkgnameRequestBody = pkgname.toRequestBody("text/plain".toMediaTypeOrNull())

        val fileParts = mutableListOf<MultipartBody.Part>()
        if (files.isNotEmpty()) {
            for (uri in files) {
                try {
                    // Each Uri is read fully into memory. If the resolver returns no stream, an
                    // empty body is sent for that file instead of the file being skipped.
                    val inputStream = Utils.getApp().contentResolver.openInputStream(uri)
                    val requestFile = (inputStream?.use { it.readBytes() } ?: ByteArray(0)).toRequestBody("image/*".toMediaTypeOrNull())
                    // Every part uses the form field name file, so several attachments arrive as
                    // repeated file fields. The filename comes from the file that UriUtils
                    // resolves for the Uri.
                    val filePart = MultipartBody.Part.createFormData("file", UriUtils.uri2File(uri).name, requestFile)
                    fileParts.add(filePart)
                } catch (e: Exception) {
                    // A failure on one Uri drops only that attachment. The other parts and the
                    // request still go out, and the listener is not told that a file was left out.
                    Log.e("OpenModelImpl", "Error getting file URI: ${e.message}")
                }
            }
        }

        // The collected parts become the service's vararg file parameter.
        RxUtils.applySchedulers<String>(mImpl!!.feedback(questionRequestBody, emailRequestBody, pkgnameRequestBody, *fileParts.toTypedArray()))
            .subscribe(BaseObserver(listener))

    }


    override fun translateText(keywords: String?, targetLanguage: String?, sourceLanguage: String?, listener: ResponseListener<TranslateResponse?>?) {
        RxUtils.applySchedulers<TranslateResponse>(mImpl!!.translateText(keywords, targetLanguage, sourceLanguage))
            .subscribe(BaseObserver(listener))
    }


    override fun translateVoice(
        file: File,
        targetLanguage: String?,
        sourceLanguage: String?,
        listener: ResponseListener<TranslateResponse?>?
    ) {
        // The File is handed to the request body directly rather than read into a byte array
        // first, under the field name file.
        val filePart = MultipartBody.Part.createFormData("file", file.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
        val textType = "text/plain".toMediaTypeOrNull()
        // Null languages are sent as empty text parts. translateText, by contrast, passes its
        // nullable arguments to the service unchanged.
        RxUtils.applySchedulers<TranslateResponse>(mImpl!!.translateVoice(filePart, (targetLanguage ?: "").toRequestBody(textType), (sourceLanguage ?: "").toRequestBody(textType)))
            .subscribe(BaseObserver(listener))
    }

    override fun gettingStarted(pkgname: String?, language: Int?, listener: ResponseListener<GuideResponse?>?) {
        RxUtils.applySchedulers(mImpl!!.gettingStarted(pkgname, language)).subscribe(BaseObserver(listener))
    }

    override fun contactUs(pkgname: String?, language: Int?, listener: ResponseListener<String?>?) {
        RxUtils.applySchedulers(mImpl!!.contactUs(pkgname, language)).subscribe(BaseObserver(listener))
    }

    override fun protocol(pkgname: String?, language: Int?, type: Int?, listener: ResponseListener<String?>?) {
        RxUtils.applySchedulers(mImpl!!.protocol(pkgname, language, type)).subscribe(BaseObserver(listener))
    }

    override fun checkUpdate(pkgname: String?, version: String?, language: Int?, listener: ResponseListener<CheckUpdateResponse?>?) {
        RxUtils.applySchedulers(mImpl!!.checkUpdate(pkgname, version, language)).subscribe(BaseObserver(listener))
    }

    override fun expiryDate(mac: String?, listener: ResponseListener<String?>?) {
        RxUtils.applySchedulers(mImpl!!.expiryDate(mac)).subscribe(BaseObserver(listener))
    }

    override fun activeDevice(mac: String?, listener: ResponseListener<String?>?) {
        RxUtils.applySchedulers(mImpl!!.activeDevice(mac)).subscribe(BaseObserver(listener))
    }

}
