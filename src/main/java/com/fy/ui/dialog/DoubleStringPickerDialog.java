/*
 * Wraps a DoubleStringDialog built from the fixed lists, title and start positions given to the
 * constructor, and forwards the confirmed pair to the abstract setSelectItem. The dialog is
 * created once per wrapper. showDialog shows it only when it is not already visible. releaseDialog
 * dismisses it and clears the field, after which showDialog does nothing.
 */
package com.fy.ui.dialog;

import android.app.Activity;

import java.util.List;

abstract class DoubleStringPickerDialog {

    private DoubleStringDialog dialog;

    public DoubleStringPickerDialog(Activity activity, final int titleText, final List<String> values1, final List<String> values2, final int currentPosition1, final int currentPosition2) {
        if (dialog == null) {
            dialog = new DoubleStringDialog(activity) {
                @Override
                protected int getCurrentPosition1() {
                    return currentPosition1;
                }

                @Override
                protected int getCurrentPosition2() {
                    return currentPosition2;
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
                protected void selectItem(String selectItem1, int selectPosition1, String selectItem2, int selectPosition2) {
                    // Forwards the confirmed strings and their indexes to the wrapper's own
                    // callback.
                    setSelectItem(selectItem1, selectPosition1, selectItem2, selectPosition2);
                }

                @Override
                protected int getTitleText() {
                    return titleText;
                }

                // The unit label comes from the wrapper, so a subclass of the wrapper decides it
                // through its own getIndicatorText2.
                @Override
                protected int getIndicatorText2() {
                    return DoubleStringPickerDialog.this.getIndicatorText2();
                }
            };
        }
    }

    protected abstract int getIndicatorText2();

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses the dialog if it is showing, then drops the reference, so a new wrapper is needed
     * to show the picker again.
     */
    public void releaseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 设置选择的数据
     */
    abstract void setSelectItem(String selectItem1, int selectPosition1, String selectItem2, int selectPosition2);
}
