/*
 * Shows one patient's timeline in a ListView and lets the doctor switch between all entries,
 * pictures and two chat streams, send text messages, and upload album or camera pictures.
 * onCreateView reads the patient id and the selection from the arguments, binds the views, builds
 * the list header and posts a first refresh. Each tab click changes the shared selection field,
 * restyles the tabs, shows or hides the input bar and calls loadFirstPage. The selection decides
 * the sort order, where the list scrolls after a load, whether a later page is appended or
 * prepended, and which URL a sent message goes to. Results come back through helper callback and
 * listener objects that are each given this fragment.
 */
package com.fentano.fcdoctor.fragment;

import static com.fentano.fcdoctor.Util.HttpHelper.newForm;
import static com.fentano.fcdoctor.Util.HttpHelper.postForm;
import static com.fentano.fcdoctor.Util.HttpHelper.postFormWithTag;
import static com.fentano.fcdoctor.Util.HttpHelper.uploadFile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.KeyboardUtil;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.PipeAdapter;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.BaseFragmentWithTag;
import com.fentano.fcdoctor.entity.Kv;
import com.fentano.fcdoctor.entity.MydoctorEntity;
import com.fentano.fcdoctor.entity.PatientEntity;
import com.fentano.fcdoctor.entity.PipeEntity;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.squareup.okhttp.FormEncodingBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on both tab rows, the send button and the picture icons, and handles touches on
 * the list and the add-message panel.
 */
