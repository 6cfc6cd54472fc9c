/*
 * Robolectric tests of the About, agreement, feedback, contact-us and language screens, run on
 * real activities against the server from AppTestRunner, with click, type and waiting helpers
 * borrowed from AccountsTest. The update path runs end to end. The About check compares the app
 * with the server's latest version, and confirming the offer starts UpdateApkService with url and
 * fileName extras. That service downloads into the app's external Downloads folder and starts an
 * installer intent through the app's FileProvider. Results are read from Robolectric shadows:
 * started activities and services, dialogs, toasts and notifications.
 */
package com.elbelor.yunboat.ui;

import static android.os.Looper.getMainLooper;
import static com.elbelor.yunboat.ui.AccountsTest.click;
import static com.elbelor.yunboat.ui.AccountsTest.clickRow;
import static com.elbelor.yunboat.ui.AccountsTest.confirmDialog;
import static com.elbelor.yunboat.ui.AccountsTest.text;
import static com.elbelor.yunboat.ui.AccountsTest.type;
import static com.elbelor.yunboat.ui.AccountsTest.waitFor;
import static com.elbelor.yunboat.ui.AccountsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.elbelor.stub.StandInServer;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.service.UpdateApkService;
import com.elbelor.yunboat.testing.AppTestRunner;
import com.fx.data.AppLocalData;
import com.fy.business.setting.presenter.AboutPresenter;
import com.fy.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipFile;

