/*
 * Checks the dynamics tab and PatientsActivity, the screen that lists patients for a
 * comma-separated id list. groups logs in and returns the tab's container of four groups; tap and
 * openGroup click one group and capture the activity it starts. The PatientsTabTest helpers in
 * list are attached to the new screen by fragment tag, so names, scrolling, search and push
 * updates are read as on the patients tab. The field main holds the current test's MainActivity
 * and is set by groups, so tap and openGroup need groups to run first.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.activity.PatientsActivity;

import java.util.Arrays;
import java.util.Collections;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Issues 5 and 19: the dynamics tab (IncreaseStatisticsFrag) and the patients-by-ids screen (PatientsActivity). */
public class DynamicsTest extends AppTestBase {

    MainActivity main;
    /** Helpers for the patient list that PatientsActivity hosts. */
    final PatientsTabTest list = new PatientsTabTest();

    @After
    public void resetServer() {
        LocalServer.reset();
    }

    /** Logs in and opens MainActivity, whose default tab is the dynamics tab; returns its flow of groups. */
    ViewGroup groups() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's fragment has the tag "dongtai"; the wait ends when all four groups are in its
        // container.
        ViewGroup fl = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("dongtai").getView().findViewById(R.id.fl);
        waitFor(() -> fl.getChildCount() == 4);
        return fl;
    }

    /** Taps the group's tile or card and returns what it starts. */
    Intent tap(ViewGroup fl, int group) {
        fl.getChildAt(group).performClick();
        // Null when the click started nothing, which the zero-count test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a group and waits for the patients-by-ids screen it opens to list its first page. */
    PatientsActivity openGroup(int group) throws Exception {
        groups().getChildAt(group).performClick();
        PatientsActivity screen = next(main, PatientsActivity.class);
        // Attaches the list helpers to the screen's fragment tagged "patientidsfgm", waiting for
        // its first page.
        list.attach(screen, "patientidsfgm");
        return screen;
    }

    @Test
    public void tabShowsTitleTilesAndCardsCountedFromStoredPatients() throws Exception {
        ViewGroup fl = groups();
        assertEquals("患者动态", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // Each tile shows its count over the 18 patients stored.
        assertEquals("新增患者|5|人 / |18|", texts(fl.getChildAt(0)));
        assertEquals("有新消息|3|人 / |18|", texts(fl.getChildAt(1)));
        assertEquals("按标签|轻度|5|人 18|中度|5|人 18|重度|4|人 18|药物治疗|5|人 18|行为训练|5|人 18|需随访|3|人 18|",
                texts(fl.getChildAt(2)));
        assertEquals("按病种|儿童多动症|17|人 18|抽动症|1|人 18|", texts(fl.getChildAt(3)));
    }

    @Test
    public void tileAndEachCardOpenPatientsOfTheirOwnItems() throws Exception {
        ViewGroup fl = groups();
        Intent i = tap(fl, 0);
        assertEquals(PatientsActivity.class.getName(), i.getComponent().getClassName());
        // The five ids match the count of 5 on the tile.
        assertEquals("新增患者|4,5,8,10,16", i.getStringExtra("title") + "|" + i.getStringExtra("ids"));
        // One label per id, in step with the ids.
        assertEquals(Collections.nCopies(5, "近7天新增"), i.getStringArrayListExtra("lastPipeStr"));
        i = tap(fl, 2);
        // Ids are joined per tag in the card's order, so a patient with several tags appears more
        // than once: 5+5+4+5+5+3 gives 27 ids and 27 labels.
        assertEquals("按标签|2,4,8,12,16,1,6,9,13,17,5,7,11,18,1,5,7,13,16,2,8,9,14,18,3,7,15",
                i.getStringExtra("title") + "|" + i.getStringExtra("ids"));
        assertEquals(27, i.getStringArrayListExtra("lastPipeStr").size());
        i = tap(fl, 3);
        // 17 patients with the first disease, then patient 3 with the second; index 17, the 18th
        // label, is that patient's disease.
        assertEquals("按病种|1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,3", i.getStringExtra("title") + "|" + i.getStringExtra("ids"));
        assertEquals("抽动症", i.getStringArrayListExtra("lastPipeStr").get(17));
    }

    @Test
    public void zeroCountTileOpensNothing() throws Exception {
        login();
        // Patients 1, 2 and 6 were the three with new messages; marking them brings the tile to 0.
        for (String id : new String[] {"1", "2", "6"}) post(Constants.setWxOpMsgNotNewUrl, "patientid", id);
        ViewGroup fl = groups();
        assertEquals("有新消息|0|人 / |18|", texts(fl.getChildAt(1)));
        // A tile with a zero count starts no activity.
        assertNull(tap(fl, 1));
    }

    @Test
    public void patientsByIdsListsJustThoseAndLoadsMoreByPage() throws Exception {
        openGroup(2);
        assertEquals("按标签", ((TextView) list.view(R.id.title)).getText().toString());
        assertTrue(list.view(R.id.iv_left).isShown());
        assertFalse(list.view(R.id.rl_right).isShown());
        // The 27 ids hold 17 distinct patients; the first page shows 15 and the second the
        // remaining 2.
        assertEquals(15, list.names().size());
        list.scrollToEnd();
        waitFor(() -> list.names().size() == 17);
        assertFalse(list.names().contains("吴诗涵")); // the only patient without a tag
        list.scrollToEnd();
        // A third scroll finds nothing more and shows the end-of-list text.
        waitFor(() -> texts(list.lv()).contains("没有更多数据"));
    }

    @Test
    public void patientsByIdsOpensAPatientSearchesAndBackClosesSearchFirst() throws Exception {
        PatientsActivity screen = openGroup(0);
        // Rows follow the list's own order, not the id order 4,5,8,10,16: the first row is patient
        // 16.
        assertEquals(Arrays.asList("郭思远", "吴诗涵", "刘子涵", "陈一鸣", "黄欣怡"), list.names());
        // Each row carries the label passed with its id.
        assertTrue(texts(list.lv()).contains("|近7天新增|郭思远|"));
        list.openRow(0);
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertEquals("郭思远|16", i.getStringExtra("title") + "|" + i.getStringExtra("patientid"));
        list.view(R.id.tv_search).performClick();
        list.search("liu");
        waitFor(() -> list.names().equals(Arrays.asList("刘子涵")));
        // The first back only closes the search and brings the group's five rows back; the back
        // arrow then finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertFalse(list.view(R.id.ll_search).isShown());
        waitFor(() -> list.names().size() == 5);
        list.view(R.id.rl_left).performClick(); // the back arrow
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchOnPatientsByIdsListsMoreRowsThanTheScreenHasTexts() throws Exception {
        // The group shows 3 patients, yet the search waits for 9 names, so search results are not
        // limited to the group's rows.
        openGroup(1); // 3 patients
        list.view(R.id.tv_search).performClick();
        list.search("an");
        waitFor(() -> list.names().size() == 9);
    }

    @Test
    public void pushWhilePatientsByIdsIsShownMovesThatRowUpOrAddsIt() throws Exception {
        openGroup(0);
        // Patient 4 is already listed: a push moves its row to the top and the count stays at 5.
        PatientsTabTest.push("4");
        waitFor(() -> list.names().get(0).equals("刘子涵"));
        assertEquals(5, list.names().size());
        // A push for a patient not listed adds a row at the top, making 6.
        PatientsTabTest.push("17"); // not among the rows
        waitFor(() -> list.names().get(0).equals("何雅琪"));
        assertEquals(6, list.names().size());
    }

    @Test
    public void leavingPatientsByIdsKeepsLiveUpdatesOfThePatientsTab() throws Exception {
        login();
        // The patients tab is opened on this activity and the list helpers attached to it, so the
        // push at the end is read from that tab.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        main.findViewById(R.id.rl_patients).performClick();
        list.attach(main, "patients");
        home.pause();
        PatientsActivity.start(main, "4,5", "t", null);
        ActivityController<PatientsActivity> screen = Robolectric.buildActivity(PatientsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        screen.get().onBackPressed();
        screen.pause(); // Android's order on back: this pauses, the one below resumes, this one goes
        home.resume();
        // Once the other screen is destroyed, a push must still reach the patients tab and move
        // that patient to the top.
        screen.stop().destroy();
        PatientsTabTest.push("17");
        waitFor(() -> list.names().get(0).equals("何雅琪"));
    }

    @Test
    public void networkFailuresSayCheckNetworkAndDropTheSpinner() throws Exception {
        String stats = Constants.increaseStatisticsUrl, ids = Constants.patientListByIdsUrl;
        // Port 1 on the loopback address is closed, so the dynamics tab's first load fails.
        Constants.increaseStatisticsUrl = "http://127.0.0.1:1/my/increasestatistics";
        try {
            login();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup root = (ViewGroup) main.findViewById(R.id.frag_root);
            // The frame is back to one child once the failed load has removed the loading overlay.
            waitFor(() -> root.getChildCount() == 1); // the loading overlay is gone
            Constants.increaseStatisticsUrl = stats;
            // Only the patients-by-ids request fails from here on; the dynamics URL is already
            // back.
            Constants.patientListByIdsUrl = "http://127.0.0.1:1/patient/listbyids";
            PatientsActivity.start(main, "4,5", "t", null);
            PatientsActivity screen = next(main, PatientsActivity.class);
            View context = screen.findViewById(R.id.rl_context);
            // The failed request must show the check-network text on the new screen.
            waitFor(() -> texts(context).contains("请检查网络连接"));
        } finally {
            // Both URLs are put back even if a wait fails, so later tests reach the server.
            Constants.increaseStatisticsUrl = stats;
            Constants.patientListByIdsUrl = ids;
        }
    }
}
