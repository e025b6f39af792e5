package com.fentano.fcdoctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.PatientListAdapter;
import com.fentano.fcdoctor.entity.PatientEntity;
import com.fentano.fcdoctor.entity.PatientListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按传入的患者ID显示患者列表
 *
 */
public class PatientsOfIdsFrag extends PatientListFrag {
    /**
     * Pipe strings taken from the arguments in onViewCreated and passed to every adapter built in
     * showPatientList.
     */
    List<String> pipeTexts;

    /**
     * lastPipeStrs must be an ArrayList or null, because the cast to ArrayList otherwise throws
     * ClassCastException. The ids string is sent unchanged as the "patientids" form field.
     */
    public static PatientsOfIdsFrag newInstance(String title, String patientIds, List<String> lastPipeStrs) {

        Bundle args = new Bundle();
        PatientsOfIdsFrag fragment = new PatientsOfIdsFrag();
        args.putString("title", title);
        args.putString("ids", patientIds);
        args.putStringArrayList("lastPipeStrs", (ArrayList<String>) lastPipeStrs);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the first page. Errcode "0" replaces the whole list; any other value stops the
     * spinner and shows errmsg, leaving the current list in place.
     */
    void handleIdsPatientList(String response) {
        emptyView.setVisibility(View.GONE);
        PatientListEntity entity = PatientListEntity.jsontobeanone(response, gson);
        if ("0".equals(entity.getErrcode())) {
            patients = entity.getPatients();
            showPatientList(patients);
            // Page 1 has just been shown, so the next load-more request asks for page 2.
            pageNum = 2;
        } else {
            swipeContainer.setRefreshing(false);
            ToastHelper.showTopToast(getActivity(), entity.getErrmsg(), rlContext, 0);
        }
    }

    /**
     * An empty page sets load status 2, which marks the end of the list, and nothing is appended.
     * A non-"0" errcode posts HideRefreshRunnable and shows errmsg. An unparseable response
     * only shows a toast.
     */
    void handleMorePatients(String response) {
        PatientListEntity entity = PatientListEntity.jsontobeanone(response, gson);
        if (entity == null) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(entity.getErrcode())) {
            List<PatientEntity> patients = entity.getPatients();
            if (patients.size() == 0) {
                patientAdapter.setLoadStatus(2);
                patientAdapter.notifyDataSetChanged();
                return;
            } else {
                appendPatients(patients);
            }
        } else {
            new Handler().post(new HideRefreshRunnable(this));
            ToastHelper.showTopToast(getActivity(), entity.getErrmsg(), rlContext, 0);
        }
    }

    @Override
    public void loadPatients() {
        // The first load sends no pagenum, unlike loadMorePatients. Both read "ids" from the
        // arguments, so the fragment must be created through newInstance.
        com.squareup.okhttp.FormEncodingBuilder formBuilder = HttpHelper.newForm();
        formBuilder.add("patientids", getArguments().getString("ids"));
        formBuilder.add("orderby", orderBy);
        HttpHelper.postForm(getActivity(), Constants.patientListByIdsUrl, formBuilder, new IdsCallback(this));
    }

    @Override
    public void loadMorePatients() {
        com.squareup.okhttp.FormEncodingBuilder formBuilder = HttpHelper.newForm();
        formBuilder.add("pagenum", String.valueOf(pageNum));
        formBuilder.add("patientids", getArguments().getString("ids"));
        formBuilder.add("orderby", orderBy);
        HttpHelper.postForm(getActivity(), Constants.patientListByIdsUrl, formBuilder, new PatientsOfIdsLoadMoreCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlRight.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        title.setText(getArguments().getString("title"));
        pipeTexts = getArguments().getStringArrayList("lastPipeStrs");
        title.setCompoundDrawables(null, null, null, null);
        title.setClickable(false);
        rlLeft.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void showPatientList(List<PatientEntity> patients) {
        // A new adapter is built on every call, so a full load replaces the list instead of
        // merging into it.
        // The texts go with the screen's own rows; search results show without them.
        patientAdapter = new PatientListAdapter(getActivity(), lv, this, patients, inSearchMode ? null : pipeTexts);
        headerAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(patientAdapter);
        headerAdapter.setAbsListView(lv);

        // A short first page means there is nothing more to fetch. For example, with pageSize 20,
        // 13 rows give status 2 and 20 rows give status 0, which allows load-more.
        if (patients.size() < Constants.pageSize) {
            patientAdapter.setLoadStatus(2);
        } else {
            patientAdapter.setLoadStatus(0);
        }
        lv.setAdapter(headerAdapter);
        // The spinner is hidden in a posted message, so that happens after setAdapter has run.
        new Handler().post(new HideRefreshRunnable(this));
    }

    /**
     * A pushed patient who is not among the rows goes on top of them and would outgrow the texts
     * that go with them by position, so from then on the rows show their own texts.
     */
    @Override
    void loadPatientsById(String pid) {
        boolean among = false;
        for (PatientEntity p : patients) {
            among |= p.getPatientid().equals(pid);
        }
        if (!among && pipeTexts != null) {
            pipeTexts = null;
            showPatientList(patients);
        }
        super.loadPatientsById(pid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