/** About and update, agreements, feedback, contact us and app language, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class SettingsInfoTest {
    /**
     * The latest version set on this server is put back to 1.0.3 in reset(), so later tests again
     * see the app as current.
     */
    private final StandInServer server = AppTestRunner.server();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        server.setLatestVersion("1.0.3");
        // The default locale returns to US after each test, so text assertions in later tests read
        // English strings.
        Locale.setDefault(Locale.US);
    }

    /**
     * Reads tv_title from the window's decor view, so a title anywhere in the activity's window is
     * found.
     */
    static String title(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.tv_title);
    }

    @Test
    public void aboutSaysLatestOrOffersTheUpdateWhichIsDownloadedAndHandedToTheInstaller() throws IOException {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The app shows 1.0.3, the same as the server's default, so the first check reports it as
        // the latest version.
        assertEquals("V1.0.3", text(about.getWindow().getDecorView(), R.id.tv_version));
        click(about, R.id.btn_check_update);
        waitToast(R.string.text_about_latest_version);

        // Raising the server to 1.0.4 makes it newer than the app, so the second check offers an
        // update dialog whose message is that version.
        server.setLatestVersion("1.0.4");
        click(about, R.id.btn_check_update);
        // The check answers from a background request, so the dialog is polled for until its
        // message reads exactly 1.0.4.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(com.fy.ui.R.id.tv_message) != null
                    && "1.0.4".contentEquals(((TextView) d.findViewById(com.fy.ui.R.id.tv_message)).getText());
        });
        confirmDialog();
        // Confirming starts the download service; its intent carries the URL, built as
        // …/download/<version>/app-release.apk, and the file name.
        Intent start = shadowOf(about).getNextStartedService();
        assertEquals(UpdateApkService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getStringExtra("url").endsWith("/download/1.0.4/app-release.apk"));
        assertEquals("app-release.apk", start.getStringExtra("fileName"));

        // The package manager is made to report that the app may install packages before the
        // service runs, and the run then ends in the installer intent checked below.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Flags 0 and start id 1 hand the intent from the About screen to the service.
        Robolectric.buildService(UpdateApkService.class, start).create().startCommand(0, 1);
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.elbelor.yunboat.fileprovider", install[0].getData().getAuthority());
        // The file is expected in the app's external Downloads folder under the fileName extra.
        // Its version.txt entry must hold the offered version, which shows that the downloaded
        // bytes were written there.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-release.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.0.4", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // The first notification is read, and its text must be the download-success message.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.text_notify_download_success_content), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The progress updates do not alert again.
        assertTrue((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
    }

    @Test
    public void theUpdateServiceRestartedWithoutItsIntentReportsTheDownloadFailed() {
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class).create().get();
        // A sticky restart delivers a null intent with START_FLAG_RETRY. The service must still
        // return START_STICKY and then post the download-failed notification.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a not-yet-set text into "null", so the comparison simply fails
        // until the fail message appears.
        waitFor(() -> app.getString(R.string.text_notify_download_fail_content).equals(
                String.valueOf(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    @Test
    public void aFileInDownloadsThatIsNoNewerVersionOfThisAppIsNotInstalled() throws IOException {
        // A file named like the update sits in the public Downloads folder. Its archive info is
        // set through the package-manager shadow, so checkLocalUpdateFile reads a chosen package
        // name and version code.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-release.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        // First case: another package with a version code one above the app's, so only the package
        // name makes it not an update.
        info.versionCode = AppUtils.getAppVersionCode() + 1;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        AboutPresenter about = new AboutPresenter();
        assertFalse(about.checkLocalUpdateFile());
        // Second case: this app's own package with its own version code, so it is not newer. Both
        // cases must return false and start no installer.
        info.packageName = app.getPackageName();
        info.versionCode = AppUtils.getAppVersionCode();
        assertFalse(about.checkLocalUpdateFile());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closedScreenIsNotHeldByItsPresenter() throws Exception {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // Looks up the presenter in the activity's ViewModelStore under BasePresenter's class
        // name, which returns the instance already stored under that key.
        BasePresenter<?> presenter = new ViewModelProvider(about.get()).get(BasePresenter.class.getName(), BasePresenter.class);
        // The full pause, stop and destroy path is what detaches the view. The private mView field
        // is then read by reflection and must be null.
        about.pause().stop().destroy();
        Field view = BasePresenter.class.getDeclaredField("mView");
        view.setAccessible(true);
        assertNull(view.get(presenter));
    }

    @Test
    public void agreementsComeAsHtmlForTheChosenLanguage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.tv_user_agreement);
        Intent user = shadowOf(about).getNextStartedActivity();
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, user).setup().get();
        assertEquals(app.getString(R.string.text_about_user_agreement), title(a));
        // Position 0 follows the system language, English here: the second content language.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_content).contains("User Agreement of com.elbelor.yunboat for language 1."));

        // Position 1 selects content language 0, so the privacy page must come back for language
        // 0. Both pages load asynchronously and are polled for.
        AppLocalData.getInstance().setSystemLanguagePosition(1);
        click(about, R.id.tv_privacy_policy);
        AgreementActivity p = Robolectric.buildActivity(AgreementActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.text_about_privacy_policy), title(p));
        waitFor(() -> text(p.getWindow().getDecorView(), R.id.tv_content).contains("Privacy Policy of com.elbelor.yunboat for language 0."));
    }

    @Test
    public void feedbackSendsDescriptionContactAndTwoPickedImages() throws IOException {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        assertEquals("0/500", text(root, R.id.tv_input_number));
        // Committing with an empty description is refused with the empty-input toast.
        click(a, R.id.btn_commit);
        waitToast(R.string.text_register_input_empty);

        type(a, R.id.et_question_desc, "The mic crackles");
        // The counter shows typed characters out of 500; "The mic crackles" is 16 characters,
        // giving 16/500.
        assertEquals("16/500", text(root, R.id.tv_input_number));
        type(a, R.id.et_contact_way, "me@example.com");
        // Storage reading is granted, so tapping the add button goes straight to the chooser
        // started below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each of three rounds opens the chooser and answers it with the file Uri of a freshly
        // written PNG. The images therefore differ only by name.
        for (String name : new String[]{"red.png", "green.png", "blue.png"}) {
            click(a, R.id.flUploadImg);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(png(name)));
        }
        // With three images the add button's image is hidden, so no further image can be added.
        View addButton = a.findViewById(R.id.flUploadImg).findViewById(R.id.ivImg);
        assertEquals(View.GONE, addButton.getVisibility());
        // Tapping an image removes it.
        shadowOf(getMainLooper()).idle();
        // Removing row 0, red.png, leaves two images and shows the add button again.
        clickRow(a, 0);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, addButton.getVisibility());

        click(a, R.id.btn_commit);
        waitToast(R.string.text_feedback_commit_success);
        assertTrue(a.isFinishing());
        // Feedback is picked out by its question, since the server may also hold feedback sent by
        // other tests.
        StandInServer.Feedback sent = server.feedback().stream().filter(f -> f.question.equals("The mic crackles")).findFirst().get();
        assertEquals("me@example.com", sent.contact);
        // Image names reach the server in pick order, without the removed first one.
        assertEquals(Arrays.asList("green.png", "blue.png"), sent.imageNames);
    }

    @Test
    public void feedbackTakesAnImageFromAProviderWithoutAPathColumn() throws IOException {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The provider is registered under the authority "picker", which matches the shared Uri.
        Robolectric.setupContentProvider(NoPathProvider.class, "picker");
        Uri shared = Uri.parse("content://picker/shared.png");
        // The content resolver serves the Uri's bytes from a real PNG, while the provider's query
        // supplies only a display name.
        shadowOf(app.getContentResolver()).registerInputStream(shared, new FileInputStream(png("shared.png").getPath()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.flUploadImg);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(shared));
        // One image row shows that the pick worked without any file path.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A picker's provider that, as many do, answers with a name and no data (path) column. */
    public static class NoPathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes change nothing: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Writes an 8 by 8 red PNG to the app's files folder under the given name and returns its file
     * Uri. Every image has the same pixels, so only the names tell them apart.
     */
    private Uri png(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void languageRowReusedFromOneWithoutSubtitleShowsItsSubtitle() {
        SystemLanguageActivity a = Robolectric.buildActivity(SystemLanguageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is made for row 0's view type and then rebound to row 1, as a recycled row
        // would be. The subtitle must be visible after that second bind.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_change).getVisibility());
    }

    @Test
    public void contactUsListsTheFiveWays() {
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals(app.getString(R.string.text_my_contact_us), title(a));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Exactly five rows are listed; the first is the email row with its title and info text.
        assertEquals(5, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getString(R.string.text_email_title), text(first, R.id.tv_title));
        assertEquals(app.getString(R.string.text_email_info), text(first, R.id.tv_info));
    }

    @Test
    public void pickingALanguageRecreatesOpenScreensInIt() throws Exception {
        // Screens left open by earlier tests in this sandbox would take the locale event too.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // EventBus's private typesBySubscriber keys are copied first, because unregistering
        // changes that map while it is being walked. Only activities are unregistered.
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (s instanceof Activity) EventBus.getDefault().unregister(s);
        }
        // Both screens are open at the same time, so the locale change must reach each of them.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        ActivityController<SystemLanguageActivity> language = Robolectric.buildActivity(SystemLanguageActivity.class).setup();
        assertEquals("Settings", title(settings.get()));
        assertEquals("Language", title(language.get()));

        // Picking row 1 switches the app to Chinese. The clock is moved 600 ms, and the title is
        // then polled until the recreated screen shows the new text.
        clickRow(language.get(), 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> "系统语言".equals(title(language.get())));
        // The settings screen, open underneath, is recreated in the same language, and position 1
        // is stored.
        assertEquals("设置", title(settings.get()));
        assertEquals(1, AppLocalData.getInstance().getSystemLanguagePosition());
        RecyclerView rows = language.get().findViewById(R.id.recyclerView);
        // Main-looper work runs so the rebuilt list has laid-out holders before its check mark is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_checked).getVisibility());

        // The translate-language mode hands the picked code back instead.
        Intent pick = new Intent(app, SystemLanguageActivity.class).putExtra(SystemLanguageActivity.KEY_TYPE, SystemLanguageActivity.TYPE_TRANSLATE);
        SystemLanguageActivity translate = Robolectric.buildActivity(SystemLanguageActivity.class, pick).setup().get();
        // In translate mode, picking row 2 finishes with RESULT_OK and the code at index 2 of
        // arr_trans_language_code, so the rows follow that array's order.
        clickRow(translate, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(translate).getResultCode());
        assertEquals(app.getResources().getStringArray(R.array.arr_trans_language_code)[2],
                shadowOf(translate).getResultIntent().getStringExtra(SystemLanguageActivity.KEY_SELECTED_CODE));
    }
}
