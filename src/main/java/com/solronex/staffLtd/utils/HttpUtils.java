/*
 * Builds one Retrofit service lazily and rebuilds it when Api.BASE_URL changes, so every request
 * goes to the current server. requestData returns the raw call for callers that handle replies
 * themselves, as BaseActivity.submitForm does. httpRequest enqueues the call and turns the reply
 * into one HttpRequestCallback call, toasting any error first.
 */
package com.solronex.staffLtd.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.listener.HttpRequestCallback;
import com.solronex.staffLtd.model.Api;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.widget.BaseApplication;

import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a JSON body to Api.BASE_URL + api with the session's token and from headers.
 */
public class HttpUtils {

    interface StaffService {
        @POST
        Call<StaffResponse> post(@Url String api, @Header("token") String token,
                                 @Header("from") String from, @Body RequestBody body);
    }

    /**
     * Cached service and the base URL it was built with; comparing the two detects a changed
     * Api.BASE_URL.
     */
    private static StaffService service;
    private static String serviceUrl;

    public static Call<StaffResponse> requestData(String api, String json) {
        if (service == null || !Api.BASE_URL.equals(serviceUrl)) {
            // The handler is bound to the main looper even when the service is first built off the
            // main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Callbacks run on the main thread, as Retrofit does by itself on a device.
            service = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(StaffService.class);
            serviceUrl = Api.BASE_URL;
        }
        // The JSON string is sent as is, with a JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Token and from are read per call, so a new sign-in takes effect on the next request.
        return service.post(api, Api.TOKEN, Api.FROM, body);
    }

    /**
     * Shows the server's message, or the network one, before calling onFailure.
     */
    public static void httpRequest(String api, String json, final HttpRequestCallback callback) {
        // Uses the application context, so toasts do not depend on the calling screen.
        final Context context = BaseApplication.getContext();
        requestData(api, json).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                StaffResponse staffResponse = response.body();
                // Success needs both a parsed body and error "0"; a parsed reply with any other
                // error is a refusal.
                if (staffResponse != null && "0".equals(staffResponse.error)) {
                    callback.onSuccess(staffResponse);
                    return;
                }
                // Without a body, as for an HTTP error status, code and message come from the HTTP
                // response, for example 500 with its reason phrase. A parsed body's error and
                // message replace them.
                int code = response.code();
                String message = response.message();
                if (staffResponse != null) {
                    code = Integer.parseInt(staffResponse.error);
                    message = staffResponse.message;
                }
                ToastUtil.show(context, message);
                callback.onFailure(code, message);
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // Network and parsing failures both report -1 with the network message.
                String message = context.getString(R.string.网络出了点小问题);
                ToastUtil.show(context, message);
                callback.onFailure(-1, message);
            }
        });
    }
}
