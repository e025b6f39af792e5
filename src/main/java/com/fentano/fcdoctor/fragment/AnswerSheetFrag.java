/*
 * Shows the answer-sheet list for one patient, identified by the "patientid" argument that
 * newInstance sets. onCreateView binds the views and shows a loading state on root, and then
 * onViewCreated calls loadData. When the network type is 0, loadData uses a stored copy; otherwise
 * it posts the patient id to the answer-sheet URL under this fragment's tag. The stored copy is
 * the JSON that AppoitmentFrag.saveCache writes under the same patient id, and its answer-sheet
 * list goes to showList, which classes in this package can also call.
 */
package com.fentano.fcdoctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.AnswerSheetAdapter;
import com.fentano.fcdoctor.base.BaseFragmentWithTag;
import com.fentano.fcdoctor.entity.AnswerSheetEntity;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.view.SpringListView;

import java.util.List;

public class AnswerSheetFrag extends BaseFragmentWithTag  {


    @Bind(R.id.empty)
    ImageView empty;
    @Bind(R.id.lv)
    SpringListView lv;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.root)
    RelativeLayout root;

    private void loadData(){
        if(NetworkStatus.getNetworkType(getActivity())==0){
            loadFromCache();
        }else{
            loadFromServer();
        }
    }

    /**
     * The loading state is hidden at once because no request follows. An empty stored string means
     * nothing was cached for this patient, so only a toast is shown.
     */
    private void loadFromCache(){
        hideLoading(root);
        String key=getArguments().getString("patientid");
        String cached=PreferenceHelper.getString(key, "");
        if("".equals(cached)){
            ToastHelper.showTopToast(getActivity(), Constants.checkNetworkMessage, contentLayout,0);
        }else {
            CacheAppointmentEntity cachedAppointment= CacheAppointmentEntity.jsontobeanone(cached,gson);
            showList(cachedAppointment.getAnswersheetlist());
        }
    }

    /**
     * Result handling is left to AnswerSheetCallback, which receives a reference to this fragment.
     */
    private void loadFromServer(){
        com.squareup.okhttp.FormEncodingBuilder form=HttpHelper.newForm();
        form.add("patientid",getArguments().getString("patientid"));
        HttpHelper.postFormWithTag(getActivity(),tag, Constants.answerSheetListUrl,form,new AnswerSheetCallback(this));
    }


    /**
     * Both load paths read "patientid" from the arguments, so a fragment created any other way has
     * null from getArguments() and fails when it loads.
     */
    public static AnswerSheetFrag newInstance(String title,String patientid){
        AnswerSheetFrag frag=new AnswerSheetFrag();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("patientid",patientid);
        frag.setArguments(bundle);
        return frag;
    }

    private void initViews(){
        showLoading(root);
    }

   /**
    * A non-empty list gets a new adapter on each call. An empty list sets no adapter and instead
    * makes the empty image found under root the list's empty view.
    */
   void showList(List<AnswerSheetEntity.ListEntity> list){
       if(list.isEmpty()){
           lv.setEmptyView(root.findViewById(R.id.empty));
       }else {
           AnswerSheetAdapter adapter=new AnswerSheetAdapter(list,getActivity());
           lv.setAdapter(adapter);
       }
   }


    @Override
    public void initData() {
        // tag is the value that loadFromServer passes along with its request.
        tag=AnswerSheetFrag.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_answer_sheet, null);
        ButterKnife.bind(this, view);
        initViews();
        FcLog.debug("AnswerSheetFrag  onCreateView");
        return view;
    }


    /**
     * Loading starts here rather than in onCreateView, so the bound views and the loading state
     * already exist before any result is handled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
