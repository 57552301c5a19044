/*
 * Password reset. It trims the mobile and the new password, refuses to send when either is empty,
 * and posts both to staff/entry/forget through submitForm. Success toasts 密码修改成功 and closes the
 * screen; a refusal appears in a snackbar on the button.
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
 * 忘记密码: sets a new password for the account of a mobile number.
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileEt;
    private EditText pwdEt;
    private Button updateBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initTitle("忘记密码");
        mobileEt = (EditText) findViewById(R.id.update_mobile);
        pwdEt = (EditText) findViewById(R.id.update_pwd);
        updateBtn = (Button) findViewById(R.id.update_btn);
        updateBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        // Only these two fields are checked and sent.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.手机号和新密码不能为空, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            // Same "passwd" key as the sign-up form.
            object.put("passwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitForm("staff/entry/forget", object, updateBtn, R.string.密码修改成功);
    }
}
