/*
 * Shows one patient's medication report as a line chart plus a list of drug records inside a
 * ScrollView. newInstance stores the patient id in the arguments. loadData uses that id as the
 * cache key when offline and as a form field in a tagged POST otherwise. Both paths end in
 * showData, which chooses what to display from which parts are empty. initViews starts the root
 * with a loading indicator, which the offline branches hide.
 */
package com.fentano.fcdoctor.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.EmptyViews;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.DrugRecordAdapter;
import com.fentano.fcdoctor.base.BaseFragmentWithTag;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.entity.DrugRecordEntity;
import com.fentano.fcdoctor.entity.MedicinerptEntity;
import com.fentano.fcdoctor.entity.RptsEntity;
import com.fentano.fcdoctor.view.MyListView;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugChartFrag extends BaseFragmentWithTag {
    @Bind(R.id.intro)
    TextView intro;
    @Bind(R.id.chart_drug)
    LineChartView chartDrug;
    @Bind(R.id.ll_chart_holder)
    LinearLayout llChartHolder;
    @Bind(R.id.lv)
    MyListView lv;
    @Bind(R.id.ll_holder)
    LinearLayout llHolder;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.root)
    RelativeLayout root;

    /**
     * Offline, a cached CacheAppointmentEntity stored under the patient id supplies the chart and
     * the records, and an empty string means no cache, so only a toast appears. getArguments()
     * must contain "patientid", which newInstance provides.
     */
    private void loadData(){
        if (NetworkStatus.getNetworkType(getActivity()) == 0) {
            String cached = PreferenceHelper.getString(getArguments().getString("patientid"), "");
            if ("".equals(cached)) {
                ToastHelper.showTopToast(getActivity(), Constants.checkNetworkMessage, contentLayout, 0);
                hideLoading(root);
            } else {
                CacheAppointmentEntity cachedAppointment = CacheAppointmentEntity.jsontobeanone(
                        cached, gson);
                scrollToTop();
                hideLoading(root);
                showChart(cachedAppointment);
            }
        } else {
            requestDrugRecord();
        }
    }

    /**
     * Focus moves from the list to the ScrollView before it scrolls to 0,0, so the ScrollView, not
     * a list row, holds focus when it returns to the top.
     */
    private void scrollToTop() {
        lv.clearFocus();
        sv.requestFocus();
        sv.smoothScrollTo(0, 0);
    }

    /**
     * Posts the patient id with the tag set in initData. DrugChartDataCallback is given this
     * fragment to handle the reply.
     */
    private void requestDrugRecord() {
        FormEncodingBuilder form = HttpHelper.newForm();
        form.add("patientid", getArguments().getString("patientid"));
        HttpHelper.postFormWithTag(getActivity(), tag, Constants.medicineReportUrl,
                form, new DrugChartDataCallback(this));
    }

    /**
     * The header carries no data object and is not selectable, because of the false argument.
     */
    private void addListHeader() {
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_drug_record, null);
        lv.addHeaderView(header, null, false);
    }

    /**
     * Arguments in a Bundle are kept when Android re-creates a fragment, while constructor
     * parameters are not, so the title and patient id go there.
     */
    public static DrugChartFrag newInstance(String title, String patientid) {
        DrugChartFrag drugChartFrag = new DrugChartFrag();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("patientid", patientid);
        drugChartFrag.setArguments(args);
        return drugChartFrag;
    }

    /**
     * Chart zoom is turned off. The loading overlay shown here is hidden by the offline branches
     * of loadData.
     */
    private void initViews() {
        chartDrug.setZoomEnabled(false);
        showLoading(root);
    }

    /**
     * Makes the chart visible and unpacks the cached report into the same chart-and-records pair
     * that the network path parses.
     */
    private void showChart(CacheAppointmentEntity cachedAppointment) {
        chartDrug.setVisibility(View.VISIBLE);
        MedicinerptEntity medicinerpt = cachedAppointment.getMedicinerpt();
        RptsEntity rpts = medicinerpt.getChart();
        List<DrugRecordEntity> records = medicinerpt.getDrugrecordlist();
        showData(rpts, records);
    }

    /**
     * Uses the first entry of getName() as the intro text, so a chart shown here needs at least
     * one name. setLineData fills the chart view.
     */
    private void showChartData(RptsEntity rpts) {
        llHolder.setVisibility(View.VISIBLE);
        intro.setText(rpts.getName().get(0));
        rpts.setLineData(chartDrug);
    }

    /**
     * There are four cases, decided by emptiness. With no x values and no records, a centred empty
     * image is shown. With only records empty, only the chart is shown. With only x values empty,
     * the chart holder is hidden and only the records are shown. Otherwise both are shown. For
     * example, 5 x values and 0 records take the second branch.
     */
    private void showData(RptsEntity rpts, List<DrugRecordEntity> records) {
        if (rpts.getX().isEmpty() && records.isEmpty()) {
            EmptyViews.addCenteredImage(getActivity(), contentLayout);
        } else if (records.isEmpty()) {
            showChartData(rpts);
        } else if (rpts.getX().isEmpty()) {
            llHolder.setVisibility(View.VISIBLE);
            llChartHolder.setVisibility(View.GONE);
            showDrugRecords(records);
        } else {
            showChartData(rpts);
            showDrugRecords(records);
        }
    }

    /**
     * Expects JSON with an errcode field. "0" means success with a chart object and a
     * drugrecordlist array, each turned back into a string for gson. Other codes show errmsg. A
     * malformed reply only prints the stack trace and leaves the views unchanged.
     */
    void parseResponse(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String errcode = jsonObject.getString("errcode");
            if ("0".equals(errcode)) {
                scrollToTop();
                RptsEntity rpts = RptsEntity.jsontobeanone(jsonObject.getJSONObject("chart")
                        .toString(), gson);
                List<DrugRecordEntity> records = DrugRecordEntity.jsontobean(jsonObject.getJSONArray("drugrecordlist").toString(), gson);
                showData(rpts, records);

            } else {
                ToastHelper.showTopToast(getActivity(), jsonObject.getString("errmsg"), contentLayout, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The header is added before setAdapter, because older ListView versions reject addHeaderView
     * once an adapter is set.
     */
    private void showDrugRecords(List<DrugRecordEntity> records) {
        if (!records.isEmpty()) {
            addListHeader();
        }
        DrugRecordAdapter adapter = new DrugRecordAdapter(records, getActivity());
        lv.setAdapter(adapter);

        // Draws a 1dp border in a fixed blue. setBackground needs API 16, so older devices keep
        // the list's default background.
        GradientDrawable background = new GradientDrawable();
        background.setStroke(DensityUtil.dp2px(getActivity(), 1.0F), Color.parseColor("#1996ea"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lv.setBackground(background);
        }
    }

    @Override
    public void initData() {
        // The class's simple name becomes the tag sent with the request.
        tag = DrugChartFrag.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The views must be bound before initViews uses chartDrug and root.
        View view = inflater.inflate(R.layout.activity_chart_drug, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs only once the views exist, because its branches write into them.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
