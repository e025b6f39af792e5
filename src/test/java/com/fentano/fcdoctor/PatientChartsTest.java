package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.activity.H5TitleAndUrl;
import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.entity.CacheAppointmentListEntity;
import com.fentano.fcdoctor.fragment.ADHDChartFrag;
import com.fentano.fcdoctor.fragment.AnswerSheetFrag;
import com.fentano.fcdoctor.fragment.DrugChartFrag;
import com.fentano.fcdoctor.fragment.PipeFragNew;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The patient's ADHD, drug and answer sheet tabs (PatientOneTabActivity, disease 1) and the H5 screen. */
public class PatientChartsTest extends AppTestBase {

    @After
    public void resetServer() {
        LocalServer.reset(); // opening a patient marks its messages read
    }

    @Test
    public void adhdChartDrawsFiltersByWriterAndOpensPoints() throws Exception {
        login();
        PatientOneTabActivity activity = open("1");
        View v = tab(activity, 1);
        ComboLineColumnChartView chart = (ComboLineColumnChartView) v.findViewById(R.id.chart_adhd);
        waitFor(() -> texts(v).contains("多动指数") && !spinning(v));
        assertEquals("老师|父亲|母亲|全部|ADHD评估|柱：各项得分|线：总分|Conners评估|品行问题|学习问题|冲动-多动|多动指数|", texts(v));
        assertEquals(Color.WHITE, ((TextView) button(v, "全部")).getCurrentTextColor()); // the writer shown is highlighted
        idleFor(1000); // data animation
        ComboLineColumnChartData data = chart.getComboLineColumnChartData();
        assertEquals(4, data.getColumnChartData().getColumns().size());
        assertEquals("0|7|14|21|28|35|42|", labels(data.getAxisYRight().getValues())); // totals up to 38: steps of 7
        assertEquals(38 * 2 / 7f, data.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.01f);

        for (int[] ids : new int[][] {{R.id.iv_adhd_switch, R.id.iv_adhd_detail}, {R.id.iv_conners_switch, R.id.iv_conners_detail}}) {
            v.findViewById(ids[0]).performClick();
            assertEquals(View.VISIBLE, v.findViewById(ids[1]).getVisibility());
            v.findViewById(ids[0]).performClick();
            assertEquals(View.GONE, v.findViewById(ids[1]).getVisibility());
        }

        button(v, "父亲").performClick();
        waitFor(() -> chart.getComboLineColumnChartData().getColumnChartData().getColumns().size() == 2);
        ((ADHDChartFrag) fragment(activity, ADHDChartFrag.class)).onRefresh(); // pull to refresh keeps the writer
        ComboLineColumnChartData filtered = chart.getComboLineColumnChartData();
        waitFor(() -> chart.getComboLineColumnChartData() != filtered && !spinning(v));
        assertEquals(2, chart.getComboLineColumnChartData().getColumnChartData().getColumns().size());
        assertEquals(4, ((LinearLayout) v.findViewById(R.id.ll_selection)).getChildCount());
        assertEquals(Color.WHITE, ((TextView) button(v, "父亲")).getCurrentTextColor());

        idleFor(1000);
        tap(chart, 0.85f, 1f); // second column (the father's latest sheet), below the total line
        H5TitleAndUrl page = next(activity, H5TitleAndUrl.class);
        assertEquals("张小明", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl().endsWith("/h5/answersheet?id=4"));

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(3, false); // a swipe away: the tab's view goes
        View again = tab(activity, 1); // a new view, for all writers
        assertFalse(again == v);
        waitFor(() -> texts(again).contains("多动指数") && !spinning(again));
        assertEquals("老师|父亲|母亲|全部|", texts(again.findViewById(R.id.ll_selection)));
    }

