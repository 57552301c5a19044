/*
 * Exercises MainActivity's order list against the StaffServer data for two couriers. open signs in
 * through HttpUtils, builds the screen, and keeps its controller and ListView. The helpers reach
 * the RunOrderAdapter through the HeaderViewListAdapter that wraps it. expect polls until the
 * adapter's order ids equal a list, then asserts, so a timeout reports the ids actually shown.
 * Tests click tabs, row buttons and the load-more footer, hand filter results back through
 * onActivityResult, and check both the list and the order records on the server.
 */
package com.solronex.staffLtd.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.ServerTestCase;
import com.solronex.staffLtd.adapter.RunOrderAdapter;
import com.solronex.staffLtd.model.Items;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestCase {

    /**
     * The first tab of courier 13800000001, in the order the list shows them.
     */
    private static final List<String> NEW = Arrays.asList("W1001", "W1002", "P2001", "P2002", "P2003", "Q3001");
    /**
     * All twelve completed orders; the first page shows the first ten.
     */
    private static final List<String> DONE = Arrays.asList("W1801", "P2802", "W1803", "P2804", "W1805", "P2806",
            "W1807", "P2808", "W1809", "P2810", "W1811", "P2812");

    /**
     * Kept so a test can pause and resume the same screen, which makes it load its list again.
     */
    private ActivityController<MainActivity> controller;
    private ListView list;

    private MainActivity open(String mobile, String passwd) throws Exception {
        // Signing in comes first, so the screen's requests carry the token.
        signIn(mobile, passwd);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = (ListView) controller.get().findViewById(R.id.order_list);
        return controller.get();
    }

    private RunOrderAdapter adapter() {
        // The ListView wraps its adapter because it has a header or footer, so the RunOrderAdapter
        // is taken from inside.
        return (RunOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Items item : adapter().getDatas()) {
            ids.add(item.order_id);
        }
        return ids;
    }

    private void expect(List<String> orders) throws Exception {
        try {
            waitUntil(() -> ids().equals(orders));
        } finally {
            assertEquals(orders, ids());
        }
    }

    private void showTab(MainActivity activity, int tab, List<String> orders) throws Exception {
        activity.findViewById(tab).performClick();
        expect(orders);
    }

    private View row(String orderId) {
        // Builds a fresh row with no recycled view; indexOf gives -1 for an id not in the list.
        return adapter().getView(ids().indexOf(orderId), null, list);
    }

    @Test
    public void tabsShowTheCouriersOrdersAndTheFooterLoadsMore() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        expect(NEW);
        // Each tab loads its own list from the server; here two orders wait in each of the next
        // two tabs.
        showTab(activity, R.id.tab_take, Arrays.asList("W1101", "P2101"));
        showTab(activity, R.id.tab_send, Arrays.asList("W1201", "P2201"));
        showTab(activity, R.id.tab_done, DONE.subList(0, 10));
        // The footer is the wrapping adapter's last item, after all the order rows.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("加载更多", ((TextView) footer).getText().toString());
        // One click adds the remaining two of the twelve done orders.
        footer.performClick();
        expect(DONE);
        footer.performClick();
        // A second click finds nothing more, and the list keeps its twelve.
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DONE, ids());
    }

    @Test
    public void anotherCourierSeesTheirOwnOrders() throws Exception {
        // The second courier gets a different set: W1003 instead of W1002 and P2003, one order in
        // the next tab, and nothing done.
        MainActivity activity = open("13800000002", "654321");
        expect(Arrays.asList("W1001", "W1003", "P2001", "P2002", "Q3001"));
        showTab(activity, R.id.tab_take, Arrays.asList("W1301"));
        showTab(activity, R.id.tab_done, new ArrayList<String>());
    }

    @Test
    public void rowsOpenTheirDetailScreen() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        expect(NEW);
        // Per NEW, position 0 is food order W1001 and position 2 is errand P2001; each opens its
        // own detail class with the order id.
        list.performItemClick(null, 0, 0);
        Intent food = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeOutFoodOrderDetailActivity.class.getName(), food.getComponent().getClassName());
        assertEquals("W1001", food.getStringExtra("order_id"));
        // The status extra carries 1 for an order in the first tab.
        assertEquals(1, food.getIntExtra("status", 0));
        list.performItemClick(null, 2, 2);
        Intent errand = shadowOf(activity).getNextStartedActivity();
        assertEquals(RunOrderDetailActivity.class.getName(), errand.getComponent().getClassName());
        assertEquals("P2001", errand.getStringExtra("order_id"));
    }

    @Test
    public void rowButtonsMoveOrdersAcrossTheTabs() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        expect(NEW);
        // tv_two is the row's action button; each press moves the order out of this tab, and the
        // list reloads without it.
        row("W1001").findViewById(R.id.tv_two).performClick();
        expect(Arrays.asList("W1002", "P2001", "P2002", "P2003", "Q3001"));
        row("P2001").findViewById(R.id.tv_two).performClick();
        expect(Arrays.asList("W1002", "P2002", "P2003", "Q3001"));
        row("Q3001").findViewById(R.id.tv_two).performClick();
        expect(Arrays.asList("W1002", "P2002", "P2003"));

        // The three accepted orders now lead this tab, ahead of its own two.
        showTab(activity, R.id.tab_take, Arrays.asList("W1001", "P2001", "Q3001", "W1101", "P2101"));
        for (String order : new String[]{"W1001", "P2001", "Q3001"}) {
            row(order).findViewById(R.id.tv_two).performClick();
            // Waits after each press, so the next row is built from the reloaded list.
            waitUntil(() -> !ids().contains(order));
        }
        showTab(activity, R.id.tab_send, Arrays.asList("W1001", "P2001", "Q3001", "W1201", "P2201"));
        for (String order : new String[]{"W1001", "P2001", "Q3001"}) {
            row(order).findViewById(R.id.tv_two).performClick();
            waitUntil(() -> !ids().contains(order));
        }
        // After both steps the food order holds a different server status from the two errands.
        assertEquals("4", status("W1001"));
        assertEquals("3", status("P2001"));
        assertEquals("3", status("Q3001"));
        // The three finished orders head the done tab, and the page of ten then takes only the
        // first seven of DONE.
        showTab(activity, R.id.tab_done, Arrays.asList("W1001", "P2001", "Q3001", "W1801", "P2802", "W1803", "P2804", "W1805", "P2806", "W1807"));
    }

    @Test
    public void dispatchedRowsCountDownAndGoBackToThePool() throws Exception {
        open("13800000001", "123456");
        expect(NEW);
        // W1001 is not dispatched, so its rl_order bar is hidden.
        assertEquals(View.GONE, row("W1001").findViewById(R.id.rl_order).getVisibility());
        View dispatched = row("W1002");
        assertEquals(View.VISIBLE, dispatched.findViewById(R.id.rl_order).getVisibility());
        assertEquals("系统派单", ((TextView) dispatched.findViewById(R.id.tv_tip)).getText().toString());
        // tv_giveup returns the order: the server clears is_paidan and the status stays 1.
        dispatched.findViewById(R.id.tv_giveup).performClick();
        waitUntil(() -> "0".equals(server.order("W1002").get("is_paidan").getAsString()));
        assertEquals("1", status("W1002"));

        // The countdown's end gives the dispatched errand up too.
        row("P2003");
        // Moves the main looper's clock on 901 seconds in one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901));
        waitUntil(() -> "0".equals(server.order("P2003").get("is_paidan").getAsString()));
        // With the other courier's token, the resumed screen loads that courier's list, where both
        // returned orders now appear.
        signIn("13800000002", "654321");
        controller.pause().resume();
        waitUntil(() -> ids().contains("W1002") && ids().contains("P2003"));
    }

    private void filter(MainActivity activity, Intent result, List<String> orders) throws Exception {
        // The result is delivered between pause and resume, as it is when coming back from the
        // filter screen.
        controller.pause();
        // The request intent only names the caller; the result intent carries the filter.
        shadowOf(activity).receiveResult(new Intent(activity, HistoryOrderFileterActivity.class), Activity.RESULT_OK, result);
        controller.resume();
        expect(orders);
    }

    private HistoryOrderFileterActivity filterScreen(MainActivity activity) {
        activity.findViewById(R.id.title_right).performClick();
        // The filter screen is started for a result, and its intent is reused here to build it.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HistoryOrderFileterActivity.class, intent).setup().get();
    }

    private static void pick(View field, int daysAgo) throws Exception {
        field.performClick();
        Calendar day = Calendar.getInstance();
        // Counts back from today, e.g. 16 gives the date sixteen days earlier.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true just runs the looper once, so the picked date reaches
        // the field.
        waitUntil(() -> true);
    }

    @Test
    public void historyFilterNarrowsTheCompletedOrders() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        HistoryOrderFileterActivity screen = filterScreen(activity);
        screen.etSearchOrderNum.requestFocus();
        screen.etSearchOrderNum.setText("W18");
        screen.tvConfirm.performClick();
        // Searching W18 keeps only the done orders matching it and selects the done tab.
        filter(activity, shadowOf(screen).getResultIntent(), Arrays.asList("W1801", "W1803", "W1805", "W1807", "W1809", "W1811"));
        assertEquals(true, activity.findViewById(R.id.tab_done).isSelected());

        waitUntil(() -> true);
        screen = filterScreen(activity);
        // tvWeek picks a preset range; with it, the done list keeps only the first five orders.
        screen.tvWeek.performClick();
        waitUntil(() -> true);
        screen.tvConfirm.performClick();
        filter(activity, shadowOf(screen).getResultIntent(), DONE.subList(0, 5));

        screen = filterScreen(activity);
        // A range from 16 to 8 days ago leaves three orders.
        pick(screen.tvStartTime, 16);
        pick(screen.tvEndTime, 8);
        screen.tvConfirm.performClick();
        filter(activity, shadowOf(screen).getResultIntent(), Arrays.asList("P2806", "W1807", "P2808"));

        // Choosing the tab again drops the filter.
        showTab(activity, R.id.tab_done, DONE.subList(0, 10));
    }

    @Test
    public void cancelInADetailScreenReloadsTheList() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        showTab(activity, R.id.tab_take, Arrays.asList("W1101", "P2101"));
        RunOrderDetailActivity detail = openOrder(RunOrderDetailActivity.class, "P2101");
        // data is set once the detail screen has loaded the order.
        waitUntil(() -> detail.data != null);
        // titleRight opens the cancel dialog, and a reason is checked so mainThing is set before
        // confirming.
        detail.titleRight.performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reason_one)).setChecked(true);
        confirmDialog();
        // The list screen shows the result: P2101 is gone from the tab.
        expect(Arrays.asList("W1101"));
    }

    @Test
    public void recycledRowsKeepNothingOfTheirLastOrder() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        expect(NEW);
        final List<String> actions = new ArrayList<>();
        // Records every callback the adapter makes; the test ends expecting none.
        adapter().setChangeListener((action, position) -> actions.add(action + " " + position));
        // A dispatched row reused for an order that is not stops its countdown.
        View one = adapter().getView(NEW.indexOf("W1002"), null, list);
        // The view bound to dispatched W1002 is rebound to W1001.
        adapter().getView(NEW.indexOf("W1001"), one, list);
        // A cash-on-delivery food row reused for an errand drops the mark.
        assertEquals(View.VISIBLE, one.findViewById(R.id.iv_daishou).getVisibility());
        // A second view, later reused as a recycled row in the done tab.
        View two = adapter().getView(NEW.indexOf("P2001"), null, list);
        // Rebinding the food view as an errand hides iv_daishou.
        adapter().getView(NEW.indexOf("P2001"), one, list);
        assertEquals(View.GONE, one.findViewById(R.id.iv_daishou).getVisibility());

        // Finished and cancelled orders get no step of the order shown before.
        showTab(activity, R.id.tab_done, DONE.subList(0, 10));
        // The clock runs 601 seconds, so a timer left on a recycled view would have reported
        // through the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        // Pressing tv_two on done rows must not run the step of the order bound before.
        adapter().getView(DONE.indexOf("P2802"), one, list).findViewById(R.id.tv_two).performClick();
        adapter().getView(DONE.indexOf("W1801"), two, list).findViewById(R.id.tv_two).performClick();
        Items cancelled = adapter().getDatas().get(DONE.indexOf("P2804"));
        // The item is changed in place, which marks it cancelled without a trip to the server.
        cancelled.order_status = "-1";
        cancelled.order_status_label = "已取消";
        adapter().getView(DONE.indexOf("P2804"), one, list);
        // The cancelled row's button shows the status label.
        assertEquals("已取消", ((TextView) one.findViewById(R.id.tv_two)).getText().toString());
        // An empty list means none of the presses or timers acted.
        assertEquals(new ArrayList<String>(), actions);
    }

    @Test
    public void aPageAddsToARowlessList() throws Exception {
        MainActivity activity = open("13800000001", "123456");
        expect(NEW);
        RunOrderAdapter rows = new RunOrderAdapter(activity);
        // setDatas(null) leaves no rows, and appending a page must still count every item.
        rows.setDatas(null);
        rows.appendDatas(adapter().getDatas());
        assertEquals(NEW.size(), rows.getCount());
    }
}
