/*
 * Turns NumberPicker's integer value into an index into a list. updateDisplayedValues builds one
 * label per item and sizes the value range to the list. The value-change listener maps the new
 * index back to its item for the wheel listener. setDataList and setIndicatorText both rebuild the
 * labels, and setCurrentPosition moves the index directly.
 */
package com.fy.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a wheel over a data list, each item shown by its toString() followed by the
 * indicator text; reports the item that comes to rest in the middle.
 */
public class WheelPicker<T> extends NumberPicker {
    private List<T> dataList = new ArrayList<>();
    private String indicatorText = "";
    private OnWheelChangeListener<T> listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the inner text field, so the value can only be scrolled, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The size check skips the blank index 0 that an empty list still shows.
            if (listener != null && newVal < dataList.size()) {
                listener.onWheelSelected(dataList.get(newVal), newVal);
            }
        });
    }

    public void setDataList(List<T> dataList) {
        // Keeps the caller's list itself, not a copy. Later changes to it show only after another
        // setDataList or setIndicatorText.
        this.dataList = dataList;
        updateDisplayedValues();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText == null ? "" : indicatorText;
        updateDisplayedValues();
    }

    public void setCurrentPosition(int position) {
        // NumberPicker wraps the position when cyclic and clamps it otherwise. It does not fire
        // the value-change listener for this call.
        setValue(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    private void updateDisplayedValues() {
        // At least one slot, so an empty list still gives the valid range 0..0 with a blank label.
        // Slot 0 is overwritten whenever the list has items.
        String[] values = new String[Math.max(1, dataList.size())];
        values[0] = "";
        for (int i = 0; i < dataList.size(); i++) {
            values[i] = dataList.get(i) + indicatorText;
        }
        // The old labels are cleared first so they are never indexed with the new range, for
        // example 5 labels with a new maximum of 7.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
