/*
 * Switches an activity's window to draw its content under a transparent status bar, optionally
 * with dark status-bar icons. A null activity is ignored.
 */
package com.fy.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能 $ 沉浸式状态栏
 */
public class StatusBarUtil {

    /**
     * Draws the content behind a transparent status bar; dark icons when the content is light.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // A translucent status flag would override setStatusBarColor, so it is cleared first.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the bar colour at
        // all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays content out behind the status bar, and LAYOUT_STABLE keeps the
        // insets steady as bars show and hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces any flags set on the decor view earlier instead of adding to them.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
