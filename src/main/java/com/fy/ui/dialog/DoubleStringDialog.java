/*
 * String version of the two-wheel dialog. moreSetting runs after initData, so both wheels end up
 * non-cyclic.
 */
package com.fy.ui.dialog;

import android.app.Activity;

abstract class DoubleStringDialog extends DoubleDialog<String> {

    public DoubleStringDialog(Activity context) {
        super(context);
    }

    @Override
    protected void moreSetting() {
        picker1.setCyclic(false);
        picker2.setCyclic(false);
    }
}
