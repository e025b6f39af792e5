/*
 * Base for Robolectric tests that run the app against LocalServer. The server starts once per test
 * class, and each test begins with WelcomeActivity reported as the front task. Static helpers log
 * in, post forms, fake connectivity, follow started activities and read on-screen text. waitFor
 * and repliesQueued work with OkHttp's dispatcher: replies come from network threads onto the main
 * looper, which these helpers idle explicitly.
 */
package com.fentano.fcdoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.application.MyApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs the app under Robolectric against the local server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        LocalServer.start();
    }

    @Before
    public void appInFront() {
        // Runs before every test, so a test needing another front activity calls inFront again in
        // its own body.
        inFront(com.fentano.fcdoctor.activity.WelcomeActivity.class);
    }

    /** What the device's task list shows at its top. */
    public static void inFront(Class<?> activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(MyApplication.getInstance(), activity);
        // Replaces the whole task list with this single task; only topActivity is set on it.
        shadowOf((ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds in nanoseconds; nanoTime is not moved by wall-clock changes.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs posted callbacks such as HTTP replies, and the sleep gives the OkHttp
            // threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, so work posted by the step that made the condition true also runs before
        // the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request has its reply queued on the main looper, which it doesn't idle. */
    public static void repliesQueued() throws Exception {
        Dispatcher calls = MyApplication.getInstance().getHttpClient().getDispatcher();
        // At most 1000 rounds of 10 ms, about 10 s; unlike waitFor, it returns quietly when time
        // runs out.
        for (int i = 0; i < 1000 && calls.getRunningCallCount() + calls.getQueuedCallCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void idleFor(long millis) {
        // Runs the main looper tasks that fall due within this span.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Logs the seed doctor in at the server and stores what LoginActivity stores. */
    public static JsonObject login() throws Exception {
        // A fresh client with a blocking execute, so neither the app's dispatcher nor the main
        // looper takes part; the token field is sent empty.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Constants.doctorLoginUrl)
                .post(new FormEncodingBuilder().add("username", "doctor").add("password", "123456")
                        .add("token", "").build()).build()).execute().body().string();
        // The reply must hold a mydoctor object with a token, otherwise this throws.
        JsonObject doctor = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("mydoctor");
        MyApplication.getInstance().token = doctor.get("token").getAsString();
        PreferenceHelper.saveString("token", MyApplication.getInstance().token);
        PreferenceHelper.saveString(Constants.neverLoginKey, "1");
        PreferenceHelper.saveString(Constants.doctorPrefsName, doctor.toString());
        return doctor;
    }

    /** Logs the seed doctor in through the login screen, with the given password. */
    public static com.fentano.fcdoctor.activity.LoginActivity loginWith(String password) throws Exception {
        // setup() creates, starts and resumes the activity.
        com.fentano.fcdoctor.activity.LoginActivity activity =
                Robolectric.buildActivity(com.fentano.fcdoctor.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.et_username)).setText("doctor");
        ((android.widget.EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        TextView button = (TextView) activity.findViewById(R.id.tv_login);
        // Returns when the activity finishes or the login button is clickable again, whichever
        // comes first; the caller tells which from the returned activity.
        waitFor(() -> activity.isFinishing() || button.isClickable());
        return activity;
    }

    /** The local server's reply to a form posted with the stored token. */
    public static JsonObject post(String url, String... form) throws Exception {
        // The stored token always goes first, so callers pass only the other fields.
        FormEncodingBuilder f = new FormEncodingBuilder().add("token", MyApplication.getInstance().token);
        // form holds name and value pairs in turn; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < form.length; i += 2) {
            f.add(form[i], form[i + 1]);
        }
        return new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder().url(url).post(f.build()).build())
                .execute().body().string()).getAsJsonObject();
    }

    /** No network: neither wifi nor mobile connected. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types are marked disconnected, so a check of either one finds no network.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Wifi connected. */
    public static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only wifi changes; mobile keeps its state, such as disconnected after offline().
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The activity the given one starts next (waited for), created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent queued and getNextStartedActivity then removes it, so a second
        // call waits for a further start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Exact class names are compared, so an intent for a subclass of type fails.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // Passing the intent lets the new activity read the extras it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text the view tree shows, joined by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible hides its whole subtree from the result.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each text kept gets a trailing '|'. Visible TextViews "A",
        // "" and "B" give "A|B|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
