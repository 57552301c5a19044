/*
 * Sign-up screen. It checks that name, mobile and password are all non-empty after trimming, then
 * hands them to submitForm as a JSON body for staff/entry/signup. On success it toasts 注册成功 and
 * closes; a refusal shows in a snackbar on the button.
 */
package com.solronex.staffLtd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solronex.staffLtd.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册入驻: name, mobile and password make a new courier account.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEt;
    private EditText mobileEt;
    private EditText pwdEt;
    private Button registerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initTitle needs the layout set first; its back arrow closes the screen without sending
        // anything.
        initTitle("注册入驻");
        nameEt = (EditText) findViewById(R.id.register_name);
        mobileEt = (EditText) findViewById(R.id.register_mobile);
        pwdEt = (EditText) findViewById(R.id.register_pwd);
        registerBtn = (Button) findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        // Whitespace-only input is empty after trim, so it gets the toast and no request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.姓名手机号和密码不能为空, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("mobile", mobile);
            // The password goes under the key "passwd".
            object.put("passwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitForm("staff/entry/signup", object, registerBtn, R.string.注册成功);
    }
}
