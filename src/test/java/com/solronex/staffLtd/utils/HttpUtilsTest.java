/*
 * Calls HttpUtils.httpRequest directly against the server and records which callback ran: code 0
 * for onSuccess, otherwise the code passed to onFailure, with the message kept in both cases. Each
 * refusal must carry the server's message to the caller and also show it as a toast.
 */
package com.solronex.staffLtd.utils;

import com.solronex.staffLtd.ServerTestCase;
import com.solronex.staffLtd.listener.HttpRequestCallback;
import com.solronex.staffLtd.model.StaffResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class HttpUtilsTest extends ServerTestCase {

    private Integer code;
    private String message;

    private void request(String api, String orderId) throws Exception {
        // Reset to null so that waitUntil waits for this request's callback, not for one left over
        // from the previous call.
        code = null;
        // The body is built by string concatenation, so the ids used here must contain no quote or
        // backslash.
        HttpUtils.httpRequest(api, "{\"order_id\":\"" + orderId + "\"}", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                code = 0;
                message = response.message;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                code = errorCode;
                message = msg;
            }
        });
        waitUntil(() -> code != null);
    }

    private void assertRefused(String expected) {
        assertEquals(expected, message);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalsReachTheCallerWithTheServersMessage() throws Exception {
        request("staff/waimai/order/detail", "W1001");
        // Before signIn there is no session, which is refused with code 101 and the sign-in
        // message.
        assertEquals(101, (int) code);
        assertRefused("请先登录");

        signIn("13800000001", "123456");
        request("staff/waimai/order/detail", "W1001");
        assertEquals(0, (int) code);
        // A step out of order.
        request("staff/waimai/order/finshed", "W1101");
        assertRefused("订单状态已改变");
        assertEquals("2", status("W1101"));
        // Another courier's order, and one dispatched to another courier.
        request("staff/waimai/order/pei", "W1301");
        assertRefused("这不是您的订单");
        // W1003 is dispatched to another courier, so grabbing it is refused and its staff_id stays
        // "0".
        request("staff/waimai/order/qiang", "W1003");
        assertRefused("订单已被抢");
        assertEquals("0", server.order("W1003").get("staff_id").getAsString());
        // A paotui path does not reach a food order.
        request("staff/paotui/v3/order/qiang", "W1001");
        assertRefused("订单不存在");
    }

    @Test
    public void networkFailureGivesMinusOne() throws Exception {
        server.stop();
        request("staff/waimai/order/detail", "W1001");
        // A failed connection gives -1 and a fixed network message instead of a server one.
        assertEquals(-1, (int) code);
        assertRefused("网络出了点小问题");
    }
}
