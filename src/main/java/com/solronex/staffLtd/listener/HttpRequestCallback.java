/*
 * Callback pair for HttpUtils.httpRequest. Exactly one of the two is called per request, on the
 * main thread.
 */
package com.solronex.staffLtd.listener;

import com.solronex.staffLtd.model.StaffResponse;

/**
 * Result of HttpUtils.httpRequest: onSuccess for error "0", else onFailure with the error code
 * (-1 for a network failure) and the message already shown to the user.
 */
public interface HttpRequestCallback {
    void onSuccess(StaffResponse response);

    void onFailure(int errorCode, String msg);
}
