/*
 * Static helper that loads a drawable resource into an ImageView through Glide.
 */
package com.elbelor.yunboat.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtil {

    @JvmStatic
    fun loadImage(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }
}
