/*
 * Login screen that posts the username and password to the server and stores the resulting
 * session. onCreate keeps the soft keyboard hidden, binds views and attaches listeners. A login
 * tap disables the button and sends the form; LoginCallback then hands the JSON and status to
 * handleLoginResult. On "ok", that method saves the token and doctor record to preferences and
 * MyApplication, then opens MainActivity and finishes. On any other status, it shows the server's
 * error message and re-enables the button. Back closes every activity in ActivityRegistry, and
 * each resume clears cookies through SessionChecker.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.ActivityRegistry;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.KeyboardUtil;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.SessionChecker;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.entity.LoginEntity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.tv_create)
    TextView tvCreate;

    private View.OnKeyListener keyListener = new LoginKeyListener(this);

    /**
     * Creates the inherited gson field if needed. It then saves the token under "token" and in the
     * application singleton, sets neverLoginKey to "1", and saves the doctor object serialized
     * back to JSON under doctorPrefsName.
     */
    private void saveLoginData(LoginEntity loginEntity) {
        if (gson == null) gson = new Gson();
        String token = loginEntity.getMydoctor().getToken();
        PreferenceHelper.saveString("token", token);
        MyApplication.getInstance().token = token;
        PreferenceHelper.saveString(Constants.neverLoginKey, "1");
        String doctorJson = gson.toJson(loginEntity.getMydoctor());
        PreferenceHelper.saveString(Constants.doctorPrefsName, doctorJson);
    }

    /**
     * The response is parsed before branching because both branches read from it: success uses
     * getMydoctor and failure uses getErrmsg. Writing "ok".equals(status) sends a null status to
     * the error branch.
     */
    void handleLoginResult(String json, String status) {
        LoginEntity loginEntity = LoginEntity.jsontobeanone(json, gson);
        if ("ok".equals(status)) {
            saveLoginData(loginEntity);
            MobclickAgent.onProfileSignIn(loginEntity.getMydoctor().getName());
            goToMain();
        } else {
            ToastHelper.showTopToast(this, loginEntity.getErrmsg(), contentLayout, 0);
            resetLoginButton();
        }
    }

    private void initListeners() {
        contentLayout.setOnTouchListener(this);
        tvLogin.setOnClickListener(this);
        etPassword.setOnKeyListener(keyListener);
        tvCreate.setOnClickListener(this);
    }

    /**
     * The button is disabled before the request is built, so repeated taps cannot post twice.
     * handleLoginResult re-enables it on the error path.
     */
    final void login() {
        MobclickAgent.onEvent(this, "clicklogin");
        showLoggingIn();
        com.squareup.okhttp.FormEncodingBuilder form = HttpHelper.newForm();
        form.add("username", etUsername.getText().toString());
        form.add("password", etPassword.getText().toString());
        HttpHelper.postForm(this, Constants.doctorLoginUrl, form, new LoginCallback(this));
    }

    /**
     * Finishing here keeps back navigation from the main screen from returning to login.
     */
    private void goToMain() {
        MainActivity.launch(this);
        finish();
    }

    private void showLoggingIn() {
        tvLogin.setClickable(false);
        tvLogin.setText("正在登录...");
    }

    final void resetLoginButton() {
        tvLogin.setClickable(true);
        tvLogin.setText("登录");
    }

    /**
     * Instead of closing only this screen, back finishes every activity tracked by
     * ActivityRegistry.
     */
    @Override
    public void onBackPressed() {
        ActivityRegistry.finishAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;

            case R.id.tv_create:
                Intent intent = new Intent(this, RegistActiviity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even though it starts with input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_reg_simple);
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard through etPassword's window so it does not stay open over the next
        // screen. The MobclickAgent pause and resume calls form a pair for session tracking.
        KeyboardUtil.hideKeyboard(this, etPassword);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored cookies are cleared through SessionChecker every time this screen comes to the
        // foreground, not only on first creation.
        SessionChecker.clearCookies();
        MobclickAgent.onResume(this);
    }

    /**
     * Any touch on contentLayout hides the keyboard. Returning false leaves the event unconsumed,
     * so normal touch handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(this, v);
        return false;
    }
}