    @Test
    public void drugChartShowsDosesAndRecords() throws Exception {
        login();
        View v = tab(open("1"), 2);
        ListView lv = (ListView) v.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals("专注达|类型|日期|药名|剂量|备注|用药|" + day(7) + "|专注达|27|按时服药|调量|" + day(35) + "|专注达|27|首次服药|"
                + day(60) + "|专注达|18|早饭后服用|", texts(v));
        idleFor(1000);
        List<PointValue> doses = ((LineChartView) v.findViewById(R.id.chart_drug)).getLineChartData().getLines().get(0).getValues();
        assertEquals(3, doses.size());
        assertEquals(18f, doses.get(0).getY(), 0f);
        assertFalse(spinning(v));
    }

    @Test
    public void answerSheetsListByDateAndOpenTheSheet() throws Exception {
        login();
        PatientOneTabActivity activity = open("1");
        View v = tab(activity, 3);
        ListView lv = (ListView) v.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
        assertEquals(4, lv.getAdapter().getCount());
        assertTrue(texts(v).startsWith(day(30) + "|SNAP-IV评估量表|(服药后复评)|" + day(60) + "|SNAP-IV评估量表|" + day(90) + "|"));
        assertFalse(spinning(v));
        ((LinearLayout) lv.getChildAt(0).findViewById(R.id.ll)).getChildAt(0).performClick();
        H5TitleAndUrl page = next(activity, H5TitleAndUrl.class);
        assertEquals("SNAP-IV评估量表", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl().endsWith("/h5/answersheet?id=4"));
    }

