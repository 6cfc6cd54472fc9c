/*
 * Draws a divider drawable under each RecyclerView child except the last, and reserves space for
 * it. getItemOffsets pads items by the drawable's intrinsic height: top and bottom for HOR, and
 * all four sides for VER. onDrawOver draws horizontal lines across the padded width for either
 * type.
 */
package com.elbelor.yunboat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class MyDividerItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable mDivider;
    private DividerType type;

    /**
     * Uses the horizontal divider type by default
     */
    public MyDividerItemDecoration(Context context, @DrawableRes int id) {
        mDivider = ContextCompat.getDrawable(context, id);
        this.type = DividerType.HOR;
    }

    public MyDividerItemDecoration(Context context, @DrawableRes int id, DividerType type) {
        mDivider = ContextCompat.getDrawable(context, id);
        this.type = type;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);

    }

    /**
     * Each line starts at the child's bottom plus its bottom margin. For example, a child ending
     * at 200 with margin 8 and a 2px drawable gets a line from 208 to 210, spanning from the left
     * padding to the width minus the right padding.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves no line under the last attached child.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable, items get zero offsets.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        switch (this.type) {
            case HOR:
                outRect.set(0, mDivider.getIntrinsicHeight(), 0, mDivider.getIntrinsicHeight());
                break;

            case VER:
                outRect.set(mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight());
                break;
        }

    }

    public enum DividerType {

        HOR, VER;

    }

}
