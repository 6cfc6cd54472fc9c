package com.fx.common.ext

import android.widget.EditText

fun EditText.setTextAndSelection(text: String) {
    setText(text)
    // Putting the cursor at text.length leaves it after the last character.
    setSelection(text.length)
}
