/*
 * Single-wheel picker of integers from minNum up to maxNum in steps of itemSpace. Subclasses still
 * supply the start position and the selection callback.
 */
package com.fy.ui.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

abstract class NumberDialog extends SingleDialog<Integer> {
    private int minNum, maxNum, itemSpace;
    public int currentPosition;

    public NumberDialog(Activity context, int minNum, int maxNum) {
        this(context, minNum, maxNum, 1);
    }

    public NumberDialog(Activity context, int minNum, int maxNum, int itemSpace) {
        super(context);
        this.minNum = minNum;
        this.maxNum = maxNum;
        this.itemSpace = itemSpace;
    }

    @Override
    protected List<Integer> createData() {
        // Example: min 1, max 10 and step 3 give 1, 4, 7, 10. A min above max gives an empty list,
        // and a step of 0 never ends the loop.
        List<Integer> data = new ArrayList<>();
        // advances the minNum field itself
        for (; minNum <= maxNum; minNum += itemSpace) {
            data.add(minNum);
        }
        return data;
    }
}
