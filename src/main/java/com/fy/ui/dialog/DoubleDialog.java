/*
 * Two-wheel picker dialog built on BaseCustomDialog. Subclasses supply a list for each wheel, the
 * starting positions and a selection callback. Each wheel's change listener records the latest
 * item and position. show() seeds the items from the starting positions, and confirm passes both
 * items with their positions to selectItem before the dialog is cancelled.
 */
package com.fy.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.fy.ui.R;
import com.fy.ui.widget.picker.WheelPicker;

import java.util.List;

abstract class DoubleDialog<T> extends BaseCustomDialog {
    WheelPicker<T> picker1;
    WheelPicker<T> picker2;
    TextView text_unit;
    private T selectItem1;
    private T selectItem2;
    private int selectPosition1;
    private int selectPosition2;

    public DoubleDialog(Activity context) {
        super(context);

    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_double;
    }

    @Override
    protected void initView() {
        super.initView();
        picker1 = findViewById(R.id.picker1);
        picker2 = findViewById(R.id.picker2);
        text_unit = findViewById(R.id.text_unit);
    }

    @Override
    protected void initData() {
        picker1.setDataList(createData1());
        picker1.setCyclic(true);

        getIndicatorText1();

        picker2.setDataList(createData2());
        picker2.setCyclic(true);

        // Only the second wheel's unit text is shown, in the separate text_unit view. Zero means
        // no unit.
        if (getIndicatorText2() != 0) {
            text_unit.setText(getResources().getString(getIndicatorText2()));
        }
    }

    protected abstract List<T> createData1();

    protected int getIndicatorText1() {
        return 0;
    }

    protected abstract List<T> createData2();

    protected int getIndicatorText2() {
        return 0;
    }

    protected abstract int getCurrentPosition1();

    protected abstract int getCurrentPosition2();

    @Override
    protected void initEvent() {
        super.initEvent();
        // The listeners are attached in initEvent, which runs after initData has filled the
        // wheels.
        picker1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectItem1 = item;
                selectPosition1 = position;
            }
        });
        
        picker2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectItem2 = item;
                selectPosition2 = position;
            }
        });

        setOnConfirmClickListener(new BaseCustomDialog.OnConfirmClickListener() {
            @Override
            public void onCancelClick() {
                //取消
                cancel();
            }

            @Override
            public void onConfirmClick() {
                //确定
                if (selectItem1 != null && selectItem2 != null) {
                    selectItem(selectItem1, selectPosition1, selectItem2, selectPosition2);
                }
                cancel();
            }
        });
    }

    protected abstract void selectItem(T selectItem1, int selectPosition1, T selectItem2, int selectPosition2);

    @Override
    public void show() {
        super.show();
        // This must run after super.show() so the pickers exist. Each position must be a valid
        // index into its list, or get throws.
        picker1.setCurrentPosition(getCurrentPosition1());
        picker2.setCurrentPosition(getCurrentPosition2());

        // Seeding the items means that confirming without scrolling still reports the starting
        // selection.
        selectItem1 = picker1.getDataList().get(getCurrentPosition1());
        selectItem2 = picker2.getDataList().get(getCurrentPosition2());

    }
}
