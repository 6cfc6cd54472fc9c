/*
 * Holds the Aliyun app ID, key and secret as compile-time string constants.
 */
package com.elbelor.tts

object Constants {
    const val ALIYUN_APP_ID: String = "YOUR_ALIYUN_APP_ID"
    const val ALIYUN_APP_KEY: String = "YOUR_ALIYUN_APP_KEY"
    const val ALIYUN_APP_SECRET: String = "YOUR_ALIYUN_APP_SECRET"
}
