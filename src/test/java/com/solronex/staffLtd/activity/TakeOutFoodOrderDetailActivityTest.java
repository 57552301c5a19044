/*
 * Drives the food order detail screen under Robolectric against the server. Each test signs in,
 * opens an order and waits for loading to end. It then clicks through the screen and checks views,
 * dialogs, started intents and the status the server now records. Food statuses run from "1" in
 * the pool through "2" taken and "3" delivering to "4" delivered, and the button clicks must
 * follow that order.
 */
package com.solronex.staffLtd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakeOutFoodOrderDetailActivityTest extends ServerTestCase {

    private TakeOutFoodOrderDetailActivity open(String orderId) throws Exception {
        signIn("13800000001", "123456");
        TakeOutFoodOrderDetailActivity activity = openOrder(TakeOutFoodOrderDetailActivity.class, orderId);
        // Loading is judged finished when the progress wheel is gone, so the views are filled
        // before any assertion.
        waitUntil(() -> activity.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTheOrderAndItsButtonsMoveItToDelivered() throws Exception {
        final TakeOutFoodOrderDetailActivity activity = open("W1001");
        assertEquals("W1001", text(activity, R.id.tv_order_num));
        assertEquals("川味小馆", text(activity, R.id.tv_take_name));
        assertEquals("人民广场8号楼301", text(activity, R.id.tv_send_address));
        // The collect-on-delivery text carries the amount the courier must take, formatted with
        // two decimals.
        assertEquals("需要配送员代收36.00元", text(activity, R.id.tv_vsContent));
        assertEquals("多放辣", text(activity, R.id.tv_note));
        assertEquals(2, activity.goodsList.getAdapter().getCount());

        assertEquals("抢单", text(activity, R.id.tv_two));
        // Grabbing needs no dialog and moves the order from the pool straight to "2", the send
        // step.
        activity.tvTwo.performClick();
        waitUntil(() -> text(activity, R.id.tv_two).equals("送餐"));
        assertEquals("2", status("W1001"));

        activity.tvTwo.performClick();
        confirmDialog();
        // After the send step the button both reads delivered and is shown selected. Both are
        // awaited because they update only after the response arrives.
        waitUntil(() -> text(activity, R.id.tv_two).equals("已送达") && activity.tvTwo.isSelected());
        assertEquals("3", status("W1001"));

        activity.tvTwo.performClick();
        confirmDialog();
        // Once the order is delivered, at status "4", the bottom bar hides.
        waitUntil(() -> activity.llBottom.getVisibility() == View.GONE);
        assertEquals("4", status("W1001"));
    }

    @Test
    public void cancelNeedsAReasonAndReturnsTheOrderToThePool() throws Exception {
        final TakeOutFoodOrderDetailActivity activity = open("W1101");
        // W1101 starts at status "2", and the cancel entry in the title bar is shown for it.
        assertEquals(View.VISIBLE, activity.titleRight.getVisibility());

        activity.titleRight.performClick();
        // Confirming with no reason chosen is refused, and the status stays "2".
        confirmDialog();
        waitUntil(() -> shows(activity, "取消原因不能为空"));
        assertEquals("2", status("W1101"));

        waitUntil(() -> true);
        activity.titleRight.performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reason_one)).setChecked(true);
        // With the first reason checked the cancel succeeds and returns the order to the food pool
        // status "1".
        confirmDialog();
        waitUntil(() -> shows(activity, "取消成功"));
        assertEquals("1", status("W1101"));
    }

    @Test
    public void callIconsOfferToDialTheShopAndTheCustomer() throws Exception {
        final TakeOutFoodOrderDetailActivity activity = open("W1001");
        // The shop icon opens a confirm dialog showing the shop number. Confirming it starts
        // ACTION_DIAL with a tel: URI, which opens the dialer rather than placing the call.
        activity.ivTakeCall.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话", shadowOf(dialog).getTitle().toString());
        assertEquals("02150000001", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02150000001", dial.getDataString());

        waitUntil(() -> true);
        // The customer icon offers the customer's number in the same way.
        activity.ivSendCall.performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("13900000001"));
    }

    @Test
    public void callIconsWaitForTheOrderToLoad() throws Exception {
        // Not signed in, the load fails.
        TakeOutFoodOrderDetailActivity activity = openOrder(TakeOutFoodOrderDetailActivity.class, "W1001");
        // Without a session the load fails and shows a toast; after that, the call handlers must
        // open no dialog.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        activity.onClick(activity.ivTakeCall);
        activity.onClick(activity.ivSendCall);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
