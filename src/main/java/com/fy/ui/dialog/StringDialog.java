/*
 * String version of the single-wheel dialog. Its moreSetting hook runs after initData and makes
 * the wheel non-cyclic.
 */
package com.fy.ui.dialog;

import android.app.Activity;

abstract class StringDialog extends SingleDialog<String> {

    public StringDialog(Activity context) {
        super(context);
    }

    @Override
    protected void moreSetting() {
        picker.setCyclic(false);
    }
}
