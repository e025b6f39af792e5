/*
 * Tests the grouped charts of the charts tab, the statistics charts of ChartsFrag, and
 * ChartAdapter and HorizontalColumnChart on their own. Tab tests log in, open the tab with
 * chartsTab and reach a chart by group row and view id through groups and chart. Taps on a bar, a
 * slice or a row are checked with assertOpens against the patient ids the server reports, fetched
 * with post. The bars helper draws a chart into a Canvas that records drawRect calls, giving the
 * geometry needed to tap a row. Tests that swap a static Constants URL restore it in a finally
 * block.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.activity.MainActivity;
import com.fentano.fcdoctor.activity.PatientsActivity;
import com.fentano.fcdoctor.adapter.ChartAdapter;
import com.fentano.fcdoctor.entity.RptsEntityOld;
import com.fentano.fcdoctor.fragment.ChartsFrag;
import com.fentano.fcdoctor.fragment.GroupedChartsFrag;
import com.fentano.fcdoctor.view.chartView.HorizontalColumnChart;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Issue 9: the charts tab (grouped charts) and the statistics charts. */
@Config(qualifiers = "h1400dp") // the four chart groups fit on the screen
public class ChartsTest extends AppTestBase {

    @After
    public void resetServer() {
        LocalServer.reset();
    }

    /**
     * Looks the fragment up by the tag "newcharts" each time, so it is null until the tab has been
     * opened.
     */
    static GroupedChartsFrag frag(MainActivity main) {
        return (GroupedChartsFrag) main.getSupportFragmentManager().findFragmentByTag("newcharts");
    }

