/*
 * Tests the settings tab, password change, logout, developer cookie switch and doctor registration
 * against the local test server. settings taps the settings tab and waits until its fragment shows
 * menu rows; views collects views of a type depth-first in layout order, which row and submit rely
 * on; dialogSaying waits for the newest dialog to show a given text. The @After method undoes the
 * server and cookie changes some tests make, so each test starts from the same state.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.ChangePwdActivity;
import com.fentano.fcdoctor.activity.H5TitleAndUrl;
import com.fentano.fcdoctor.activity.LoginActivity;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.activity.RegistActiviity;
import com.fentano.fcdoctor.activity.RevenueItemsActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    @After
    public void resetServer() {
        // Password change and registration alter the server's data, so it is reset after each
        // test.
        LocalServer.reset();
        // The developer-switch test changes this static header, and it would otherwise carry over
        // into later tests.
        HttpHelper.cookieHeader = "dev_user=www";
    }

    /** The settings tab of a new MainActivity, once its menu rows have come. */
    private static View settings(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_setting).performClick();
        // The fragment is looked up by its tag, and the wait lasts until its menu container has
        // rows, since those come from the server.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("settting") != null
                && ((ViewGroup) main.getSupportFragmentManager().findFragmentByTag("settting").getView().findViewById(R.id.nml)).getChildCount() > 0);
        return main.getSupportFragmentManager().findFragmentByTag("settting").getView();
    }

    /** The clickable row holding the given text. */
    private static View row(View root, String text) {
        for (TextView tv : views(root, TextView.class)) {
            if (text.equals(tv.getText().toString())) {
                // The row is the label's parent, so labels must sit directly inside their row.
                return (View) tv.getParent();
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Root before children gives pre-order, matching the order views appear in the layout.
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        // The instanceof check stops the loop at once for views that are not groups.
        for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
            out.addAll(views(((ViewGroup) root).getChildAt(k), type));
        }
        return out;
    }

    private static Dialog dialogSaying(String text) throws Exception {
        // Looks only at the newest dialog, which must be showing and contain the text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String loadedUrl(Activity h5) {
        return shadowOf((WebView) h5.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void doctorCardShowsStoredDoctorAndQrDialog() throws Exception {
        login();
        View me = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("王立群|市儿童医院|", texts(me.findViewById(R.id.ll_info_holder)));
        waitFor(() -> ((ImageView) me.findViewById(R.id.iv_qr)).getDrawable() != null);
        me.findViewById(R.id.ll_info_holder).performClick();
        dialogSaying("王立群|关注儿童多动症微信号|");
    }

    @Test
    public void doctorWithoutQrUrlIsAskedForAndStored() throws Exception {
        // login's doctor JSON, saved without qr_url and under a different name, leaves a stale
        // record; the screen must fetch the doctor and store the server's version, with its qr.png
        // link and the real name.
        JsonObject doctor = login();
        doctor.remove("qr_url");
        doctor.addProperty("name", "旧名字");
        PreferenceHelper.saveString(Constants.doctorPrefsName, doctor.toString());
        View me = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> PreferenceHelper.getString(Constants.doctorPrefsName, "").contains("qr.png"));
        assertEquals("王立群|市儿童医院|", texts(me.findViewById(R.id.ll_info_holder)));
        assertTrue(PreferenceHelper.getString(Constants.doctorPrefsName, "").contains("王立群"));
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        // The expected page URLs are built from the fcdoctor.baseUrl system property.
        String base = System.getProperty("fcdoctor.baseUrl");
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = settings(main);
        assertEquals("出诊时间|>|布置任务|>|我的收入|>|修改密码|>|退出登录|>|", texts(me.findViewById(R.id.nml)));
        row(me, "出诊时间").performClick();
        H5TitleAndUrl h5 = next(main, H5TitleAndUrl.class);
        assertEquals(base + "/h5/schedule", loadedUrl(h5));
        assertEquals("出诊时间", ((TextView) h5.findViewById(R.id.title)).getText().toString());
        row(me, "布置任务").performClick();
        assertEquals(base + "/h5/task", loadedUrl(next(main, H5TitleAndUrl.class)));
        row(me, "我的收入").performClick();
        RevenueItemsActivity revenue = next(main, RevenueItemsActivity.class);
        // The revenue page URL gets the current token appended.
        assertEquals(base + "/revenuemgr/list?token=" + MyApplication.getInstance().token, loadedUrl(revenue));
        assertEquals("我的收入", ((TextView) revenue.findViewById(R.id.title)).getText().toString());
        row(me, "修改密码").performClick();
        next(main, ChangePwdActivity.class);
    }

    @Test
    public void revenuePageKeepsAUrlThatCarriesAToken() {
        // A URL that already holds a token must be loaded as given, with no second token added.
        RevenueItemsActivity revenue = Robolectric.buildActivity(RevenueItemsActivity.class, new Intent()
                .putExtra("title", "收入").putExtra("url", "http://127.0.0.1/revenue?token=abc")).setup().get();
        assertEquals("http://127.0.0.1/revenue?token=abc", loadedUrl(revenue));
    }

    @Test
    public void menuFallsBackToStoredCellsWhenOffline() throws Exception {
        login();
        // A first load stores the menu cells; port 1 then makes the next fetch fail, so the rows
        // must come from what was stored; finally restores the static URL.
        settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        String url = Constants.settingCellsUrl;
        Constants.settingCellsUrl = "http://127.0.0.1:1/my/getsettingcells";
        try {
            View me = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
            assertEquals("出诊时间|>|布置任务|>|我的收入|>|修改密码|>|退出登录|>|", texts(me.findViewById(R.id.nml)));
        } finally {
            Constants.settingCellsUrl = url;
        }
    }

    @Test
    public void logoutAsksThenClearsTokenAndClosesEveryScreen() throws Exception {
        login();
        String token = MyApplication.getInstance().token;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = settings(main);
        ChangePwdActivity other = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        row(me, "退出登录").performClick();
        ((AlertDialog) dialogSaying("确定退出？")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Gives posted work such as finishing screens time to run.
        idleFor(100);
        assertFalse(main.isFinishing());
        assertEquals(token, PreferenceHelper.getString("token", ""));
        row(me, "退出登录").performClick();
        ((AlertDialog) dialogSaying("确定退出？")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // Confirming clears the token in memory and in preferences, and finishes every open
        // screen, not only the one that asked.
        assertTrue(main.isFinishing() && other.isFinishing());
        assertEquals("", MyApplication.getInstance().token);
        assertEquals("", PreferenceHelper.getString("token", ""));
    }

    private static ChangePwdActivity fill(ChangePwdActivity pwd, String old, String fresh, String confirm) {
        ((EditText) pwd.findViewById(R.id.et_old)).setText(old);
        ((EditText) pwd.findViewById(R.id.et_new)).setText(fresh);
        ((EditText) pwd.findViewById(R.id.et_confirm)).setText(confirm);
        return pwd;
    }

    @Test
    public void changePasswordChangesItAtTheServer() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(settings(main), "修改密码").performClick();
        // Changes 123456 to 654321, after which only the new password logs in, judged by the login
        // screen finishing.
        ChangePwdActivity pwd = fill(next(main, ChangePwdActivity.class), "123456", "654321", "654321");
        pwd.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> texts(pwd.findViewById(R.id.content_layout)).contains("修改成功"));
        assertFalse(pwd.isFinishing());
        // The screen stays open to show the success message and closes within a second.
        idleFor(1000);
        assertTrue(pwd.isFinishing());
        assertTrue(loginWith("654321").isFinishing());
        assertFalse(loginWith("123456").isFinishing());
    }

    @Test
    public void passwordFormIsCheckedBeforeSendingAndEnterSubmits() throws Exception {
        login();
        // An empty new password is refused before sending, and the submit button stays usable.
        ChangePwdActivity pwd = fill(Robolectric.buildActivity(ChangePwdActivity.class).setup().get(), "123456", "", "654321");
        View ok = pwd.findViewById(R.id.tv_ok);
        ok.performClick();
        waitFor(() -> texts(pwd.findViewById(R.id.content_layout)).contains("填写项不能不填"));
        assertTrue(ok.isClickable());
        // Enter on the confirm field submits just like a tap.
        fill(pwd, "123456", "654321", "654322").findViewById(R.id.et_confirm)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> texts(pwd.findViewById(R.id.content_layout)).contains("两次密码不一致"));
        // A wrong old password is refused, and the old password still logs in afterwards.
        fill(pwd, "wrong", "654321", "654321").findViewById(R.id.et_confirm)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> texts(pwd.findViewById(R.id.content_layout)).contains("原密码错误"));
        assertTrue(ok.isClickable());
        assertTrue(loginWith("123456").isFinishing());
    }

    @Test
    public void sixQuickTapsSwitchTheDeveloperCookie() {
        ChangePwdActivity pwd = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        View button = pwd.findViewById(R.id.btn_changedev);
        // Five taps change nothing; the sixth switches the cookie and shows a toast, and six more
        // switch it back.
        for (int k = 0; k < 5; k++) {
            button.performClick();
        }
        assertEquals("dev_user=www", HttpHelper.cookieHeader);
        button.performClick();
        assertEquals("dev_user=devbox", HttpHelper.cookieHeader);
        assertEquals("修改成功dev_user=devbox", ShadowToast.getTextOfLatestToast());
        for (int k = 0; k < 6; k++) {
            button.performClick();
        }
        assertEquals("dev_user=www", HttpHelper.cookieHeader);
    }

    private static RegistActiviity registration(LoginActivity login) throws Exception {
        login.findViewById(R.id.tv_create).performClick();
        return next(login, RegistActiviity.class);
    }

    /** Fills the form's inputs in order and taps the submit button (the form's last text). */
    private static TextView submit(RegistActiviity reg, String... values) {
        View form = reg.findViewById(R.id.ll_nomove);
        for (int k = 0; k < values.length; k++) {
            // The k-th input in layout order gets the k-th value; inputs beyond the values given
            // stay empty.
            views(form, EditText.class).get(k).setText(values[k]);
        }
        List<TextView> all = views(form, TextView.class);
        all.get(all.size() - 1).performClick();
        return all.get(all.size() - 1);
    }

    @Test
    public void registrationPostsTheFormAndShowsTheServerToast() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegistActiviity reg = registration(login);
        // The fifth, optional field is left empty by the submit below.
        assertEquals("* 姓名: |* 医院: |* 科室: |* 电话: |了解途径: |提交|", texts(reg.findViewById(R.id.ll_nomove)));
        submit(reg, "张医生", "人民医院", "儿科", "13800000000");
        // The dialog's message echoes the submitted name and phone number.
        AlertDialog dialog = (AlertDialog) dialogSaying("注册申请已提交（张医生，13800000000），我们会尽快与您联系");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // Accepting the dialog closes both the registration and the login screen.
        assertTrue(reg.isFinishing() && login.isFinishing());
    }

    @Test
    public void incompleteRegistrationIsRefusedAndTheButtonWorksAgain() throws Exception {
        RegistActiviity reg = registration(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // An empty department is refused with a message on the form, and the button becomes
        // clickable again.
        TextView button = submit(reg, "张医生", "人民医院", "", "13800000000");
        waitFor(() -> texts(reg.findViewById(R.id.content_layout)).contains("请您把必填项填写完整"));
        assertTrue(button.isClickable());
        // A name of only spaces ends in a toast instead, with the button clickable again and no
        // dialog shown.
        submit(reg, "  ", "人民医院", "儿科", "13800000000");
        waitFor(() -> button.isClickable());
        waitFor(() -> "请填写姓名和电话".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
