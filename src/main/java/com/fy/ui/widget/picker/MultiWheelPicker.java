/*
 * A LinearLayout that reads the mwp_count attribute when it is built (default 1). It inflates that
 * many copies of the wheel layout as children, giving them IDs 1 through count so each can be
 * found by findViewById.
 */
package com.fy.ui.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fy.ui.R;

/**
 * 多组滚轮选择器
 */
public class MultiWheelPicker<T> extends LinearLayout {

    public MultiWheelPicker(Context context) {
        this(context, null);
    }

    public MultiWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When the one-argument constructor is used, attrs is null, and count falls back to 1.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.multi_wheel_picker);
        int count = array.getInt(R.styleable.multi_wheel_picker_mwp_count, 1);
        array.recycle();
        // A count of 0 or less adds no children.
        for (int i = 1; i <= count; i++) {
            addView(context, i);
        }
    }

    private void addView(Context context, int id) {
        // attachToRoot is false so the parent's layout params are applied without attaching the
        // view. The view is attached by addView only after its ID is set.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_multi_wheel_picker, this, false);
        view.setId(id);
        addView(view);
    }

}