public class PipeFragNew extends BaseFragmentWithTag implements View.OnClickListener,View.OnTouchListener  {

    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.content_layout)
    RelativeLayout content_layout;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.sendText)
    EditText ed_sendText;
    @Bind(R.id.tv_pipeNewAll)
    TextView tvPipeNewAll;
    @Bind(R.id.tv_pipeNewPicture)
    TextView tvPipeNewPicture;
    @Bind(R.id.tv_pipeNewChat)
    TextView tvPipeNewChat;
    @Bind(R.id.tv_pipeNewChat_with_patient)
    TextView tvPipeNewChatWithPatient;
    @Bind(R.id.ll_pipeNewSelection)
    LinearLayout llPipeNewSelection;
    @Bind(R.id.swipe_container)
    MaterialRefreshLayout swipeContainer;
    /**
     * The tabs and text views from here down to headerContent belong to the inflated list header,
     * not to the bound layout. initHeader assigns them.
     */
    private LinearLayout topLayout;//顶部头布局
    private LinearLayout selectionLayout;//顶部类型筛选布局

    private TextView allTab;
    private TextView chatTab;
    private TextView pictureTab;
    private TextView nameView;
    private TextView chatWithPatientTab;
    private TextView infoView;
    private LinearLayout headerContent;
    /**
     * failText and progressBar are assigned only by setupInputArea in the two chat selections, and
     * sendMessage relies on that.
     */
    TextView failText;
    ProgressBar progressBar;
    @Bind(R.id.iv_addmsg)
    ImageView ivAddmsg;
    @Bind(R.id.iv_takephoto)
    ImageView ivTakephoto;
    @Bind(R.id.iv_pickpicture)
    ImageView ivPickpicture;
    @Bind(R.id.ll_addmsgcontent)
    LinearLayout llAddmsgcontent;


    private String sendText;
    /**
     * A separately inflated row layout; setupInputArea takes the progress bar and the fail text
     * from it.
     */
    private View rightItemView;
    /**
     * Shared between the camera launch in onClick and onActivityResult, so the result handler can
     * rebuild the path that the camera was told to write to.
     */
    private String imageName;
    private LayoutInflater inflater;
    private View headerRoot;


    String patientId;//患者id
    PatientEntity patient;
    private List<Kv> cells;//患者属性列表
    List<PipeEntity> pipes;
    private PipeAdapter adapter;
    /**
     * Starts at 1 in loadFirstPage and is raised by loadMore before each request, so the next
     * request after the first page asks for page 2.
     */
    private int pageNum;//当前已加载的页码
    private MydoctorEntity doctor;

    int orderBy = 0;//排序 0 升序 , 1 降序


     //数据请求类型 ""全部 , "picture"图片 , "wxopmsg"消息 , "doctorpatient" 查看聊天
    String selection = "";


    /**
     * Registered with the application in onCreateView and cleared in onDestroyView.
     */
    private Handler handler = new PipeFragReceiveHandler(this);

    //键盘敲击监听
    private View.OnKeyListener keyListener = new PipeFragEnterKeyListener(this);

    /**
     * Restarts paging for the current selection. The two chat selections request descending order
     * and the others ascending. A selection outside the four known values leaves orderBy as it
     * was.
     */
    final void loadFirstPage() {
        showLoading(this.root);

        pageNum = 1;
        if (selection.equals("") || selection.equals("picture")) {
            orderBy = 0;
        } else if (selection.equals("wxopmsg") || selection.equals("doctorpatient")) {
            orderBy = 1;
        }
        // Uses the tag request variant. initData sets tag to the class's simple name.
        postFormWithTag(this.getActivity(), tag,
                Constants.pipeListUrl,
                newForm()
                        .add("patientid", patientId)
                        .add("pagenum", String.valueOf(pageNum))
                        .add("pagesize", String.valueOf(Constants.pageSize))
                        .add("orderby", String.valueOf(orderBy))
                        .add("objtype", selection),
                new PipeFragDataCallback(this));
    }


    //初始化ListView
    final void initList() {

        // Rebuilds the header text for the patient before the adapter is attached.
        showPatientInfo();

        // A new adapter wraps the same pipes list that the response handlers and sendMessage
        // change, so notifyDataSetChanged on it shows those changes.
        adapter = new PipeAdapter(this.getActivity(), pipes, lv, new PipeFragLoadMoreListener(this));
        lv.setAdapter(adapter);

        if (selection.equals("") || selection.equals("picture"))
            lv.setSelection(0);
        else if (selection.equals("wxopmsg") || selection.equals("doctorpatient")) {
            // The header view sits at list position 0, so position pipes.size() is the last entry.
            // With 5 entries the last one is at position 5.
            adapter.loadStatus = 3;
            lv.setSelection(pipes.size());
        }
        hideLoading(this.root);
    }


    /**
     * Sent once from onCreateView. The callback is given this fragment.
     */
    private void markMessagesRead() {
        postForm(this.getActivity(), Constants.setWxOpMsgNotNewUrl, newForm()
                .add("patientid", this.patientId), new PipeFragNoopCallback(this));
    }


    private void showPatientInfo() {
        nameView.setText(this.patient.getName());
        infoView.setText(this.patient.getAttrstr());
        this.cells = this.patient.getCells();

        // Clears the previous cells first, so a repeated call does not stack duplicate rows.
        headerContent.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with a 13dp bottom margin is shared by every cell row.
        lp.setMargins(0, 0, 0, DensityUtil.dp2px(getActivity(), 13));

        for (Kv cell : this.cells) {
            addCellView(cell, lp);
        }
    }


    /**
     * Resets the four tabs in the list header to the outline background and the main text color.
     * highlightTab then marks the chosen one, so the reset must come first.
     */
    private void styleHeaderTabs() {
        // setBackground only exists from API 16, and the two-argument getDrawable only from API
        // 21, hence the three branches.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            allTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const,null));
            pictureTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const,null));
            chatTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const,null));
            chatWithPatientTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
        } else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            allTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            pictureTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            chatTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            chatWithPatientTab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
        } else {
            allTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            pictureTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            chatTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            chatWithPatientTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
        }
        allTab.setTextColor(getResources().getColor(R.color.maincolor));
        pictureTab.setTextColor(getResources().getColor(R.color.maincolor));
        chatTab.setTextColor(getResources().getColor(R.color.maincolor));
        chatWithPatientTab.setTextColor(getResources().getColor(R.color.maincolor));
    }

    /**
     * Does the same reset as styleHeaderTabs, but for the tab bar bound from the layout, which is
     * shown in place of the header in the chat selections.
     */
    private void styleTabs() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tvPipeNewAll.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const,null));
            tvPipeNewPicture.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const,null));
            tvPipeNewChat.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const,null));
            tvPipeNewChatWithPatient.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
        } else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            tvPipeNewAll.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            tvPipeNewPicture.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            tvPipeNewChat.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            tvPipeNewChatWithPatient.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
        } else {
            tvPipeNewAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            tvPipeNewPicture.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            tvPipeNewChat.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
            tvPipeNewChatWithPatient.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_const));
        }
        tvPipeNewAll.setTextColor(getResources().getColor(R.color.maincolor));
        tvPipeNewPicture.setTextColor(getResources().getColor(R.color.maincolor));
        tvPipeNewChat.setTextColor(getResources().getColor(R.color.maincolor));
        tvPipeNewChatWithPatient.setTextColor(getResources().getColor(R.color.maincolor));
    }

    //发送消息

    final void sendMessage() {
        // 首先，获取输入框里面的文本内容，过滤掉空格字符，并判断输入框里面保存的内容是否为空
        if (hasInputText()) {
            // 将PipeEntity属性填充完整并加入到pipes集合中去，注意此时加载进度条为加载状态
            PipeEntity pipe = new PipeEntity();
            // Adds the message to the list at once, before the server answers. The progress bar is
            // shown as the pending state.
            fillPipeFields(pipe);
            pipes.add(pipe);
            adapter.notifyDataSetChanged();

            progressBar.setVisibility(View.VISIBLE);
            failText.setVisibility(View.INVISIBLE);

            // Clearing the box is safe here because the content has already been copied from the
            // sendText field, not from the EditText.
            clearInput();
            postPipe(pipe);
            // Scrolls to the new last entry. Position pipes.size() accounts for the header at
            // position 0.
            lv.setSelection(pipes.size());
        }
    }

    /**
     * Keeps the untrimmed text in sendText, so that text is what gets sent. Trimming is only used
     * to reject empty or whitespace-only input.
     */
    private boolean hasInputText() {
        sendText = ed_sendText.getText().toString();
        return !TextUtils.isEmpty(sendText.trim());
    }

    private void clearInput() {
        ed_sendText.setText("");
    }
    private int calcSampleSize(int imageWidth, int imageHeight,
                               int reqmWidth, int reqmHeight) {
        // Each ratio is truncated to an int, and the larger one wins. Example: 4000x3000 against
        // 1920x1080 gives 2 and 2, so the result is 2. For an image smaller than the target the
        // result is 0, which BitmapFactory treats the same as 1.
        int widthSampleSize = (int) ((float) imageWidth / reqmWidth);
        int heightSampleSize = (int) ((float) imageHeight / reqmHeight);
        return widthSampleSize > heightSampleSize ? widthSampleSize
                : heightSampleSize;
    }
    /**
     * Works in two passes. The first decode reads only the bounds, and the second decodes with a
     * sample size so the full-size bitmap is never held in memory.
     */
    private Bitmap decodeThumbnail(String imagePath, int mWidth, int mHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(imagePath, opts);
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;
        int inSampleSize = calcSampleSize(outWidth, outHeight, mWidth, mHeight); // 计算inSampleSize
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;
        // 压缩bitmap并获取bitmap
        Bitmap dstbmp = BitmapFactory.decodeFile(imagePath,
                opts);
        // 使用原始图像和输出图像宽高缩放图像
        final Bitmap bmp = ThumbnailUtils.extractThumbnail(dstbmp, mWidth, mHeight);
        // extractThumbnail scales and centre-crops to exactly mWidth x mHeight. Example: a
        // 4000x3000 image sampled by 2 gives 2000x1500, which becomes 1920x1080.
        return bmp;
    }



    //实例化 PipeFragNew 类

    public static PipeFragNew newInstance(String patientId, String selection) {
        // onCreateView reads back the two argument keys used here, so the keys must match there.
        PipeFragNew f = new PipeFragNew();
        Bundle args = new Bundle();
        args.putString("patientid", patientId);
        args.putString("selection", selection);
        f.setArguments(args);
        return f;
    }

    //初始化患者信息头部组件

    private void initHeader() {
        // Uses the inflater field, so onCreateView must store it before calling this. It also
        // reads doctor, which must already be loaded.
        View headerView = this.inflater.inflate(R.layout.lv_pipes_item_header, null, false);
        this.headerRoot = headerView.findViewById(R.id.ll_headerRoot);//lv头部布局
        this.headerContent = (LinearLayout) headerRoot.findViewById(R.id.ll_headerContent);//lv头部详细内容
        this.topLayout = (LinearLayout) headerRoot.findViewById(R.id.ll_headerTop);//lv头部顶部布局
        this.selectionLayout = (LinearLayout) headerRoot.findViewById(R.id.ll_selection);

        //调整headerContent的位置



        headerContent.setPadding(DensityUtil.dp2px(getActivity(), 15),
                DensityUtil.dp2px(getActivity(), 13),
                DensityUtil.dp2px(getActivity(), 0),
                DensityUtil.dp2px(getActivity(), 0));

        this.allTab = (TextView) headerRoot.findViewById(R.id.tv_all);
        this.pictureTab = (TextView) headerRoot.findViewById(R.id.tv_picture);
        this.chatTab = (TextView) headerRoot.findViewById(R.id.tv_chat);
        this.chatWithPatientTab= (TextView) headerRoot.findViewById(R.id.tv_chat_with_patient);
        // The constant comes first in equals, so a null module value simply hides the tab.
        if("1".equals(doctor.getModule_pushmsg())){
            chatWithPatientTab.setVisibility(View.VISIBLE);
        }else {
            chatWithPatientTab.setVisibility(View.GONE);
        }

        this.infoView = (TextView) headerRoot.findViewById(R.id.tv_patientinfo); // 患者信息
        this.nameView  = (TextView) headerRoot.findViewById(R.id.tv_patientname);// 患者名字

        this.allTab.setOnClickListener(this);
        this.pictureTab.setOnClickListener(this);
        this.chatTab.setOnClickListener(this);
        this.chatWithPatientTab.setOnClickListener(this);
        // Added as a header that cannot be selected. It stays in the list even when headerRoot is
        // hidden, so every data position stays offset by one.
        lv.addHeaderView(headerView, null, false);
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into the fixed folder. mkdir creates only that
     * last folder level.
     */
    private void saveBitmap(Bitmap bitmap, String picName) throws IOException {
        File path = new File("/sdcard/Image/");
        // 将要保存图片的路径
        if (!path.exists()) {
            path.mkdir();
        }
        File file = new File("/sdcard/Image/" + picName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);// 把位图的压缩信息写入到一个指定的输出流中
        bos.flush();
        bos.close();
    }

    /**
     * Marks one tab with the solid background and white text. It does not clear other tabs, which
     * is why callers reset them first.
     */
    private void highlightTab(TextView tab) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_solid,null));
        }else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
            tab.setBackground(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_solid));
        }else {
            tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_con5_stroke_blue_pipeheader_solid));
        }
        tab.setTextColor(getResources().getColor(R.color.white));
    }

    //患者信息lv单条数据增加格式


    private void addCellView(Kv cell, LinearLayout.LayoutParams lp) {


        //显示一条数据
        TextView nameTextView = new TextView(getActivity());
        // Each cell becomes one TextView row showing its key and value separated by a space, in
        // 14sp text.
        nameTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.color_40a0eb));
        //拼接字符串

        nameTextView.setText(cell.getK() + " " + cell.getV());
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        //一条数据对应一行



        nameTextView.setLayoutParams(lp);
        headerContent.addView(nameTextView);
    }

    //增加消息

    void appendPipe(PipeEntity pipe){
        // Adds a single entry at the end and scrolls to it. With the header at position 0,
        // position pipes.size() is that entry.
        pipes.add(pipe);
        adapter.notifyDataSetChanged();
        lv.setSelection(pipes.size());
    }

    //根据消息的类型决定显示框和按钮

    private void setupInputArea(String selection) {
        // Only the two chat selections show the input bar and attach the send listener. The other
        // selections hide the bar.
        if (selection.equals("wxopmsg") || selection.equals("doctorpatient")) {
            ll_bottom.setVisibility(View.VISIBLE);
            btn_send.setOnClickListener(this);
            failText = (TextView) rightItemView.findViewById(R.id.text_fail);
            progressBar = (ProgressBar) rightItemView.findViewById(R.id.text_progress);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        // 添加对EditText的获得焦点事件监听
        ed_sendText.setOnFocusChangeListener(new PipeFragFocusListener(this));
        // 添加对EditText的点击事件监听
        ed_sendText.setOnClickListener(new PipeFragClickListener(this));
        ed_sendText.setOnKeyListener(keyListener);

    }

    //处理数据返回的结果
    void handlePipesResponse(JSONObject jsonObject) {
        // For the ascending selections, each page is appended after what is already shown. A page
        // with no entries shows a toast, and the adapter's loadStatus is set to 2.
        try {
            List<PipeEntity> loaded = PipeEntity.jsontobean(jsonObject.getJSONArray("pipes").toString(), gson);
            if (selection.equals("") || selection.equals("picture")) {
                //按日期升序加载消息
                pipes.addAll(loaded);
                adapter.loadStatus = 0;
                adapter.notifyDataSetChanged();
                if (loaded.size() == 0) {
                    ToastHelper.showTopToast(this.getActivity(), "没有更多数据", content_layout, 1);
                    adapter.loadStatus = 2;
                    adapter.notifyDataSetChanged();

                }
            } else if (selection.equals("wxopmsg") || selection.equals("doctorpatient")) {
                // For the chat selections, each page holds older messages and is put in front of
                // the current ones.
                int loadedCount = loaded.size();
                //按日期降序加载消息
                pipes.addAll(0, loaded);
                adapter.notifyDataSetChanged();
                // Keeps the view on the message that was on top before. The header takes position
                // 0 and the new entries take 1 to loadedCount. With 10 new entries the old first
                // message is at position 11.
                lv.setSelection(loadedCount + 1);
            }

        } catch (JSONException e) {
            // On bad JSON the list is left as it was, and the error is only printed.
            e.printStackTrace();
        }

    }

    private void fillPipeFields(PipeEntity pipe) {
        // Stamps the local time at minute precision. This is the client's time, not a time from
        // the server.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 设置日期格式
        String date = dateFormat.format(new Date(System.currentTimeMillis()));
        pipe.setCreatetime(date);

        pipe.setContent(sendText);//内容
        pipe.setPatientid(this.patientId);
        // The objtype is set only for the two chat selections. Any other selection leaves it
        // unset.
        if (selection.equals("wxopmsg")) {
            pipe.setObjtype("WxOpMsg");
        }else if (selection.equals("doctorpatient")) {
            pipe.setObjtype("doctorpatient");
        }
        pipe.setShowtype("yisheng");
    }





    //加载更多数据


    void loadMore(String order) {
        // The page number is raised before the request is sent. The sort order comes from the
        // caller as a string, not from orderBy.
        pageNum++;
        postForm(this.getActivity(),
                Constants.pipeListUrl,
                newForm()
                        .add("patientid", patientId)
                        .add("pagenum", String.valueOf(pageNum))
                        .add("pagesize", String.valueOf(Constants.pageSize))
                        .add("orderby", order)
                        .add("objtype", selection),
                new PipeFragLoadMoreCallback(this));
    }

    /**
     * Asks the list URL for one entry by its id, using the patient id passed in rather than the
     * field. The result goes to a separate callback.
     */
    void loadPushedPipe(String patientId, String pipeId) {
        FormEncodingBuilder form = newForm();
        form.add("patientid", patientId);
        form.add("pipeid", pipeId);
        postForm(this.getActivity(), Constants.pipeListUrl, form,
                new PipeFragPushedPipeCallback(this));
    }



    //发送消息

    private void postPipe(PipeEntity pipe) {

        FormEncodingBuilder form = newForm();
        form.add("patientid", patientId);
        form.add("content", pipe.getContent());

        // The URL stays empty for any selection other than the two chat streams. The send button
        // is only wired up in those two.
        String url = "";
        if (selection.equals("wxopmsg")) {
            url = Constants.addWxOpMsgUrl;
        }else if (selection.equals("doctorpatient")) {
            url = Constants.addPushMsgUrl;
        }
        postForm(this.getActivity(), url, form, new PipeFragSendCallback(this));

    }



    @Override
    public void initData() {
        // This tag is what loadFirstPage passes to postFormWithTag.
        this.tag = PipeFragNew.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.activity_new_pipes, null);
        // Inflated on its own and never attached here. Only its progress bar and fail text are
        // used, by setupInputArea.
        rightItemView = inflater.inflate(R.layout.chat_activity_lv_rightitem_tv, null);
        ButterKnife.bind(this, view);
        // The handler stays registered until onDestroyView clears it.
        MyApplication.getInstance().setSessionHandler(handler);
        this.doctor = MydoctorEntity.instanceFromCache();

        // patientId must be set before markMessagesRead, and selection before setupInputArea and
        // the equals checks.
        this.patientId = (String) getArguments().get("patientid");
        this.selection = (String) getArguments().get("selection");
        // Runs on every view creation, so opening the fragment again sends the read mark again.
        markMessagesRead();
        lv.setOnTouchListener(this);
        llAddmsgcontent.setOnTouchListener(this);
        tvPipeNewAll.setOnClickListener(this);
        tvPipeNewPicture.setOnClickListener(this);
        tvPipeNewChat.setOnClickListener(this);
        tvPipeNewChatWithPatient.setOnClickListener(this);
        ivAddmsg.setOnClickListener(this);
        ivTakephoto.setOnClickListener(this);
        ivPickpicture.setOnClickListener(this);
        if("1".equals(doctor.getModule_pushmsg())){
            tvPipeNewChatWithPatient.setVisibility(View.VISIBLE);
        }else {
            tvPipeNewChatWithPatient.setVisibility(View.GONE);
        }
        // The top tab bar starts hidden; the tabs in the list header are used first.
        llPipeNewSelection.setVisibility(View.GONE);
        this.inflater = inflater;
        swipeContainer.setMaterialRefreshListener(new PipeFragRefreshListener(this));

        // initHeader needs the inflater and the doctor fields assigned above.
        initHeader();

        setupInputArea(selection);


        // When the fragment opens on the message stream, the header tab for that stream is shown
        // as selected.
        if (selection.equals("wxopmsg")) {
            styleHeaderTabs();
            highlightTab(chatTab);
            setupInputArea(selection);
        }

        // Posts the first refresh to the main message queue, so it runs after onCreateView has
        // returned.
        new Handler().post(new PipeFragRefreshRunnable(this));
        return view;
    }


    //处理相册选图和拍照的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ActivityResult", requestCode + "   " + resultCode);
        // Request code 0 is the album, and it continues only on RESULT_OK. Request code 1 is the
        // camera.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        //假如调用的是本地相册图片
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri imageFileUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(imageFileUri, filePathColumn, null, null, null);// 从系统表中查询指定Uri对应的照片
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);  //获取照片路径
            cursor.close();
            // A picture with no local file (DATA is null) can't be read by path.
            if (picturePath == null) {
                ToastHelper.showTopToast(this.getActivity(), "无法读取这张图片", content_layout, 0);
                return;
            }
            File file = new File(picturePath);
            Log.d("xxxxxx", file.length() / 1024 + "");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeFile(picturePath, opts);
            int outWidth = opts.outWidth;
            int outHeight = opts.outHeight;
            Bitmap bmp;

            // Landscape pictures are bounded to 1920x1080 and the rest to 1080x1920. A square
            // image takes the portrait branch.
            if (outWidth > outHeight) {
                bmp = decodeThumbnail(
                        picturePath, 1920, 1080);
            } else {
                bmp = decodeThumbnail(
                        picturePath, 1080, 1920);
            }
            // The copy gets a new name based on the current milliseconds, so the picked original
            // is not overwritten.
            imageName = System.currentTimeMillis() + ".jpg";
            try {
                saveBitmap(bmp, imageName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            File newFile = new File("/sdcard/Image/" + imageName);

            showLoading(root);
            // The loading indicator is shown before the upload starts.
            uploadFile(this.getActivity(), Constants.pictureUploadUrl, newFile, new PipeFragAlbumUploadCallback(this));
        } else {
            // Any result other than a cancel reaches this branch, so the camera case runs without
            // checking for RESULT_OK.
            switch (requestCode) {
                case 1:
                    // The camera wrote to the path built from imageName when it was launched. That
                    // photo is rescaled and saved back over the same file before upload.
                    File f = new File("/sdcard/Image/" + imageName);
                    String picturePath = "/sdcard/Image/" + imageName;
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    BitmapFactory.decodeFile("/sdcard/Image/" + imageName,
                            opts);
                    int outWidth = opts.outWidth;
                    int outHeight = opts.outHeight;
                    Bitmap bmp;
                    if (outWidth > outHeight) {
                        bmp = decodeThumbnail(
                                picturePath, 1920, 1080);
                    } else {
                        bmp = decodeThumbnail(
                                picturePath, 1080, 1920);
                    }
                    try {
                        saveBitmap(bmp, imageName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    f = new File("/sdcard/Image/" + imageName);
                    showLoading(root);
                    uploadFile(this.getActivity(), Constants.pictureUploadUrl, f, new PipeFragCameraUploadCallback(this));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the fragment stops being in the foreground.
        KeyboardUtil.hideKeyboard(getActivity(), ed_sendText);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the handler so messages sent through the application no longer reach this
        // fragment once its views are unbound.
        MyApplication.getInstance().setSessionHandler(null);
        ButterKnife.unbind(this);
    }



    //按钮点击事件

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tabs in the top bar: "all" and "picture" bring the header back and hide the bar
            // again, while the two chat tabs keep the bar.
            case R.id.tv_pipeNewAll:
                this.selection = "";
                headerRoot.setVisibility(View.VISIBLE);
                llPipeNewSelection.setVisibility(View.GONE);
                styleHeaderTabs();
                highlightTab(allTab);
                setupInputArea(selection);
                topLayout.setVisibility(View.VISIBLE);
                loadFirstPage();
                break;
            case R.id.tv_pipeNewPicture:
                this.selection = "picture";
                headerRoot.setVisibility(View.VISIBLE);
                llPipeNewSelection.setVisibility(View.GONE);
                styleHeaderTabs();
                highlightTab(pictureTab);
                setupInputArea(selection);
                loadFirstPage();
                break;
            case R.id.tv_pipeNewChat:
                this.selection = "wxopmsg";
                styleTabs();
                highlightTab(tvPipeNewChat);
                setupInputArea(selection);
                loadFirstPage();
                break;
            case R.id.tv_pipeNewChat_with_patient:
                this.selection = "doctorpatient";
                styleTabs();
                highlightTab(tvPipeNewChatWithPatient);
                setupInputArea(selection);
                loadFirstPage();
                break;

            case R.id.iv_addmsg:
                // Hides the keyboard first. The panel is then shown 100 ms later by a delayed
                // runnable.
                KeyboardUtil.hideKeyboard(getActivity(),ed_sendText);
                //延迟执行
                    new Handler().postDelayed(new PipeFragShowAddMsg(this),100);

                break;
            case R.id.btn_send:
                sendMessage();
                break;
            case R.id.iv_takephoto:
                // Makes sure the folder exists and chooses a new name based on the current
                // milliseconds. The camera writes there through EXTRA_OUTPUT, and result code 1
                // finds the file again by imageName.
                File path = new File("/sdcard/Image/");
                // 将要保存图片的路径
                if (!path.exists()) {
                    path.mkdir();
                }
                imageName = System.currentTimeMillis() + ".jpg";
                Intent camera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                        "/sdcard/Image/" + imageName)));

                startActivityForResult(camera, 1);
                break;
            case R.id.iv_pickpicture:
                // Request code 0 sends the picked image to the album branch of onActivityResult.
                Intent intentAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentAlbum, 0);
                break;
            // The tabs in the list header. The chat tabs hide the header content and show the top
            // tab bar in its place.
            case R.id.tv_all:
                this.selection = "";
                styleHeaderTabs();
                highlightTab(allTab);
                setupInputArea(selection);
                topLayout.setVisibility(View.VISIBLE);
                loadFirstPage();
                break;
            case R.id.tv_picture:
                this.selection = "picture";
                styleHeaderTabs();
                highlightTab(pictureTab);
                setupInputArea(selection);
                topLayout.setVisibility(View.VISIBLE);
                loadFirstPage();
                break;
            case R.id.tv_chat:
                this.selection = "wxopmsg";
                this.headerRoot.setVisibility(View.GONE);
                llPipeNewSelection.setVisibility(View.VISIBLE);
                styleTabs();
                highlightTab(tvPipeNewChat);
                setupInputArea(selection);
                loadFirstPage();
                // The load started just above has not returned yet, so this scroll uses the
                // entries already in the list.
                lv.setSelection(pipes.size()-1);
                break;
            case R.id.tv_chat_with_patient:
                this.selection = "doctorpatient";
                setupInputArea(selection);
                this.headerRoot.setVisibility(View.GONE);
                llPipeNewSelection.setVisibility(View.VISIBLE);
                styleTabs();
                highlightTab(tvPipeNewChatWithPatient);
                loadFirstPage();
                break;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the add-message panel are consumed so they do not pass through to the views
        // behind it.
        if (v.equals(llAddmsgcontent)){
            //消费触摸事件
            return true;
        }else {
            // A touch on the list hides the keyboard and the panel. Returning false still lets the
            // list handle the touch, so scrolling works.
            if (lv.equals(v)){
                KeyboardUtil.hideKeyboard(getActivity(), ed_sendText);
                llAddmsgcontent.setVisibility(View.GONE);
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is also hidden here, in addition to onPause.
        KeyboardUtil.hideKeyboard(getActivity(), ed_sendText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
