/*
 * Appends text after applying spans to it through a receiver lambda, so the styling covers exactly
 * that segment.
 */
package com.fx.common.ext

import android.text.SpannableString
import android.text.SpannableStringBuilder

fun SpannableStringBuilder.appendWithStyle(text: String, styleApplier: SpannableString.() -> Unit) {
    val spannable = SpannableString(text)
    spannable.styleApplier()
    append(spannable)
}
