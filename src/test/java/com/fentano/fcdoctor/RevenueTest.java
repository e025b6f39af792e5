/*
 * Checks the revenue screens against what the server itself returns. ask posts the logged-in token
 * plus optional key/value pairs straight to an endpoint with OkHttp and parses the JSON reply; s
 * reads one string field from it. items logs in and starts the yearly list screen, then waits for
 * its adapter. The tests compare every rendered row with the fetched reply, follow a month tap
 * into the detail screen, and check that a month the server refuses yields its message and no
 * list.
 */
package com.fentano.fcdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.activity.RevenueDetailActivity;
import com.fentano.fcdoctor.activity.RevenueItemsActivityBak;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.entity.MonthRevenueEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RevenueTest extends AppTestBase {

    /** The server's reply to a call made with the logged-in token. */
    private static JsonObject ask(String url, String... keysAndValues) throws Exception {
        // The token is always the first form field; the remaining arguments are read as key/value
        // pairs, so an odd count would throw on keysAndValues[k + 1].
        FormEncodingBuilder form = new FormEncodingBuilder().add("token", MyApplication.getInstance().token);
        for (int k = 0; k < keysAndValues.length; k += 2) {
            form.add(keysAndValues[k], keysAndValues[k + 1]);
        }
        // Runs synchronously on the test thread and expects a JSON object at the top of the reply.
        return new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build())
                .execute().body().string()).getAsJsonObject();
    }

    private static String s(JsonObject o, String key) {
        // Throws if the key is absent, because get returns null for a missing member.
        return o.get(key).getAsString();
    }

    /** RevenueItemsActivityBak started with its intent, once its list has come. */
    private static RevenueItemsActivityBak items() throws Exception {
        login();
        Intent intent = new Intent(MyApplication.getInstance(), RevenueItemsActivityBak.class).putExtra("title", "我的收入");
        RevenueItemsActivityBak activity = Robolectric.buildActivity(RevenueItemsActivityBak.class, intent).setup().get();
        ExpandableListView exlv = (ExpandableListView) activity.findViewById(R.id.exlv);
        // The adapter is set only once the list has arrived, so its presence marks the end of
        // loading.
        waitFor(() -> exlv.getExpandableListAdapter() != null);
        return activity;
    }

    @Test
    public void itemsListYearsWithTheirMonthsFirstYearOpen() throws Exception {
        RevenueItemsActivityBak activity = items();
        ExpandableListView exlv = (ExpandableListView) activity.findViewById(R.id.exlv);
        ExpandableListAdapter adapter = exlv.getExpandableListAdapter();
        JsonArray years = ask(Constants.revenueItemsUrl).getAsJsonArray("yearitems");
        assertEquals("我的收入", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(exlv.isGroupExpanded(0));
        assertEquals(years.size(), adapter.getGroupCount());
        for (int g = 0; g < years.size(); g++) {
            JsonObject year = years.get(g).getAsJsonObject();
            // texts renders each TextView followed by "|", as the expected strings show: a year
            // row is the year, then the amount with a currency sign.
            assertEquals(s(year, "year") + "年|￥" + s(year, "revenue") + "|", texts(adapter.getGroupView(g, g == 0, null, exlv)));
            JsonArray months = year.getAsJsonArray("monthitems");
            assertEquals(months.size(), adapter.getChildrenCount(g));
            for (int m = 0; m < months.size(); m++) {
                JsonObject month = months.get(m).getAsJsonObject();
                assertEquals(s(month, "month") + "|￥" + s(month, "monthrevenue") + "|", texts(adapter.getChildView(g, m, false, null, exlv)));
            }
        }
    }

    private static boolean mixed(String revenue) {
        // Splits "reported/all": "30/50" is mixed, while "0/50" and "50/50" are not; a value
        // without "/" would throw on parts[1].
        String[] parts = revenue.split("/");
        return !parts[0].equals("0") && !parts[0].equals(parts[1]);
    }

    @Test
    public void monthTapOpensItsDetail() throws Exception {
        RevenueItemsActivityBak activity = items();
        ExpandableListView exlv = (ExpandableListView) activity.findViewById(R.id.exlv);
        ExpandableListAdapter items = exlv.getExpandableListAdapter();
        int c = 0; // a month with reported and unreported patients ("￥reported/all") when the open year has one
        // c + 1 < count keeps c on the last month when none is mixed, e.g. with three months and
        // none mixed c ends at 2.
        while (c + 1 < items.getChildrenCount(0) && !mixed(((MonthRevenueEntity) items.getChild(0, c)).getMonthrevenue())) {
            c++;
        }
        String month = ((MonthRevenueEntity) items.getChild(0, c)).getMonth();
        // Flat position 1 + c: the first group's header is at 0 and, since it is expanded, its
        // children follow; the id passed is c.
        exlv.performItemClick(items.getChildView(0, c, false, null, exlv), 1 + c, c);
        RevenueDetailActivity detail = next(activity, RevenueDetailActivity.class);
        ListView lv = (ListView) detail.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        // Fetches the same month directly so the detail rows can be compared with the server's own
        // answer.
        JsonObject reply = ask(Constants.revenueDetailUrl, "year_month", month);
        JsonArray patients = reply.getAsJsonArray("attpatients");
        ListAdapter rows = lv.getAdapter();
        assertEquals(month, ((TextView) detail.findViewById(R.id.title)).getText().toString());
        String header = texts(rows.getView(0, null, lv));
        for (String shown : new String[] {s(reply, "header"), s(reply, "attpatientcnt"), s(reply, "reportpatientcnt"),
                "￥" + s(reply, "totalrevenue"), s(reply, "rule")}) {
            assertTrue(header + " lacks " + shown, header.contains(shown));
        }
        // One row per patient plus the summary header row and the column-title row.
        assertEquals(patients.size() + 2, rows.getCount());
        assertEquals("微信名|患者名|关注时间|是否报到|", texts(rows.getView(1, null, lv)));
        for (int k = 0; k < patients.size(); k++) {
            JsonObject p = patients.get(k).getAsJsonObject();
            // An empty status means not reported; otherwise the row shows reported with the
            // reply's fee.
            assertEquals(s(p, "wxname") + "|" + s(p, "patientname") + "|" + s(p, "atttime") + "|"
                    + (s(p, "status").isEmpty() ? "未报到" : "已报到(￥" + s(reply, "fee") + ")") + "|", texts(rows.getView(k + 2, null, lv)));
        }
    }

    @Test
    public void monthTheServerRefusesShowsItsMessageAndNoList() throws Exception {
        login();
        RevenueDetailActivity detail = Robolectric.buildActivity(RevenueDetailActivity.class,
                new Intent().putExtra("month", "2024年")).setup().get();
        waitFor(() -> "月份格式不对".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) detail.findViewById(R.id.lv)).getAdapter());
    }
}
