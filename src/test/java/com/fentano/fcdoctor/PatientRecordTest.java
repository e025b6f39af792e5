/*
 * Drives the patient screen and its record tab under Robolectric against a local server, covering
 * the timeline, the message and patient-chat views, sending text and pictures, pushes and the
 * picture viewer. Each test logs in, then calls open (or builds the screen from an intent and
 * calls show), which binds screen, frag, page and lv; the row helpers then read entities from lv,
 * skipping the header at position 0 and the footer at the end. Picture tests call linkSdcard and
 * may register MediaScan as the media store. Any Constants URL a test swaps out is restored in a
 * finally block, and cleanUp resets the server and removes the link after each test.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.xiaomi.mipush.sdk.PushMessageReceiver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.activity.ViewPagerActivity;
import com.fentano.fcdoctor.activity.WelcomeActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.LoadMoreAdapter;
import com.fentano.fcdoctor.entity.PictureEntity;
import com.fentano.fcdoctor.entity.PipeEntity;
import com.fentano.fcdoctor.fragment.PipeFragNew;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The patient screen and its record tab (PipeFragNew): timeline, messages, pictures, image viewer. */
public class PatientRecordTest extends AppTestBase {

    /**
     * Bound by show: the opened activity, its PipeFragNew, that fragment's root view and the list
     * inside it. find and all the row helpers read these, so they are valid only after open or
     * show.
     */
    PatientOneTabActivity screen;
    PipeFragNew frag;
    View page;
    ListView lv;
    /** The app writes to the literal /sdcard/Image/; a phone's /sdcard is its external storage. */
    Path sdcard;

    /**
     * Runs after every test so the next one starts from the server's initial data; sdcard stays
     * null unless this test created the link, so an /sdcard that already existed is never deleted.
     */
    @After
    public void cleanUp() throws Exception {
        LocalServer.reset();
        if (sdcard != null) Files.delete(sdcard);
    }

    /** Opens the patient screen as a patient row does. */
    void open(String id, String name, int disease, String selection) throws Exception {
        // The activity is only built, not set up; it serves as the context the screen is started
        // from, and next(row, …) yields the started PatientOneTabActivity for show to bind.
        Activity row = Robolectric.buildActivity(WelcomeActivity.class).get();
        PatientOneTabActivity.start(row, name, id, disease, selection);
        show(next(row, PatientOneTabActivity.class));
    }

    void show(PatientOneTabActivity a) throws Exception {
        screen = a;
        // Walks the attached fragments; if more than one PipeFragNew were present, the last one
        // would win.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof PipeFragNew) page = (frag = (PipeFragNew) f).getView();
        // The lookup goes through page, so this is the record tab's own list.
        lv = (ListView) find(R.id.lv);
        // The adapter appears once page 1 has been bound, so waiting for it means the first page
        // is shown.
        waitFor(() -> lv.getAdapter() != null);
    }

    /** Taps a tab and waits for its page 1. */
    void reload(View tab) throws Exception {
        // Every load installs a new adapter, so a change of identity, not merely a non-null
        // adapter, signals that the tapped tab's page 1 has arrived.
        Object before = lv.getAdapter();
        tab.performClick();
        waitFor(() -> lv.getAdapter() != before);
    }

    View find(int id) {
        return page.findViewById(id);
    }

    String titleAndTabs() {
        // texts ends each shown label with "|", giving title then tabs, e.g. "name|病历|…|".
        return texts(screen.findViewById(R.id.rl_title)) + texts(screen.findViewById(R.id.tab_layout));
    }

    /** The objtypes of the rows, each once. */
    String objtypes() {
        // distinct keeps first-seen order, so a result of "[WxOpMsg]" means every row has that
        // objtype.
        return pipes().stream().map(PipeEntity::getObjtype).distinct().collect(Collectors.toList()).toString();
    }

    View header() {
        // Position 0 is the list's header; binding it with a null convertView gives its current
        // texts and visibility.
        return lv.getAdapter().getView(0, null, lv);
    }

    /** Binds the last row, as scrolling to it does. */
    View lastRow() {
        // The count includes the header and a load-more footer, so count − 2 is the last data row:
        // 15 rows give a count of 17, so position 15. Binding it is what makes the list ask for
        // the next page.
        return lv.getAdapter().getView(lv.getCount() - 2, null, lv);
    }

    List<PipeEntity> pipes() {
        List<PipeEntity> out = new ArrayList<>();
        // Positions 1 to count − 2 skip the header and the footer; a count of 17 yields 15
        // entities.
        for (int i = 1; i < lv.getCount() - 1; i++) out.add((PipeEntity) lv.getItemAtPosition(i));
        return out;
    }

