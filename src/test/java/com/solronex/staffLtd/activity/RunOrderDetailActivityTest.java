/*
 * Drives the errand detail screen under Robolectric against the server the test case runs. Each
 * test signs in, opens an order by id and waits for it to load. It then clicks the screen's
 * controls and checks both the views and the order state the server now keeps. The grab, pick-up
 * and finish clicks must run in that order, because each one acts on the status and button label
 * the previous one left. Every step after the grab needs its dialog confirmed first.
 */
package com.solronex.staffLtd.activity;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunOrderDetailActivityTest extends ServerTestCase {

    /**
     * Signs in with the fixed courier account first, so the detail request carries a session. It
     * then waits until activity.data is set, so callers read views already filled from the loaded
     * order rather than the empty layout.
     */
    private RunOrderDetailActivity open(String orderId) throws Exception {
        signIn("13800000001", "123456");
        RunOrderDetailActivity activity = openOrder(RunOrderDetailActivity.class, orderId);
        waitUntil(() -> activity.data != null);
        return activity;
    }

    @Test
    public void showsTheErrandAndItsButtonsMoveItToFinished() throws Exception {
        final RunOrderDetailActivity activity = open("P2001");
        assertEquals("P2001", text(activity, R.id.tv_order_num));
        // Money fields are shown with the full-width yuan sign and two decimals.
        assertEquals("￥3.00", text(activity, R.id.Tv_Tip));
        assertEquals("￥12.00", text(activity, R.id.TvpeiMoney));
        // Each listed item is followed by three spaces, the last one included, so the expected
        // text has to match that padding exactly.
        assertEquals("鲜花一束   贺卡   ", text(activity, R.id.tv_note));
        assertEquals("取", text(activity, R.id.TvstartAddrees));
        // The voice length is shown as whole seconds followed by a double quote, here 3 seconds.
        assertEquals("3\"", text(activity, R.id.voice_time));
        assertEquals(2, activity.pics.getAdapter().getCount());

        assertEquals("抢单", text(activity, R.id.tv_two));
        // The grab click needs no confirmation. The label changing to the pick-up step is the only
        // sign that the request came back, so the test waits on it.
        activity.tvTwo.performClick();
        waitUntil(() -> text(activity, R.id.tv_two).equals("取货"));
        // Status "1" is the taken, awaiting-pickup step, and the header shows both levels of that
        // state.
        assertEquals("1", status("P2001"));
        assertEquals("待取送＞待取货", text(activity, R.id.Tv_paotui_orderStatu));

        activity.tvTwo.performClick();
        // Pick-up asks for confirmation first, and the toast after it reports that service
        // started.
        confirmDialog();
        waitUntil(() -> text(activity, R.id.tv_two).equals("确认完成"));
        assertEquals("开始服务", ShadowToast.getTextOfLatestToast());
        assertEquals("2", status("P2001"));
        assertEquals("待取送＞待送货", text(activity, R.id.Tv_paotui_orderStatu));

        activity.tvTwo.performClick();
        confirmDialog();
        // After the finish step the whole bottom bar hides, so the screen offers no further
        // action; the server holds status "3".
        waitUntil(() -> activity.ll_bottom.getVisibility() == View.GONE);
        assertEquals("3", status("P2001"));
    }

    @Test
    public void cancelNeedsAReasonAndReturnsTheOrderToThePool() throws Exception {
        // P2101 starts at status "1" here, which the first, refused attempt must leave unchanged.
        final RunOrderDetailActivity activity = open("P2101");
        activity.titleRight.performClick();
        // Confirming with no reason chosen is refused with the empty-reason message, and the
        // status stays "1".
        confirmDialog();
        waitUntil(() -> shows(activity, "取消原因不能为空"));
        assertEquals("1", status("P2101"));

        waitUntil(() -> true);
        activity.titleRight.performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reason_two)).setChecked(true);
        // With the second reason checked the cancel goes through: both status and staff_id fall to
        // "0", the values of an errand back in the pool.
        confirmDialog();
        waitUntil(() -> shows(activity, "取消成功"));
        assertEquals("0", status("P2101"));
        assertEquals("0", server.order("P2101").get("staff_id").getAsString());
    }

    @Test
    public void settlementAmountIsStoredOnTheServer() throws Exception {
        RunOrderDetailActivity activity = open("P2101");
        // Opens the settlement dialog directly with an errand type. The amount is typed with
        // surrounding spaces, yet the server must store "88.5", so the screen trims the input
        // before sending.
        activity.showSetMoenyDialog("P2101", "mai");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_money)).setText(" 88.5 ");
        confirmDialog();
        waitUntil(() -> "设定总额成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88.5", server.order("P2101").get("jiesuan_price").getAsString());
    }

    @Test
    public void voiceNotePlaysAndStops() throws Exception {
        final RunOrderDetailActivity activity = open("P2001");
        // Registers the voice URL with ShadowMediaPlayer as a 3000 ms clip with no preparation
        // delay, so the shadow player knows its length and can play it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.data.voice_info.voice), new ShadowMediaPlayer.MediaInfo(3000, 0));

        activity.playerVoice.performClick();
        waitUntil(() -> activity.mediaPlayer.isPlaying());
        // A second tap stops it and restores the full length.
        activity.playerVoice.performClick();
        // Stopping releases the player and clears the field, and the length label goes back to the
        // full 3 seconds.
        assertNull(activity.mediaPlayer);
        assertEquals("3\"", text(activity, R.id.voice_time));

        // Played again, it ends by itself after its three seconds.
        waitUntil(() -> true);
        activity.playerVoice.performClick();
        waitUntil(() -> activity.mediaPlayer.isPlaying());
        // Advancing the main looper 4 seconds, past the 3-second clip, lets completion fire, which
        // clears the player and resets the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(activity.mediaPlayer);
        assertTrue(text(activity, R.id.voice_time).equals("3\""));
    }

    @Test
    public void callsAndVoiceWaitForTheOrderToLoad() throws Exception {
        // Not signed in, the load fails.
        RunOrderDetailActivity activity = openOrder(RunOrderDetailActivity.class, "P2001");
        // Without a session the load fails and shows a toast. Waiting for it ensures the order
        // data is still unset when the handlers are called.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // onClick is called directly to show that the call and voice handlers do nothing before
        // the order loads: no dial dialog and no player.
        activity.onClick(activity.ivTakeCall);
        activity.onClick(activity.ivSendCall);
        activity.onClick(activity.playerVoice);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(activity.mediaPlayer);
    }
}
