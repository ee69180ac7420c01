package com.ljs.qsztq;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Opens the app the way a launcher does: gives the host the answers for the app's process lookup (HostAnswers),
 * starts the ad SDKs' loopback server stand-ins, turns animations off, starts the manifest's Application and the
 * activity that the manifest names MAIN/LAUNCHER, lets the main thread run, presses the welcome dialog's agree button
 * as a user would, and follows each activity that the app starts next. For each screen it prints the visible text and
 * the view tree, and saves a PNG under target/screens/. Where the app stops at a hidden string, the stop and its
 * placeholder are printed and the run goes on; any other failure fails it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private static final int MAX_SCREENS = 8;
    private static final int MAX_SECONDS_PER_SCREEN = 60;
    /** A decoder stand-in's placeholder, such as StringDecoder#231. */
    private static final Pattern HIDDEN = Pattern.compile("\\b[A-Za-z][\\w$]*#\\d+\\b");
    /** A decoder call in the source, such as StringDecoder.decode(byteArrayOf(), 46): its decoder and index. */
    private static final Pattern DECODER_CALL = Pattern.compile("(\\w+)\\.\\w+\\((?:new byte\\[\\] ?\\{[^}]*\\}|byteArrayOf\\([^)]*\\)), ?(\\d+)\\)");
    private final File dir = new File("target/screens");
    private int shot;
    private Dialog answered;
    /** The last failure that the app caught and printed (Throwable.printStackTrace). */
    private static Throwable printed;
    private static final Set<String> stops = new HashSet<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String named = manifestApplication();
        System.out.println("Application: " + named);
        // animations end at once, as with the developer option "animator duration scale: off"
        ValueAnimator.setDurationScale(0f);
        HostAnswers.runningAs(app, app.getPackageName());
        // the ad SDKs' servers are the loopback stand-ins (their settings point at them), no fill
        com.bytedance.sdk.openadsdk.standin.AdServerStandIn.start();
        com.kwad.sdk.core.network.LocalAdServer.start();
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true) {
            @Override
            public void println(Object x) {
                if (x instanceof Throwable) printed = (Throwable) x;
                super.println(x);
            }
        });
        if (named != null && !named.equals(app.getClass().getName())) startApplication(named, app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        dir.mkdirs();
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("\n=== Activity " + cls.getName() + " " + intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            step(cls.getSimpleName(), controller::setup);
            Activity activity = controller.get();
            intent = null;
            for (int s = 0; s <= MAX_SECONDS_PER_SCREEN && intent == null; s++) {
                Thread.sleep(20); // ARouter completes a route on its own thread
                step(cls.getSimpleName(), () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (s == 0 || s % 10 == 0 || (dialog != null && dialog.isShowing() && dialog != answered)) show(activity, s + "s");
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null && activity.isFinishing()) break;
            }
            if (intent != null) show(activity, "handing on to " + intent.getComponent());
            System.out.println(activity.isFinishing() ? "(finished)" : "(still open)");
        }
        System.out.println("\nno further activity started: the chain ends here");
    }

    /** The Application class that the manifest names (robolectric.properties gives the suite a plain one). */
    private static String manifestApplication() throws IOException {
        Properties config = new Properties();
        try (InputStream in = StartRun.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The manifest's Application, created and started as the system would (attachBaseContext, then onCreate), after
     * the host's answers. The suite's Application is a plain one (robolectric.properties), since the app's start
     * stops where hidden strings hide what it needs: each stop is printed, and the launcher activity opens under the
     * plain Application.
     */
    private static void startApplication(String name, Application host) throws Exception {
        Application app = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        step(name + ".attachBaseContext", () -> attach.invoke(app, host.getBaseContext()));
        step(name + ".onCreate", app::onCreate);
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs one step of the app: a stop at a hidden string is printed (once) and the run goes on. */
    private static void step(String where, Step step) throws Exception {
        printed = null;
        try {
            step.run();
        } catch (InvocationTargetException e) {
            stop(where, e.getCause());
        } catch (RuntimeException | LinkageError e) {
            stop(where, e);
        }
    }

    /**
     * A stop at a hidden string is printed with the placeholder it stopped at: one that the stop names, one that the
     * source line it stopped on asks a decoder for, or one that a failure names which the app caught and printed in
     * that same method (such as a digest under a hidden name, whose empty result the caller then cuts). Any other
     * failure fails the run.
     */
    private static void stop(String where, Throwable stop) throws IOException {
        Throwable root = stop;
        while (root.getCause() != null) root = root.getCause();
        StackTraceElement[] frames = Arrays.stream(root.getStackTrace()).filter(StartRun::ours).toArray(StackTraceElement[]::new);
        String hidden = null;
        String how = "";
        for (Throwable t = stop; t != null && hidden == null; t = t.getCause()) hidden = find(HIDDEN, String.valueOf(t.getMessage()));
        if (hidden == null && frames.length > 0) {
            String line = sourceLine(frames[0]);
            Matcher call = DECODER_CALL.matcher(line);
            if (call.find()) {
                hidden = call.group(1) + "#" + call.group(2);
                how = "  the line it stopped on asks for it: " + line.trim() + "\n";
            } else if (printed != null && Arrays.stream(printed.getStackTrace()).anyMatch(frame ->
                    frame.getClassName().equals(frames[0].getClassName()) && frame.getMethodName().equals(frames[0].getMethodName()))) {
                hidden = find(HIDDEN, String.valueOf(printed.getMessage()));
                how = "  after the app caught " + printed + "\n";
            }
        }
        if (hidden == null) throw new AssertionError(where + " breaks, not at a hidden string", stop);
        if (!stops.add(where + stop)) return;
        System.out.print(where + " stops at the hidden string " + hidden + ": " + stop + "\n" + how);
        for (int i = 0; i < Math.min(8, frames.length); i++) System.out.println("    at " + frames[i]);
    }

    private static String find(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group() : null;
    }

    /** The line of the project's source (main code or stand-ins) that a frame stands at, or "". */
    private static String sourceLine(StackTraceElement frame) throws IOException {
        String name = frame.getClassName();
        String path = name.substring(0, name.lastIndexOf('.') + 1).replace('.', '/') + frame.getFileName();
        for (String root : new String[] {"src/main/java/", "stubs/"}) {
            File file = new File(root + path);
            if (file.isFile() && frame.getLineNumber() > 0) return Files.readAllLines(file.toPath()).get(frame.getLineNumber() - 1);
        }
        return "";
    }

    /** A frame of the app's own code, not of Java, Kotlin, Android, JUnit, Robolectric or this run. */
    private static boolean ours(StackTraceElement frame) {
        return !frame.getClassName().matches("(java|jdk|sun|kotlin|android|androidx|com\\.android|org\\.junit|org\\.robolectric|com\\.ljs\\.qsztq\\.StartRun)\\b.*");
    }

    private void show(Activity activity, String when) throws Exception {
        System.out.println("--- " + activity.getClass().getSimpleName() + " at " + when);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        save(root, activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog over it");
            View dialogRoot = dialog.getWindow().getDecorView();
            print(dialogRoot, "");
            save(dialogRoot, activity.getClass().getSimpleName() + "-dialog");
            View agree = dialogRoot.findViewById(R.id.start_button);
            if (agree != null && dialog != answered) {
                System.out.println("pressing the welcome dialog's agree button (#start_button), as a user would");
                answered = dialog;
                agree.performClick();
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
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

    private void save(View root, String name) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        step(name, () -> root.draw(canvas));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
