/*
 * Process-wide application object holding the login token, the push credentials and lazily created
 * shared services. onCreate first restores the token, copying it and the never-login flag from the
 * older fcqxdoctor preferences into PreferenceHelper when only those exist, then starts Fresco and
 * sets up MiPush. If a stored push id and key are both present it registers directly, but only in
 * the main process; otherwise it posts a request whose reply reaches initPush through
 * AppKeyResponseCallback. The HTTP client, secure preferences and main-thread handler are built on
 * first use, while the other handlers are supplied through setters.
 */
package com.fentano.fcdoctor.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.securepreferences.SecurePreferences;
import com.squareup.okhttp.OkHttpClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

    /**
     * Session token; it stays empty when neither preference file exists at startup.
     */
    public String token = "";
    private OkHttpClient httpClient;
    /**
     * The session, UI and net handlers start null and are filled only through their setters, so
     * their getters return null before that.
     */
    public Handler sessionHandler = null;
    private Handler uiHandler = null;
    private Handler netHandler = null;
    private Handler mainHandler;
    private SharedPreferences securePrefs;
    /**
     * Push credentials shared statically; filled either from preferences in onCreate or from the
     * server reply in initPush.
     */
    public static String appId;
    public static String appKey;
    public static Context context;
    /**
     * Set in the constructor so getInstance returns this object once the system has created the
     * application.
     */
    public static MyApplication instance;
    public String versionName;


    public MyApplication() {
        context = getBaseContext();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * True only if some running process has both this pid and a name equal to the package name; a
     * secondary process of the same package has a different name, so this returns false there.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    private void readVersionName(){
        PackageManager pm=getPackageManager();
        PackageInfo pi = null;
        try {
            pi=pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.versionName=pi.versionName;
    }
    public void setSessionHandler(Handler sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

    /**
     * Both keys are read before either static field is assigned, so a body lacking appid or
     * appkey, or one that isn't JSON, prints the exception and leaves the fields and push
     * registration untouched.
     */
    public void initPush(String appinfo) {
        try {
            JSONObject jsonObject = new JSONObject(appinfo);
            String appid = jsonObject.getString("appid");
            String appkey = jsonObject.getString("appkey");
            Log.d("log2", appid);
            appId = appid;
            appKey = appkey;
            MiPushClient.registerPush(this, appId, appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the first call and then reused, so all callers share one SecurePreferences
     * instance.
     */
    public SharedPreferences getSecurePreferences() {
        if (securePrefs == null) {
            securePrefs = new SecurePreferences(this, "fcdoctor", "pref-file");
        }
        return securePrefs;
    }

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * One client shared by all requests, built on first use with 10-second connect and write
     * timeouts and a 30-second read timeout.
     */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(10L, TimeUnit.SECONDS);
            httpClient.setWriteTimeout(10L, TimeUnit.SECONDS);
            httpClient.setReadTimeout(30L, TimeUnit.SECONDS);
        }
        return httpClient;
    }

    public void setNetHandler(Handler netHandler) {
        this.netHandler = netHandler;
    }

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * calls this.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public Handler getSessionHandler() {
        return sessionHandler;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public Handler getNetHandler() {
        return netHandler;
    }

    /**
     * Posts an empty form to the push-config URL; the reply goes to AppKeyResponseCallback and
     * from there to initPush.
     */
    public void requestAppKey() {
        HttpHelper.postFormSilently(Constants.miPushConfigUrl, HttpHelper.newForm(), new AppKeyResponseCallback(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 老版本数据迁移
        if (new File(Constants.prefFilePath).exists()) {
            // The current preference file exists, so the token is read from it directly.
            token = PreferenceHelper.getString("token", "");
        } else if (new File(Constants.fcqxPrefsPath).exists()) {
            // Only the legacy fcqxdoctor preferences exist: the token and the never-login flag,
            // defaulting to "0", are copied into PreferenceHelper.
            token = this.getSharedPreferences("fcqxdoctor", Context.MODE_PRIVATE).getString("token", "");
            String neverLogin = this.getSharedPreferences("fcqxdoctor", Context.MODE_PRIVATE).getString(Constants.neverLoginKey, "0");
            PreferenceHelper.saveString("token", token);
            PreferenceHelper.saveString(Constants.neverLoginKey, neverLogin);

        } else {
            // Neither preference file exists, so the app starts with no token.
            token = "";
        }

        // Fresco must be initialised before any of its views are inflated, which is why it runs
        // here in onCreate.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);

        // Stored credentials are reused only when both id and key are non-empty, and registration
        // from them happens only in the main process, so other processes of the app skip it.
        if (!PreferenceHelper.getString(Constants.miPushAppIdKey, "").equals("") && !PreferenceHelper.getString(Constants.miPushAppKeyKey, "").equals("")) {
            if (isMainProcess()) {
                appId = PreferenceHelper.getString(Constants.miPushAppIdKey, "");
                appKey = PreferenceHelper.getString(Constants.miPushAppKeyKey, "");
                MiPushClient.registerPush(this, appId, appKey);
            }
        } else {
            // Posted to this thread's looper, so the credential request runs after onCreate
            // returns rather than inside it.
            new Handler().post(new AppKeyRequestRunnable(this));
        }
        // The update flag is reset to false on every start.
        PreferenceHelper.saveBoolean(Constants.isUpdateKey, false);
        readVersionName();
    }
}
