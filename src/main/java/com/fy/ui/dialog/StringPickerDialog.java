/*
 * Builds a StringDialog from a fixed list, title and start position, and forwards the confirmed
 * string and index to the abstract setSelectItem. showDialog shows the dialog only when it is not
 * already visible. releaseDialog dismisses it and clears the reference, after which showDialog
 * does nothing.
 */
package com.fy.ui.dialog;

import android.app.Activity;

import java.util.List;

abstract class StringPickerDialog {

    private StringDialog dialog;

    public StringPickerDialog(Activity activity, final int titleText, final List<String> values, final int currentPosition) {
        if (dialog == null) {
            dialog = new StringDialog(activity) {
                @Override
                protected int getCurrentPosition() {
                    return currentPosition;
                }

                @Override
                protected List<String> createData() {
                    // The list is handed to the wheel as given, so currentPosition must be a valid
                    // index into it when the dialog is shown.
                    return values;
                }

                @Override
                protected void selectItem(String selectItem, int selectPosition) {
                    setSelectItem(selectItem, selectPosition);
                }

                @Override
                protected int getTitleText() {
                    return titleText;
                }
            };
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void releaseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 设置选择的数据
     */
    abstract void setSelectItem(String selectItem, int selectPosition);

}
