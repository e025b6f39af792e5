/*
 * Drives the patients tab of MainActivity against the local server: paging, the sort popup, the
 * tag panel, search, opening a row, push refetches, the batch message dialog and failing replies.
 * open logs in, taps the tab and hands off to attach, which binds host and tab once the first page
 * is shown; names reads the displayed names through the list's adapter wrappers. Tests that swap a
 * Constants URL restore it in finally, and resetServer restores the server's data after each test.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.adapter.PatientListAdapter;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.fragment.PatientListFrag;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the patients tab of MainActivity (PatientListFrag). */
public class PatientsTabTest extends AppTestBase {

    /**
     * Bound by attach: the hosting activity and its patient-list fragment, which view, lv and
     * names read.
     */
    FragmentActivity host;
    PatientListFrag tab;

    @After
    public void resetServer() {
        LocalServer.reset();
    }

    /** Logs in, opens MainActivity and taps its patients tab; waits for the first page. */
    void open() throws Exception {
        login();
        // The activity is fully set up before the patients tab is tapped; its fragment is tagged
        // "patients".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_patients).performClick();
        attach(main, "patients");
    }

    /** Waits for the fragment of the given tag and its first list (also used by DynamicsTest). */
    void attach(FragmentActivity activity, String tag) throws Exception {
        host = activity;
        // The condition assigns tab on each poll; it holds only once the fragment exists, has a
        // view and its list shows at least one name, meaning page 1 is bound.
        waitFor(() -> (tab = (PatientListFrag) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && tab.getView() != null && !names().isEmpty());
    }

    View view(int id) {
        return tab.getView().findViewById(id);
    }

    ListView lv() {
        return (ListView) view(R.id.lv);
    }

    /** The names the list's rows show, in order. */
    List<String> names() {
        List<String> out = new ArrayList<>();
        // Before the first load there is no adapter, so the result is empty and attach keeps
        // waiting.
        if (lv().getAdapter() == null) return out;
        // HeaderViewListAdapter wraps an animation decorator, which wraps PatientListAdapter;
        // unwrapping to it counts only data rows, not the header or footer.
        PatientListAdapter a = (PatientListAdapter) ((BaseAdapterDecorator) ((HeaderViewListAdapter) lv().getAdapter())
                .getWrappedAdapter()).getDecoratedBaseAdapter();
        for (int i = 0; i < a.getDataCount(); i++) {
            // Each row is bound afresh and its name view read.
            out.add(((TextView) a.getItemView(i, null, lv()).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    void scrollToEnd() {
        // With a header and a footer in the count, count − 2 is the last patient row.
        scrollTo(lv().getCount() - 2);
    }

    /** Scrolls the list to the given position and lays it out. */
    void scrollTo(int position) {
        ListView lv = lv();
        // Measuring and laying out at the list's current size puts the selected rows on screen, as
        // a scroll would.
        lv.setSelection(position);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
    }

    void search(String keyword) {
        EditText et = (EditText) view(R.id.et_search);
        et.setText(keyword);
        // Only the key-down of Enter is sent; the search runs on it alone.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The shown view whose text is exactly the given one. */
    static View find(View root, String text) {
        // Depth first in child order, so the first shown match wins; hidden views never match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    void openRow(int index) {
        // Position index + 1 skips the header.
        lv().performItemClick(null, index + 1, 0);
    }

    /**
     * The first page of 15 in update-time order, newest first.
     */
    static final List<String> PAGE1 = Arrays.asList("张小明", "李思琪", "杨梓萱", "郭思远", "吴诗涵", "刘子涵", "王浩然", "陈一鸣",
            "黄欣怡", "胡博文", "林浩宇", "孙雨桐", "马天佑", "朱可馨", "赵宇轩");

    @Test
    public void listShowsFirstPageByUpdateTimeAndUnreadBadge() throws Exception {
        open();
        assertEquals(PAGE1, names());
        TextView badge = (TextView) host.findViewById(R.id.tv_newTotalMsgCnt);
        assertTrue(badge.isShown());
        assertEquals("4", badge.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsNextPagesAndPullReloadsPageOne() throws Exception {
        open();
        scrollToEnd();
        // Scrolling to the end adds the remaining 3 (18); a second scroll only shows no-more-data,
        // and a pull reloads page 1 alone (15).
        waitFor(() -> names().size() == 18);
        assertEquals(Arrays.asList("周子墨", "徐俊杰", "何雅琪"), names().subList(15, 18));
        scrollToEnd();
        waitFor(() -> texts(tab.getView()).contains("没有更多数据"));
        assertEquals(18, names().size());
        tab.onRefresh(); // the listener SwipeRefreshLayout calls on a pull
        waitFor(() -> names().size() == 15);
    }

    @Test
    public void sortPopupOrdersByReportDayOrUpdateTime() throws Exception {
        open();
        view(R.id.rl_right).performClick();
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing report day closes the popup and reorders the list; update time brings PAGE1
        // back.
        popup.getContentView().findViewById(R.id.rl_baodaotime).performClick();
        assertFalse(popup.isShowing());
        waitFor(() -> names().get(0).equals("刘子涵"));
        assertEquals(Arrays.asList("刘子涵", "黄欣怡", "胡博文", "王浩然"), names().subList(0, 4));
        view(R.id.rl_right).performClick();
        shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_updatetime).performClick();
        waitFor(() -> names().equals(PAGE1));
    }

    @Test
    public void tagPanelListsATagsPatientsSaysWhenNoneAndLayerClosesIt() throws Exception {
        open();
        // Deleting patients 3, 7 and 15 empties the 需随访 tag.
        for (String id : new String[] {"3", "7", "15"}) post(Constants.deletePatientUrl, "patientid", id); // tag 需随访 now empty
        view(R.id.title).performClick();
        waitFor(() -> find(tab.getView(), "行为训练") != null);
        assertTrue(texts(view(R.id.rl_context)).contains("病情|轻度|中度|重度|治疗|药物治疗|行为训练|其他|需随访|"));
        // Picking a tag closes the panel and lists that tag's 5 patients; an empty tag shows the
        // no-data text while the 5 rows stay.
        find(tab.getView(), "行为训练").performClick();
        assertNull(find(tab.getView(), "病情"));
        waitFor(() -> names().equals(Arrays.asList("李思琪", "黄欣怡", "林浩宇", "朱可馨", "周子墨")));
        view(R.id.title).performClick();
        waitFor(() -> find(tab.getView(), "需随访") != null);
        find(tab.getView(), "需随访").performClick();
        waitFor(() -> texts(view(R.id.rl_context)).contains("暂无相关数据"));
        assertEquals(5, names().size());
        view(R.id.title).performClick();
        waitFor(() -> find(tab.getView(), "病情") != null);
        ViewGroup panel = (ViewGroup) find(tab.getView(), "病情").getParent();
        ((ViewGroup) panel.getParent()).getChildAt(((ViewGroup) panel.getParent()).indexOfChild(panel) - 1).performClick();
        assertFalse(panel.isShown());
    }

    @Test
    public void searchListsMatchesEmptyKeywordReloadsAndCancelBringsFullListBack() throws Exception {
        open();
        view(R.id.tv_search).performClick();
        assertTrue(view(R.id.ll_search).isShown());
        // Letter keywords find the listed rows; an empty keyword reloads the full page, and cancel
        // hides the bar and restores PAGE1.
        search("li");
        waitFor(() -> names().equals(Arrays.asList("李思琪", "刘子涵", "林浩宇")));
        search("");
        waitFor(() -> names().size() == 15);
        search("zxm");
        waitFor(() -> names().equals(Arrays.asList("张小明")));
        view(R.id.tv_cancle).performClick();
        assertFalse(view(R.id.ll_search).isShown());
        assertTrue(view(R.id.tv_search).isShown());
        waitFor(() -> names().equals(PAGE1));
    }

    @Test
    public void rowOpensPatientWithWxopmsgSelectionWhenItHasAMessage() throws Exception {
        open();
        openRow(0);
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals("com.fentano.fcdoctor.activity.PatientOneTabActivity", i.getComponent().getClassName());
        // Row 0 has a message, so the started intent carries title, patientid, diseaseid 1 and
        // selection wxopmsg.
        assertEquals("张小明|1|1|wxopmsg", i.getStringExtra("title") + "|" + i.getStringExtra("patientid") + "|"
                + i.getIntExtra("diseaseid", 0) + "|" + i.getStringExtra("selection"));
    }

    @Test
    public void ticDisorderPatientWithoutMessageOpensWithModeThreeAndNoSelection() throws Exception {
        open();
        openRow(PAGE1.indexOf("王浩然"));
        Intent i = shadowOf(host).getNextStartedActivity();
        // This row has no message and disease 3, so selection is empty.
        assertEquals("3|3|", i.getStringExtra("patientid") + "|" + i.getIntExtra("diseaseid", 0) + "|" + i.getStringExtra("selection"));
    }

    static void push(String patientId) {
        // A Message whose obj is the patient id, sent to the app's net handler.
        Message msg = new Message();
        msg.obj = patientId;
        MyApplication.getInstance().getNetHandler().sendMessage(msg);
    }

    @Test
    public void pushRefetchesThatPatientAndMovesItsRowToTheTop() throws Exception {
        open();
        // Patient 4 is refetched and moved to the top: still 15 rows, that name once, and the
        // former first five shift down by one.
        push("4");
        waitFor(() -> names().get(0).equals("刘子涵"));
        assertEquals(15, names().size());
        assertEquals(1, names().stream().filter("刘子涵"::equals).count());
        assertEquals(PAGE1.subList(0, 5), names().subList(1, 6));
    }

    @Test
    public void pushForAPatientNotLoadedYetAddsItWithoutDroppingAnotherRow() throws Exception {
        open();
        // Patient 17 is not on page 1, so it is added at the top and no row is dropped (16 rows).
        push("17");
        waitFor(() -> names().size() == 16);
        assertEquals("何雅琪", names().get(0));
        assertEquals(PAGE1, names().subList(1, 16));
    }

    Dialog batchDialog(String text) {
        // Opens the batch dialog, types the text and taps ok; the form must close.
        view(R.id.rl_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void batchMessageIsPostedWithSendingDialogAndResultToast() throws Exception {
        open();
        Dialog form = batchDialog("下周一停诊");
        // A second dialog shows while sending and closes on the result; the text reaches patient
        // 2's chat but not patient 10's.
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending != form && sending.isShowing());
        assertTrue(texts(sending.getWindow().getDecorView()).contains("正在发送..."));
        waitFor(() -> texts(view(R.id.rl_context)).contains("发送成功"));
        assertFalse(sending.isShowing());
        assertTrue(post(Constants.pipeListUrl, "patientid", "2", "objtype", "doctorpatient").toString().contains("下周一停诊"));
        assertFalse(post(Constants.pipeListUrl, "patientid", "10", "objtype", "doctorpatient").toString().contains("下周一停诊"));
    }

    @Test
    public void emptyBatchMessageIsNotSentAndABlankOneFails() throws Exception {
        open();
        // An empty text opens no sending dialog and shows an error; a blank one is sent, refused
        // by the server and reported as failed.
        Dialog form = batchDialog("");
        assertTrue(ShadowDialog.getLatestDialog() == form);
        waitFor(() -> texts(view(R.id.rl_context)).contains("消息不能为空"));
        batchDialog("   "); // the server refuses it
        waitFor(() -> texts(view(R.id.rl_context)).contains("发送失败"));
        assertFalse(texts(view(R.id.rl_context)).contains("发送成功"));
    }

    @Test
    public void unreadableNextPageLeavesTheRowsAsTheyWere() throws Exception {
        open();
        // Every request now gets a 200 whose patients field is an object, so the next page cannot
        // be read; a data error toast shows and the rows stay.
        MyApplication.getInstance().getHttpClient().interceptors().add(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"errcode\":\"0\",\"errmsg\":\"\",\"status\":\"ok\",\"data\":{},\"patients\":{}}")).build());
        scrollToEnd();
        waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PAGE1, names());
    }

    @Test
    public void loadMoreDuringAFullPageSearchAppendsNothing() throws Exception {
        open();
        view(R.id.tv_search).performClick();
        // The "n" search fills a full page of 15 that differs from PAGE1, so scrolling to its end
        // must append nothing.
        search("n");
        waitFor(() -> names().size() == 15 && !names().equals(PAGE1));
        scrollToEnd();
        // The sleep gives a next-page reply time to arrive; scrolling away and back then binds the
        // footer again.
        Thread.sleep(300); // time for a (wrong) next page to come back
        idleFor(100);
        scrollTo(1);
        scrollToEnd();
        assertTrue(texts(tab.getView()).contains("没有更多数据"));
        assertEquals(15, names().size());
    }

    @Test
    public void networkFailureOnReloadSaysCheckNetwork() throws Exception {
        open();
        String url = Constants.patientListNewUrl;
        // An unreachable port makes the reload fail: the check-network text shows, refreshing
        // stops and the rows stay.
        Constants.patientListNewUrl = "http://127.0.0.1:1/patient/listnew";
        try {
            tab.onRefresh();
            waitFor(() -> texts(view(R.id.rl_context)).contains("请检查网络连接"));
            assertFalse(((android.support.v4.widget.SwipeRefreshLayout) view(R.id.swipe_container)).isRefreshing());
            assertEquals(PAGE1, names());
        } finally {
            Constants.patientListNewUrl = url;
        }
    }
}