    @Test
    public void h5ScreenShowsTitleLoadsAndGoesBackInHistory() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = Constants.baseUrl + "/h5/schedule";
        H5TitleAndUrl.start(host, "出诊时间", url);
        H5TitleAndUrl page = next(host, H5TitleAndUrl.class);
        WebView wv = (WebView) page.findViewById(R.id.wv);
        View root = page.findViewById(R.id.root);
        assertEquals("出诊时间", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertEquals(View.GONE, wv.getVisibility());
        assertTrue(spinning(root));
        WebViewClient client = shadowOf(wv).getWebViewClient(); // what the WebView calls as the page loads
        client.onPageStarted(wv, url, null);
        client.onPageFinished(wv, url);
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertFalse(spinning(root));

        client.onReceivedError(wv, -2, "net::ERR", url);
        assertTrue(texts(root).contains(Constants.checkNetworkMessage));
        client.onPageStarted(wv, url, null); // a new load hides the message again
        assertFalse(texts(root).contains(Constants.checkNetworkMessage));

        shadowOf(wv).pushEntryToHistory(url); // the page, then a link followed inside it
        shadowOf(wv).pushEntryToHistory(url + "?page=2");
        page.onBackPressed();
        assertEquals(url, wv.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineTabsDrawFromTheAppointmentCache() throws Exception {
        cache(entry -> { });
        offline();
        PatientOneTabActivity activity = open("1");
        View adhd = tab(activity, 1);
        waitFor(() -> texts(adhd).contains("多动指数"));
        assertEquals(4, ((ComboLineColumnChartView) adhd.findViewById(R.id.chart_adhd)).getComboLineColumnChartData()
                .getColumnChartData().getColumns().size());
        assertEquals(0, ((LinearLayout) adhd.findViewById(R.id.ll_selection)).getChildCount()); // no writers offline
        View drug = tab(activity, 2);
        waitFor(() -> texts(drug).contains("按时服药"));
        assertTrue(texts(drug).startsWith("专注达|类型|"));
        View sheets = tab(activity, 3);
        waitFor(() -> ((ListView) sheets.findViewById(R.id.lv)).getAdapter() != null);
        assertEquals(4, ((ListView) sheets.findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void chartsOfZeroScoresAndFewSeriesDraw() throws Exception {
        cache(entry -> {
            JsonObject adhd = entry.getAsJsonObject("adhdchart").getAsJsonObject("chart");
            JsonObject conners = entry.getAsJsonObject("connerschart").getAsJsonObject("chart");
            if (entry.getAsJsonObject("patientone").get("patientid").getAsString().equals("1")) {
                adhd.add("y1", new JsonParser().parse("[[\"0\",\"0\",\"0\",\"0\"]]"));
                adhd.add("y", new JsonParser().parse("[[\"0\",\"0\",\"0\",\"0\"],[\"0\",\"0\",\"0\",\"0\"]]"));
                for (String key : new String[] {"y", "name"}) { // two of the four Conners factors
                    conners.getAsJsonArray(key).remove(3);
                    conners.getAsJsonArray(key).remove(2);
                }
            } else {
                adhd.addProperty("type", "multline"); // the scale chart as lines, with its legend
            }
        });
        offline();
        View zero = tab(open("1"), 1);
        waitFor(() -> texts(zero).contains("学习问题"));
        ComboLineColumnChartData data = ((ComboLineColumnChartView) zero.findViewById(R.id.chart_adhd)).getComboLineColumnChartData();
        assertEquals("0|1|2|3|4|5|6|", labels(data.getAxisYRight().getValues())); // all 0: steps of 1
        idleFor(1000);
        assertEquals(0f, data.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0f);
        assertTrue(texts(zero).endsWith("Conners评估|品行问题|学习问题|"));

        PatientOneTabActivity second = open("2");
        View lines = tab(second, 1);
        waitFor(() -> texts(lines).contains("多动冲动"));
        assertEquals(View.GONE, lines.findViewById(R.id.chart_adhd).getVisibility());
        assertEquals(View.VISIBLE, lines.findViewById(R.id.adhd_linechart).getVisibility());
        assertEquals("注意缺陷|多动冲动|", texts(lines.findViewById(R.id.ll_adhd_linechart)));
        assertEquals(2, ((LineChartView) lines.findViewById(R.id.adhd_linechart)).getLineChartData().getLines().size());
        idleFor(1000);
        tap((LineChartView) lines.findViewById(R.id.adhd_linechart), 1f, 5f); // a point of the second sheet
        assertTrue(shadowOf((WebView) next(second, H5TitleAndUrl.class).findViewById(R.id.wv)).getLastLoadedUrl().endsWith("?id=6"));
    }

    @Test
    public void patientWithoutRecordsShowsTheEmptyImages() throws Exception {
        login();
        PatientOneTabActivity activity = open("4");
        View adhd = tab(activity, 1);
        waitFor(() -> emptyImage(adhd));
        assertEquals("全部|", texts(adhd.findViewById(R.id.ll_selection)));
        assertEquals(View.GONE, adhd.findViewById(R.id.ll_conners_holder).getVisibility());
        View drug = tab(activity, 2);
        waitFor(() -> emptyImage(drug));
        assertEquals(View.GONE, drug.findViewById(R.id.ll_holder).getVisibility());
        View sheets = tab(activity, 3);
        waitFor(() -> sheets.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(spinning(drug) || spinning(sheets));
    }

    @Test
    public void failedLoadsSayWhy() throws Exception {
        login();
        says(start("999"), "没有这个患者", 2, 3); // the server's error reply: its errmsg
        String[] urls = {Constants.adhdChartUrl, Constants.medicineReportUrl, Constants.answerSheetListUrl};
        Constants.adhdChartUrl = Constants.medicineReportUrl = Constants.answerSheetListUrl = "http://127.0.0.1:1/"; // unreachable
        try {
            says(open("1"), Constants.checkNetworkMessage, 1, 2, 3);
        } finally {
            Constants.adhdChartUrl = urls[0];
            Constants.medicineReportUrl = urls[1];
            Constants.answerSheetListUrl = urls[2];
        }
        offline(); // nothing cached for patient 4
        says(open("4"), Constants.checkNetworkMessage, 1, 2, 3);
    }

    @Test
    public void repliesThatComeAfterThePatientScreenIsGoneAreDropped() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatientOneTabActivity.start(host, "张小明", "1", 1, "");
        ActivityController<PatientOneTabActivity> screen = Robolectric.buildActivity(PatientOneTabActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        ViewPager pages = (ViewPager) screen.get().findViewById(R.id.vp);
        waitFor(() -> fragment(screen.get(), ADHDChartFrag.class) != null && !spinning(pages)); // the first two tabs
        synchronized (LocalServer.class) { // the server holds its replies while the tabs show
            pages.setCurrentItem(3, false); // the drug and answer sheet tabs load
            pages.setCurrentItem(2, false); // and the ADHD tab, with a new view
            shadowOf(Looper.getMainLooper()).idle();
        }
        repliesQueued();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCachedAppointmentSerializes() throws Exception {
        cache(entry -> { });
        CacheAppointmentEntity entry = CacheAppointmentEntity.jsontobeanone(PreferenceHelper.getString("1", ""), null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(entry);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(new Gson().toJson(entry), new Gson().toJson(copy));
    }

    /** Each tab shows the message and no spinner. */
    static void says(PatientOneTabActivity activity, String message, int... tabs) throws Exception {
        for (int i : tabs) {
            View v = tab(activity, i);
            waitFor(() -> texts(v).contains(message) && !spinning(v));
        }
    }

    static PatientOneTabActivity start(String patientid) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatientOneTabActivity.start(host, "张小明", patientid, 1, "");
        return next(host, PatientOneTabActivity.class);
    }

    static PatientOneTabActivity open(String patientid) throws Exception {
        PatientOneTabActivity activity = start(patientid);
        waitFor(() -> fragment(activity, PipeFragNew.class) != null && !spinning(fragment(activity, PipeFragNew.class).getView()));
        return activity; // the record tab, shown first, has loaded
    }

    static final Class<?>[] TABS = {null, ADHDChartFrag.class, DrugChartFrag.class, AnswerSheetFrag.class};

    /** Selects the tab as the user does and returns the view of its fragment. */
    static View tab(PatientOneTabActivity activity, int index) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).select();
        waitFor(() -> fragment(activity, TABS[index]) != null);
        return fragment(activity, TABS[index]).getView();
    }

    static Fragment fragment(PatientOneTabActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    static View button(View v, String text) {
        LinearLayout buttons = (LinearLayout) v.findViewById(R.id.ll_selection);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(text)) return buttons.getChildAt(i);
        }
        throw new AssertionError("no button " + text);
    }

    static String labels(List<AxisValue> values) {
        StringBuilder out = new StringBuilder();
        for (AxisValue value : values) out.append(value.getLabelAsChars()).append('|');
        return out.toString();
    }

    static String day(int ago) {
        return LocalDate.now().minusDays(ago).toString();
    }

    /** Whether the no-data image was put in the tab's content layout. */
    static boolean emptyImage(View v) {
        ViewGroup content = (ViewGroup) v.findViewById(R.id.content_layout);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof ImageView && shadowOf(((ImageView) last).getDrawable()).getCreatedFromResId() == R.mipmap.nodata_img;
    }

    /** The appointment cache job: the server's cachenew reply (each entry edited), stored per patient id as the app does. */
    static void cache(Consumer<JsonObject> edit) throws Exception {
        LocalServer.reset();
        login();
        String body = new OkHttpClient().newCall(new Request.Builder().url(Constants.patientCacheNewUrl).post(new FormEncodingBuilder()
                .add("token", MyApplication.getInstance().token).build()).build()).execute().body().string();
        JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
        reply.getAsJsonArray("date_appointments").forEach(d -> d.getAsJsonObject().getAsJsonArray("appointments")
                .forEach(a -> edit.accept(a.getAsJsonObject())));
        Gson gson = new Gson();
        for (CacheAppointmentListEntity.CacheDataAppointmentEntity d : CacheAppointmentListEntity.jsontobeanone(reply.toString(), gson).getDate_appointments()) {
            for (CacheAppointmentEntity a : d.getAppointments()) {
                PreferenceHelper.saveString(a.getPatientone().getPatientid(), gson.toJson(a));
            }
        }
    }

    /** Whether a loading spinner (or the pull-to-refresh one) shows in the view tree. */
    static boolean spinning(View view) {
        if (view instanceof ProgressBar || view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinning(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A finger down and up at chart value (x, y). */
    static void tap(AbstractChartView chart, float x, float y) {
        float rawX = chart.getChartComputator().computeRawX(x), rawY = chart.getChartComputator().computeRawY(y);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rawX, rawY, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, rawX, rawY, 0));
    }
}
