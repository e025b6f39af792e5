/*
 * Shows a password-change form and sends it to the server. onCreate inflates the layout, binds
 * views through the generated binder and attaches listeners. Tapping OK disables the button, reads
 * the three fields, validates them, and then posts the old and new password as a form to
 * Constants.changePasswordUrl; ChangePwdCallback handles the response. A separate button counts
 * taps and flips the static HttpHelper.cookieHeader between two values, so the change applies to
 * every later request in the app. finishDelayed posts ChangePwdBackTask to run one second later.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.base.BaseActivity;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.et_old)
    EditText etOld;
    @Bind(R.id.et_new)
    EditText etNew;
    @Bind(R.id.et_confirm)
    EditText etConfirm;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.btn_changedev)
    Button btnChangedev;

    /**
     * Tap counter for toggleDevMode, with the first and sixth tap times in epoch milliseconds,
     * stored as doubles.
     */
    private int clickCount = 0;
    private double firstClickTime = 0;
    private double lastClickTime = 0;


    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * The server expects the current password under "password" and the new one under
     * "newpassword". The confirmation field is checked locally and is not sent.
     */
    private void requestPasswordChange(String old, String fresh) {
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
        form.add("password", old);
        form.add("newpassword", fresh);
        HttpHelper.postForm(this, Constants.changePasswordUrl, form, new ChangePwdCallback(this));
    }

    /**
     * The empty check runs first, so three empty fields show the "must be filled" message rather
     * than the mismatch one. Each failure re-enables tvOk because onClick disables it before
     * submitting; without that, the button would stay dead after a rejected form.
     */
    private boolean validateInputs(String old, String fresh, String confirm) {
        if (old.isEmpty() || fresh.isEmpty() || confirm.isEmpty()) {
            ToastHelper.showTopToast(this, "填写项不能不填", contentLayout, 0);
            tvOk.setClickable(true);
            return false;
        }

        if (!fresh.equals(confirm)) {
            ToastHelper.showTopToast(this, "两次密码不一致", contentLayout, 0);
            tvOk.setClickable(true);
            return false;
        }

        return true;
    }

    /**
     * keyListener is a field initializer, so it is already set before onCreate reaches here.
     */
    private void initListeners() {
        title.setText("修改密码");
        back.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        btnChangedev.setOnClickListener(this);
        etConfirm.setOnKeyListener(keyListener);
    }

    /**
     * The text is read as typed, with no trimming, so a password made only of spaces counts as
     * filled.
     */
    final void submitForm() {
        String oldPwd = etOld.getText().toString();
        String newPwd = etNew.getText().toString();
        String confirm = etConfirm.getText().toString();

        if (validateInputs(oldPwd, newPwd, confirm)) {
            requestPasswordChange(oldPwd, newPwd);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    final void finishDelayed() {
        new Handler().postDelayed(new ChangePwdBackTask(this), 1000);
    }

    private View.OnKeyListener keyListener = new ChangePwdKeyListener(this);

    // Six taps within five seconds toggle the development setting
    private void toggleDevMode() {
        // Trace: tap 1 (1 % 6 == 1) records the start time, and taps 2 to 5 do nothing. Tap 6 (6 %
        // 6 == 0) records the end time and toggles only if no more than 5000 ms have passed. The
        // counter resets to 0 either way, so the next tap starts a new window.
        clickCount++;
        if (clickCount % 6 == 1) {
            firstClickTime = System.currentTimeMillis();
        } else if (clickCount % 6 == 0) {
            lastClickTime = System.currentTimeMillis();
            if (lastClickTime - firstClickTime <= 5000.0) {
                // Any value other than "dev_user=devbox", including the initial one, switches to
                // devbox. Only devbox switches back to "dev_user=www".
                HttpHelper.cookieHeader = "dev_user=devbox".equals(HttpHelper.cookieHeader) ? "dev_user=www" : "dev_user=devbox";
                Toast.makeText(this, "修改成功" + HttpHelper.cookieHeader, Toast.LENGTH_SHORT).show();
            }
            clickCount = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Disabling first blocks a second submission while one is in progress.
                // validateInputs turns the button back on when the form is rejected.
                tvOk.setClickable(false);
                submitForm();
                break;
            case R.id.btn_changedev:
                toggleDevMode();
                break;

            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must follow setContentView so the views exist, and initListeners must follow
        // binding because it uses the bound fields.
        ButterKnife.bind(this);
        initListeners();
    }
}
