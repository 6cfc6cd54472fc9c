/*
 * Base for MVP activities that have a title bar. initViews finds root_view, iv_repack and tv_title
 * by resource name at runtime, not through R ids, so the same code serves any layout that declares
 * those ids. initDatas fills the title from getTitleText and pads root_view by the status bar
 * height. initEvents makes iv_repack close the screen. Each view field can stay null, and every
 * method that uses one checks it first. Both initDatas and initEvents depend on initViews having
 * run first.
 */
package com.fy.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fy.ui.utils.UiUtil;

public abstract class BaseLeftActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> {
    /**
     * Stays null when root_view cannot be resolved or found.
     */
    protected ViewGroup viewGroup;

    protected ImageView iv_repack;
    protected TextView tv_title;

    @Override
    protected void initViews() {
        super.initViews();
        try {
            // 通过资源名称获取ID
            int rootViewId = getResourceId("root_view");
            if (rootViewId == 0) {
                LogUtils.e("root_view资源ID获取失败");
                return;
            }
            viewGroup = findViewById(rootViewId);
            if (viewGroup == null) {
                LogUtils.e("root_view视图获取失败");
                return;
            }

            int ivRepackId = getResourceId("iv_repack");
            if (ivRepackId == 0) {
                LogUtils.e("iv_repack资源ID获取失败");
                return;
            }
            iv_repack = findViewById(ivRepackId);
            if (iv_repack == null) {
                LogUtils.e("iv_repack视图获取失败");
                return;
            }

            int tvTitleId = getResourceId("tv_title");
            if (tvTitleId == 0) {
                LogUtils.e("tv_title资源ID获取失败");
                return;
            }
            tv_title = findViewById(tvTitleId);
            if (tv_title == null) {
                LogUtils.e("tv_title视图获取失败");
                return;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        if (iv_repack != null) {
            // The back view closes this activity.
            iv_repack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Subclasses return a string resource id; the default 0 hides the title.
     */
    protected int getTitleText() {
        return 0;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (tv_title != null) {
            setTitleText(getTitleText());
        }
        if (viewGroup != null) {
            // Top padding equal to the status bar height keeps the bar's content from sitting
            // underneath the status bar.
            viewGroup.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    protected void resetTitleBackground() {
        if (viewGroup != null) {
            viewGroup.setBackground(null);
        }
    }

    protected void setTitleText(int res) {
        if (tv_title == null) {
            LogUtils.e("tv_title为空，无法设置标题");
            return;
        }
        // A resource id of 0 never names a real resource, so it is taken to mean no title.
        if (res == 0) {
            UiUtil.setVisibility(tv_title, false);
        } else {
            UiUtil.setText(tv_title, res);
        }
    }

    protected void setTitleText(final CharSequence text) {
        if (tv_title == null) {
            LogUtils.e("tv_title为空，无法设置标题");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both hide the title.
        if (TextUtils.isEmpty(text)) {
            UiUtil.setVisibility(tv_title, false);
        } else {
            UiUtil.setText(tv_title, text);
        }
    }

    /**
     * 判断视图是否已成功初始化
     */
    protected boolean isViewsInitialized() {
        // True only when all three lookups in initViews succeeded.
        return viewGroup != null && iv_repack != null && tv_title != null;
    }

    /**
     * getIdentifier resolves the name against this app's package at runtime. A name with no
     * matching id, such as a layout lacking "root_view", gives 0. Exceptions are logged and also
     * turned into 0.
     */
    protected int getResourceId(String fieldName) {
        try {
            int resourceId = getResources().getIdentifier(fieldName, "id", getPackageName());
            if (resourceId == 0) {
                LogUtils.e("资源ID获取失败: " + fieldName);
            }
            return resourceId;
        } catch (Exception e) {
            LogUtils.e("获取资源ID异常: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 通过资源名称获取字符串资源ID
     */
    protected int getStringResourceId(String stringName) {
        try {
            int resourceId = getResources().getIdentifier(stringName, "string", getPackageName());
            if (resourceId == 0) {
                LogUtils.e("字符串资源ID获取失败: " + stringName);
            }
            return resourceId;
        } catch (Exception e) {
            LogUtils.e("获取字符串资源ID异常: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 通过资源名称获取布局资源ID
     */
    protected int getLayoutResourceId(String layoutName) {
        try {
            int resourceId = getResources().getIdentifier(layoutName, "layout", getPackageName());
            if (resourceId == 0) {
                LogUtils.e("布局资源ID获取失败: " + layoutName);
            }
            return resourceId;
        } catch (Exception e) {
            LogUtils.e("获取布局资源ID异常: " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }
}
