/*
 * Base for MVP fragments that finds root_view by name and pads its top by the status bar height
 * once data initialisation runs.
 */
package com.fy.ui;

import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.fy.ui.utils.ResourceUtils;

public abstract class BasePaddingBottomFragment<V, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {
    ViewGroup viewGroup;

    @Override
    protected void initViews() {
        super.initViews();
        viewGroup = findViewById(ResourceUtils.getResourceId(requireContext(), "root_view"));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Depends on initViews having found root_view first.
        viewGroup.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }
}
