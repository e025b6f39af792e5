/*
 * Shows a patient's ADHD and Conners charts in a fragment with pull-to-refresh. After onCreateView
 * binds the views and wires the listeners, onViewCreated calls loadData. With no network, loadData
 * reads cached JSON stored under the patient id; otherwise it posts the patient id and the current
 * writer filter. A cached appointment or a successful reply is split into an ADHD chart and a
 * Conners line chart, and the ADHD chart is drawn either as bars with a scaled line or as plain
 * lines, depending on its type. The writer, the refresh flag and the detail flags persist across
 * requests and are reset in onDestroyView.
 */
package com.fentano.fcdoctor.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.EmptyViews;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.LayoutUtil;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.base.BaseFragmentWithTag;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.entity.RptsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener: a pull sets refreshFlag and requests again with the current
 * writer.
 */
public class ADHDChartFrag extends BaseFragmentWithTag  implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * One colour per Y series, indexed by subcolumn; series j in the bar chart takes entry j.
     */
    private Integer[]columnColors = {Color.parseColor("#ff7f50"),Color.parseColor("#87cefa")};
    /**
     * Filled by ADHDChartFrag$$ViewBinder during onCreateView and set back to null in
     * onDestroyView, so these are usable only while the view exists.
     */
    @Bind(R.id.iv_adhd_switch)ImageView ivAdhdSwitch;
    @Bind(R.id.iv_adhd_detail)ImageView ivAdhdDetail;
    @Bind(R.id.iv_adhd)ImageView ivAdhd;
    @Bind(R.id.chart_adhd)ComboLineColumnChartView chartAdhd;
    @Bind(R.id.iv_conners_switch) ImageView ivConnersSwitch;
    @Bind(R.id.iv_conners_detail) ImageView ivConnersDetail;
    @Bind(R.id.ll_connerschart_mark) LinearLayout llConnerschartMark;
    @Bind(R.id.chart_conners) LineChartView chartConners;
    @Bind(R.id.ll_conners_holder) LinearLayout llConnersHolder;
    @Bind(R.id.ll_adhd_holder)LinearLayout llAdhdHolder;
    @Bind(R.id.srl) SwipeRefreshLayout srl;
    @Bind(R.id.content_layout)RelativeLayout contentLayout;
    @Bind(R.id.ll_selection) LinearLayout llSelection;
    @Bind(R.id.ll_adhd_linechart)LinearLayout llAdhdLinechart;
    @Bind(R.id.adhd_linechart)LineChartView adhdLinechart;
    @Bind(R.id.ll_adhdchart_explain)LinearLayout llAdhdchartExplain;

    /**
     * Sent with every request. While it is empty on a load before any refresh, the writer buttons
     * get built. onDestroyView empties it, so a new view gets its buttons.
     */
    String writer = "";
    /**
     * Writer names from the last successful reply; one selection button is made for each entry.
     */
    private List<String> writers;
    /**
     * The buttons made for writers, in the same order; updateButtonStyles resets each of them to
     * the unselected look.
     */
    private List<Button> selectionButtons;
    /**
     * Holds "0" until the first pull-to-refresh sets it to "1". onDestroyView sets it back.
     */
    private String refreshFlag="0";
    /**
     * Set by the show and hide methods below and reset in onDestroyView; they track whether each
     * detail image is visible.
     */
    boolean adhdDetailShown = false;
    boolean connersDetailShown = false;
    /**
     * Built in buildAdhdChart and read back in updateChartValues, which sets targets on its lines
     * and columns.
     */
    private ComboLineColumnChartData comboData;
    /**
     * The axes are rebuilt on every bar-chart draw; columnAxis and lineAxis must exist before
     * createColumnData and createLineData attach them.
     */
    private Axis axisX;
    private Axis lineAxis;
    private Axis columnAxis;
    /**
     * URL list of the ADHD chart last shown, set by either chart type.
     */
    List<String> urls;
    /**
     * Largest value in the first Y1 series, and the per-tick step derived from it, used for the
     * right axis labels and the line scaling.
     */
    private int maxValue;
    private int axisStep;
    @Override
    public void initData() {
        // tag is the label that requestData attaches to this fragment's requests.
        tag = ADHDChartFrag.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initViews, because initViews uses the bound views at once.
        View view = inflater.inflate(R.layout.activity_chart_adhd,null);
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    @Override
    public void onRefresh() {
        // Once a pull has happened, a later reply does not build the writer buttons a second time.
        refreshFlag="1";
        requestData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so loadData can update them directly.
        loadData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound field to null.
        ButterKnife.unbind(this);
        // The next view starts over: a first load with its writer buttons, both details hidden.
        writer = "";
        refreshFlag = "0";
        adhdDetailShown = false;
        connersDetailShown = false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews(){
        chartAdhd.setZoomEnabled(false);
        // Point taps on either ADHD chart go to listeners that receive this fragment.
        chartAdhd.setOnValueTouchListener(new ADHDChartPointClickListener(this));//加入点击监听
        adhdLinechart.setZoomEnabled(false);
        adhdLinechart.setOnValueTouchListener(new ADHDChartLinePointClickListener(this));
        chartConners.setZoomEnabled(false);
        setupAdhdSwitch();
        setupConnersSwitch();
        // The start-refresh runnable is posted, so it runs later from the view's message queue
        // instead of during this setup.
        LayoutUtil.setupSwipeRefresh(srl);
        srl.post(new ADHDChartStartRefresh(this));
        srl.setOnRefreshListener(this);
    }

    private void setupAdhdSwitch(){
        ivAdhdSwitch.setOnClickListener(new ADHDChartAdhdSwitchClickListener(this));
    }

    /**
     * Shows the ADHD detail image and switches the icon to its on state; hideAdhdDetail does the
     * reverse. Both keep adhdDetailShown matched to the view.
     */
    final void showAdhdDetail() {
        adhdDetailShown = true;
        ivAdhdSwitch.setImageResource(R.mipmap.adhdinstru_on);
        ivAdhdDetail.setVisibility(View.VISIBLE);
    }

    final void hideAdhdDetail() {
        adhdDetailShown = false;
        ivAdhdSwitch.setImageResource(R.mipmap.adhdinstru_off);
        ivAdhdDetail.setVisibility(View.GONE);
    }

    private void setupConnersSwitch(){
        ivConnersSwitch.setOnClickListener(new ADHDChartConnersSwitchClickListener(this));
    }

    /**
     * Same pattern as the ADHD pair, for the Conners detail image and connersDetailShown.
     */
    final void showConnersDetail() {
        connersDetailShown = true;
        ivConnersSwitch.setImageResource(R.mipmap.adhdinstru_on);
        ivConnersDetail.setVisibility(View.VISIBLE);
    }
    final void hideConnersDetail() {
        connersDetailShown = false;
        ivConnersSwitch.setImageResource(R.mipmap.adhdinstru_off);
        ivConnersDetail.setVisibility(View.GONE);
    }

    private void loadData(){
        // A network type of 0 takes the offline path, which uses the cached appointment JSON
        // stored under the patient id instead of a request. If that cache is empty, a network
        // toast is shown and a runnable is posted to the refresh layout.
        if (NetworkStatus.getNetworkType(getActivity()) == 0) {
            String cached = PreferenceHelper.getString(getArguments().getString("patientid"), "");
            if ("".equals(cached)) {
                ToastHelper.showTopToast(getActivity(),Constants.checkNetworkMessage,contentLayout,0);
                srl.post(new ADHDChartStopRefreshOnEmptyCache(this));
            } else {
                parseAppointment(cached);
            }
        }else{
            requestData();
        }
    }

    /**
     * Sends the patient id from the arguments and the current writer, which stays empty until
     * changed. The request carries tag, and its reply goes to ADHDChartDataCallback.
     */
    final void requestData(){
        com.squareup.okhttp.FormEncodingBuilder param = HttpHelper.newForm();
        param.add("patientid", getArguments().getString("patientid"));
        param.add("writer",writer);
        HttpHelper.postFormWithTag(getActivity(), tag, Constants.adhdChartUrl, param, new ADHDChartDataCallback(this));
    }

    /**
     * Offline path: both charts come from one cached appointment, and then a runnable is posted to
     * the refresh layout.
     */
    private void parseAppointment(String cachedJson){
        CacheAppointmentEntity cachedAppointment = CacheAppointmentEntity.jsontobeanone(cachedJson,gson);
        bindAdhdChart(cachedAppointment);
        bindConnersChart(cachedAppointment);
        srl.post(new ADHDChartStopRefreshOnCacheShown(this));
    }

    private void bindAdhdChart(CacheAppointmentEntity cachedAppointment){
        displayAdhdChart(cachedAppointment.getAdhdchart().getChart());
    }

    private void displayAdhdChart(RptsEntity adhdChart){
      // An empty X list means no ADHD data and shows the empty placeholder. A type other than the
      // two handled here leaves the views as they were.
      if(!adhdChart.getX().isEmpty()){
          // multbarline shows the combined bar-and-line chart and hides the line-only chart.
          // multline does the reverse and also hides ivAdhd and the explanation row.
          if ("multbarline".equals(adhdChart.getType())){
              llAdhdHolder.setVisibility(View.VISIBLE);
              ivAdhd.setVisibility(View.VISIBLE);
              chartAdhd.setVisibility(View.VISIBLE);
              llAdhdchartExplain.setVisibility(View.VISIBLE);
              llAdhdLinechart.setVisibility(View.GONE);
              adhdLinechart.setVisibility(View.GONE);
              buildAdhdChart(adhdChart);
          }else if ("multline".equals(adhdChart.getType())){
              ivAdhd.setVisibility(View.GONE);
              urls = adhdChart.getUrls();
              llAdhdHolder.setVisibility(View.VISIBLE);
              chartAdhd.setVisibility(View.GONE);
              llAdhdchartExplain.setVisibility(View.GONE);
              llAdhdLinechart.setVisibility(View.VISIBLE);
              adhdLinechart.setVisibility(View.VISIBLE);
              bindAdhdLineChart(adhdChart);
          }
      }else{
          showEmptyView();
      }
    }

    private void buildAdhdChart(RptsEntity adhdChart){
        //data
        urls = adhdChart.getUrls();

        // The right axis is sized from the largest value in the first Y1 series, so that series
        // must be non-empty and hold integer strings.
        List<Integer> list4Max = new ArrayList<>();
        for (String num: adhdChart.getY1().get(0)){
            list4Max.add(Integer.valueOf(num));
        }
        maxValue = Collections.max(list4Max);
        // For example, a maximum of 40 gives an axisStep of 7.
        axisStep = calculateAxisStep(maxValue);

        //value axis, labels scaled by axisStep
        lineAxis = new Axis().setHasLines(true);
        // Seven right-axis ticks sit at 0, 2, ..., 12, each labelled i*axisStep/2; with axisStep 7
        // they read 0, 7, 14, ..., 42. Because i is even, the integer division is exact.
        lineAxis.setTextColor(Color.BLACK);
        List<AxisValue> axisValuesY1 = new ArrayList<>();
        for (int i = 0; i <= 12; i = i + 2){
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(String.valueOf((i*axisStep/2)));
            axisValuesY1.add(axisValue);
        }
        lineAxis.setValues(axisValuesY1);

        // One bottom label per X entry, at x positions 0 to size-1.
        axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.BLACK);
        List<AxisValue> axisXValues = new ArrayList<>();
        for(int i = 0; i < adhdChart.getX().size(); i++){
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(adhdChart.getX().get(i));
            axisXValues.add(axisValue);
        }
        axisX.setValues(axisXValues);

        // The left axis labels the same 0..12 ticks with their own values, so bars are drawn in
        // raw units.
        columnAxis = new Axis().setHasLines(true);
        columnAxis.setTextColor(Color.BLACK);
        List<AxisValue> axisValuesY2 = new ArrayList<>();
        for (int i = 0; i <= 12; i = i + 2){
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(String.valueOf(i));
            axisValuesY2.add(axisValue);
        }
        columnAxis.setValues(axisValuesY2);

        //set data
        comboData = new ComboLineColumnChartData(createColumnData(adhdChart), createLineData(adhdChart));
        comboData.setAxisXBottom(axisX);
        comboData.setAxisYLeft(columnAxis);
        comboData.setAxisYRight(lineAxis);
        //chart setting
        chartAdhd.setValueSelectionEnabled(false);
        chartAdhd.setComboLineColumnChartData(comboData);
        // Viewport calculation is turned off so the data does not replace the fixed viewport set
        // next.
        chartAdhd.setViewportCalculationEnabled(false);
        setViewport(adhdChart);
        // Values start at 0, and updateChartValues only sets targets; the animation then moves
        // each value to its target over 800 ms.
        updateChartValues(adhdChart);

        chartAdhd.startDataAnimation(800L);
    }

    private void setViewport(RptsEntity adhdChart){
        //fixed viewport: x from -1 to the column count, y up to 12
        Viewport v = new Viewport(chartAdhd.getMaximumViewport());
        v.top = 12;
        v.left = -1;
        // Columns sit at x 0 to n-1, so a range from -1 to n leaves one unit of space beside the
        // first and last column.
        v.right = adhdChart.getX().size();
        chartAdhd.setMaximumViewport(v);
        chartAdhd.setCurrentViewport(v);
    }

    private ColumnChartData createColumnData(RptsEntity adhdChart){
        // One column per X label, each with one subcolumn per Y series; series j takes
        // columnColors[j], and heights start at 0 for the animation.
        int numSubcolumns = adhdChart.getY().size();

        int numColumns = adhdChart.getX().size();
        List<Column> columns = new ArrayList<Column>();//多个column
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            //每个点对应多个柱形，这里对应在一个柱形下面所有的子柱形
            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue(0f, columnColors[j]));
            }
            columns.add(new Column(values).setHasLabels(true));
        }
        ColumnChartData columnChartData = new ColumnChartData(columns);
        columnChartData.setAxisYLeft(columnAxis);
        return columnChartData;
    }

    private LineChartData createLineData(RptsEntity adhdChart){
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values;
        // Builds exactly one line from the first Y1 series. Point j sits at x j with height 0 and
        // the raw value string as its label, so labels show true values while heights are scaled
        // later.
        for (int i = 0; i < 1; ++i) {
            values = new ArrayList<>();
            for (int j = 0; j < adhdChart.getY1().get(0).size(); ++j) {
                values.add(new PointValue(j,0f).setLabel(adhdChart.getY1().get(0).get(j)));
            }

            Line line = new Line(values);
            line.setColor(Color.parseColor("#da70d6"));
            line.setCubic(false);
            line.setHasLabels(true);
            line.setHasLines(true);
            line.setHasPoints(true);

            lines.add(line);
        }
        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisYRight(lineAxis);
        // Only the right axis belongs to the line data; the left axis stays with the columns.
        lineChartData.setAxisYLeft(null);
        return lineChartData;
    }

    private void updateChartValues(RptsEntity adhdChart){
        //line value update

        for (Line line : comboData.getLineChartData().getLines()) {
            // k indexes both the point and the first Y1 series, because the line was built from
            // that series in order.
            for (int k = 0; k < line.getValues().size(); k++) {
                PointValue point = line.getValues().get(k);
                // value*12/axisStep/6 equals value*2/axisStep, which matches the line axis. For
                // example, value 35 with axisStep 7 gives 10, the tick labelled 35.
                point.setTarget(point.getX(),Float.valueOf(adhdChart.getY1().get(0).get(k))*12/axisStep/6);
            }
        }

        //column value update
        //得到柱形图显示相关类
        for (int i = 0; i < comboData.getColumnChartData().getColumns().size(); i++) {
            //在每个点调整对应多个柱形
            Column column = comboData.getColumnChartData().getColumns().get(i);
            for (int j = 0; j < column.getValues().size(); j++) {
                SubcolumnValue subcolumn = column.getValues().get(j);
                // Bars use raw values: series j at label i is read as getY().get(j).get(i).
                subcolumn.setTarget(Float.valueOf(adhdChart.getY().get(j).get(i)));
            }
        }
    }

    /**
     * Rounds max/6 up so six steps cover the maximum. 40 gives 6 with remainder 4, so the step
     * is 7 (6*7 = 42 >= 40). 36 gives exactly 6, and a maximum of 0 gives 1.
     */
    private int calculateAxisStep(int max){
        //确定Y轴最大值为6等份，格式化数据求出每等份的值
        int temp = max/6;
        FcLog.debug("temp ===" + temp);
        if((max % 6) != 0){
            temp = temp + 1;
        }
        // Keeping the step at least 1 means the line scaling in updateChartValues never divides by
        // zero.
        return Math.max(1, temp);
    }

    private void showEmptyView(){
        // Adds a centered image to contentLayout; the charts' visibility is left unchanged.
        EmptyViews.addCenteredImage(getActivity(),contentLayout);
    }

    private void bindConnersChart(CacheAppointmentEntity cachedAppointment) {
        // The Conners chart is made visible before its data is checked; an empty X list then hides
        // the whole holder.
        chartConners.setVisibility(View.VISIBLE);
        showConnersChart(cachedAppointment.getConnerschart().getChart());
    }
    private void showConnersChart(RptsEntity connersChart){
        if (connersChart.getX().isEmpty()){
            hideConnersHolder();
        }else {
            llConnersHolder.setVisibility(View.VISIBLE);
            // RptsEntity draws the legend into the marker row and the lines into the chart.
            connersChart.setLineMark(llConnerschartMark,getActivity());
            connersChart.setLineData(chartConners);
        }
    }

    private void createSelectionButtons(){
        selectionButtons = new ArrayList<>();
        // A single LayoutParams, 50 by 28 dp with a 24 dp right margin, is shared by every button.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtil.dp2px(getActivity(), 24), 0);
        lp.height = DensityUtil.dp2px(getActivity(),28);
        lp.width =DensityUtil.dp2px(getActivity(),50);
        // Buttons follow the order of writers. updateButtonStyles runs after each add and resets
        // every button made so far to the unselected look, and the last writer's button is then
        // highlighted. An empty writers list adds no buttons.
        for (int i = 0; i < writers.size();i++){
            Button btn = new Button(getActivity());
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(0,0,0,0);
            btn.setText(writers.get(i));
            btn.setTextSize(13);
            btn.setLayoutParams(lp);
            // The click listener receives both this fragment and the button it belongs to.
            btn.setOnClickListener(new ADHDChartWriterFilterClickListener(this,btn));

            llSelection.addView(btn);
            selectionButtons.add(btn);
            updateButtonStyles();
            if (i == writers.size()-1){
                selectButton(btn);
            }
        }
    }

    /**
     * Selected look: a filled background and white text. The API checks use setBackground from
     * Jelly Bean on and the theme-aware getColor from M on, and fall back to the older calls below
     * those levels.
     */
    void selectButton(Button btn){
        GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.bg_con5_stroke_blue_pipeheader_solid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            btn.setBackground(gd);
        }else{
            btn.setBackgroundDrawable(gd);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn.setTextColor(getResources().getColor(R.color.white,null));
        }else{
            btn.setTextColor(getResources().getColor(R.color.white));
        }
    }
    /**
     * Unselected look for every button: an outlined background and black text, with one drawable
     * instance set on all of them.
     */
    final void updateButtonStyles(){
        GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(getActivity(),R.drawable.bg_con5_stroke_blue_pipeheader_const);
        for (int i= 0;i<selectionButtons.size();i++){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                selectionButtons.get(i).setBackground(gd);
            }else{
                selectionButtons.get(i).setBackgroundDrawable(gd);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                selectionButtons.get(i).setTextColor(getResources().getColor(R.color.black,null));
            }else{
                selectionButtons.get(i).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Shows llConnersHolder and has RptsEntity draw the legend into llAdhdLinechart and the lines
     * into adhdLinechart; displayAdhdChart calls it only when X is non-empty.
     */
    private void bindAdhdLineChart(RptsEntity adhdChart){
        if (adhdChart.getX().isEmpty()) {
            hideConnersHolder();
        } else {
            llConnersHolder.setVisibility(View.VISIBLE);
            Log.d("lladhdchart","lladhdchart");
            adhdChart.setLineMark(llAdhdLinechart, getActivity());
            adhdChart.setLineData(adhdLinechart);
        }
    }

    private void hideConnersHolder(){
        llConnersHolder.setVisibility(View.GONE);
    }

    /**
     * Stores title and patientid as arguments. loadData and requestData read patientid back from
     * them, so the fragment must be created here or given that same key.
     */
    public static ADHDChartFrag newInstance(String title,String patientid){
        ADHDChartFrag adhdChartFrag = new ADHDChartFrag();
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("patientid",patientid);
        adhdChartFrag.setArguments(args);
        return adhdChartFrag;
    }

    void handleJsonResponse(String response){
        try {
            JSONObject jsonobj = new JSONObject(response);
            String errcode = jsonobj.getString("errcode");
            // An errcode of "0" means success; any other code shows the server's errmsg in a toast
            // and leaves the charts as they were.
            if ("0".equals(errcode)){
                // writers is replaced on every successful reply, even when no buttons are built.
                writers = gson.fromJson(jsonobj.getString("writers"),new ADHDChartStringListToken(this).getType());
                // Buttons are built only while writer is still empty and no pull has happened, so
                // later replies do not add duplicates.
                if(writer.equals("") && refreshFlag.equals("0")){
                    createSelectionButtons();
                }
                // Each chart object is turned back into a string and parsed by
                // RptsEntity.jsontobeanone.
                displayAdhdChart(RptsEntity.jsontobeanone(jsonobj.getJSONObject("adhdchart").toString(),gson));
                showConnersChart(RptsEntity.jsontobeanone(jsonobj.getJSONObject("connerschart").toString(),gson));
            }else{
                ToastHelper.showTopToast(getActivity(),jsonobj.getString("errmsg"),contentLayout,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
