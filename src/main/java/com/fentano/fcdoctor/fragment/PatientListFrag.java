/*
 * Shows a doctor's patient list with pull-to-refresh, paging, keyword search, a tag filter panel,
 * a sort popup and a batch message dialog. Every request is posted through HttpHelper with a
 * callback object bound to this fragment. handlePatientListWithMsgCount takes a first page: it
 * replaces patients, builds a fresh adapter in showPatientList and sets pageNum to 2. Further
 * pages come through onLoadMore, then loadMorePatients, then handlePatientList, which appends.
 * orderBy is shared by every list request, and inSearchMode stops paging. patientAdapter exists
 * only after showPatientList, so paging and appending need a first page to have arrived.
 */
package com.fentano.fcdoctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.EmptyViews;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.KeyboardUtil;
import com.fentano.fcdoctor.Util.LayoutUtil;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.ProgressDialogs;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.adapter.PatientListAdapter;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.BaseFragment;
import com.fentano.fcdoctor.base.LoadMoreListener;
import com.fentano.fcdoctor.entity.PatientEntity;
import com.fentano.fcdoctor.entity.PatientListEntity;
import com.fentano.fcdoctor.entity.TagEntity;
import com.fentano.fcdoctor.entity.TagGroupEntity;
import com.fentano.fcdoctor.view.MyFlowLayout;
import com.fentano.fcdoctor.view.ViewWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientListFrag extends BaseFragment implements
        OnRefreshListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, LoadMoreListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Recreated on each showPopupMenu call. The two sort items that dismiss it in onClick only
     * exist inside that popup, so it is never null when they are clicked.
     */
    PopupWindow sortPopup;

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_clear)
    ImageView tvClear;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    protected TextView selectedTagView;
    /**
     * Part of the list header inflated in initView, not of the bound layout, so it is looked up in
     * initSearchView instead of by ButterKnife.
     */
    RelativeLayout searchTrigger;

    /**
     * Sent as "orderby" by loadPatients, loadMorePatients and loadPatientsById. onClick switches
     * it between "updatetime" and "baodaotime" before reloading.
     */
    public String orderBy = "updatetime";
    /**
     * Number of the next page to request. A first page sets it to 2, and each non-empty appended
     * page raises it by one.
     */
    int pageNum = 1;
    protected boolean tagPanelShown = false;
    /**
     * onItemClick indexes into this list, and appendPatients adds to it.
     */
    protected List<PatientEntity> patients;
    private List<PatientEntity> searchResults;
    /**
     * Registered with the application only while the fragment is resumed.
     */
    private Handler messageHandler = new PatientListHandler(this);
    protected PatientListAdapter patientAdapter;
    protected com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter headerAdapter;
    private View.OnKeyListener searchKeyListener = new SearchKeyListener(this);
    /**
     * Lets the animator set a "margintop" property on contentLayout. showSearchBar moves it to
     * -50dp and closeSearch back to 0.
     */
    private ViewWrapper contentWrapper;
    @Bind(R.id.rl_context)
    RelativeLayout rlContext;
    /**
     * Hidden at creation and again at the start of each first-page response.
     */
    protected TextView emptyView;
    /**
     * tagLayout and layerView stay null until the first non-empty tag response builds them, which
     * is why hideTagPanel checks for null.
     */
    protected LinearLayout tagLayout;
    protected RelativeLayout layerView;
    /**
     * While true, onLoadMore stops paging and swipe refresh stays disabled.
     */
    public boolean inSearchMode;
    String listPatientId;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * minimum size first. The arrow helpers below repeat this.
     */
    private void initTitleBar() {
        ivLeft.setVisibility(View.GONE);
        title.setText("患者列表");
        Drawable drawabletop = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_down);
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(),
                drawabletop.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawabletop, null);
        title.setOnClickListener(this);
        ivRight.setImageResource(R.mipmap.sort);
        rlRight.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
    }

    /**
     * Runs after ButterKnife.bind, since every step uses bound fields. The header is added with
     * isSelectable false before any adapter is set. It shifts item positions by one, which
     * onItemClick undoes with position - 1. The refresh runnable is queued with post, so it runs
     * after the current pass on the UI thread rather than immediately.
     */
    private void initView() {
        initTitleBar();
        LayoutUtil.setupSwipeRefresh(swipeContainer);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.post(new ShowSwipeRefreshRunnable(this));
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_search, null);
        contentWrapper = new ViewWrapper(contentLayout);
        initSearchView(headerView);
        lv.addHeaderView(headerView, null, false);
        etSearch.setOnKeyListener(searchKeyListener);
        lv.setOnTouchListener(this);
        lv.setOnItemClickListener(this);
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        emptyView = EmptyViews.addCenteredText(getActivity(), rlContext, Constants.checkNetworkMessage);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The badge is looked up through getActivity(), not through this fragment's own view, and only
     * MainActivity has it. A stored value of "0", or no value at all, hides it. Any other string,
     * such as "12", is shown as it is.
     */
    final void refreshMsgCount() {
        TextView tvNewTotalCount = (TextView) getActivity().findViewById(
                R.id.tv_newTotalMsgCnt);
        if (tvNewTotalCount == null) return;
        if (!PreferenceHelper.getString(Constants.totalNewMsgCntKey, "0")
                .equals("0")) {
            tvNewTotalCount.setVisibility(View.VISIBLE);
            tvNewTotalCount.setText(PreferenceHelper.getString(Constants.totalNewMsgCntKey,
                    "0"));
        } else {
            tvNewTotalCount.setVisibility(View.GONE);
        }
    }

    /**
     * Posts an empty form. The reply reaches TagListCallback, and handleTagResponse reads its
     * "list" array.
     */
    private void loadTagList() {
        HttpHelper.postForm(getActivity(), Constants.patientTagListUrl,
                HttpHelper.newForm(), new TagListCallback(this));
    }

    /**
     * Only called once tagLayout and layerView exist, from showTagGroups.
     */
    private void showTagPanel() {
        layerView.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Can run before the panel is built, for example on an empty tag list, so both views are
     * checked. The flag and the title arrow are reset in every case.
     */
    final void hideTagPanel() {
        if (tagLayout != null)
            tagLayout.setVisibility(View.GONE);
        if (layerView != null)
            layerView.setVisibility(View.GONE);
        tagPanelShown = false;
        setTitleArrowDown();
    }

    private void setTitleArrowUp() {
        Drawable drawabletop = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_up);
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawabletop, null);
    }

    private void setTitleArrowDown() {
        Drawable drawabletop = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_down);
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawabletop, null);
    }

    /**
     * The inflated view is set on the already created dialog. The cancel and ok buttons get their
     * own listeners, and a touch outside does not dismiss it.
     */
    private void showSendMsgDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                getActivity());
        LinearLayout view = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.dialog_sendmsg, null);
        android.support.v7.app.AlertDialog dialog = builder.create();
        EditText et = ((EditText) view.findViewById(R.id.et));
        view.findViewById(R.id.cancel).setOnClickListener(
                createCancelListener(view, dialog));
        view.findViewById(R.id.ok).setOnClickListener(
                createSendListener(view, dialog, et));
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Both sort items route back to onClick, which tells them apart by id.
     */
    private void showSortPopup() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(
                MyApplication.getInstance()).inflate(R.layout.pop_menu_patient_list, null);
        RelativeLayout updateTimeItem=(RelativeLayout)view.findViewById(R.id.rl_updatetime);
        RelativeLayout baodaoTimeItem=(RelativeLayout) view.findViewById(R.id.rl_baodaotime);
        updateTimeItem.setOnClickListener(this);
        baodaoTimeItem.setOnClickListener(this);
        showPopupMenu(view);
    }

    /**
     * A zero-length animation applies the -50dp margin at once, hiding the header area behind the
     * search bar. Swipe refresh is disabled so a pull cannot reload the full list while searching.
     */
    private void showSearchBar() {
        com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofInt(contentWrapper, "margintop",
                -DensityUtil.dp2px(getActivity(), 50));
        anim.setDuration(0);
        anim.start();
        searchTrigger.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        etSearch.requestFocus();
        KeyboardUtil.showKeyboard(getActivity(), etSearch);
        swipeContainer.setEnabled(false);
        inSearchMode = true;
    }

    /**
     * An empty keyword falls back to the full list. For "wang", a form with keyword=wang is posted
     * to the search URL.
     */
    final void searchPatients() {
        String searchKey = etSearch.getText().toString();
        if (!searchKey.equals("")) {
            com.squareup.okhttp.FormEncodingBuilder form = HttpHelper
                    .newForm();
            form.add("keyword", searchKey);
            HttpHelper.postForm(getActivity(), Constants.searchPatientUrl,
                    form, new PatientListCallback(this));
        } else {
            loadPatients();
        }
    }

    private View.OnClickListener createCancelListener(
            LinearLayout view, android.support.v7.app.AlertDialog dialog) {
        return new HideKeyboardCancelListener(this, view, dialog);
    }

    private View.OnClickListener createSendListener(
            LinearLayout view, android.support.v7.app.AlertDialog dialog, EditText et) {
        return new SendMsgClickListener(this, view, dialog, et);
    }

    /**
     * Full-size overlay added to rlContext. Its click listener handles taps outside the tag panel.
     */
    private void addLayerView(LayoutInflater li) {
        layerView = (RelativeLayout) li.inflate(R.layout.layer,
                null);
        layerView.setOnClickListener(new LayerClickListener(this));
        android.widget.RelativeLayout.LayoutParams layerViewLayoutParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        rlContext.addView(layerView, layerViewLayoutParams);
    }

    /**
     * The tag id is stored as the view's tag, and loadTagPatients later sends it as "tagid".
     */
    private void addTagView(LayoutInflater li, MyFlowLayout flowHolder,
                            TagEntity entity) {
        TextView tv = (TextView) li.inflate(R.layout.tv_tag,
                null);
        tv.setText(entity.getName());
        tv.setTag(entity.getId());
        flowHolder.addView(tv);
        tv.setOnClickListener(new TagClickListener(this));
    }

    /**
     * Each group adds a title, then a flow holder offset 12dp left and 19dp down, filled with that
     * group's tags. The panel is added to rlContext after the overlay, so it is drawn on top of
     * it.
     */
    private void addTagGroups(LayoutInflater li, List<TagGroupEntity> tagGroups) {
        tagLayout = (LinearLayout) li.inflate(
                R.layout.linear_holder, null);
        tagLayout.setOnClickListener(new EmptyClickListener(this));
        for (TagGroupEntity group : tagGroups) {
            addGroupTitle(group);
            MyFlowLayout flowHolder = (MyFlowLayout) li
                    .inflate(R.layout.flow_holder, null);
            android.widget.LinearLayout.LayoutParams flowParams = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            flowParams.leftMargin = DensityUtil.dp2px(getActivity(),
                    12);
            flowParams.topMargin = DensityUtil.dp2px(getActivity(), 19);
            tagLayout.addView(flowHolder, flowParams);
            addGroupTags(group, li, flowHolder);
        }
        rlContext.addView(tagLayout);
    }

    /**
     * A view without a tag posts the form with no tagid.
     */
    void loadTagPatients(View v) {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper
                .newForm();
        if (v.getTag() != null) {
            form.add("tagid", v.getTag().toString());
        }
        HttpHelper.postForm(getActivity(), Constants.patientListByTagUrl,
                form, new TagPatientsCallback(this));
    }

    /**
     * Width is a third of the screen and height 86dp. On a 1080px-wide screen that gives a
     * 360px-wide popup, offset 1080/4*3 = 810px from the title bar's left edge. The empty
     * BitmapDrawable background lets outside touches and the back key dismiss it on older platform
     * versions.
     */
    private void showPopupMenu(LinearLayout view) {
        int height = DensityUtil.dp2px(getActivity(), 86);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        sortPopup = new PopupWindow(rlContext, screenWidth / 3, height);
        sortPopup.setContentView(view);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.showAsDropDown(rlTitle, screenWidth / 4 * 3, 0);
    }

    /**
     * Group title in 16sp blue, 12dp from the left and 15dp below the previous row.
     */
    private void addGroupTitle(TagGroupEntity entity) {
        String groupName = entity.getTitle();
        TextView groupTitle = new TextView(getActivity());
        groupTitle.setText(groupName);
        groupTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        groupTitle.setTextColor(Color.parseColor("#1996ea"));
        android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams
                .leftMargin = DensityUtil.dp2px(getActivity(), 12);
        titleParams.topMargin = DensityUtil.dp2px(getActivity(), 15);
        tagLayout.addView(groupTitle, titleParams);
    }

    private void addGroupTags(TagGroupEntity entity, LayoutInflater li,
                              MyFlowLayout flowHolder) {
        List<TagEntity> tags = entity.getTags();
        for (TagEntity tag : tags) {
            addTagView(li, flowHolder, tag);
        }
    }

    /**
     * Handles a further page. errcode "0" means success. An empty page sets load status 2, the
     * same value showPatientList uses when no more pages are expected. pageNum only advances when
     * rows are appended. An unparseable response only shows a toast, as on the first page.
     */
    void handlePatientList(String jsonData) {
        PatientListEntity entity = PatientListEntity.jsontobeanone(jsonData, gson);
        if (entity == null) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT)
                    .show();
        } else if ("0".equals(entity.getErrcode())) {
            List<PatientEntity> patients = entity.getPatients();
            // A status of 2 with no appended rows leaves pageNum unchanged, so the same page
            // number would be requested again.
            if (patients.size() == 0) {
                patientAdapter.setLoadStatus(2);
                patientAdapter.notifyDataSetChanged();
            } else {
                appendPatients(patients);
            }
        } else {
            // Error replies also stop the refresh spinner.
            swipeContainer.setRefreshing(false);
            ToastHelper.showTopToast(getActivity(),
                    entity.getErrmsg(), rlContext, 0);
        }
    }

    /**
     * Handles a first page. totalmsgcnt is stored before errcode is checked, so the badge value is
     * saved even for an error reply. A missing totalmsgcnt throws JSONException, so neither the
     * list nor the spinner state is updated.
     */
    void handlePatientListWithMsgCount(String jsonData, JSONObject data) {
        emptyView.setVisibility(View.GONE);
        PatientListEntity entity = PatientListEntity.jsontobeanone(jsonData, gson);
        if (entity == null) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT)
                    .show();
        } else {
            try {
                String newTotalCount = data.getString("totalmsgcnt");
                PreferenceHelper.saveString(Constants.totalNewMsgCntKey,
                        newTotalCount);
                if ("0".equals(entity.getErrcode())) {
                    patients = entity.getPatients();
                    showPatientList(patients);
                    refreshMsgCount();
                    // This response was page 1, so the next loadMorePatients asks for page 2.
                    pageNum = 2;
                } else {
                    swipeContainer.setRefreshing(false);
                    ToastHelper.showTopToast(getActivity(),
                            entity.getErrmsg(), rlContext, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success here is the reply's status "ok", unlike the patient list handlers, which check
     * errcode "0".
     */
    void handleTagResponse(JSONObject data, String status, String errmsg) {
        if ("ok".equals(status)) {
            try {
                JSONArray jsonArr = data.getJSONArray("list");
                List<TagGroupEntity> tagGroups = TagGroupEntity.jsonToList(
                        jsonArr.toString(), gson);
                // No groups means there is nothing to open, so the panel state is reset as well as
                // shown as a toast.
                if (tagGroups.isEmpty()) {
                    ToastHelper.showTopToast(getActivity(), "暂无标签",
                            rlContext, 2);
                    hideTagPanel();
                } else {
                    showTagGroups(tagGroups);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showTopToast(getActivity(), errmsg, rlContext,
                    0);
        }
    }

    private void initSearchView(View headerView) {
        searchTrigger = (RelativeLayout) headerView
                .findViewById(R.id.tv_search);
        searchTrigger.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        searchResults = new ArrayList<PatientEntity>();
    }


    /**
     * The progress dialog is handed to SendCallback together with this fragment.
     */
    void sendMessage(String messageContent) {
        if (messageContent.isEmpty()) {
            ToastHelper.showTopToast(getActivity(), "消息不能为空",
                    rlContext, 0);
        } else {
            final android.support.v7.app.AlertDialog dialog = ProgressDialogs
                    .createProgressDialog(getActivity(), "正在发送...");
            dialog.show();
            com.squareup.okhttp.FormEncodingBuilder form = HttpHelper
                    .newForm();
            form.add("content", messageContent);
            HttpHelper.postForm(getActivity(), Constants.addBatchMsgUrl, form,
                    new SendCallback(this, dialog));
        }
    }

    /**
     * Same URL as loadPatients, but it sends the given patient id. PatientUpdateCallback also
     * receives that id.
     */
    void loadPatientsById(String pid) {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper
                .newForm();
        form.add("patientid", pid);
        form.add("orderby", orderBy);
        HttpHelper.postForm(getActivity(), Constants.patientListNewUrl,
                form, new PatientUpdateCallback(this, pid));
    }

    /**
     * Only the first non-empty response builds the panel. Later responses re-show the existing
     * views and ignore the new groups. The arrow turns up in both cases.
     */
    private void showTagGroups(List<TagGroupEntity> tagGroups) {
        if (tagLayout == null) {
            buildTagPanel(tagGroups);
        } else {
            showTagPanel();
        }
        setTitleArrowUp();
    }

    /**
     * The overlay must be added before the tag panel so the panel sits above it.
     */
    private void buildTagPanel(List<TagGroupEntity> tagGroups) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        addLayerView(li);
        addTagGroups(li, tagGroups);
    }

    /**
     * Requests the first page with patientid "0". Resume, pull-to-refresh, closing search, a sort
     * change, an empty search and a matching activity result all use it.
     */
    public void loadPatients() {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper
                .newForm();
        form.add("patientid", "0");
        form.add("orderby", orderBy);
        HttpHelper.postForm(getActivity(), Constants.patientListNewUrl,
                form, new RefreshCallback(this));
    }

    /**
     * Sends pageNum as text. After a first page it sends "2".
     */
    public void loadMorePatients() {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
        form.add("pagenum", pageNum + "");
        form.add("orderby", orderBy);
        HttpHelper.postForm(getActivity(), Constants.patientListNewUrl,
                form, new LoadMoreCallback(this));
    }

    /**
     * Undoes showSearchBar in reverse, clears the keyword and reloads the full list. inSearchMode
     * is cleared only after the request is posted.
     */
    public void closeSearch() {
        KeyboardUtil.hideKeyboard(getActivity(), etSearch);
        searchTrigger.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofInt(contentWrapper,
                "margintop", 0);
        anim.setDuration(0);
        anim.start();
        etSearch.setText("");
        loadPatients();
        inSearchMode = false;
        swipeContainer.setEnabled(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root layout params are not applied.
        View view = inflater.inflate(R.layout.fgm_second, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onRefresh() {
        loadPatients();
    }

    // 加载更多的回调
    @Override
    public void onLoadMore(int position) {
        // In search mode, status 2 stops the footer from asking for more pages.
        if (!inSearchMode) {
            loadMorePatients();
        } else {
            patientAdapter.setLoadStatus(2);
            patientAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 0 with RESULT_OK.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadPatients();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a new adapter and alpha-in wrapper each time, rather than updating the old one. A
     * first page shorter than Constants.pageSize means there is no further page, so status 2. A
     * full page leaves status 0, allowing a load-more request.
     */
    public void showPatientList(List<PatientEntity> patients) {
        patientAdapter = new PatientListAdapter(getActivity(),
                lv, this, patients, null);
        headerAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(patientAdapter);
        headerAdapter.setAbsListView(lv);
        if (patients.size() < Constants.pageSize) {
            patientAdapter
                    .setLoadStatus(2);
        } else {
            patientAdapter
                    .setLoadStatus(0);
        }
        lv.setAdapter(headerAdapter);
        swipeContainer.setRefreshing(false);
    }

    /**
     * Appends to the field, not to the parameter, then sets status 0 so another page may be
     * requested. pageNum goes, for example, from 2 to 3.
     */
    public void appendPatients(List<PatientEntity> patients) {
        for (PatientEntity p : patients) {
            this.patients.add(p);
        }
        patientAdapter
                .setLoadStatus(0);
        patientAdapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // The flag is set before the tag request returns. An empty tag reply resets it
                // through hideTagPanel.
                if (tagPanelShown) {
                    tagPanelShown = false;
                    hideTagPanel();
                } else {
                    tagPanelShown = true;
                    loadTagList();
                }
                break;
            case R.id.tv_search:
                showSearchBar();
                MobclickAgent.onEvent(getActivity(), "clicksearch");
                break;
            case R.id.tv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_cancle:
                closeSearch();
                break;
            case R.id.rl_updatetime:
                // Dismisses the popup, switches the order, shows the spinner and reloads page 1.
                // The next case repeats this with the other order.
                sortPopup.dismiss();
                orderBy = "updatetime";
                swipeContainer.setRefreshing(true);
                loadPatients();
                break;
            case R.id.rl_baodaotime:
                sortPopup.dismiss();
                orderBy = "baodaotime";
                swipeContainer.setRefreshing(true);
                loadPatients();
                break;
            case R.id.rl_left:
                showSendMsgDialog();
                MobclickAgent.onEvent(getActivity(), "clicksendmsg");
                break;
            case R.id.rl_right:
                showSortPopup();
                MobclickAgent.onEvent(getActivity(), "clicksort");
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Search results are shown from patients too. getLast_wxopmsg_content() must
        // not return null here.
        PatientEntity patient = patients.get(position - 1);
        // Any non-empty last message adds "wxopmsg" to the start call. diseaseid "3" passes 3, and
        // any other value passes 1. For example, "3" with content "hi" starts with (name, id, 3,
        // "wxopmsg").
        if (patients.get(position - 1).getLast_wxopmsg_content().equals("")) {
            if ("3".equals(patient.getDiseaseid()))
                PatientOneTabActivity.start(getActivity(), patient.getName(),
                        patient.getPatientid(), 3, "");
            else
                PatientOneTabActivity.start(getActivity(), patient.getName(),
                        patient.getPatientid(), 1, "");
        } else {
            if ("3".equals(patient.getDiseaseid()))
                PatientOneTabActivity.start(getActivity(), patient.getName(),
                        patient.getPatientid(), 3, "wxopmsg");
            else
                PatientOneTabActivity.start(getActivity(), patient.getName(),
                        patient.getPatientid(), 1, "wxopmsg");
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dragging the list hides the keyboard and drops focus from the search box. Returning
        // false leaves scrolling and item clicks to the list.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            KeyboardUtil.hideKeyboard(getActivity(),
                    etSearch);
            etSearch.clearFocus();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets this id and reloads page 1, so returning to the fragment discards
        // loaded pages.
        listPatientId = "0";
        // Registers messageHandler with the application. onPause() sets it back to null, so each call
        // here needs that pairing.
        MyApplication.getInstance().setNetHandler(messageHandler);
        loadPatients();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and unregisters the handler, undoing the registration made in
        // onResume.
        KeyboardUtil.hideKeyboard(getActivity(), etSearch);
        MyApplication.getInstance().setNetHandler(null);
        MobclickAgent.onPageEnd("MainScreen");
    }


}
