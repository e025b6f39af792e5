/*
 * Shows one patient's record as tabbed pages. start packs the title, patient id, disease id and
 * selection into the intent. onCreate binds the views, reads those extras back, puts the patient
 * title in the header, then builds the tab titles and fragment pages for the ViewPager and links
 * the TabLayout to it. diseaseId sets the page count: disease 1 gets four pages, and any other
 * value gets only the record page, including the default 0 when the extra is absent. The back
 * button finishes the activity.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.fragment.ADHDChartFrag;
import com.fentano.fcdoctor.fragment.AnswerSheetFrag;
import com.fentano.fcdoctor.fragment.DrugChartFrag;
import com.fentano.fcdoctor.fragment.PipeFragNew;

import java.util.ArrayList;
import java.util.List;

public class PatientOneTabActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.root)
    RelativeLayout root;
    List<Fragment> fragments;
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    private String patientId;
    private String patientTitle;
    private int diseaseId;
    private String selection;
    private InputMethodManager inputMethodManager;

    /**
     * The extra keys here must match the ones read back in readExtras. diseaseid is
     * written as an int and read with getIntExtra.
     */
    public static void start(Context context, String title, String patientid, int diseaseid, String selection) {
        Intent starter = new Intent(context, PatientOneTabActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("patientid", patientid);
        starter.putExtra("diseaseid", diseaseid);
        starter.putExtra("selection", selection);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_one_withtabs);
        // Binding must come first, because initTitleAndBack and addTabs use the bound title, back
        // and tabLayout fields.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Extras are read before setup so that diseaseId and patientTitle are already set when the
        // tabs and title are built.
        readExtras();
        initTitleAndBack();
        setupViewPager();
    }

    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        addTabs(titles);
        // Both lists follow the same diseaseId test in the same order. So titles and fragments
        // always have the same length, 1 or 4 for disease 1, with the record page first.
        createFragments();
        pagerAdapter = createPagerAdapter(titles);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        vp.setAdapter(pagerAdapter);
        // setupWithViewPager makes the ViewPager and the tab strip follow each other: swiping
        // changes the selected tab and tapping a tab changes the page.
        tabLayout.setupWithViewPager(vp);
    }

    private android.support.v4.app.FragmentPagerAdapter createPagerAdapter(List<String> titles) {
        return new PatientOneTabPagerAdapter(this,
                getSupportFragmentManager(), titles);
    }

    /**
     * Fills titles and also adds one tab per title to tabLayout; the same titles list is later
     * handed to the pager adapter.
     */
    private void addTabs(List<String> titles) {
        titles.add("病历");
        // disease 1 gets the extra assessment and medication tabs
        if (diseaseId == 1) {
            titles.add("常规评估");
            titles.add("用药");
            titles.add("历史评估");
        }
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    private void initTitleAndBack() {
        title.setText(patientTitle);
        back.setOnClickListener(this);
    }

    private void readExtras() {
        patientId = getIntent().getStringExtra("patientid");
        patientTitle = getIntent().getStringExtra("title");
        diseaseId = getIntent().getIntExtra("diseaseid", 0);
        selection = getIntent().getStringExtra("selection");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * All four fragments are built from the extras, but only the record page fragment is added
     * unless diseaseId is 1. The order here matches the title order in addTabs.
     */
    private void createFragments() {
        PipeFragNew pipeFrag = PipeFragNew.newInstance(patientId, selection);
        ADHDChartFrag adhdChartFrag = ADHDChartFrag.newInstance(patientTitle, patientId);
        DrugChartFrag drugChartFrag = DrugChartFrag.newInstance(patientTitle, patientId);
        AnswerSheetFrag answerSheetFrag = AnswerSheetFrag.newInstance(patientTitle, patientId);
        fragments.add(pipeFrag);
        if (diseaseId == 1) {
            fragments.add(adhdChartFrag);
            fragments.add(drugChartFrag);
            fragments.add(answerSheetFrag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
