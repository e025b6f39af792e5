/*
 * Starts the activity named by the package's launch intent under Robolectric and, after
 * idleFor(2500), follows at most five hand-offs. For each hand-off it waits until the current
 * activity has started another, or three seconds of wall time pass, and then builds that activity.
 * It prints the class of the last screen reached and what texts() collects from its decor view.
 */
package com.fentano.fcdoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fentano.fcdoctor.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the launcher activity of the manifest under Robolectric, against the
 * local server; lets the splash run out and prints the screen it lands on.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MyApplication app = MyApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = build(intent);
        idleFor(2500);
        for (int i = 0; i < 5; i++) {
            Activity current = screen;
            long deadline = System.nanoTime() + 3_000_000_000L;
            // peekNextStartedActivity only looks, leaving the intent in place for
            // getNextStartedActivity below. The wall-clock deadline caps the wait at 3 s per
            // screen, so a screen that never moves on ends the walk.
            while (shadowOf(current).peekNextStartedActivity() == null && System.nanoTime() < deadline) {
                idleFor(100);
                Thread.sleep(10);
            }
            Intent started = shadowOf(current).getNextStartedActivity();
            if (started == null) {
                break;
            }
            screen = build(started);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(screen.getWindow().getDecorView()));
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since its class name is loaded directly; a
        // resolved launch intent has one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
