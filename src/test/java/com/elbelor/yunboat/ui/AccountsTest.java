/*
 * Runs the account screens as real activities against the server that AppTestRunner starts once
 * per JVM. Small helpers type, click and wait for toasts or conditions by pumping the main looper.
 * requestCode reads mailed codes from the server's outbox, and register and login are reusable
 * flows the tests chain together. The server outlives each test, so every test uses a fresh
 * address from newEmail. The app's login state lives in GlobalDataManagement, which the tests
 * check after each step.
 */
package com.elbelor.yunboat.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbelor.stub.StandInServer;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.data.MockData;
import com.elbelor.yunboat.testing.AppTestRunner;
import com.fx.data.GlobalDataManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Account screens through the real activities and the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AccountsTest {
    /**
     * The same running server for every test.
     */
    private final StandInServer server = AppTestRunner.server();

    /**
     * Idles before each check, so replies already posted to the main thread are handled; fails
     * after 10 s of wall-clock time.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // Gives network threads time to deliver their replies.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitToast(int res) {
        String text = RuntimeEnvironment.getApplication().getString(res);
        // String.valueOf turns a missing toast into the text "null", which matches no resource.
        waitFor(() -> text.contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Takes a root view, so it works on fragment views as well as activities.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void clickRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The row must already be laid out, or no view holder is found.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button belongs to the dialog layout from the com.fy.ui resources.
        dialog.findViewById(com.fy.ui.R.id.view_confirm).performClick();
    }

    static String newEmail() {
        // nanoTime makes each address unique, so no test meets an account made earlier.
        return "ada.lovelace@t" + System.nanoTime() + ".example";
    }

    /** Asks for a code on a screen with btn_get_code and returns it from the stand-in's outbox. */
    String requestCode(Activity a, String email) {
        // The previous code for this address, or null if none was mailed yet.
        String before = server.lastCodeFor(email);
        click(a, R.id.btn_get_code);
        waitToast(R.string.text_register_get_code_success);
        String code = server.lastCodeFor(email);
        // A new code must have arrived for this request.
        assertFalse(code.equals(before));
        return code;
    }

    void register(String email, String password) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_account, email);
        String code = requestCode(a, email);
        // The button counts down from 300 s and stays disabled meanwhile.
        assertEquals("300 S", text(a.getWindow().getDecorView(), R.id.btn_get_code));
        // Moves the looper clock one second, enough for one countdown tick.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("299 S", text(a.getWindow().getDecorView(), R.id.btn_get_code));
        assertFalse(a.findViewById(R.id.btn_get_code).isEnabled());
        type(a, R.id.et_password, password);
        type(a, R.id.et_confirm_password, password);
        type(a, R.id.et_code, code);
        click(a, R.id.btn_register);
        waitToast(R.string.text_register_success);
        assertTrue(a.isFinishing());
        // The server holds the account only after a successful registration.
        assertTrue(server.hasAccount(email));
    }

    /**
     * Returns without waiting; callers wait for the login state or a toast.
     */
    LoginActivity login(String email, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_account, email);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_login);
        return a;
    }

    @Test
    public void registerLoginChangePasswordLogoutAndDeleteAccount() {
        String email = newEmail();
        register(email, "first-pw");

        LoginActivity loginActivity = login(email, "first-pw");
        // The login reply is handled on the main thread, which waitFor pumps.
        waitFor(GlobalDataManagement::isLogin);
        assertEquals(email, GlobalDataManagement.getAccount());
        // A successful login opens TabHomeActivity and finishes the login screen.
        Intent home = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(loginActivity.isFinishing());

        // The My tab greets the account by its real name.
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class, home).setup().get();
        // myFragment switches to the My tab before its view is read.
        View my = myFragment(tabs).getView();
        // The real name the server returns for the account is shown in the header.
        assertEquals("Ada Lovelace", text(my, R.id.tv_realname));
        // The login prompt is hidden while logged in.
        assertEquals(View.GONE, my.findViewById(R.id.tv_login).getVisibility());

        // Change the password: the code goes to the logged-in account.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        String code = requestCode(reset, email);
        type(reset, R.id.et_old, "first-pw");
        type(reset, R.id.et_new, "second-pw");
        type(reset, R.id.et_confirm_new, "second-pw");
        type(reset, R.id.et_code, code);
        click(reset, R.id.btn_reset_pwd);
        // Success shows the toast and closes the screen.
        waitToast(R.string.text_reset_pwd_success);
        assertTrue(reset.isFinishing());

        // Settings: logged in, it lists change password and delete account and shows logout.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Four rows while logged in; row 2 opens password change and row 3 deletes the account.
        assertEquals(4, ((RecyclerView) settings.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        clickRow(settings, 2);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        // Logout asks for confirmation before logging out.
        click(settings, R.id.btn_logout);
        confirmDialog();
        waitToast(R.string.text_setting_logout_success);
        assertFalse(GlobalDataManagement.isLogin());
        assertTrue(settings.isFinishing());

        // The new password logs in; then the account is deleted after confirming.
        login(email, "second-pw");
        // Logging in with the new password proves the change reached the server.
        waitFor(GlobalDataManagement::isLogin);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 3 deletes the account, also after a confirmation.
        clickRow(settings, 3);
        confirmDialog();
        waitToast(R.string.text_setting_logoff_success);
        // The server no longer holds the account, and the app is logged out.
        assertFalse(server.hasAccount(email));
        assertFalse(GlobalDataManagement.isLogin());
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheMailedCode() {
        String email = newEmail();
        register(email, "old-pw");
        // The forgotten-password screen takes the address, a new password twice and a mailed code.
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(a, R.id.et_account, email);
        String code = requestCode(a, email);
        type(a, R.id.et_password, "new-pw");
        type(a, R.id.et_confirm_password, "new-pw");
        type(a, R.id.et_code, code);
        click(a, R.id.btn_forget_password);
        waitToast(R.string.text_forget_password_success);
        // Success closes the screen, and the new password then logs in.
        assertTrue(a.isFinishing());
        login(email, "new-pw");
        waitFor(GlobalDataManagement::isLogin);
    }

    @Test
    public void testAccountIsFoundByItsName() {
        // The account name is looked up in MockData's fixed accounts.
        assertTrue(MockData.checkAccount("lisi"));
    }

    @Test
    public void refusals() {
        // Empty fields on login and register.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logging in with no fields filled is refused with a toast.
        click(loginActivity, R.id.btn_login);
        waitToast(R.string.text_register_input_empty);

        String email = newEmail();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.et_account, email);
        // A password alone, without confirmation or code, is refused the same way.
        type(r, R.id.et_password, "pw-one");
        click(r, R.id.btn_register);
        waitToast(R.string.text_register_input_empty);
        // Passwords that differ.
        type(r, R.id.et_confirm_password, "pw-two");
        // All fields filled, but the two passwords differ.
        type(r, R.id.et_code, "123456");
        click(r, R.id.btn_register);
        waitToast(R.string.text_register_password_err);
        // A wrong code.
        requestCode(r, email);
        // Matching passwords but a code the server never sent.
        type(r, R.id.et_confirm_password, "pw-one");
        type(r, R.id.et_code, "wrong");
        click(r, R.id.btn_register);
        waitToast(R.string.text_register_fail);
        // A refused registration creates no account.
        assertFalse(server.hasAccount(email));

        // A wrong password.
        register(email, "pw-one");
        // A wrong password shows the failure toast, leaves the app logged out and keeps the login
        // screen open.
        LoginActivity wrong = login(email, "pw-two");
        waitToast(R.string.text_login_fail);
        assertFalse(GlobalDataManagement.isLogin());
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void leavingBeforeTheCodeIsMailedIsNoCrash() {
        // The reply's callback throws to the main thread's handler, which on a device ends the app.
        Throwable[] crash = new Throwable[1];
        // On Robolectric the main looper runs on the test thread, so its uncaught exceptions land
        // here.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            String email = newEmail();
            ActivityController<RegisterActivity> r = Robolectric.buildActivity(RegisterActivity.class).setup();
            type(r.get(), R.id.et_account, email);
            click(r.get(), R.id.btn_get_code);
            // Destroys the screen before the code's reply arrives.
            r.pause().stop().destroy();
            // The server has mailed the code, so its reply is on its way to the destroyed screen.
            waitFor(() -> server.lastCodeFor(email) != null);
            // Runs the reply's callback and a countdown tick against the destroyed screen.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(crash[0]);
        } finally {
            // Null returns the thread to its group's default handler.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void turnedCodeScreenStillCountsDownAndCloses() {
        String email = newEmail();
        // recreate() replaces the activity as a configuration change does; r.get() then gives the
        // new one.
        ActivityController<RegisterActivity> r = Robolectric.buildActivity(RegisterActivity.class).setup().recreate();
        type(r.get(), R.id.et_account, email);
        click(r.get(), R.id.btn_get_code);
        // The countdown runs on the turned screen, which then closes.
        waitFor(() -> text(r.get().getWindow().getDecorView(), R.id.btn_get_code).endsWith(" S"));
        // Closing the recreated screen while it counts down.
        r.pause().stop().destroy();
    }

    @Test
    public void myTabLoggedOutHeaderAndRows() {
        // No login has happened in this test, so the tab shows the logged-out state.
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        View my = myFragment(tabs).getView();
        assertEquals(tabs.getString(R.string.text_my_logout), text(my, R.id.tv_realname));
        assertEquals(tabs.getString(R.string.text_my_unregister), text(my, R.id.tv_login));
        // The header shows and leads to the login screen.
        assertEquals(View.VISIBLE, my.findViewById(R.id.view_login).getVisibility());
        my.findViewById(R.id.view_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        // Rows from position 0 open the screens in targets, in that order.
        RecyclerView rows = my.findViewById(R.id.recyclerView);
        Class<?>[] targets = {SystemLanguageActivity.class, SettingActivity.class, FeedbackActivity.class,
                ContactUsActivity.class, AboutActivity.class};
        for (int i = 0; i < targets.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each tap's started activity is taken off the queue, so the next check sees only the
            // next one.
            assertEquals(targets[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Selects the My tab, as a tap on it does, and returns its fragment. */
    static MyFragment myFragment(TabHomeActivity tabs) {
        ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Lets the pager attach the selected fragment before the search.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        // Fails when no MyFragment was attached.
        throw new AssertionError("no MyFragment");
    }
}
