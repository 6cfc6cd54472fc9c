/*
 * Turns buffered 16-bit PCM chunks into a mono MP3 file with the LAME encoder. Each byte chunk
 * becomes a sample array, and the arrays are encoded in order into one reused output buffer. The
 * encoder is then flushed and the file is written. The result is true on success, or false after
 * any exception.
 */
package com.fy.record

import com.blankj.utilcode.util.LogUtils
import com.naman14.androidlame.LameBuilder

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Mp3Utils {

    /**
     * 将 16 位小端单声道 PCM 数据按字节对转为采样，编码为单声道 MP3 并写入文件
     */
    suspend fun saveAudioDataToMp3File(
        audioDatas: List<ByteArray>,
        inSampleRate: Int,
        outSampleRate: Int,
        outputFile: File
    ): Boolean {
        // Encoding and file writes run on the IO dispatcher. Failures are logged, not thrown, and
        // reported as false.
        return withContext(Dispatchers.IO) {
            try {
                // Mono at 32 kbps; LAME resamples from inSampleRate to outSampleRate when the two
                // differ.
                val lame = LameBuilder()
                    .setInSampleRate(inSampleRate)    // 输入采样率
                    .setOutChannels(1) // 输出声道设置为单声道
                    .setOutBitrate(32) // 输出比特率
                    .setOutSampleRate(outSampleRate)
                    .build()
                // Opening the stream creates or truncates the file, and use closes it even if
                // encoding throws.
                FileOutputStream(outputFile).use { fos ->
                    val outBuffer = ByteArray(4096)
                    // Each little-endian byte pair becomes one sample, so a 4096-byte chunk gives
                    // 2048 samples.
                    val shortArrays = audioDatas.map { byteArray ->
                        ShortArray(byteArray.size / 2) { index ->
                            (byteArray[2 * index].toInt() and 0xff or (byteArray[2 * index + 1].toInt() shl 8)).toShort()
                        }
                    }
                    for (inputData in shortArrays){
                        // The same array is passed as both left and right input because the output
                        // is mono.
                        val encodedSize = lame.encode(inputData, inputData, inputData.size, outBuffer )
                        // A result of zero or less writes nothing; zero means the encoder is still
                        // holding samples for a later frame.
                        if (encodedSize > 0) {
                            fos.write(outBuffer, 0, encodedSize)
                        }
                    }
                    // Flushing writes out the frames the encoder is still holding; without it the
                    // end of the audio would be missing from the file.
                    val flushSize = lame.flush(outBuffer)
                    if (flushSize > 0) {
                        fos.write(outBuffer, 0, flushSize)
                    }
                }

                lame.close()
                LogUtils.d("音频文件保存成功：${outputFile.absolutePath}")
                true
            } catch (e: Exception) {
                LogUtils.e(("音频文件保存失败：${e.message}"))
                e.printStackTrace()
                false
            }
        }
    }

}
