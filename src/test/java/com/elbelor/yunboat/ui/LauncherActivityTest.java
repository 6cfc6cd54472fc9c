/*
 * Robolectric tests of the startup consent flow in LauncherActivity. With no stored
 * "privacy_agreed" flag, a PrivacyDialog shows. Confirming it writes the flag to the default MMKV
 * store, finishes the launcher and starts TabHomeActivity with two tabs, while cancelling finishes
 * the launcher and writes nothing. With the flag already stored, no dialog appears and home starts
 * only once the main looper's clock moves on 2000 ms. The first and third tests need the flag
 * absent and the second writes it, so they depend on storage not carrying over between tests.
 */
package com.elbelor.yunboat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elbelor.yunboat.R;
import com.elbelor.yunboat.testing.AppTestRunner;
import com.elbelor.yunboat.ui.dialog.PrivacyDialog;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstStartAsksConsentAndAgreeingOpensHomeWithBothTabs() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView notice = dialog.findViewById(R.id.tvContent1);
        assertTrue(notice.getText().toString().contains("agree to the User Agreement and the Privacy Policy"));

        // Confirming is what stores the flag and starts the next screen, so every assertion below
        // follows from this one click.
        dialog.findViewById(R.id.confirm_button).performClick();

        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_agreed", false));
        assertTrue(launcher.get().isFinishing());
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the exact intent the launcher sent, so whatever the launcher put in
        // it reaches the screen as it would in the app.
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(home.getString(R.string.text_tab_device), tabs.getTabAt(0).getText());
        assertEquals(home.getString(R.string.text_tab_my), tabs.getTabAt(1).getText());
    }

    @Test
    public void laterStartReachesHomeAfterTheDelayWithoutDialog() {
        MMKV.defaultMMKV().encode("privacy_agreed", true);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        // Right after setup nothing has been started; only advancing the clock in the next step
        // releases the delayed start.
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheAppAndStoresNothing() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();

        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();

        assertTrue(launcher.get().isFinishing());
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
        String[] keys = MMKV.defaultMMKV().allKeys();
        // A null key array is treated the same as the key being absent.
        assertFalse(keys != null && Arrays.asList(keys).contains("privacy_agreed"));
    }
}
