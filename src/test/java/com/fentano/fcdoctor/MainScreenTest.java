package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.fragment.AppoitmentFrag;
import com.fentano.fcdoctor.fragment.GroupedChartsFrag;
import com.fentano.fcdoctor.fragment.IncreaseStatisticsFrag;
import com.fentano.fcdoctor.fragment.MeFrag;
import com.fentano.fcdoctor.fragment.PatientListFrag;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Dispatcher;

import java.io.File;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

public class MainScreenTest extends AppTestBase {

    @After
    public void resetServer() {
        LocalServer.reset();
    }

    private static ActivityController<MainActivity> mainController() throws Exception {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static MainActivity main() throws Exception {
        return mainController().get();
    }

    /** Idles until the app's pending calls are answered. */
    private static void settle() throws Exception {
        Dispatcher d = MyApplication.getInstance().getHttpClient().getDispatcher();
        waitFor(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0);
    }

    private static AlertDialog dialogSaying(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void installedVersion(String versionName) {
        Context app = MyApplication.getInstance();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    // ---- jobs ----

    @Test
    public void tabsShowTheirFragmentAndHighlightTheirIcon() throws Exception {
        MainActivity main = main();
        int[][] tabs = {
                {R.id.rl_charts, R.id.iv_charts, R.id.tv_charts, R.mipmap.chartshl},
                {R.id.rl_appointment, R.id.iv_appointment, R.id.tv_appointment, R.mipmap.appointmenthl},
                {R.id.rl_patients, R.id.iv_patients, R.id.tv_patients, R.mipmap.patientlisthl},
                {R.id.rl_setting, R.id.iv_setting, R.id.tv_setting, R.mipmap.settinghl},
                {R.id.rl_dongtai, R.id.iv_dongtai, R.id.tv_dongtai, R.mipmap.tab_dongtaihl}};
        Class<?>[] frags = {GroupedChartsFrag.class, AppoitmentFrag.class, PatientListFrag.class, MeFrag.class,
                IncreaseStatisticsFrag.class};
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, IncreaseStatisticsFrag.class);
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t][0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, frags[t]);
            for (int[] tab : tabs) {
                boolean on = tab == tabs[t];
                assertEquals(on, main.findViewById(tab[2]).isSelected());
                int icon = shadowOf(((ImageView) main.findViewById(tab[1])).getDrawable()).getCreatedFromResId();
                assertEquals(on, icon == tab[3]);
            }
        }
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                assertEquals(type, f.getClass());
                assertTrue(f.getView().isShown());
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void unreadBadgeShowsServerCountOnResumeAndOnEachHandlerMessage() throws Exception {
        MainActivity main = main();
        TextView badge = (TextView) main.findViewById(R.id.tv_newTotalMsgCnt);
        waitFor(() -> badge.isShown() && "4".equals(badge.getText().toString()));
        post(Constants.setWxOpMsgNotNewUrl, "patientid", "1");
        MyApplication.getInstance().getUiHandler().sendEmptyMessage(0);
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals("2", PreferenceHelper.getString(Constants.totalNewMsgCntKey, ""));
    }

    @Test
    public void newerVersionDownloadsApkWithProgressAndStartsItsInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = main();
        dialogSaying("有新版本 是否更新？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        int progress = 0;
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Notification n = shadowOf(nm).getNotification(18);
            progress = n == null ? progress : Math.max(progress, n.extras.getInt(Notification.EXTRA_PROGRESS));
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        assertEquals(100, progress);
        Intent install = shadowOf(main).getNextStartedActivity();
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(64 * 1024, apk.length());
        assertNull(shadowOf(nm).getNotification(18));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void firstRunAfterUpgradeShowsWhatIsNew() throws Exception {
        installedVersion("2.0"); // the server's version: nothing newer
        PreferenceHelper.saveString(Constants.oldVersionKey, "1.0");
        main();
        assertTrue(texts(dialogSaying("新版本更新内容").getWindow().getDecorView()).contains("患者列表支持按报到时间排序"));
        assertEquals("2.0", PreferenceHelper.getString(Constants.oldVersionKey, ""));
    }

    @Test
    public void appointmentsAreCachedUnderTheirPatientId() throws Exception {
        main();
        waitFor(() -> !PreferenceHelper.getString("7", "").isEmpty());
        for (String id : new String[] {"1", "2", "6", "7"}) {
            CacheAppointmentEntity cached = CacheAppointmentEntity.jsontobeanone(PreferenceHelper.getString(id, ""), null);
            assertEquals(id, cached.getPatientone().getPatientid());
        }
        assertEquals("", PreferenceHelper.getString("3", ""));
    }

    // ---- rules and error paths ----

    @Test
    public void appointmentTabIsHiddenForTheAdhdClinic() throws Exception {
        JsonObject doctor = login();
        doctor.addProperty("diseasename", "小儿多动症");
        PreferenceHelper.saveString(Constants.doctorPrefsName, doctor.toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.rl_appointment).getVisibility());
        assertTrue(main.findViewById(R.id.rl_patients).isShown());
    }

    @Test
    public void backClosesThePatientSearchElseGoesHome() throws Exception {
        MainActivity main = main();
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        main.findViewById(R.id.rl_patients).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PatientListFrag patients = (PatientListFrag) main.getSupportFragmentManager().findFragmentByTag("patients");
        patients.getView().findViewById(R.id.tv_search).performClick();
        assertTrue(patients.inSearchMode);
        main.onBackPressed();
        assertFalse(patients.inSearchMode);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void badgeIsHiddenWhenNothingIsUnread() throws Exception {
        ActivityController<MainActivity> controller = mainController();
        TextView badge = (TextView) controller.get().findViewById(R.id.tv_newTotalMsgCnt);
        waitFor(badge::isShown);
        for (String id : new String[] {"1", "2", "6"}) {
            post(Constants.setWxOpMsgNotNewUrl, "patientid", id);
        }
        controller.pause().resume();
        waitFor(() -> "0".equals(PreferenceHelper.getString(Constants.totalNewMsgCntKey, "")));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void failedDownloadAsksToCheckTheNetwork() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = Constants.apkDownloadUrl;
        Constants.apkDownloadUrl = "http://127.0.0.1:1/apk/doctor-app.apk";
        try {
            MainActivity main = main();
            dialogSaying("有新版本 是否更新？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> texts(main.getWindow().getDecorView()).contains("更新失败，请检查网络连接"));
            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            assertNull(shadowOf(nm).getNotification(18));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            Constants.apkDownloadUrl = url;
        }
    }

    @Test
    public void versionNotesShowOnlyOnceAndNotOnAFreshInstall() throws Exception {
        installedVersion("2.0");
        ActivityController<MainActivity> first = mainController();
        settle();
        assertEquals("2.0", PreferenceHelper.getString(Constants.oldVersionKey, ""));
        first.pause().stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionsCompareByEachNumber() throws Exception {
        ((JsonObject) ReflectionHelpers.getStaticField(LocalServer.class, "seed")).getAsJsonObject("version")
                .addProperty("version", "1.9.2");
        installedVersion("1.10");
        main();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        installedVersion("1.9");
        main();
        dialogSaying("有新版本 是否更新？");
    }

    @Test
    public void loadingOverlayIsSkippedWhileTheFragmentIsNotAttached() {
        RelativeLayout layout = new RelativeLayout(MyApplication.getInstance());
        new IncreaseStatisticsFrag().showLoading(layout);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void appointmentsAreNotCachedWhenTheServerHasNoNewUrls() throws Exception {
        login();
        post(Constants.modifyCacheTimeUrl);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals("", PreferenceHelper.getString("7", ""));
    }
}
