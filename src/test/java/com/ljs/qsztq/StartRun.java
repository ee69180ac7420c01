/*
 * Drives the app from launch as a single JUnit test under Robolectric with native graphics,
 * following up to MAX_SCREENS activities. start reads the merged manifest to find the app's own
 * Application class and tries to create and start it. It then resolves the launcher activity and,
 * screen by screen, idles the main looper in one-second steps until that activity starts another
 * or finishes. Along the way it dumps the view tree and saves a PNG at intervals. The shot counter
 * numbers PNGs across all screens and dialogs, so the files sort in the order they were taken.
 */
package com.ljs.qsztq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * Opens the app the way a launcher does: Robolectric creates the manifest's Application, this starts the
 * activity that the manifest names MAIN/LAUNCHER, lets the main thread run, and follows each activity that
 * the app starts next. For each screen it prints the visible text and the view tree, and saves a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /**
     * These caps on screens followed and on one-second idle steps per screen make a chain of
     * activities, or a screen that never moves on, still end.
     */
    private static final int MAX_SCREENS = 8;
    private static final int MAX_SECONDS_PER_SCREEN = 60;
    private final File dir = new File("target/screens");
    /**
     * It is incremented before each save, so the first PNG is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String named = manifestApplication();
        System.out.println("Application: " + named);
        // The app's class is started only when the manifest names one other than the class
        // Robolectric already created; null means the manifest names none.
        if (named != null && !named.equals(app.getClass().getName())) startApplication(named, app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        // Only the first matching launcher is used. setClassName makes the intent explicit, so its
        // component can be loaded by name below.
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        dir.mkdirs();
        // Each round opens the activity the intent names, and the loop stops when no next activity
        // was started or MAX_SCREENS is reached.
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("\n=== Activity " + cls.getName() + " " + intent);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // The intent is cleared so that only an activity started from this screen carries the
            // loop on to the next one.
            intent = null;
            // s runs from 0 to 60, giving a screen up to 61 idle seconds. Snapshots are labelled
            // 0s, 10s and so on, each taken after that step's idle, which makes 7 for a screen
            // that never moves on.
            for (int s = 0; s <= MAX_SECONDS_PER_SCREEN && intent == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (s == 0 || s % 10 == 0) show(activity, s + "s");
                intent = shadowOf(app).getNextStartedActivity();
                // A finishing activity that started nothing ends the wait early instead of idling
                // through the remaining seconds.
                if (intent == null && activity.isFinishing()) break;
            }
            // A last snapshot is taken before the next activity is built, showing the screen as it
            // hands on.
            if (intent != null) show(activity, "handing on to " + intent.getComponent());
            System.out.println(activity.isFinishing() ? "(finished)" : "(still open)");
        }
    }

    /** The Application class that the manifest names (robolectric.properties gives the suite a plain one). */
    private static String manifestApplication() throws IOException {
        Properties config = new Properties();
        // The android_merged_manifest entry of this classpath properties file gives the path of
        // the merged manifest.
        try (InputStream in = StartRun.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))), StandardCharsets.UTF_8);
        // A regular expression takes the android:name of the first <application tag, up to the
        // closing quote. For example, <application android:name="x.App"> gives x.App, and a
        // relative name such as ".App" is returned as written.
        Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The manifest's Application, created and started as the system would (attachBaseContext, then onCreate). The
     * suite's Application is a plain one (robolectric.properties), since the app's start stops where hidden strings
     * hide what it needs: that stop is printed, and the launcher activity opens under the plain Application.
     */
    private static void startApplication(String name, Application host) throws Exception {
        // The app is created through its no-argument constructor, and a failure to create it is
        // not caught here, so it ends start.
        Application app = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
        // attachBaseContext is protected in ContextWrapper, so it is reached by reflection, and
        // the app is attached to the running Application's base context.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        try {
            attach.invoke(app, host.getBaseContext());
            app.onCreate();
            System.out.println(name + " started");
        } catch (InvocationTargetException | RuntimeException | LinkageError e) {
            Throwable stop = e instanceof InvocationTargetException ? e.getCause() : e;
            System.out.println(name + " stops: " + stop);
            // Prints the app's frames, skipping java. and jdk. ones, up to and including the first
            // frame in the Application class itself.
            for (StackTraceElement frame : stop.getStackTrace()) {
                if (!frame.getClassName().startsWith("java.") && !frame.getClassName().startsWith("jdk.")) {
                    System.out.println("    at " + frame);
                }
                if (frame.getClassName().equals(name)) break;
            }
        }
    }

    private void show(Activity activity, String when) throws IOException {
        System.out.println("--- " + activity.getClass().getSimpleName() + " at " + when);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        save(root, activity.getClass().getSimpleName());
        // The latest dialog may not be on screen any more, so it is dumped only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog over it");
            View dialogRoot = dialog.getWindow().getDecorView();
            print(dialogRoot, "");
            save(dialogRoot, activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids get a name, so NO_ID and other non-positive ids print none.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + " [" + view.getWidth() + "x" + view.getHeight() + "]" + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }

    private void save(View root, String name) throws IOException {
        // A view that has not been laid out has zero size, so it is drawn on a 1080x1920 bitmap
        // instead, because createBitmap rejects a zero width or height.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is filled with white first, so areas the views leave transparent come out
        // white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // For example, the third shot of MainActivity is saved as 03-MainActivity.png, and a
        // dialog shot adds -dialog to the name.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
