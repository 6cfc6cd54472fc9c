/*
 * Wraps a String three-column picker dialog whose data, starting positions and title are fixed by
 * the constructor arguments. The anonymous dialog returns those captured values when it asks for
 * them. It passes each confirmed selection of three values and positions to the subclass through
 * setSelectItem. Callers build the wrapper, call showDialog, and call releaseDialog when done.
 */
package com.fy.ui.dialog;

import android.app.Activity;

import java.util.List;

abstract class ThreeStringPickerDialog {
    private ThreeStringDialog dialog;

    public ThreeStringPickerDialog(Activity activity, final int titleText, final List<String> values1, final List<String> values2, final List<String> values3,
                                   final int currentPosition1, final int currentPosition2, final int currentPosition3) {
        if (dialog == null) {
            dialog = new ThreeStringDialog(activity) {
                @Override
                protected int getCurrentPosition1() {
                    return currentPosition1;
                }

                @Override
                protected int getCurrentPosition2() {
                    return currentPosition2;
                }

                @Override
                protected int getCurrentPosition3() {
                    return currentPosition3;
                }

                @Override
                protected List<String> createData1() {
                    return values1;
                }

                @Override
                protected List<String> createData2() {
                    return values2;
                }

                @Override
                protected List<String> createData3() {
                    return values3;
                }

                @Override
                protected void selectItem(String value1, int position1, String value2, int position2, String value3, int position3) {
                    // Forwards the dialog's selection to the subclass callback without changing
                    // it.
                    setSelectItem(value1, position1, value2, position2, value3, position3);
                }

                @Override
                protected int getTitleText() {
                    return titleText;
                }
            };
        }
    }

    public void showDialog() {
        // Skips show when the dialog is already showing, and does nothing after releaseDialog has
        // cleared the field.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void releaseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a released wrapper cannot
        // be shown again and a new instance is needed.
        dialog = null;
    }

    /**
     * Receives the three chosen values with their positions, in column order.
     */
    abstract void setSelectItem(String value1, int position1, String value2, int position2, String value3, int position3);
}
