/*
 * Shows the revenue detail for one month: a summary header above a list of followed patients.
 * start passes the month. onCreate reads it, makes it the title, attaches the summary header to lv
 * and posts a runnable to run after onCreate returns. requestDetail posts the month as year_month,
 * and a response callback hands the reply to loadDetail through onDetailLoaded. loadDetail parses
 * the reply, puts a column-title row in front of the patient rows, and fills the header and the
 * list.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.adapter.AttPatientAdapter;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.entity.AttPatientEntity;
import com.fentano.fcdoctor.entity.RevenueDetailEntity;

import java.util.List;

import org.json.JSONObject;

public class RevenueDetailActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.root)
    RelativeLayout root;
    private View headerView;
    private TextView headerText, attentionCountText, reportCountText, revenueText, ruleText;

    private String month;
    private RevenueDetailEntity revenueDetail;
    private List<AttPatientEntity> attPatients;
    private AttPatientEntity headerPatient;
    private AttPatientAdapter revenueAdapter;

    public static void start(Context context, String month) {
        Intent starter = new Intent(context, RevenueDetailActivity.class);
        starter.putExtra("month", month);
        context.startActivity(starter);
    }

    // Lets the response callback hand over the loaded detail
    static void onDetailLoaded(RevenueDetailActivity activity, JSONObject data, String rawBody) {
        activity.loadDetail(data, rawBody);
    }

    private void loadDetail(JSONObject data, String rawBody) {
        // Parses the detail from rawBody with the shared gson instance.
        revenueDetail = RevenueDetailEntity.jsontobeanone(rawBody, gson);
        attPatients = revenueDetail.getAttpatients();   //json-->list 中无head对象
        //add header
        headerPatient = new AttPatientEntity();
        headerPatient.setWxname("微信名");
        headerPatient.setPatientname("患者名");
        headerPatient.setAtttime("关注时间");
        headerPatient.setStatus("是否报到");
        // Inserting at index 0 shifts the patients down by one. With three patients the adapter
        // gets four rows, and because lv also has the header view, the ListView shows the header
        // at position 0, the titles at 1 and the patients at 2 to 4. getAttpatients must return a
        // non-null, modifiable list for this add to work.
        attPatients.add(0, headerPatient);
        bindData();
    }

    final void requestDetail() {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
        form.add("year_month", month);
        HttpHelper.postForm(this, Constants.revenueDetailUrl, form, new RevenueDetailResponseCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_detail);
        ButterKnife.bind(this);
        readMonth();
        initViews();
        // new Handler() here uses the main thread's looper, so the runnable runs on the main
        // thread after onCreate finishes, not inside it.
        new Handler().post(new RevenueDetailRefreshRunnable(this));
    }

    private void initViews() {
        initTitle();
        addListHeader();
    }

    private void initTitle() {
        title.setText(month);
        back.setOnClickListener(this);
    }

    private void readMonth() {
        month = getIntent().getStringExtra("month");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    private void addListHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.revenue_detail_header, null);
        headerText = (TextView) headerView.findViewById(R.id.tv_header);
        attentionCountText = (TextView) headerView.findViewById(R.id.tv_attentionCnt);
        reportCountText = (TextView) headerView.findViewById(R.id.tv_reportCnt);
        revenueText = (TextView) headerView.findViewById(R.id.tv_totalRevenue);
        ruleText = (TextView) headerView.findViewById(R.id.tv_rule);
        // The header is added before bindData calls setAdapter. Passing false makes it not
        // selectable, so taps on the summary are not handled as list item clicks.
        lv.addHeaderView(headerView, null, false);
    }
    private void bindData() {
        headerText.setText(revenueDetail.getHeader());
        attentionCountText.setText(revenueDetail.getAttpatientcnt());
        reportCountText.setText(revenueDetail.getReportpatientcnt());
        // The total is shown with a yuan sign in front; for example, a total of 120 shows as ￥120.
        revenueText.setText("￥"+revenueDetail.getTotalrevenue());
        ruleText.setText(revenueDetail.getRule());
        // The fee from the detail is handed to the adapter together with the rows, including the
        // title row at index 0.
        revenueAdapter = new AttPatientAdapter(this, attPatients, revenueDetail.getFee());
        lv.setAdapter(revenueAdapter);
    }
}