    PipeEntity last() {
        return pipes().get(pipes().size() - 1);
    }

    String lastText() {
        // Joins objtype, showtype and content with ":", e.g. "WxOpMsg:yisheng:text", so one
        // assertion checks all three.
        return last().getObjtype() + ":" + last().getShowtype() + ":" + last().getContent();
    }

    /** Waits until patient 1's pipes of objtype hold the text at the server. */
    static void waitStored(String objtype, String text) throws Exception {
        // Polls the server's pipe list for patient 1 (orderby 1) until the reply's JSON text
        // contains the text, proving a send reached the server and not just the screen.
        waitFor(() -> post(Constants.pipeListUrl, "patientid", "1", "objtype", objtype, "orderby", "1").toString().contains(text));
    }

    static String size(String url) throws Exception {
        // Fetches the URL with a fresh OkHttpClient rather than the app's, decodes it with ImageIO
        // and reports "WxH", e.g. "1920x1080".
        BufferedImage image = ImageIO.read(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().byteStream());
        return image.getWidth() + "x" + image.getHeight();
    }

    /** A push as the MiPush service hands it to the app's receiver (RECEIVE_MESSAGE: a tapped notification). */
    static void push(String action, String content) throws Exception {
        // Limited to the app's package so only its own receiver gets it; the content is JSON, and
        // the type marks it as a tapped notification.
        MyApplication.getInstance().sendBroadcast(new Intent(action).setPackage(MyApplication.getInstance().getPackageName())
                .putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_MESSAGE_TYPE, MESSAGE_TYPE_NOTIFICATION_CLICKED));
        waitFor(() -> true);
    }

    static void pushPipe(String patientId, String text) throws Exception {
        // The server creates the message first and returns its pipeid; the push then carries only
        // the patient id and that pipeid, not the text.
        String pipeId = post(Constants.addWxOpMsgUrl, "patientid", patientId, "content", text).get("pipeid").getAsString();
        push(ACTION_MESSAGE_ARRIVED, "{\"patientid\":\"" + patientId + "\",\"pipeid\":\"" + pipeId + "\"}");
    }

    /** Plays the phone's /sdcard: a link to Robolectric's external storage, made for the test (needs root). */
    void linkSdcard() throws Exception {
        Path sd = Paths.get("/sdcard");
        // A dangling link means an earlier run stopped before cleanUp; removing it lets the check
        // below create a fresh one.
        if (Files.isSymbolicLink(sd) && !Files.exists(sd)) Files.delete(sd); // left by a killed run
        // Only a link made here is recorded in sdcard; if /sdcard already exists it is used as it
        // is.
        if (!Files.exists(sd)) sdcard = Files.createSymbolicLink(sd, Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * The media store's scan_file, which a camera intent with a file:// output meets (targetSdk 23);
     * as another app's pictures, it has one with no file (DATA null).
     */
    public static class MediaScan extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        public boolean onCreate() { return true; }
        /**
         * Every query yields a single row holding one null value, which fits a one-column
         * projection such as DATA.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {null});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps "+" and then the camera or album icon; returns the intent the app started for a result. */
    IntentForResult pick(int icon) {
        // Opens the panel of icons; idleFor(200) lets the panel open before the icon is tapped.
        find(R.id.iv_addmsg).performClick();
        idleFor(200);
        find(icon).performClick();
        // The intent the icon started for a result, or null if it started none.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Takes a 1500x2500 photo with the camera and hands it to the app. */
    IntentForResult shoot() throws Exception {
        IntentForResult camera = pick(R.id.iv_takephoto);
        // For the camera, EXTRA_OUTPUT is a file Uri, so getPath is the file the app will read
        // back.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes its photo there
        ImageIO.write(new BufferedImage(1500, 2500, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        // The result data is null, as a camera that was handed EXTRA_OUTPUT returns it; the photo
        // is found only through that output path.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return camera;
    }

    /** Picks a 2400x1600 photo of the gallery in the album. */
    void choose() throws Exception {
        // Inserting a row makes the store hold a DATA path for it; a real JPEG is then written at
        // that path, with its folders created first, so the app finds an actual file behind the
        // picked Uri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor c = screen.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        File photo = new File(c.getString(0));
        c.close();
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(2400, 1600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        IntentForResult album = pick(R.id.iv_pickpicture);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Returns the inserted row's Uri as the picked picture, as an album app would.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void pushTapOpensPatientScreenWithTabsByDisease() throws Exception {
        // With a launcher as the running task's top activity, the app counts as not in front, so a
        // tapped notification starts the patient screen; that started intent is then built and
        // bound.
        login();
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf((ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
        push(ACTION_RECEIVE_MESSAGE, "{\"patientid\":\"1\",\"diseaseid\":\"1\",\"patientname\":\"张小明\"}");
        Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        show(Robolectric.buildActivity(PatientOneTabActivity.class, intent).setup().get());
        assertEquals("WxOpMsg", last().getObjtype()); // a push opens the messages
        assertEquals("张小明|病历|常规评估|用药|历史评估|", titleAndTabs());
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.vp)).getAdapter();
        List<String> frags = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) frags.add(tabs.getItem(i).getClass().getSimpleName());
        assertEquals("[PipeFragNew, ADHDChartFrag, DrugChartFrag, AnswerSheetFrag]", frags.toString());

        // Disease 3 yields only the record tab, and the pager holds just one page.
        open("3", "王浩然", 3, "");
        assertEquals("王浩然|病历|", titleAndTabs());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void timelineMarksReadShowsHeaderTabsAndPages() throws Exception {
        login();
        // The total unread count falls from 4 to 2 once patient 1's screen is opened, so opening
        // it marks that patient's messages read.
        assertEquals("4", post(Constants.totalNewMsgCountUrl).get("totalmsgcnt").getAsString());
        open("1", "张小明", 1, "");
        assertEquals("2", post(Constants.totalNewMsgCountUrl).get("totalmsgcnt").getAsString());
        String head = texts(header());
        // Age and report date vary, so they are matched by digit patterns rather than literal
        // text.
        assertTrue(head, head.matches("张小明\\|男 \\d+岁 儿童多动症\\|诊断 儿童多动症\\|报到 [-0-9]+\\|用药 专注达 27mg\\|全部\\|图片\\|消息\\|查看聊天\\|"));
        assertEquals(15, pipes().size());
        assertEquals("Paper", pipes().get(0).getObjtype()); // oldest first
        // Binding the last row loads page 2 (15 to 24 rows); binding it again reaches the end,
        // where loadStatus 2 shows the no-more-data text.
        lastRow();
        waitFor(() -> pipes().size() == 24);
        assertEquals("需要带什么资料吗", last().getContent());
        lastRow();
        waitFor(() -> ((LoadMoreAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).loadStatus == 2);
        assertTrue(texts(page).contains("没有更多数据"));

        reload(header().findViewById(R.id.tv_picture));
        assertEquals("[huanpicture, huanpicture]", pipes().stream().map(PipeEntity::getShowtype).collect(Collectors.toList()).toString());

        // In the message view the header is hidden, the filter bar and the input bar show in the
        // page, rows run oldest to newest, and a pull loads two older ones on top (15 to 17).
        reload(header().findViewById(R.id.tv_chat));
        assertEquals(View.GONE, header().getVisibility());
        assertEquals("全部|图片|消息|查看聊天|", texts(find(R.id.ll_pipeNewSelection)));
        assertEquals(View.VISIBLE, find(R.id.ll_bottom).getVisibility());
        assertEquals(15, pipes().size());
        assertEquals("需要带什么资料吗", last().getContent()); // newest at the bottom
        ((MaterialRefreshLayout) find(R.id.swipe_container)).onRefresh(); // a pull puts older ones on top
        waitFor(() -> pipes().size() == 17);
        assertEquals("医生您好，孩子最近上课总走神", pipes().get(0).getContent());
        assertEquals("[WxOpMsg]", objtypes());

        reload(find(R.id.tv_pipeNewChat_with_patient));
        assertEquals(5, pipes().size());
        assertEquals("[doctorpatient]", objtypes());
    }

    @Test
    public void noChatTabWithoutPushModule() throws Exception {
        // Setting module_pushmsg to "0" in the saved doctor JSON before opening removes the
        // patient-chat option from both the header and the filter bar.
        JsonObject doctor = login();
        doctor.addProperty("module_pushmsg", "0");
        PreferenceHelper.saveString(Constants.doctorPrefsName, doctor.toString());
        open("1", "张小明", 1, "");
        assertFalse(texts(header()).contains("查看聊天"));
        reload(header().findViewById(R.id.tv_chat));
        assertEquals("全部|图片|消息|", texts(find(R.id.ll_pipeNewSelection)));
    }

    @Test
    public void sentTextShowsAtOnceAndIsStored() throws Exception {
        login();
        open("1", "张小明", 1, "wxopmsg");
        EditText input = (EditText) find(R.id.sendText);
        input.setText("明天请带上病历本");
        find(R.id.btn_send).performClick();
        // The sent text appears at once with showtype yisheng and the input is cleared, before the
        // server is asked; the reload after waitStored shows it came back from the server too.
        assertEquals("WxOpMsg:yisheng:明天请带上病历本", lastText());
        assertEquals("", input.getText().toString());
        waitStored("wxopmsg", "明天请带上病历本");
        reload(find(R.id.tv_pipeNewChat));
        assertEquals("明天请带上病历本", last().getContent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window gives its first focus, as a phone does
    public void messagesOpenWithTheirInputAndTappingItGoesToTheEnd() throws Exception {
        login();
        open("1", "张小明", 1, "wxopmsg");
        assertEquals(15, pipes().size());
        // Scrolling to the top first means reaching the end can only be caused by the input taking
        // focus.
        lv.setSelection(0);
        waitFor(() -> lv.getFirstVisiblePosition() == 0);
        find(R.id.sendText).requestFocus();
        // getCount() − 1 is the footer, so it being visible means the list sits at its end.
        waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
    }

    @Test
    public void enterSendsToPatientChatAndBlankSendsNothing() throws Exception {
        login();
        open("1", "张小明", 1, "");
        reload(header().findViewById(R.id.tv_chat_with_patient));
        EditText input = (EditText) find(R.id.sendText);
        // Whitespace-only text adds no row (still 5); Enter, as a down and an up event, sends like
        // the button.
        input.setText("   ");
        find(R.id.btn_send).performClick();
        assertEquals(5, pipes().size());
        input.setText("按时吃药");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(6, pipes().size());
        waitStored("doctorpatient", "按时吃药");
        reload(find(R.id.tv_pipeNewChat_with_patient));
        assertEquals(6, pipes().size());
        assertEquals("doctorpatient:yisheng:按时吃药", lastText());
    }

    @Test
    public void albumPictureIsShrunkUploadedAndShown() throws Exception {
        login();
        linkSdcard();
        open("1", "张小明", 1, "wxopmsg");
        choose();
        // showtype becomes doctor2auditorpicture once the upload is done; the stored copy measures
        // 1920x1080, not the 2400x1600 picked, and its row shows the picture.
        waitFor(() -> "doctor2auditorpicture".equals(last().getShowtype()));
        assertEquals("WxOpMsg", last().getObjtype());
        assertEquals("1920x1080", size(last().getUrl()));
        assertEquals(View.VISIBLE, lastRow().findViewById(R.id.iv_chatContent).getVisibility());
    }

    @Test
    public void cameraPictureGoesToPatientChatAndCancelSendsNothing() throws Exception {
        login();
        linkSdcard();
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        open("3", "王浩然", 3, "");
        reload(header().findViewById(R.id.tv_chat_with_patient));
        IntentForResult camera = pick(R.id.iv_takephoto);
        // A cancelled camera leaves the 2 rows as they were.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, pipes().size());

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot().intent.getAction());
        waitFor(() -> pipes().size() == 3);
        assertEquals("doctorpatient:doctor2huanpicture:", lastText());
        // The 1500x2500 shot is stored as 1080x1920 in the patient chat, with showtype
        // doctor2huanpicture and no text.
        assertEquals("1080x1920", size(last().getUrl()));
    }

    @Test
    public void failedPictureUploadPushOrReloadTakesTheLoadingAway() throws Exception {
        login();
        linkSdcard();
        open("1", "张小明", 1, "wxopmsg");
        String upload = Constants.pictureUploadUrl, push = Constants.pushPicToAuditorUrl, off = "http://127.0.0.1:1/";
        try {
            Constants.pushPicToAuditorUrl = off;
            choose();
            // After each failure the fragment's loadingView must return to null; the album pick
            // fails only at the push to the auditor.
            waitFor(() -> frag.loadingView == null);
            Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
            // offline, refused (a failing reply), then uploaded but the push offline
            for (String[] urls : new String[][] {{off, push}, {upload.replace("picture/upload", "my/doctorlogin"), push}, {upload, off}}) {
                Constants.pictureUploadUrl = urls[0];
                Constants.pushPicToAuditorUrl = urls[1];
                shoot();
                waitFor(() -> frag.loadingView == null);
            }
        } finally {
            Constants.pictureUploadUrl = upload;
            Constants.pushPicToAuditorUrl = push;
        }
        assertEquals(15, pipes().size());
        // Deleting patient 1 makes the next page-1 load come back refused, the last failure path
        // that must clear the loading view.
        post(Constants.deletePatientUrl, "patientid", "1"); // a reload the server refuses
        find(R.id.tv_pipeNewAll).performClick();
        waitFor(() -> frag.loadingView == null);
    }

    @Test
    public void repliesAfterThePageIsGoneAreIgnored() throws Exception {
        login();
        linkSdcard();
        open("1", "张小明", 1, "wxopmsg");
        String upload = Constants.pictureUploadUrl;
        Constants.pictureUploadUrl = "http://127.0.0.1:1/";
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        try {
            // With the upload failing and page 1 loading again, the fragment is removed at once
            // while their replies are pending; the test then only waits for its loadingView to be
            // cleared.
            shoot(); // the upload fails
            find(R.id.tv_pipeNewAll).performClick(); // page 1 loads again
            repliesQueued();
            screen.getSupportFragmentManager().beginTransaction().remove(frag).commitNow();
            waitFor(() -> frag.loadingView == null);
        } finally {
            Constants.pictureUploadUrl = upload;
        }
    }

    @Test
    public void albumPictureWithoutAFileSaysSo() throws Exception {
        login();
        open("1", "张小明", 1, "wxopmsg");
        // Registered under its own "photos" authority, so the picked Uri's query returns DATA null
        // and the app shows its cannot-read text.
        Robolectric.setupContentProvider(MediaScan.class, "photos");
        IntentForResult album = pick(R.id.iv_pickpicture);
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        waitFor(() -> texts(page).contains("无法读取这张图片"));
    }

    @Test
    public void locallyUploadedPictureShowsInARightBubble() throws Exception {
        login();
        open("1", "张小明", 1, "wxopmsg");
        // Rewrites the last entity in place to a local upload holding a 30x20 bitmap; rebinding
        // the row sizes the picture view to the bitmap's width of 30.
        last().setShowtype("localupload");
        last().setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        assertEquals(30, lastRow().findViewById(R.id.iv_chatContent).getLayoutParams().width);
    }

    @Test
    public void pictureReplyBindsItsSizes() {
        // The JSON keys display_h, display_w, thumb_h, thumb_w, box_w and box_h are joined in
        // getter order, so each getter is checked against its own key.
        PictureEntity p = PictureEntity.jsontobean("[{\"display_h\":\"900\",\"display_w\":\"736\",\"thumb_h\":\"80\","
                + "\"thumb_w\":\"64\",\"box_w\":\"730\",\"box_h\":\"890\"}]", null).get(0);
        assertEquals("900 736 80 64 730 890", String.join(" ", p.getHeight(), p.getWidth(), p.getThumb_height(),
                p.getThumb_width(), p.getBox_width(), p.getBox_height()));
    }

    @Test
    public void pushedMessageIsAppendedToOpenMessages() throws Exception {
        login();
        open("1", "张小明", 1, "wxopmsg");
        // With the patient screen in front, a push for the open patient appends its message (15 to
        // 16 rows).
        inFront(PatientOneTabActivity.class);
        pushPipe("1", "已到医院门口");
        waitFor(() -> "已到医院门口".equals(last().getContent()));
        assertEquals(16, pipes().size());
    }

    @Test
    public void pushForAnotherPatientOrOutsideMessagesIsIgnored() throws Exception {
        login();
        open("1", "张小明", 1, "wxopmsg");
        inFront(PatientOneTabActivity.class);
        // A push for patient 2 is ignored; after switching to the all-rows view, a push for
        // patient 1 is not appended either. The sleep lets any reply arrive before the count is
        // checked.
        pushPipe("2", "别的患者");
        reload(find(R.id.tv_pipeNewAll));
        pushPipe("1", "不追加");
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(15, pipes().size());
    }

    @Test
    public void tappedPictureOpensViewerWithCounterAndTapCloses() throws Exception {
        login();
        open("1", "张小明", 1, "");
        reload(header().findViewById(R.id.tv_picture));
        // Tapping the last of the 2 pictures opens the viewer on 2/2; moving to page 0 shows 1/2.
        lastRow().findViewById(R.id.iv_chatContent).performClick();
        ViewPagerActivity viewer = next(screen, ViewPagerActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals("2/2|", texts(viewer.findViewById(R.id.page_text)));
        pager.setCurrentItem(0);
        assertEquals("1/2|", texts(viewer.findViewById(R.id.page_text)));
        View photo = pager.getChildAt(0);
        // Waits until the spinner is gone and that page's drawable is set, so the tap lands on a
        // loaded picture.
        waitFor(() -> viewer.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        waitFor(() -> ((ImageView) photo).getDrawable() != null); // this page's picture arrived too
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the picture's centre, both at one time, form a single tap; after
            // 500 ms the viewer is finishing.
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, action, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        }
        idleFor(500);
        assertTrue(viewer.isFinishing());
    }
}
