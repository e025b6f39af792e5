/*
 * Shows appointments grouped by date and lets the user store per-patient records for offline use.
 * Loading runs when the view is created and on each pull-to-refresh. With network type 0 it reuses
 * the last successful list JSON from preferences; otherwise it posts to the appointment URL.
 * Either text goes through handleAppointmentsResponse, which flattens the groups into one list
 * with header rows. The cache button fetches a URL list plus per-patient entries and stores the
 * entries under their patient ids. It then loads each URL in turn in the WebView, advancing on
 * every onDownloadProgress, and after the last one it posts a final request to the cache-time URL.
 */
package com.fentano.fcdoctor.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DialogHelper;
import com.fentano.fcdoctor.Util.DownloadCallback;
import com.fentano.fcdoctor.Util.EmptyViews;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.LayoutUtil;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.ProgressViewCallback;
import com.fentano.fcdoctor.Util.SessionChecker;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.AppointmentAdapter;
import com.fentano.fcdoctor.base.BaseFragment;
import com.fentano.fcdoctor.entity.AppointmentEntity;
import com.fentano.fcdoctor.entity.AppointmentListEntity;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.entity.CacheAppointmentListEntity;
import com.fentano.fcdoctor.view.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AppoitmentFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ProgressViewCallback, DownloadCallback {


	@Bind(R.id.btn_left)
	Button btnLeft;
	@Bind(R.id.rl_left)
	RelativeLayout rlLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.btn_right)
	Button btnRight;
	@Bind(R.id.rl_right)
	RelativeLayout rlRight;

	@Bind(R.id.rl_title)
	RelativeLayout rlTitle;
	@Bind(R.id.content_layout)
	RelativeLayout contentLayout;


	/**
	 * Holds the URLs from the last successful cache response; onDownloadProgress walks through
	 * them using downloadIndex.
	 */
	private List<String> urls;
	protected List<AppointmentEntity> appointments;
	protected AppointmentAdapter adapter;
	@Bind(R.id.wv)
	WebView wv;

	/**
	 * Position in urls of the page currently loading; startSync resets it to 0.
	 */
	private int downloadIndex;
	/**
	 * Supplied by the progress dialog through setProgressText. onDownloadProgress and finishSync
	 * both write to it, so it must be set before the first page finishes.
	 */
	private TextView progressText;
	private android.support.v7.app.AlertDialog progressDialog;
	@Bind(R.id.swipe_container)
	SwipeRefreshLayout swipeContainer;
	@Bind(R.id.slv)
	PinnedSectionListView slv;

	protected ImageView emptyView;
	/**
	 * True from the start of startSync until finishSync.
	 */
	boolean syncing = false ;
	private void initViews() {
		title.setText("复诊患者");
		btnRight.setText("缓存病历");
		Drawable drawable= ContextCompat.getDrawable(getActivity(), R.mipmap.cache);
		// setCompoundDrawables draws the drawable within its existing bounds, so the bounds are
		// set to its minimum size first; without this the icon would have zero size.
		drawable. setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		btnRight.setCompoundDrawables(null,null,drawable,null);
		rlRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);


		LayoutUtil.setupSwipeRefresh(swipeContainer);
		swipeContainer.setOnRefreshListener(this);
		// Posted rather than run directly, so it executes on a later pass of the main thread's
		// message queue, after this setup returns.
		swipeContainer.post(new AppoitmentStartRefresh(this));
		// emptyView is created here, and only handleAppointmentsResponse shows or hides it.
		emptyView = EmptyViews.addCenteredImage(getActivity(),contentLayout);
		slv.setShadowVisible(false);
		slv.setOverScrollMode(View.OVER_SCROLL_NEVER);

	}

	private void loadData() {
		if (NetworkStatus.getNetworkType(getActivity()) == 0) {
			loadFromCache();
		} else {
			loadFromServer();
		}
	}

	private void loadFromCache() {

		// Reads the list JSON that handleAppointmentsResponse stores after a success. An empty
		// string means no list was ever saved, so an AppoitmentRefreshStopper is posted and a
		// toast is shown.
		String cached = PreferenceHelper.getString(Constants.appointmentListKey, "");
		if ("".equals(cached)) {
			swipeContainer.post(new AppoitmentRefreshStopper(this));
			ToastHelper.showTopToast(getActivity(), Constants.checkNetworkMessage, contentLayout,0);
		} else {
			handleAppointmentsResponse(cached);
		}
	}

	private void loadFromServer() {
		com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
		HttpHelper.postForm(getActivity(), Constants.appointmentListUrl, form, new AppoitmentDataCallback(this));
	}

	/**
	 * onClick has already made the button unclickable. Any network type other than 1 ends here and
	 * re-enables it, while type 1 goes on to requestCacheUrls.
	 */
	private void onCacheButtonClick() {
		if (NetworkStatus.getNetworkType(getActivity()) != 1) {
			ToastHelper.showTopToast(getActivity(), "非wifi环境,流量过大,不能缓存", contentLayout,1);
			btnRight.setClickable(true);
		} else {
			requestCacheUrls();
		}
	}

	// 向服务器请求缓存列表
	private void requestCacheUrls() {
		com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
		HttpHelper.postForm(getActivity(), Constants.patientCacheNewUrl, form, new AppoitmentCacheListCallback(this));
	}

	@Override
	public void setProgressText(TextView textView) {
		this.progressText = textView;
	}

	/**
	 * A network type of 0 stops here with a toast. Otherwise the dialog gets this fragment as its
	 * ProgressViewCallback and the WebView gets it as its DownloadCallback. Only the first URL is
	 * loaded here; the rest follow from onDownloadProgress.
	 */
	private void startSync() {

		syncing = true;
		if (NetworkStatus.getNetworkType(getActivity()) == 0) {
			ToastHelper.showTopToast(getActivity(), "您的网络暂时不可用", contentLayout,0);
			btnRight.setClickable(true);
		} else {
			downloadIndex = 0;
			progressDialog = DialogHelper.createProgressDialog(getActivity(), "正在同步", this);
			progressDialog.show();
			SessionChecker.configureWebView(getActivity(), wv, this);
			wv.loadUrl(urls.get(0));
			FcLog.debug("size ====" + urls.size());
		}
	}

	/**
	 * Re-enables the button that onClick disabled, closes the dialog, reports the URL count, and
	 * then posts to the cache-time URL through syncDone.
	 */
	private void finishSync() {
		btnRight.setClickable(true);
		progressText.setText("全部同步完成");
		progressDialog.dismiss();
		String text = "共缓存" + urls.size() + "条病历";
		ToastHelper.showTopToast(getActivity(), text, contentLayout,1);
		syncing = false;
		syncDone();
	}

	private void syncDone() {
		com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
		HttpHelper.postForm(getActivity(), Constants.modifyCacheTimeUrl, form, new AppoitmentNoopCallback(this));
	}

	// 添加组的头
	private void addGroupHeader(AppointmentListEntity.AppointmentsEntity entity, int sectionPosition) {
		// Header rows get type 1, with the date as group name and the group's index as section
		// position.
		String date = entity.getDate();
		AppointmentEntity header = new AppointmentEntity();
		header.type = 1;
		header.setGroupName(date);
		header.setSectionPosition(sectionPosition);
		appointments.add(header);
	}

	/**
	 * Saves each cached appointment as its own JSON under its patient's id, overwriting any
	 * earlier entry for that id. AnswerSheetFrag.loadFromCache reads these entries back.
	 */
	private void saveCache(CacheAppointmentListEntity entity){
		for (CacheAppointmentListEntity.CacheDataAppointmentEntity cacheDataAppointmentEntity : entity.getDate_appointments()) {
			for (CacheAppointmentEntity cacheAppointmentEntity : cacheDataAppointmentEntity.getAppointments()) {
				PreferenceHelper.saveString(cacheAppointmentEntity.getPatientone().getPatientid(), gson.toJson(cacheAppointmentEntity));
			}
		}
	}

	// 预约数据
	void handleAppointmentsResponse(String message) {
		AppointmentListEntity entity = AppointmentListEntity.jsontobeanone(message, gson);

		String errorCode = entity.getErrcode();

		// Only errcode "0" counts as success. The raw message is stored unchanged, so a later
		// offline load feeds exactly this text back through this method.
		if ("0".equals(errorCode)) {
			PreferenceHelper.saveString(Constants.appointmentListKey, message);

			appointments = new ArrayList<>();
			emptyView.setVisibility(View.GONE);
			flattenAppointments(entity.getDate_appointments());
			// Every group adds a header row even when it has no appointments, so the list is
			// empty, and the image shown, only when there are no date groups at all.
			if(appointments.size()==0){
				emptyView.setVisibility(View.VISIBLE);
			}
			showAppointments(appointments);

		} else {
			// On an error code, an AppoitmentRefreshStopper is posted to the swipe container and
			// the server's errmsg is shown.
			emptyView.setVisibility(View.GONE);
			swipeContainer.post(new AppoitmentRefreshStopper(this));
			ToastHelper.showTopToast(getActivity(), entity.getErrmsg(), contentLayout,0);
		}
	}

	// 将Group-List的数据打平成一个List，把组名插入其中
	private void flattenAppointments(List<AppointmentListEntity.AppointmentsEntity> appointmentsEntities) {

		// Example: groups d1 with [a, b] and d2 with [c] give header d1 (section 0), a (position
		// 0, isgroupend 0), b (position 1, isgroupend 1), header d2 (section 1), c (position 0,
		// isgroupend 1). Appointment rows get type 0.
		for (int i = 0; i < appointmentsEntities.size(); i++) {
			AppointmentListEntity.AppointmentsEntity entity = appointmentsEntities.get(i);
			addGroupHeader(entity, i);

			for (int j = 0; j < entity.getAppointments().size(); j++) {
				entity.getAppointments().get(j).type = 0;
				entity.getAppointments().get(j).setListPosition(j);

				if (j == entity.getAppointments().size() - 1) {
					entity.getAppointments().get(j).isgroupend = 1;
				} else {
					entity.getAppointments().get(j).isgroupend = 0;
				}
				// 插入数据
				appointments.add(entity.getAppointments().get(j));
			}

		}
	}


	// 处理离线病历的返回结果
	void handleCacheResponse(String message) {
		CacheAppointmentListEntity entity = CacheAppointmentListEntity.jsontobeanone(message,gson);
		String errcode = entity.getErrcode();

		if ("0".equals(errcode)) {
			// An empty URL list leaves nothing to download, so the button is re-enabled. Otherwise
			// the entries are saved before the sync starts, and the button stays disabled until
			// finishSync.
			if (entity.getUrls().size() == 0) {
				ToastHelper.showTopToast(getActivity(), "暂时没有更新", contentLayout,1);
				btnRight.setClickable(true);
			} else {
				// 保存进本地
				saveCache(entity);
				urls = entity.getUrls();
				startSync();
			}
		} else {
			ToastHelper.showTopToast(getActivity(), entity.getErrmsg(), contentLayout,0);
			btnRight.setClickable(true);
		}
	}


    private void showAppointments(final List<AppointmentEntity> appointments) {
        adapter = new AppointmentAdapter(getActivity(), appointments,contentLayout);
        slv.setAdapter(adapter);
        // The AppoitmentDelayedRefreshStopper is posted to run one second after the adapter is
        // set.
        swipeContainer.postDelayed(new AppoitmentDelayedRefreshStopper(this), 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fgm_first, null);
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same cache-or-server choice as the first load.
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDownloadProgress() {
        // Called once per finished page. With 4 URLs, the first call makes downloadIndex 1, shows
        // 25% and loads urls[1]; the fourth call reaches 4 and finishes. The int cast truncates,
        // so 1 of 3 shows 33.
        downloadIndex++;
        if (downloadIndex == urls.size()) {
            finishSync();
        } else {
            double proportion = (double) downloadIndex / urls.size() * 100;
            int rounded = (int) proportion;
            progressText.setText("已下载：" + rounded + "%");
            wv.loadUrl(urls.get(downloadIndex));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_right:
                // Stays disabled until the cache flow ends; every path that stops early, and
                // finishSync, makes it clickable again.
                v.setClickable(false);
                onCacheButtonClick();
				MobclickAgent.onEvent(getActivity(), "clickcachepatient");
                break;
        }
    }

    @Override
    public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so the analytics page time covers the period between
		// resume and pause.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
