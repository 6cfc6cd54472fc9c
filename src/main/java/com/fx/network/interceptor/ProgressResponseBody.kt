/*
 * Delegates contentType and contentLength to the wrapped body and counts bytes only as the caller
 * reads them through source().
 */
package com.fx.network.interceptor

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * 带进度的响应体：读取时把已读字节数、总长度（未知时为 -1）和是否读完报给 listener
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener?
) : ResponseBody() {

    interface ProgressListener {
        fun update(read: Long, length: Long, done: Boolean)
    }

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource {
        // Built once and cached, so repeated source() calls share one stream and one running
        // total.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source = object : ForwardingSource(source) {
        var totalBytesRead = 0L

        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // The end-of-stream -1 is not added, so the total stays at the true byte count.
            if (bytesRead != -1L) totalBytesRead += bytesRead
            // Reports after every read, the last one included. Example: a 100-byte body read as 60
            // then 40 gives (60,100,false), (100,100,false) and finally (100,100,true).
            progressListener?.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
            return bytesRead
        }
    }
}
