/*
 * Drives the appointments tab of MainActivity under Robolectric against the local test server,
 * checking how the list groups appointments by date, pins date headers, opens patient records,
 * caches records over WiFi and reports errors. Each test logs in, opens the tab through
 * appointmentsTab and reads the list back with rows. The helpers frag, list and rows look the
 * fragment and list up again on every call, so they follow whatever fragment the given activity
 * currently holds. Several tests change server data through post, and resetServer runs after every
 * test.
 */
package com.fentano.fcdoctor;

import static com.fentano.fcdoctor.ChartsTest.offline;
import static com.fentano.fcdoctor.ChartsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.fragment.AppoitmentFrag;
import com.fentano.fcdoctor.view.PinnedSectionListView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Issues 10 and 17: the appointments tab, its list and the caching of patient records. */
@Config(qualifiers = "h1400dp") // the whole list fits on the screen
public class AppointmentsTest extends AppTestBase {

    @After
    public void resetServer() {
        LocalServer.reset();
    }

    /**
     * Finds the fragment by the tag "appointment"; it is null until the tab has been opened, which
     * is why appointmentsTab waits on it.
     */
    static AppoitmentFrag frag(MainActivity main) {
        return (AppoitmentFrag) main.getSupportFragmentManager().findFragmentByTag("appointment");
    }

