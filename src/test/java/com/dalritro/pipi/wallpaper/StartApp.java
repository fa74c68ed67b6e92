/*
 * Drives the app one screen at a time. open builds and shows each activity and prints its visible
 * view tree. The loop then runs the main looper until that screen starts another activity. stop
 * turns any exception from creation or from the looper into a printed report and an
 * AssertionError. The server stays up for the whole run and is stopped in the finally block, even
 * when a stop fails the run.
 */
package com.dalritro.pipi.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;
import unnamed.AppConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, runs the app from its launcher under Robolectric,
 * accepts the agreement and follows the screens the app opens, printing each with what it shows, and saves a
 * screenshot of the last (target/main-screen.png) where the machine can draw. Where a hidden-string stop ends the
 * run it prints that stop (the exception and its first app frame) and fails. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // No fallback folder is tried here: the data must sit at ../stubs/server/data, relative to
        // the working directory.
        StubServer server = new StubServer(new File("../stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
        try {
            Activity screen = open(MyLauncherActivity.class, null);
            // The agreement is whatever dialog the launcher showed last; if none was shown, the
            // run goes straight to following screens.
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null) {
                System.out.println("Dialog: the agreement");
                print(agreement.getWindow().getDecorView(), 1);
                agreement.findViewById(R.id.tvRight).performClick();
            }
            // The launch chain waits for the server; each later screen opens the next at once or not at all.
            for (long wait = 15_000; screen != null; wait = 1_000) {
                Intent next = null;
                // Each pass runs the looper and checks for a started activity, then sleeps 10 ms,
                // until an activity appears or the wait ends.
                for (long end = System.currentTimeMillis() + wait; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                    idle(screen.getClass().getName());
                    next = shadowOf(screen).getNextStartedActivity();
                }
                // If nothing starts within the wait, the current screen is taken as the last, and
                // it gets the screenshot.
                if (next == null) break;
                // The started intent is passed on, so the next screen receives the extras its
                // caller set.
                screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            // screen is never null here: open returns a built activity, or stop has already
            // thrown.
            screenshot(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        Activity screen = null;
        try {
            // setup runs create through resume. The idle then runs the work the page posted while
            // opening, so a failure there is also reported against this screen.
            screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable e) {
            stop(type.getName(), e);
        }
        System.out.println("Screen: " + type.getName());
        print(screen.getWindow().getDecorView(), 1);
        return screen;
    }

    private static void idle(String where) {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable e) {
            stop(where, e);
        }
    }

    // Prints the stop: the exception and the first frame of the app's own code under its root cause, then fails.
    private static void stop(String where, Throwable e) {
        List<Throwable> causes = new ArrayList<>();
        // Walks the cause chain, stopping at a repeated cause, and inserts each cause at the
        // front, so the root cause ends up first.
        for (Throwable t = e; t != null && !causes.contains(t); t = t.getCause()) causes.add(0, t);
        StackTraceElement frame = null;
        // The frame comes from the first cause, searched from the root outward, that holds an app
        // frame; the first match ends both loops.
        for (Throwable t : causes) {
            if (frame != null) break;
            for (StackTraceElement f : t.getStackTrace()) {
                String c = f.getClassName();
                if ((c.startsWith("com.dalritro.") || c.startsWith("unnamed.") || c.startsWith("com.talratra."))
                        && !c.startsWith(StartApp.class.getName())) {
                    frame = f;
                    break;
                }
            }
        }
        // From here on, e is the root cause, which is both printed and attached as the
        // AssertionError's cause.
        e = causes.get(0);
        System.out.println("Stopped on " + where + ": " + e);
        System.out.println("  first app frame: " + frame);
        throw new AssertionError("the start stopped on " + where + ": " + e + " at " + frame, e);
    }

    private static void print(View view, int depth) {
        // Views that are not visible are skipped, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    private static String idName(View view) {
        try {
            // An id that is not in the app's resources makes getResourceEntryName throw, and that
            // view is printed without a name.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void screenshot(View root) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/main-screen.png");
            // If the target folder is missing, FileOutputStream throws, and the catch below
            // handles it like any drawing failure.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No screenshot on this machine: " + e);
        }
    }
}
