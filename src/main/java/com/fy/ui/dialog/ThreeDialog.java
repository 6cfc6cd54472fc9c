/*
 * Three-wheel picker dialog built on BaseCustomDialog. initData wires each wheel the same way: a
 * change listener that records the latest item and position, the subclass's list, cyclic scrolling
 * and an optional unit label. show() moves each wheel to its starting position and seeds the
 * recorded selection. Confirm hands all three items with their positions to selectItem before
 * cancelling the dialog.
 */
package com.fy.ui.dialog;

import android.app.Activity;

import com.fy.ui.R;
import com.fy.ui.widget.picker.WheelPicker;

import java.util.List;

abstract class ThreeDialog<T> extends BaseCustomDialog {
    WheelPicker<T> picker1;
    WheelPicker<T> picker2;
    WheelPicker<T> picker3;
    private T selectItem1;
    private T selectItem2;
    private T selectItem3;
    private int selectPosition1;
    private int selectPosition2;
    private int selectPosition3;

    public ThreeDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_three;
    }

    @Override
    protected void initView() {
        super.initView();

        picker1 = findViewById(R.id.picker1);
        picker2 = findViewById(R.id.picker2);
        picker3 = findViewById(R.id.picker3);
    }

    @Override
    protected void initData() {
        // Each wheel's listener writes only its own pair of fields, so the three selections change
        // independently.
        picker1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectItem1 = item;
                selectPosition1 = position;
            }
        });
        picker1.setDataList(createData1());
        picker1.setCyclic(true);

        // A zero id means no unit label. Any other value must be a string resource id, looked up
        // through the activity's resources.
        if (getIndicatorText1() != 0) {
            picker1.setIndicatorText(getResources().getString(getIndicatorText1()));
        }

        picker2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectItem2 = item;
                selectPosition2 = position;
            }
        });
        picker2.setDataList(createData2());
        picker2.setCyclic(true);

        if (getIndicatorText2() != 0) {
            picker2.setIndicatorText(getResources().getString(getIndicatorText2()));
        }

        picker3.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectItem3 = item;
                selectPosition3 = position;
            }
        });
        picker3.setDataList(createData3());
        picker3.setCyclic(true);

        if (getIndicatorText3() != 0) {
            picker3.setIndicatorText(getResources().getString(getIndicatorText3()));
        }

        // This runs in onCreate and replaces any listener set earlier through
        // setOnConfirmClickListener.
        setOnConfirmClickListener(new BaseCustomDialog.OnConfirmClickListener() {
            @Override
            public void onCancelClick() {
                //取消
                cancel();
            }

            @Override
            public void onConfirmClick() {
                //确定
                if (selectItem1 != null && selectItem2 != null && selectItem3 != null) {
                    selectItem(selectItem1, selectPosition1, selectItem2, selectPosition2, selectItem3, selectPosition3);
                }
                cancel();
            }
        });
    }

    protected abstract List<T> createData1();

    /**
     * Subclasses override these to return a string resource id for each wheel's unit label.
     */
    protected int getIndicatorText1() {
        return 0;
    }

    protected abstract List<T> createData2();

    protected int getIndicatorText2() {
        return 0;
    }

    protected abstract List<T> createData3();

    protected int getIndicatorText3() {
        return 0;
    }

    /**
     * show() calls each of these twice, once to move the wheel and once to index the list, so each
     * should return the same value both times.
     */
    protected abstract int getCurrentPosition1();

    protected abstract int getCurrentPosition2();

    protected abstract int getCurrentPosition3();

    protected abstract void selectItem(T selectItem1, int selectPosition1, T selectItem2, int selectPosition2, T selectItem3, int selectPosition3);

    @Override
    public void show() {
        super.show();
        // super.show() runs first so onCreate has run and the pickers exist before they are moved.
        picker1.setCurrentPosition(getCurrentPosition1());
        picker2.setCurrentPosition(getCurrentPosition2());
        picker3.setCurrentPosition(getCurrentPosition3());

        // Each position must be a valid index into its list. Presetting the items and positions
        // lets confirm report the initial values without any scrolling.
        selectItem1 = picker1.getDataList().get(getCurrentPosition1());
        selectItem2 = picker2.getDataList().get(getCurrentPosition2());
        selectItem3 = picker3.getDataList().get(getCurrentPosition3());
        selectPosition1 = getCurrentPosition1();
        selectPosition2 = getCurrentPosition2();
        selectPosition3 = getCurrentPosition3();
    }
}