    /**
     * Builds a fresh MainActivity, taps the appointments tab and returns once the fragment has a
     * view, so list(main) is usable at once; the rows may still be loading, so callers wait on the
     * child count.
     */
    static MainActivity appointmentsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_appointment).performClick();
        // The null check comes first so that getView is never called on a fragment that has not
        // been added yet.
        waitFor(() -> frag(main) != null && frag(main).getView() != null);
        return main;
    }

    static ListView list(MainActivity main) {
        return (ListView) frag(main).getView().findViewById(R.id.slv);
    }

    /** The rows shown: a date for a header, the patient's name for an appointment. */
    static String rows(MainActivity main) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list(main).getChildCount(); i++) {
            View row = list(main).getChildAt(i);
            View date = row.findViewById(R.id.tv_group_name);
            rows.append(((TextView) (date != null ? date : row.findViewById(R.id.tv_name))).getText()).append('|');
        }
        return rows.toString();
    }

    /**
     * ISO yyyy-MM-dd text of today plus the given days, e.g. day(1) is tomorrow; the expected
     * headers are built from it, so the list's dates must read the same way.
     */
    static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    @Test
    public void appointmentsTabListsThemByDateRefreshesAndShowsTheStoredListOffline() throws Exception {
        login();
        MainActivity main = appointmentsTab();
        // Seven rows: three date headers plus four appointments.
        waitFor(() -> list(main).getChildCount() == 7);
        assertEquals(day(1) + "|张小明|李思琪|" + day(3) + "|杨梓萱|" + day(7) + "|赵宇轩|", rows(main));
        // a dotted line inside a date, the wide divider after its last appointment
        assertEquals(View.VISIBLE, list(main).getChildAt(1).findViewById(R.id.dottedline).getVisibility());
        assertEquals(View.GONE, list(main).getChildAt(2).findViewById(R.id.dottedline).getVisibility());

        // Patient 6 holds the only appointment on day(3), so deleting it removes that header along
        // with the row, leaving five rows.
        post(Constants.deletePatientUrl, "patientid", "6");
        frag(main).onRefresh(); // what a pull calls
        String left = day(1) + "|张小明|李思琪|" + day(7) + "|赵宇轩|";
        waitFor(() -> rows(main).equals(left));

        // The new activity cannot reach the server, so the list it shows must be the one stored by
        // the refresh above.
        offline();
        MainActivity later = appointmentsTab();
        waitFor(() -> rows(later).equals(left));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void theDateOfTheRowsAtTheTopStaysPinnedAboveThem() throws Exception {
        // With h400dp the seven rows no longer fit, so the list scrolls and the pinned header
        // takes effect.
        login();
        MainActivity main = appointmentsTab();
        waitFor(() -> list(main).getCount() == 7);
        // Positions run header 0, rows 1–2, header 3, row 4, header 5, row 6; after this, child 1
        // is position 3, the day(3) header.
        list(main).setSelection(2); // 李思琪 at the top, the header of its date scrolled away
        waitFor(() -> list(main).getFirstVisiblePosition() == 2);
        assertEquals(day(3), ((TextView) list(main).getChildAt(1).findViewById(R.id.tv_group_name)).getText().toString());
        // Drawing once into an offscreen bitmap runs the list's draw pass; after it the private
        // pinnedView field is read by reflection and must show day(1), the date of the top row.
        list(main).draw(new Canvas(Bitmap.createBitmap(list(main).getWidth(), list(main).getHeight(), Bitmap.Config.ARGB_8888)));
        Field pinned = PinnedSectionListView.class.getDeclaredField("pinnedView");
        pinned.setAccessible(true);
        assertEquals(day(1), ((TextView) ((View) pinned.get(list(main))).findViewById(R.id.tv_group_name)).getText().toString());
    }

    @Test
    public void tappingAnAppointmentOpensThatPatientsRecord() throws Exception {
        login();
        MainActivity main = appointmentsTab();
        waitFor(() -> list(main).getChildCount() == 7);
        // Child 2 is the second appointment of day(1); its record must open with patientid "2" and
        // disease 1.
        list(main).getChildAt(2).performClick();
        PatientOneTabActivity record = next(main, PatientOneTabActivity.class);
        assertEquals("2", record.getIntent().getStringExtra("patientid"));
        assertEquals(1, record.getIntent().getIntExtra("diseaseid", 0));
        assertTrue(texts(record.getWindow().getDecorView()).startsWith("李思琪|"));
    }

    @Test
    public void aTicDisorderAppointmentOpensTheRecordWithItsDisease() throws Exception {
        login();
        // Takes the list as the server returns it: date_appointments[2] is the day(7) group, and
        // its first appointment gets diseaseid "3" as a string.
        JsonObject stored = post(Constants.appointmentListUrl); // 赵宇轩 stored as a 抽动症 patient
        stored.getAsJsonArray("date_appointments").get(2).getAsJsonObject().getAsJsonArray("appointments").get(0)
                .getAsJsonObject().addProperty("diseaseid", "3");
        // Stores the edited copy under the key the tab reads and then goes offline, so the tab
        // shows this copy and not the server's.
        PreferenceHelper.saveString(Constants.appointmentListKey, stored.toString());
        offline();
        MainActivity main = appointmentsTab();
        waitFor(() -> list(main).getChildCount() == 7);
        list(main).getChildAt(6).performClick();
        // The last row is the edited appointment; the string "3" must arrive as the int extra 3.
        assertEquals(3, next(main, PatientOneTabActivity.class).getIntent().getIntExtra("diseaseid", 0));
    }

    @Test
    public void cachingRecordsOnWifiStoresThemAndLoadsEachPageWithProgress() throws Exception {
        login();
        // Caching only starts on WiFi, so wifi is set before the tab opens.
        wifi();
        MainActivity main = appointmentsTab();
        WebView wv = (WebView) frag(main).getView().findViewById(R.id.wv);
        frag(main).getView().findViewById(R.id.btn_right).performClick();
        // The first record page has been handed to the WebView once a URL has been loaded.
        waitFor(() -> shadowOf(wv).getLastLoadedUrl() != null);
        // Records are stored under the patient id as key, here patient 7.
        assertTrue(PreferenceHelper.getString("7", "").contains("\"patientone\""));
        TextView progress = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_toast);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        List<String> shown = new ArrayList<>();
        // Four patients are cached in this order; each page is started and then finished by hand
        // through the WebView's client, and the dialog text is read after each.
        for (String id : new String[] {"1", "2", "6", "7"}) {
            String url = shadowOf(wv).getLastLoadedUrl();
            assertEquals(LocalServer.start() + "/h5/pipes?patientid=" + id, url);
            client.onPageStarted(wv, url, null);
            client.onPageFinished(wv, url);
            client.onPageFinished(wv, url); // a page may report its end twice
            // Progress is pages done over pages total: 1 of 4 shows 25%, 2 of 4 50%, 3 of 4 75%,
            // and the fourth shows the completion text; the repeated onPageFinished must not count
            // a page twice.
            shown.add(progress.getText().toString());
        }
        assertEquals("[已下载：25%, 已下载：50%, 已下载：75%, 全部同步完成]", shown.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the last page the dialog is gone and the tab reports four cached records.
        waitFor(() -> texts(frag(main).getView()).contains("共缓存4条病历"));
        waitFor(() -> post(Constants.patientCacheNewUrl).getAsJsonArray("urls").size() == 0); // the cache time was posted
    }

    @Test
    public void cachingNeedsWifiAndGivesTheButtonBackWhenItCannotGoOn() throws Exception {
        login();
        // No wifi call has been made in this test, so the tab sees the mobile network.
        MainActivity main = appointmentsTab(); // on the mobile network
        View button = frag(main).getView().findViewById(R.id.btn_right);
        button.performClick();
        waitFor(() -> texts(frag(main).getView()).contains("非wifi环境,流量过大,不能缓存"));
        // Refusing to cache must leave the button clickable so the user can try again.
        assertTrue(button.isClickable());

        wifi();
        button.performClick();
        // The network goes away between the tap and the server's reply; the error must still be
        // shown and the button given back.
        offline(); // gone before the reply comes
        waitFor(() -> texts(frag(main).getView()).contains("您的网络暂时不可用"));
        assertTrue(button.isClickable());
    }

    @Test
    public void appointmentListErrorsAreShownAndNotStored() throws Exception {
        login();
        String url = Constants.appointmentListUrl;
        // Points the static list URL at a path the server lacks; the finally block puts it back so
        // later tests reach the real list.
        Constants.appointmentListUrl = LocalServer.start() + "/appointment/none";
        try {
            MainActivity main = appointmentsTab();
            // The server's error text reaches the screen.
            waitFor(() -> texts(frag(main).getView()).contains("没有这个接口：/appointment/none"));
            // Gives pending callbacks 100 ms to run, so the spinner check below is not made too
            // early.
            idleFor(100);
            assertFalse(((SwipeRefreshLayout) frag(main).getView().findViewById(R.id.swipe_container)).isRefreshing());
            // An error reply must not be stored as the appointment list.
            assertEquals("", PreferenceHelper.getString(Constants.appointmentListKey, ""));
        } finally {
            Constants.appointmentListUrl = url;
        }
        // Offline with nothing stored, the tab has nothing to show and must report the network
        // message and stop the spinner.
        offline();
        MainActivity main = appointmentsTab();
        waitFor(() -> texts(frag(main).getView()).contains(Constants.checkNetworkMessage));
        idleFor(100);
        assertFalse(((SwipeRefreshLayout) frag(main).getView().findViewById(R.id.swipe_container)).isRefreshing());
    }
}
