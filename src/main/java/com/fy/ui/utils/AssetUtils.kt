/*
 * Copies one bundled asset into a file, overwriting it; use blocks close both streams even when
 * copying throws, and IOException reaches the caller.
 */
package com.fy.ui.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object AssetUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun copyFromAsset(context: Context, assetName: String, file: File) {
        val stream: InputStream = context.assets.open(assetName).buffered()
        stream.use { input ->
            val buffer = ByteArray(4 * 1024 - 12)
            val out: OutputStream = FileOutputStream(file)
            out.use {
                var len: Int
                while (input.read(buffer).also { len = it } != -1) {
                    // Writes only the len bytes this read returned, since the last chunk rarely
                    // fills the buffer.
                    out.write(buffer, 0, len)
                }
                out.flush()
            }
        }
    }
}
