/*
 * A RecyclerView that reads a maxHeight attribute once when it is built and caps its measured
 * height with it.
 */
package com.fy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.ui.R;

/**
 * RecyclerView whose height never exceeds its maxHeight attribute (0: no cap).
 */
public class MaxRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxRecyclerView(Context context) {
        this(context, null);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView);
        // When the attribute is absent the value is 0, and onMeasure then leaves the parent's spec
        // untouched.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxRecyclerView_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec entirely with AT_MOST maxHeight. A short list
            // still wraps its content, and a longer one stops at the cap and scrolls. The parent's
            // own limit or exact height is dropped, so a 400 px cap can measure 400 inside a 300
            // px parent.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