    /** MainActivity after a tap on the charts tab, once the loading overlay is gone. */
    static MainActivity chartsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_charts).performClick();
        // The fragment sets its loadingView field to null once the overlay is removed; waiting on
        // it means the first load has finished, successfully or not.
        waitFor(() -> frag(main) != null && frag(main).getView() != null && frag(main).loadingView == null);
        return main;
    }

    static ListView groups(MainActivity main) {
        return (ListView) frag(main).getView().findViewById(R.id.lv);
    }

    /** The chart with the given id in group row g of the charts tab. */
    @SuppressWarnings("unchecked")
    static <T extends View> T chart(MainActivity main, int g, int id) {
        // Each group row holds a RecyclerView, and the chart is looked for only in that
        // RecyclerView's first child.
        return (T) ((RecyclerView) groups(main).getChildAt(g).findViewById(R.id.rv)).getChildAt(0).findViewById(id);
    }

    /**
     * Slice labels in slice order, converted from char arrays, e.g. "[a(50%), b(50%)]".
     */
    static String labels(PieChartView pie) {
        List<String> labels = new ArrayList<>();
        for (SliceValue v : pie.getPieChartData().getValues()) {
            labels.add(new String(v.getLabelAsChars()));
        }
        return labels.toString();
    }

    /** The bars a HorizontalColumnChart draws. */
    static List<RectF> bars(View chart) {
        List<RectF> bars = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                bars.add(new RectF(rect));
            }
        });
        return bars;
    }

    /**
     * A down then an up at the same point 10 ms later, sent straight to the view, which its touch
     * handling takes as a tap.
     */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * patientids holds one array per series, indexed by x; e.g. series 1, x 1 expects
     * patientids[1][1] as the "ids" extra of the started PatientsActivity, along with the given
     * title.
     */
    static void assertOpens(Activity from, JsonObject rpt, int series, int x, String title) throws Exception {
        PatientsActivity patients = next(from, PatientsActivity.class);
        assertEquals(rpt.getAsJsonArray("patientids").get(series).getAsJsonArray().get(x).getAsString(), patients.getIntent().getStringExtra("ids"));
        assertEquals(title, patients.getIntent().getStringExtra("title"));
    }

    @Test
    public void chartsTabShowsTheGroupsRefreshesAndShowsTheCacheOffline() throws Exception {
        login();
        MainActivity main = chartsTab();
        // The four group rows, each with its title and chart.
        waitFor(() -> groups(main).getChildCount() == 4);
        assertEquals("数据统计|标签分布|■|■|每月新增|■|■|病种分布|", texts(frag(main).getView()));
        // Matches 17 and 1 of 18 patients: 94.4% and 5.6% appear as 94 and 5, so the percent is
        // cut off rather than rounded.
        assertEquals("[儿童多动症(94%), 抽动症(5%)]", labels(chart(main, 2, R.id.chart_pie)));

        post(Constants.deletePatientUrl, "patientid", "3"); // the only 抽动症 patient
        ((MaterialRefreshLayout) frag(main).getView().findViewById(R.id.swipe_container)).onRefresh(); // what a pull calls
        // With patient 3 gone only one disease is left, at 100%.
        waitFor(() -> labels(chart(main, 2, R.id.chart_pie)).equals("[儿童多动症(100%)]"));

        offline();
        // Offline, the new tab must show the data stored by the refresh.
        MainActivity later = chartsTab();
        waitFor(() -> groups(later).getChildCount() == 4);
        assertEquals("[儿童多动症(100%)]", labels(chart(later, 2, R.id.chart_pie)));
    }

    @Test
    public void tapsOnABarASliceAndARowOpenTheirPatients() throws Exception {
        login();
        MainActivity main = chartsTab();
        waitFor(() -> groups(main).getChildCount() == 4);
        // The same statistics the tab was built from, to look up the patient ids each tap should
        // open.
        JsonArray rpts = post(Constants.groupedChartStatisticsUrl).getAsJsonObject("statistics").getAsJsonArray("rpts");

        ColumnChartView bar = chart(main, 0, R.id.chart_bar);
        // Column 1, value 1 of the bar chart in group row 0 must open patientids[1][1] of that
        // group's first chart.
        bar.selectValue(new SelectedValue(1, 1, SelectedValue.SelectedValueType.COLUMN));
        assertOpens(main, rpts.get(0).getAsJsonObject().getAsJsonArray("rpts").get(0).getAsJsonObject(), 1, 1, "中度有新消息");

        PieChartView pie = chart(main, 2, R.id.chart_pie);
        // Slice 1 of the pie in group row 2 is series 0, x 1.
        pie.selectValue(new SelectedValue(1, 0, SelectedValue.SelectedValueType.NONE));
        assertOpens(main, rpts.get(2).getAsJsonObject().getAsJsonArray("rpts").get(0).getAsJsonObject(), 0, 1, "抽动症");

        HorizontalColumnChart rows = chart(main, 3, R.id.horizontalColumnChart);
        List<RectF> drawn = bars(rows);
        // A tap at (5, 5) lands on the title, away from every row, so no activity may start.
        tap(rows, 5, 5); // on the title: no row
        assertNull(shadowOf(main).getNextStartedActivity());
        // Taps the middle of the second recorded rect, which must open row 1's patients.
        tap(rows, drawn.get(1).centerX(), drawn.get(1).centerY());
        assertOpens(main, rpts.get(3).getAsJsonObject().getAsJsonArray("rpts").get(0).getAsJsonObject(), 0, 1, "未报到");
    }

    /**
     * Hosts ChartsFrag in a plain FragmentActivity; commitNow gives the fragment its view before
     * the RecyclerView is looked up, and the wait covers the first chart being bound.
     */
    static ChartsFrag statisticsCharts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChartsFrag frag = new ChartsFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        RecyclerView rv = (RecyclerView) frag.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() > 0);
        return frag;
    }

    @Test
    public void statisticsChartsFillTheListWithDividersRefreshAndShowTheCacheOffline() throws Exception {
        login();
        ChartsFrag frag = statisticsCharts();
        RecyclerView rv = (RecyclerView) frag.getView().findViewById(R.id.rv);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("数据统计|标签分布|■|■|左右滑动查看更多|", texts(frag.getView()));
        // The list draws a 1dp divider under each chart.
        assertEquals(1, rv.getLayoutManager().getBottomDecorationHeight(rv.getChildAt(0))); // the 1dp divider
        assertEquals("[儿童多动症(94%), 抽动症(5%)]", pieLabels(rv));

        post(Constants.deletePatientUrl, "patientid", "3");
        // A refresh installs a new adapter, so a changed adapter reference shows that the
        // refreshed data has arrived.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        ((MaterialRefreshLayout) frag.getView().findViewById(R.id.swipe_container)).onRefresh();
        waitFor(() -> rv.getAdapter() != before);
        assertEquals("[儿童多动症(100%)]", pieLabels(rv));

        offline();
        // Offline, a fresh fragment must show all four charts from what the refresh stored.
        RecyclerView cached = (RecyclerView) statisticsCharts().getView().findViewById(R.id.rv);
        assertEquals(4, cached.getAdapter().getItemCount());
        assertEquals("[儿童多动症(100%)]", pieLabels(cached));
    }

    /** The labels of the second statistics chart, the pie. */
    static String pieLabels(RecyclerView rv) throws Exception {
        // The pie is the second chart; the wait ends once the first laid-out child is the one
        // holding it.
        rv.scrollToPosition(1);
        waitFor(() -> rv.getChildAt(0).findViewById(R.id.chart_pie) != null);
        return labels((PieChartView) rv.getChildAt(0).findViewById(R.id.chart_pie));
    }

    /** An activity showing one ChartAdapter over the given charts. */
    static RecyclerView adapterOver(List<RptsEntityOld> rpts) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(rv);
        rv.setAdapter(new ChartAdapter(host, rpts));
        waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    /**
     * One chart of the given type titled 't' with five x labels a–e and one series; the y1 values
     * and patientids are spliced in as JSON text.
     */
    static RptsEntityOld rpt(String type, String y1, String ids) {
        return RptsEntityOld.jsontobeanone("{title:'t',type:'" + type + "',totalcnt:'8',x:['a','b','c','d','e'],name:['n'],y1:"
                + y1 + ",patientids:[" + ids + "]}", new Gson());
    }

    @Test
    public void pieDropsEveryZeroSliceTogetherWithItsPatients() throws Exception {
        // Values 0,0,4,0,2 keep only c and e: 4 and 2 of 6 are 66.7% and 33.3%, shown as 66 and
        // 33.
        RecyclerView rv = adapterOver(java.util.Collections.singletonList(rpt("pie", "['0','0','4','0','2']", "['','','7,8','','9']")));
        PieChartView pie = (PieChartView) rv.getChildAt(0).findViewById(R.id.chart_pie);
        assertEquals("[c(66%), e(33%)]", labels(pie));
        // After the drop, slice 1 is e; it must open e's id "9", which only holds if the patient
        // ids are dropped along with their slices (unfiltered, index 1 would be b with no ids).
        pie.selectValue(new SelectedValue(1, 0, SelectedValue.SelectedValueType.NONE));
        PatientsActivity patients = next((Activity) rv.getContext(), PatientsActivity.class);
        assertEquals("9", patients.getIntent().getStringExtra("ids"));
        assertEquals("e", patients.getIntent().getStringExtra("title"));
    }

    @Test
    public void aReusedHorizontalChartScalesToItsNewValues() throws Exception {
        List<RptsEntityOld> rpts = new ArrayList<>();
        rpts.add(rpt("horizontalcolumn", "['20','10','5','1','0']", "[]"));
        RecyclerView rv = adapterOver(rpts);
        View chart = rv.getChildAt(0).findViewById(R.id.horizontalColumnChart);
        // The first bar has the largest value, 20, so it spans the full bar width.
        float full = bars(chart).get(0).width(); // 20 of 20
        rpts.set(0, rpt("horizontalcolumn", "['5','2','1','1','0']", "[]"));
        rv.getAdapter().notifyDataSetChanged();
        waitFor(() -> !rv.isLayoutRequested());
        // The RecyclerView rebinds the same chart view, so the new values must rescale it: 5 is
        // now the largest, so the first bar is again full width, within half a pixel.
        assertSame(chart, rv.getChildAt(0).findViewById(R.id.horizontalColumnChart));
        assertEquals(full, bars(chart).get(0).width(), 0.5f); // 5 of 5
    }

    @Test
    public void chartsTabClearsItsOverlayOnANetworkErrorAndOfflineWithoutACache() throws Exception {
        login();
        String url = Constants.groupedChartStatisticsUrl;
        // Nothing listens on port 1 of the loopback address, so the request fails at once; the
        // finally block restores the real URL.
        Constants.groupedChartStatisticsUrl = "http://127.0.0.1:1/my/groupedchartstatistics";
        try {
            assertEquals(0, groups(chartsTab()).getChildCount());
        } finally {
            Constants.groupedChartStatisticsUrl = url;
        }
        // The failed load stored nothing, so offline the tab has no cache to show and reports the
        // network message.
        offline();
        MainActivity main = chartsTab();
        waitFor(() -> texts(frag(main).getView()).contains(Constants.checkNetworkMessage));
    }

    @Test
    public void repliesThatComeAfterTheMainScreenIsGoneAreDropped() throws Exception {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both tabs request their data while the server holds its replies under this lock.
        synchronized (LocalServer.class) { // the server holds its replies while the tabs show
            main.get().findViewById(R.id.rl_charts).performClick();
            main.get().findViewById(R.id.rl_appointment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        repliesQueued();
        // Destroys the activity, then idling the main looper runs reply callbacks that arrive
        // afterwards; the test has no assertion and passes as long as nothing throws.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyHorizontalChartMeasuresDrawsAndTakesTaps() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalColumnChart chart = new HorizontalColumnChart(host);
        chart.setDataColumnValues(Arrays.asList("3", "1"));
        // Tapping before the chart has ever been drawn must not throw.
        tap(chart, 5, 5); // before any draw
        // With no values, measuring, drawing and a tap must not throw either; as above, the test
        // passes if nothing throws.
        chart.setDataColumnValues(new ArrayList<>());
        host.setContentView(chart);
        waitFor(() -> chart.getWidth() > 0);
        bars(chart);
        tap(chart, 5, 5);
    }

    @Test
    public void displayRemeasuresForANewTitleAndRows() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalColumnChart chart = new HorizontalColumnChart(host);
        chart.setLeftAxisNames(Arrays.asList("a"));
        chart.setDataColumnValues(Arrays.asList("1"));
        // The height follows the content, so new content must change it.
        host.setContentView(chart, new android.view.ViewGroup.LayoutParams(-1, -2)); // wrap-content height
        waitFor(() -> chart.getHeight() > 0);
        int height = chart.getHeight();
        chart.setTitle("标题");
        chart.setLeftAxisNames(Arrays.asList("a", "b"));
        chart.setDataColumnValues(Arrays.asList("1", "2"));
        // Adding a title and a second row and then calling display must lay the view out again,
        // taller than before.
        chart.display();
        waitFor(() -> !chart.isLayoutRequested());
        assertTrue(chart.getHeight() > height);
    }
}
