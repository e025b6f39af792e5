/*
 * Drives the app's push, connectivity, camera and tag-popup code from tests. Each broadcast is
 * sent to the app's own package, and the main looper is idled so the receivers have run before
 * anything is checked. The recorder handlers installed on MyApplication all append to the shared
 * got list, and drain hands that list back and empties it, so each assertion sees only what one
 * broadcast caused. The other tests fake the device state through Robolectric shadows (running
 * tasks, network info, surface callbacks) and check what the app stored, started or showed.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.FlowTestActivity;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.activity.TakePhotoActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.receiver.MiPushMessageReceiver;
import com.fentano.fcdoctor.view.MyFlowLayout;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class PushReceiversTest extends AppTestBase {

    /**
     * Push payload shared by the tests; its diseaseid of 1 is what the click test later reads back
     * as an int extra on the patient screen's intent.
     */
    static final String PUSH = "{\"patientid\":\"2\",\"diseaseid\":\"1\",\"patientname\":\"李思琪\"}";
    /**
     * Filled by every handler made by recorder and emptied only by drain, so leftover entries
     * would leak into the next assertion.
     */
    final List<String> got = new ArrayList<String>();

    /** Sends the broadcast to the app as the push service or the system would, and runs it. */
    static void send(Intent intent) {
        // setPackage limits delivery to this app's receivers, and idling the main looper runs
        // their onReceive before send returns.
        MyApplication.getInstance().sendBroadcast(intent.setPackage(MyApplication.getInstance().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void arrived(String content) {
        send(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(PushMessageReceiver.EXTRA_CONTENT, content));
    }

    static void clicked(String content) {
        // Same action as a data message but typed as a notification click, which is what makes the
        // receiver open a screen rather than notify handlers.
        send(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_CONTENT, content)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE_TYPE, PushMessageReceiver.MESSAGE_TYPE_NOTIFICATION_CLICKED));
    }

    static void registerFailed() {
        // A register command result with a nonzero code, which the registration test treats as a
        // failure.
        send(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_COMMAND,
                MiPushClient.COMMAND_REGISTER).putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 1L));
    }

    /** Another app's screen at the top of the device's task list. */
    static void otherAppInFront() {
        // A single task whose top activity belongs to another package, so the app counts as not
        // being in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    Handler recorder(final String name) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Records obj when present, else what: "session:" followed by the raw payload is a
                // message carrying the content string, and "ui:0" is a bare what of 0.
                got.add(name + ":" + (msg.obj != null ? msg.obj : msg.what));
            }
        };
    }

    List<String> drain() {
        // Idles first so messages the receiver posted to the handlers are delivered before the
        // list is copied.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<String>(got);
        got.clear();
        return out;
    }

    static String pushId() {
        // Joins the stored push app id and key with "/", so a result of just "/" means both were
        // cleared.
        return PreferenceHelper.getString(Constants.miPushAppIdKey, "") + "/" + PreferenceHelper.getString(Constants.miPushAppKeyKey, "");
    }

    @Test
    public void pushArrivedGoesToTheHandlersOfTheScreensShown() {
        // Only the net handler fires when no screen is in front; with the patient screen in front
        // the session handler also gets the raw payload, and with the main screen the ui handler
        // gets what 0.
        MyApplication app = MyApplication.getInstance();
        app.setNetHandler(recorder("net"));
        app.setSessionHandler(recorder("session"));
        app.setUiHandler(recorder("ui"));
        arrived(PUSH);
        assertEquals("[net:2]", drain().toString());
        inFront(PatientOneTabActivity.class);
        arrived(PUSH);
        assertEquals("[net:2, session:" + PUSH + "]", drain().toString());
        inFront(MainActivity.class);
        arrived(PUSH);
        assertEquals("[net:2, ui:0]", drain().toString());
    }

    @Test
    public void pushArrivedSkipsMissingHandlersAndBadContent() {
        MyApplication app = MyApplication.getInstance();
        app.setNetHandler(recorder("net"));
        app.setUiHandler(recorder("ui"));
        inFront(PatientOneTabActivity.class); // no record open: no session handler
        arrived(PUSH);
        assertEquals("[net:2]", drain().toString());
        inFront(MainActivity.class); // not JSON: the badge still refreshes
        arrived("hello");
        assertEquals("[ui:0]", drain().toString());
        // Another package on top counts as the app not being in front, so only the net handler is
        // told.
        otherAppInFront();
        arrived(PUSH);
        assertEquals("[net:2]", drain().toString());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        arrived(PUSH); // no running task: not in front
        assertEquals("[net:2]", drain().toString());
    }

    @Test
    public void pushClickedOpensThePatientWhenTheAppIsNotInFront() throws Exception {
        login();
        otherAppInFront();
        clicked(PUSH);
        // The patient screen is started from the application context, so the application shadow
        // holds its intent.
        Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(PatientOneTabActivity.class.getName(), intent.getComponent().getClassName());
        // The diseaseid string "1" from the payload arrives as the int 1; the 0 default would show
        // it was missing.
        assertEquals(1, intent.getIntExtra("diseaseid", 0));
        PatientOneTabActivity patient = Robolectric.buildActivity(PatientOneTabActivity.class, intent).setup().get();
        assertEquals("李思琪", ((TextView) patient.findViewById(R.id.title)).getText().toString());
        // The started screen is built from that same intent and must show the payload's patient
        // name and four tabs.
        assertEquals(4, ((TabLayout) patient.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void pushClickedOpensNothingInFrontOrWithoutDisease() {
        // One click while nothing else is in front and one without a diseaseid; a null next
        // activity shows that neither started a screen.
        clicked(PUSH);
        otherAppInFront();
        clicked("{\"patientid\":\"2\",\"patientname\":\"李思琪\"}");
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void failedRegistrationRefetchesTheConfigAtMostTwice() throws Exception {
        waitFor(() -> !PreferenceHelper.getString(Constants.miPushAppIdKey, "").isEmpty()); // the app start's registration
        String seed = pushId();
        // Zeroes the receiver's static failure counter so the limit counts from here; the last
        // line zeroes it again so later tests start clean.
        ReflectionHelpers.setStaticField(MiPushMessageReceiver.class, "registerFailures", 0);
        // A wrong app id, so the seeded id can only come back through a fresh fetch of the
        // server's config.
        MyApplication.appId = "stale";
        for (int retry = 1; retry <= 2; retry++) {
            registerFailed();
            // Each failure first clears the stored id and key before the refetch stores them
            // again.
            assertEquals("/", pushId());
            waitFor(() -> pushId().equals(seed)); // registered again with the server's config
        }
        // Third failure: the id and key stay cleared because no further fetch is made.
        registerFailed();
        Thread.sleep(500); // a third fetch would have answered by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/", pushId());
        ReflectionHelpers.setStaticField(MiPushMessageReceiver.class, "registerFailures", 0);
    }

    static void network(boolean wifi, boolean mobile) {
        // Sets both the wifi and the mobile network state, then broadcasts the connectivity change
        // so the receiver reads them.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void connectivityChangeSetsTheNetworkType() {
        network(false, false);
        // Both disconnected gives 0; wifi alone and mobile alone each give 1.
        assertEquals(0, Constants.networkType);
        network(true, false);
        assertEquals(1, Constants.networkType);
        // Resets to no network between the wifi and mobile checks, so the mobile case cannot pass
        // on the wifi value.
        network(false, false);
        network(false, true);
        assertEquals(1, Constants.networkType);
    }

    /** The preview the screen shows, its surface created as the device would. */
    static Camera preview(TakePhotoActivity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.frame);
        // Exactly one child: a resume that added a second preview surface would fail here.
        assertEquals(1, frame.getChildCount());
        SurfaceHolder holder = ((SurfaceView) frame.getChildAt(0)).getHolder();
        // Robolectric creates no real surface, so the registered callbacks are invoked by hand, as
        // the device would when the surface appears.
        for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) frame.getChildAt(0)).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reads the screen's private camera field to check that it is previewing into this holder.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());
        return camera;
    }

    @Test
    public void cameraScreenShowsOnePreviewAndReleasesTheCamera() {
        ActivityController<TakePhotoActivity> controller = Robolectric.buildActivity(TakePhotoActivity.class).setup();
        Camera first = preview(controller.get());
        // Pausing and stopping must release the camera; restart and resume must open a different
        // one.
        controller.pause().stop();
        assertTrue(shadowOf(first).isReleased());
        controller.restart().resume();
        assertTrue(preview(controller.get()) != first);
    }

    @Test
    public void tagPopupShowsTheTagsAndDimsTheWindowUntilDismissed() {
        FlowTestActivity activity = Robolectric.buildActivity(FlowTestActivity.class).setup().get();
        // No popup at 2900 ms, one at 3000 ms after setup.
        idleFor(2900);
        assertNull(shadowOf(MyApplication.getInstance()).getLatestPopupWindow());
        idleFor(100);
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The window is dimmed to alpha 0.4 while the popup shows, and dismissing it brings alpha
        // back to 1.
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0f);
        MyFlowLayout tags = (MyFlowLayout) popup.getContentView();
        // 21 tags, with the text of the last one, at index 20, checked.
        assertEquals(21, tags.getChildCount());
        assertEquals("小儿多动症", ((TextView) tags.getChildAt(20)).getText().toString());
        popup.dismiss();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
