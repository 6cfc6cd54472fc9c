/*
 * Walks the app's first screens in one test method and saves each as a PNG. start builds an
 * activity from an intent and drains the main looper. shoot renders the window, plus a dialog
 * centred over a dimmed screen, either with Android's canvas or with java.awt through paint and
 * colorOf. NATIVE_GRAPHICS makes that choice once, and the Runner's static block uses the same
 * value for Robolectric's graphics mode, so the two always agree. The shots follow one order: the
 * launcher with its dialog, the activity started after confirming, then the second tab.
 */
package com.elbelor.yunboat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelor.yunboat.testing.AppTestRunner;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The start command (see README): starts the app as Android does, from the manifest's launcher
 * activity under MyApplication with the backend stand-in running, and writes a PNG of each screen
 * it reaches into target/screens/. Not part of the test run (its name matches no test pattern).
 * Screens are drawn by Robolectric's native graphics where it ships them for this machine; elsewhere
 * (Linux on Arm) a plain stand-in paints each view's bounds, background colour and text.
 */
@RunWith(StartApp.Runner.class)
public class StartApp {
    /**
     * True when the classpath holds the native runtime library for this OS and CPU. For example,
     * macOS on aarch64 looks under native/mac/aarch64, and Linux amd64 looks under
     * native/linux/x86_64. Any OS that is not macOS takes the Linux branch.
     */
    private static final boolean NATIVE_GRAPHICS = StartApp.class.getClassLoader().getResource(
            System.getProperty("os.name").toLowerCase().contains("mac")
                    ? "native/mac/" + (System.getProperty("os.arch").equals("aarch64") ? "aarch64" : "x86_64") + "/librobolectric-nativeruntime.dylib"
                    : "native/linux/" + System.getProperty("os.arch").replace("amd64", "x86_64") + "/librobolectric-nativeruntime.so") != null;

    /** Chooses the graphics mode before Robolectric reads the configuration. */
    public static class Runner extends AppTestRunner {
        static {
            // Must match NATIVE_GRAPHICS, because the bitmap path in shoot needs the native canvas
            // to produce pixels.
            System.setProperty("robolectric.graphicsMode", NATIVE_GRAPHICS ? "NATIVE" : "LEGACY");
        }

        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
        }
    }

    /**
     * Resolved against the working directory of the run.
     */
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        // The result is ignored. If the folder cannot be made, the first image write fails
        // instead.
        dir.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity, asked for the way a home screen would. It is null when
        // no launcher is declared, and start then fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = start(launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        shoot(launcher, privacy, "1-launcher-privacy-dialog");

        // Confirming makes the launcher start the next activity. Robolectric only records that
        // start, so it is read back and built by hand.
        privacy.findViewById(R.id.confirm_button).performClick();
        Activity home = start(shadowOf(launcher).getNextStartedActivity());
        shoot(home, null, "2-home-device-tab");

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Runs any work that selecting the tab posted before the shot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        shoot(home, null, "3-home-my-tab");
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, so the intent must be
        // explicit.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, postCreate, resume and visible, so the window has a size
        // before shoot reads it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what startup posted to the main thread, so posted dialogs exist before the shot.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void shoot(Activity activity, Dialog dialog, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        File file = new File(dir, name + ".png");
        if (NATIVE_GRAPHICS) {
            // Sized to the decor view. A view that is not laid out has width 0, which createBitmap
            // rejects.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null) {
                View content = dialog.getWindow().getDecorView();
                // Dims the whole screen at alpha 0x66 (about 40%), then centres the dialog. A
                // 1080×1920 screen and a 900×600 dialog give an offset of 90, 660.
                canvas.drawARGB(0x66, 0, 0, 0);
                canvas.translate((root.getWidth() - content.getWidth()) / 2f, (root.getHeight() - content.getHeight()) / 2f);
                content.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            paint(root, g);
            if (dialog != null) {
                View content = dialog.getWindow().getDecorView();
                g.setColor(new Color(0, 0, 0, 0x66));
                g.fillRect(0, 0, root.getWidth(), root.getHeight());
                // Integer division, so an odd size difference shifts the dialog half a pixel less
                // than the float offset in the canvas path.
                g.translate((root.getWidth() - content.getWidth()) / 2, (root.getHeight() - content.getHeight()) / 2);
                paint(content, g);
            }
            ImageIO.write(image, "png", file);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }

    /** The plain stand-in renderer: background colours, image bounds and text, view by view. */
    private void paint(View view, Graphics2D g) {
        // Gone and invisible views are skipped, and with them all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each view gets its own copy, so its translate and clip do not carry over to its
        // siblings. The copy is disposed at the end.
        Graphics2D c = (Graphics2D) g.create();
        // The origin is shifted by the view's own scroll, so children placed at their left and top
        // land where scrolling puts them. The clip then covers only the view's own box.
        c.translate(view.getLeft() - view.getScrollX(), view.getTop() - view.getScrollY());
        c.clipRect(view.getScrollX(), view.getScrollY(), view.getWidth(), view.getHeight());
        // Only plain colours are filled. Any other background gives null and leaves the area
        // unpainted.
        Integer background = colorOf(view.getBackground());
        if (background != null) {
            // The true flag keeps the alpha byte of Android's ARGB int.
            c.setColor(new Color(background, true));
            c.fillRect(0, 0, view.getWidth(), view.getHeight());
        }
        // Every image shows as a grey oval filling the view's bounds. The picture itself is not
        // drawn.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            c.setColor(new Color(0x9E9E9E));
            c.fillOval(0, 0, view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            c.setColor(new Color(text.getCurrentTextColor(), true));
            c.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(text.getTextSize())));
            // Draws one line at the left padding, centred vertically by its ascent. With height
            // 100 and ascent 30, the baseline is 65, so the glyphs span 35 to 65. Text wider than
            // the view is cut by the clip, not wrapped.
            c.drawString(text.getText().toString(), text.getPaddingLeft(), (view.getHeight() + c.getFontMetrics().getAscent()) / 2);
        }
        if (view instanceof ViewGroup) {
            // Children are painted in index order, so later ones cover earlier ones, each inside
            // this view's translated and clipped graphics.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), c);
            }
        }
        c.dispose();
    }

    private static Integer colorOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) return ((ColorDrawable) drawable).getColor();
        // A GradientDrawable counts only with a single colour list, whose default colour is used.
        // One drawn with gradient colours returns null here.
        if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            return ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        return null;
    }
}
