/*
 * Shared base of the app's screens. submitForm posts a JSON form while a blocking progress dialog
 * shows. On success it toasts and closes the screen; otherwise it shows the reason in a snackbar.
 * initTitle wires the common title bar, so subclasses call it after setContentView, when its views
 * exist.
 */
package com.solronex.staffLtd.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.utils.CustomLoadingIndicatorDialog;
import com.solronex.staffLtd.utils.HttpUtils;
import com.solronex.staffLtd.utils.SnackUtils;
import com.solronex.staffLtd.utils.ToastUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    /**
     * Posts a form of the account screens. The server's refusal shows in a snackbar under anchor;
     * success shows successText and closes the screen.
     */
    protected void submitForm(String api, JSONObject form, final View anchor, final int successText) {
        // The dialog is shown before the call is enqueued and dismissed first in both callbacks.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        // This uses the raw call rather than HttpUtils.httpRequest, so a refusal lands in a
        // snackbar instead of a toast.
        HttpUtils.requestData(api, form.toString()).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                StaffResponse staffResponse = response.body();
                // Only error "0" counts as success. A null body, as Retrofit gives for an HTTP
                // error status, falls through to the generic error text.
                if (staffResponse != null && "0".equals(staffResponse.error)) {
                    ToastUtil.show(getApplicationContext(), successText);
                    finish();
                } else {
                    SnackUtils.show(anchor, staffResponse == null ? getString(R.string.出现异常) : staffResponse.message, null);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                CustomLoadingIndicatorDialog.dismiss();
                SnackUtils.show(anchor, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    /**
     * Shows title in the title bar, whose back closes the screen.
     */
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
