package com.fy.ui

import android.content.res.Resources
import android.os.SystemClock
import android.view.View

/** dp to px with the current display density. */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** A click listener that ignores repeats within [interval] ms of the last accepted click. */
fun View.onDebouncedClick(interval: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}
