/*
 * Login screen that checks that the typed mobile number and password are non-empty, then posts
 * them with the registration id as JSON to the staff login endpoint. On a success response it
 * stores the returned user data and token with Hawk and in static Api fields, opens MainActivity
 * and closes itself. Other links open the password-update and registration screens. Touching the
 * password field's right-hand icon toggles whether the password is shown. A loading dialog covers
 * the request and is dismissed on both the response and the failure path.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.model.Api;
import com.solronex.staffLtd.model.Data;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.utils.CustomLoadingIndicatorDialog;
import com.solronex.staffLtd.utils.HttpUtils;
import com.solronex.staffLtd.utils.SnackUtils;
import com.solronex.staffLtd.utils.ToastUtil;
import com.solronex.staffLtd.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    private EditText userNameEt;
    private EditText userPwdEt;

    private Button loginBtn;
    private TextView enterTv;
    private TextView forgetPwdTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initView();


    }

    private void initView() {

        userNameEt = (EditText) findViewById(R.id.login_user_name);
        userPwdEt = (EditText) findViewById(R.id.login_user_pwd);

        loginBtn = (Button) findViewById(R.id.login_btn);
        enterTv = (TextView) findViewById(R.id.enter);
        forgetPwdTv = (TextView) findViewById(R.id.forget_pwd);

        forgetPwdTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        enterTv.setOnClickListener(this);
        userPwdEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of the compound drawables is the right-hand one; without it, a touch is
                // not treated as a toggle.
                final Drawable drawable = userPwdEt.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // The toggle fires only for a touch-up whose x lies within the icon's width,
                // measured in from the right padding. For example, width 600, padding 20 and icon
                // 48 give a threshold of 532. Each hit flips between the two input-type values and
                // swaps the right icon to match.
                if (event.getX() > userPwdEt.getWidth()
                        - userPwdEt.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    Drawable drawablePassword = getResources().getDrawable(R.mipmap.login_password);
                    Drawable drawableNo = getResources().getDrawable(R.mipmap.login_seeno);
                    Drawable drawableYes = getResources().getDrawable(R.mipmap.login_seeyes);

                    // The new icons are sized to the current right icon so the field does not
                    // change size when they swap.
                    drawablePassword.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    drawableNo.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    drawableYes.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    //点击在右边
                    //密码可见
                    if (userPwdEt.getInputType() == 129) {
                        userPwdEt.setCompoundDrawables(drawablePassword, null, drawableYes, null);
                        userPwdEt.setInputType(145);
                    } else {
                        //密码不可见
                        userPwdEt.setCompoundDrawables(drawablePassword, null, drawableNo, null);
                        userPwdEt.setInputType(129);
                    }
                }
                // Returning false in every case leaves the touch to the EditText's own handling as
                // well.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd: // 忘记密码
                Intent forgetPwdIntent = new Intent(LoginActivity.this, UpdatePasswordActivity.class);
                startActivity(forgetPwdIntent);
                break;
            case R.id.login_btn: // 登录
                String userName = userNameEt.getText().toString().trim();
                String userPwd = userPwdEt.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // no request is made.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
                    Toast.makeText(LoginActivity.this, R.string.账号和密码不能为空, Toast.LENGTH_SHORT).show();
                    return;
                }
                requestLogin(userName, userPwd);
                break;
            case R.id.enter: // 注册入驻
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(registerIntent);
                break;
        }
    }

    /**
     * Data of the logged-in user, filled only by a success response.
     */
    private Data data;

    //登录接口的网络请求
    private void requestLogin(String userName, String userPwd) {
        //拼接JSon
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", userName);
            object.put("passwd", userPwd);
            object.put("register_id", Api.registrationID);
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever the object holds is still sent.
            e.printStackTrace();
        }
        String json = object.toString();

        // The dialog must be dismissed on every path; onResponse does it in finally, and onFailure
        // does it directly.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        Call<StaffResponse> staffResponseCall = HttpUtils.requestData("staff/entry/login", json);
        staffResponseCall.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {

                try {
                    StaffResponse staffResponse = response.body();

                    // An error value of "0" means success, and any other value shows the server's
                    // message in a snackbar. A null body or error field throws here and falls to
                    // the catch below.
                    if (staffResponse.error.equals("0")) {
                        data = staffResponse.data;
                        // The whole user object, its token and its from value are persisted with
                        // Hawk, then copied into Api so requests made in this process carry them
                        // at once.
                        Hawk.put("user", data);

                        //设置token
                        Hawk.put("token", data.token);
                        //设置from
                        Hawk.put("from", data.from);
                        //设置Api.TOKEN
                        Api.TOKEN = data.token;
                        Api.FROM = data.from;

                        Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.登录成功), Toast.LENGTH_SHORT).show();
                        // Finishing removes the login screen, so pressing back from MainActivity
                        // does not return here.
                        finish();

                    } else {
                        SnackUtils.show(loginBtn, staffResponse.message, null);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows a generic error toast and
                    // passes the exception to Utils.saveCrashInfo2File instead of crashing.
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomLoadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // Network or conversion failures only show a generic message; no stored state is
                // changed.
                CustomLoadingIndicatorDialog.dismiss();
                SnackUtils.show(loginBtn, getString(R.string.网络出了点小问题), null);
            }
        });
    }


}
