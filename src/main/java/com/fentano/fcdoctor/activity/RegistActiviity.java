/*
 * Builds a doctor registration form at run time and posts it to the registration URL. initViews
 * sets the title and appends, in this order, four required rows, one optional row and a submit
 * button to llNomove, then wires listener objects to back and submit. Each required EditText is
 * stored in inputs under the form parameter name it is sent as, while the optional row is kept
 * apart in sourceInput. submit checks the required rows, then posts them plus sourcestr. The
 * server's reply reaches showResultDialog through onRegistResult.
 */
package com.fentano.fcdoctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.view.NoMoveLinear;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActiviity extends BaseActivity {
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
    @Bind(R.id.ll_nomove)
    NoMoveLinear llNomove;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.root)
    RelativeLayout root;

    private LayoutInflater inflater;
    /**
     * Maps each form parameter name to its required EditText; only these fields are checked by
     * allFieldsFilled.
     */
    private Map<String, EditText> inputs;
    TextView submitButton;
    private EditText sourceInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        // Must exist before initViews adds the form fields into it.
        inputs = new HashMap<>();
        initViews();
    }

    // Lets the response callback show the server's message
    static void onRegistResult(RegistActiviity activity, JSONObject object) {
        activity.showResultDialog(object);
    }

    /**
     * The source row has no star and is not put into inputs, so it may stay empty.
     * postRegistration reads it directly from sourceInput.
     */
    private void addSourceField(String labelstr) {
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.regist_item, null);
        TextView tv = (TextView) item.findViewById(R.id.tv);
        EditText et = (EditText) item.findViewById(R.id.et);
        tv.setText(labelstr + ": ");
        et.setHint("通过何种途径了解到示例应用");
        sourceInput = et;
        llNomove.addView(item);
    }

    /**
     * For example, addFormField("姓名", "name") shows the label "* 姓名: " and stores the EditText
     * under "name", which is later sent as the name form parameter.
     */
    private void addFormField(String labelstr, String keystr) {
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.regist_item, null);
        TextView tv = (TextView) item.findViewById(R.id.tv);
        EditText et = (EditText) item.findViewById(R.id.et);
        tv.setText("* " + labelstr + ": ");
        inputs.put(keystr, et);
        llNomove.addView(item);
    }

    private void showResultDialog(JSONObject object) {
        try {
            // If the reply has no toast string, getString throws; the exception is only printed
            // and no dialog appears.
            String toast = object.getString("toast");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setMessage(toast);
            builder.setPositiveButton("知道了", new RegistDialogClickListener(this));
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        title.setText("注册");
        back.setOnClickListener(new RegistBackClickListener(this));
        addFormFields();
        // The button is created after the form fields, so it is the last child of llNomove, below
        // the source row.
        createSubmitButton();
        submitButton.setOnClickListener(new RegistSubmitClickListener(this));
    }

    private void addFormFields() {
        addFormField("姓名", "name");
        addFormField("医院", "hospital_name");
        addFormField("科室", "department");
        addFormField("电话", "mobile");
        addSourceField("了解途径");
    }

    private void createSubmitButton() {
        submitButton = new TextView(this);
        submitButton.setBackgroundResource(R.drawable.drawable_con_solid_maincolor);
        submitButton.setText("提交");
        submitButton.setTextColor(Color.WHITE);
        submitButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonlayoutparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fixed 250 by 40 dp size, converted to pixels, replaces the WRAP_CONTENT values
        // passed to the constructor.
        buttonlayoutparams.width = DensityUtil.dp2px(this, 250.0F);
        buttonlayoutparams.height = DensityUtil.dp2px(this, 40.0F);
        buttonlayoutparams.gravity = Gravity.CENTER_HORIZONTAL;
        llNomove.addView(submitButton, buttonlayoutparams);
    }

    final void submit() {
        if (allFieldsFilled()) {
            postRegistration();
        } else {
            ToastHelper.showTopToast(this, "请您把必填项填写完整", contentLayout, 1);
            // The button is made clickable again here so the user can submit once more after
            // completing the form.
            submitButton.setClickable(true);
        }
    }

    private boolean allFieldsFilled() {
        for (Map.Entry<String, EditText> entry : inputs.entrySet()) {
            // TextUtils.isEmpty only tests for zero length, so a field holding only spaces counts
            // as filled. With an empty inputs map the loop never runs and the method returns true.
            if (TextUtils.isEmpty(entry.getValue().getText())) {
                return false;
            }
        }
        return true;
    }

    private void postRegistration() {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
        // inputs is a HashMap, so the four required parameters are added in no fixed order.
        // sourcestr is always added after them, possibly as an empty string.
        for (Map.Entry<String, EditText> entry : inputs.entrySet()) {
            form.add(entry.getKey(), entry.getValue().getText().toString());
        }
        form.add("sourcestr", sourceInput.getText().toString());
        HttpHelper.postForm(this, Constants.doctorRegisterUrl, form, new RegistResponseCallback(this));
    }
}
