/*
 * Specializes the three-column picker dialog for String items, turning off cyclic scrolling on all
 * three pickers.
 */
package com.fy.ui.dialog;

import android.app.Activity;

abstract class ThreeStringDialog extends ThreeDialog<String> {
    public ThreeStringDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void moreSetting() {
        picker1.setCyclic(false);
        picker2.setCyclic(false);
        picker3.setCyclic(false);
    }
}
