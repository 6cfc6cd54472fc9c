/*
 * One-wheel picker dialog. initData fills the wheel from createData, tracks the latest scrolled
 * item and position, and installs a listener. On confirm, that listener passes the tracked
 * selection to selectItem, then cancels. show() moves the wheel to getCurrentPosition and seeds
 * the tracked selection, so confirming without scrolling reports the starting item.
 */
package com.fy.ui.dialog;

import android.app.Activity;

import com.fy.ui.R;
import com.fy.ui.widget.picker.WheelPicker;

import java.util.List;

abstract class SingleDialog<T> extends BaseCustomDialog {
    WheelPicker<T> picker;
    private T selectItem;
    private int selectPosition;

    public SingleDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_single;
    }

    @Override
    protected void initView() {
        super.initView();

        picker = findViewById(R.id.picker);
    }

    @Override
    protected void initData() {
        picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectItem = item;
                selectPosition = position;
            }
        });
        // The wheel is cyclic by default. StringDialog turns this off in moreSetting, which runs
        // later.
        picker.setDataList(createData());
        picker.setCyclic(true);

        // Zero means no unit label. Any other value must be a string resource id.
        if (getIndicatorText() != 0) {
            picker.setIndicatorText(getResources().getString(getIndicatorText()));
        }

        setOnConfirmClickListener(new BaseCustomDialog.OnConfirmClickListener() {
            @Override
            public void onCancelClick() {
                //取消
                cancel();
            }

            @Override
            public void onConfirmClick() {
                //确定
                if (selectItem != null)
                    selectItem(selectItem, selectPosition);
                // cancel() runs whether or not a selection was reported.
                cancel();
            }
        });
    }

    protected abstract List<T> createData();

    protected int getIndicatorText() {
        return 0;
    }

    protected abstract int getCurrentPosition();

    protected abstract void selectItem(T selectItem, int selectPosition);

    @Override
    public void show() {
        super.show();
        picker.setCurrentPosition(getCurrentPosition());

        // getCurrentPosition must be a valid index into the data list, or get throws. The same
        // value seeds selectPosition.
        selectItem = picker.getDataList().get(getCurrentPosition());
        selectPosition = getCurrentPosition();
    }
}
