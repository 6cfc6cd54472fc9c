/*
 * Sets the EditText content and moves the cursor to its end.
 */
package com.fx.common.ext

import android.widget.EditText

fun EditText.setTextAndSelection(text: String) {
    setText(text)
    setSelection(text.length)
}
