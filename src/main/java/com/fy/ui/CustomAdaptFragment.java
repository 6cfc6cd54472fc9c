/*
 * Fragment root that makes AutoSize scale its screens to a 375 dp wide design, matching
 * CustomAdaptActivity.
 */
package com.fy.ui;

import androidx.fragment.app.Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 功能 $ Fragment基类
 */
abstract class CustomAdaptFragment extends Fragment implements CustomAdapt {

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
