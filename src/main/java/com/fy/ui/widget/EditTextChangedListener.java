/*
 * Caps an EditText at max characters by deleting any overflow after each edit. After every change
 * it reports a "current/max" counter string to an optional listener.
 */
package com.fy.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextChangedListener {

    public static void addTextChangedListener(EditText editText, final int max, final TextChangedListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with max 10 a paste reaching 13 characters deletes 10..13 and
                // reports "10/10". That delete fires afterTextChanged again, and the second pass
                // reaches the else branch and reports "10/10" a second time.
                int length = s.length();
                if (length > max) {
                    s.delete(max, length);
                    if(listener != null){
                        listener.onLengthListener(String.format("%d/%d", max, max));
                    }
                } else {
                    if(listener != null){
                        listener.onLengthListener(String.format("%d/%d", length, max));
                    }
                }
            }
        });
    }

    /**
     * Receives the counter text, such as "4/10"; callers may pass null to skip it.
     */
    public interface TextChangedListener {

        void onLengthListener(String text);

    }

}
