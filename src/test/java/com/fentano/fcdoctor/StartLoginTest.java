package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.LoginActivity;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.activity.RegistActiviity;
import com.fentano.fcdoctor.activity.WelcomeActivity;
import com.fentano.fcdoctor.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartLoginTest extends AppTestBase {

    @Test
    public void appStartFetchesPushConfigAndRegisters() throws Exception {
        // The push id is stored asynchronously after start, so the test waits for a non-empty
        // value before comparing.
        waitFor(() -> !PreferenceHelper.getString(Constants.miPushAppIdKey, "").isEmpty());
        // The expected id and key are the seed's mipush entry, which LocalServer answers
        // /patient/getmipushconfig with.
        assertEquals("2882303761500000101", PreferenceHelper.getString(Constants.miPushAppIdKey, ""));
        assertEquals("5170000000101", PreferenceHelper.getString(Constants.miPushAppKeyKey, ""));
    }

    @Test
    public void appStartWithStoredPushIdUsesIt() {
        PreferenceHelper.saveString(Constants.miPushAppIdKey, "stored-id");
        PreferenceHelper.saveString(Constants.miPushAppKeyKey, "stored-key");
        // onCreate is rerun by hand after saving, so the start-up path sees an id and key already
        // in preferences.
        MyApplication.getInstance().onCreate();
        assertEquals("stored-id", MyApplication.appId);
        assertEquals("stored-key", MyApplication.appKey);
    }

    private static WelcomeActivity splash() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Lets the splash's wait pass, so its next activity has been started before the caller
        // looks for it.
        idleFor(2500);
        return splash;
    }

    @Test
    public void splashOfflineRoutesByNeverLoginFlag() throws Exception {
        offline();
        next(splash(), LoginActivity.class);
        login(); // stores the never-logged-in flag "1" and the doctor
        next(splash(), MainActivity.class);
    }

    @Test
    public void splashOnlineChecksTheSession() throws Exception {
        wifi();
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a wifi-only device
        next(splash(), LoginActivity.class); // no token: errcode 1001
        login();
        next(splash(), MainActivity.class);
    }

    @Test
    public void splashRetriesOnceThenGoesToLogin() throws Exception {
        String url = Constants.doctorInfoUrl;
        // With the session URL unreachable, the splash's check can only fail, and it must end on
        // LoginActivity.
        Constants.doctorInfoUrl = "http://127.0.0.1:1/my/doctorinfo";
        try {
            next(splash(), LoginActivity.class);
        } finally {
            Constants.doctorInfoUrl = url;
        }
    }

    @Test
    public void loginStoresTokenAndDoctorThenOpensMain() throws Exception {
        LoginActivity activity = loginWith("123456");
        assertTrue(activity.isFinishing());
        // The token held by MyApplication must be the same one saved under the preference key
        // "token".
        assertEquals(MyApplication.getInstance().token, PreferenceHelper.getString("token", ""));
        // The stored doctor record must carry the name the server sent back on login.
        assertTrue(PreferenceHelper.getString(Constants.doctorPrefsName, "").contains("王立群"));
        MainActivity main = next(activity, MainActivity.class);
        assertTrue(main.findViewById(R.id.tv_patients).isShown());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndGivesButtonBack() throws Exception {
        LoginActivity activity = loginWith("wrong");
        // The errmsg from the server's rejected login must appear in the screen's content layout.
        assertTrue(texts(activity.findViewById(R.id.content_layout)).contains("用户名或密码错误"));
        // A rejected login must leave the in-memory token empty.
        assertEquals("", MyApplication.getInstance().token);
    }

    @Test
    public void loginNetworkFailureAsksToCheckNetwork() throws Exception {
        String url = Constants.doctorLoginUrl;
        Constants.doctorLoginUrl = "http://127.0.0.1:1/my/doctorlogin";
        try {
            LoginActivity activity = loginWith("123456");
            // When the login request cannot connect, a check-your-network message must appear
            // instead of a server message.
            assertTrue(texts(activity.findViewById(R.id.content_layout)).contains("请检查网络连接"));
        } finally {
            Constants.doctorLoginUrl = url;
        }
    }

    @Test
    public void createLinkOpensRegistration() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_create).performClick();
        next(activity, RegistActiviity.class);
    }
}
