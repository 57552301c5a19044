/*
 * Courier home screen with four tabs, each showing one order status. Each list is filled page by
 * page from staff/order/items, and the footer row asks for the next page. selectTab sets the
 * shared status field that loadOrders reads, so it runs before any load; page holds the last page
 * shown. Row actions in change post to an order endpoint and then reload page 1. The EventBus tags
 * and every onResume reload page 1 too. The 历史 button opens a filter screen whose result narrows
 * the 已完成 tab.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.adapter.RunOrderAdapter;
import com.solronex.staffLtd.listener.HttpRequestCallback;
import com.solronex.staffLtd.model.Items;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.utils.CustomLoadingIndicatorDialog;
import com.solronex.staffLtd.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The order lists: 新任务, 待取货, 配送中 and 已完成 (status 1 to 4), each loaded a page at a time.
 * Row actions come back through RunOrderAdapter.OnChangeListener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RunOrderAdapter.OnChangeListener {

    /**
     * Request code that onActivityResult matches to recognise the filter screen's result.
     */
    private static final int REQUEST_FILTER = 1;

    /**
     * Tab views in status order, so index i shows status i + 1.
     */
    private TextView[] tabs;
    private RunOrderAdapter adapter;
    private int status = 1;
    /**
     * Last page whose rows are in the adapter; the footer asks for page + 1.
     */
    private int page = 1;
    // The history filter of tab 4, as its request key and value; null when none is set.
    private String filterKey;
    private String filterValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // Registered here and unregistered in onDestroy, so the subscribers below only run while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.app_name);
        // The home screen hides the back button of the shared title bar.
        findViewById(R.id.title_back).setVisibility(View.GONE);
        TextView titleRight = (TextView) findViewById(R.id.title_right);
        titleRight.setText("历史");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(this);

        tabs = new TextView[]{(TextView) findViewById(R.id.tab_new), (TextView) findViewById(R.id.tab_take),
                (TextView) findViewById(R.id.tab_send), (TextView) findViewById(R.id.tab_done)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        ListView orderList = (ListView) findViewById(R.id.order_list);
        View footer = getLayoutInflater().inflate(R.layout.list_footer, orderList, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the page after the last one shown; loadOrders decides whether page then
                // advances.
                loadOrders(page + 1);
            }
        });
        orderList.addFooterView(footer);
        adapter = new RunOrderAdapter(this);
        adapter.setChangeListener(this);
        orderList.setAdapter(adapter);
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is a list row too, at position getCount() after the last order, so it
                // opens no detail.
                if (position >= adapter.getCount()) {
                    return;
                }
                Items item = adapter.getDatas().get(position);
                Intent intent;
                // Food orders ("waimai") open the food detail screen, which also gets the current
                // tab's status. Any other source opens the errand detail.
                if ("waimai".equals(item.from)) {
                    intent = new Intent(MainActivity.this, TakeOutFoodOrderDetailActivity.class);
                    intent.putExtra("status", status);
                } else {
                    intent = new Intent(MainActivity.this, RunOrderDetailActivity.class);
                }
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        // Marks tab 1 and tells the adapter its status. The first load comes from onResume.
        selectTab(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded every time the screen returns, so changes made in a detail screen
        // show up.
        loadOrders(1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            startActivityForResult(new Intent(this, HistoryOrderFileterActivity.class), REQUEST_FILTER);
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // Clearing filterKey drops the history filter, so choosing 已完成 by hand shows it
                // unfiltered.
                filterKey = null;
                selectTab(i + 1);
                loadOrders(1);
            }
        }
    }

    /**
     * The filter's result shows 已完成 narrowed by it; onResume, which follows, loads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancel or an empty result leave the current tab and filter as they
        // were.
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK || data == null) {
            return;
        }
        String[][] filters = {
                {HistoryOrderFileterActivity.INTENT_RESULT_ORDER_NUM, "order_num"},
                {HistoryOrderFileterActivity.INTENT_RESULT_DEAL_TIME, "deal_time"},
                {HistoryOrderFileterActivity.INTENT_RESULT_START_END_TIME, "start_end_time"}};
        // Each extra present overwrites the earlier match, so with several extras the last row of
        // this table wins. With none, filterKey keeps its previous value.
        for (String[] filter : filters) {
            if (data.hasExtra(filter[0])) {
                filterKey = filter[1];
                filterValue = data.getStringExtra(filter[0]);
            }
        }
        // selectTab also passes status 4 to the adapter, which draws rows for that tab.
        selectTab(4);
    }

    private void selectTab(int status) {
        this.status = status;
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at index status - 1 stays selected; for status 4 that is tabs[3], 已完成.
            tabs[i].setSelected(i == status - 1);
        }
        adapter.setStatus(status);
    }

    /**
     * Page 1 replaces the rows of the current tab, a later page adds to them.
     */
    private void loadOrders(final int page) {
        // The tab is captured now so the reply can be checked against whatever tab is shown when
        // it arrives.
        final int tab = status;
        JSONObject object = new JSONObject();
        try {
            object.put("status", tab);
            object.put("page", page);
            // The filter only ever applies to tab 4 and is sent as one extra key.
            if (tab == 4 && filterKey != null) {
                object.put(filterKey, filterValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.httpRequest("staff/order/items", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // A reply for a tab that is no longer shown is dropped.
                if (tab != status) {
                    return;
                }
                // A null item list counts as an empty page.
                List<Items> items = response.data.items == null ? new ArrayList<Items>() : response.data.items;
                if (page == 1) {
                    adapter.setDatas(items);
                } else {
                    adapter.appendDatas(items);
                }
                // page only advances when rows came back. For example, after page 2 is shown, an
                // empty page 3 leaves page at 2, so the next footer tap asks for page 3 again.
                if (page == 1 || !items.isEmpty()) {
                    MainActivity.this.page = page;
                }
            }

            // httpRequest has already toasted the message, and the list keeps its rows.
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void change(String action, int position) {
        // position is an index into the adapter's current rows.
        Items item = adapter.getDatas().get(position);
        // Errand actions use the v3 endpoints when the order came from "paotui" and the older ones
        // otherwise.
        boolean paotui = "paotui".equals(item.from);
        String api;
        switch (action) {
            case "receive":
                api = "staff/waimai/order/qiang";
                break;
            case "send":
                api = "staff/waimai/order/pei";
                break;
            case "send_complete":
                api = "staff/waimai/order/finshed";
                break;
            case "run_receive":
                api = "staff/paotui/v3/order/qiang";
                break;
            case "run_to_do":
                api = paotui ? "staff/paotui/v3/order/pei" : "staff/paotui/order/startwork";
                break;
            case "run_done":
                api = paotui ? "staff/paotui/v3/order/finished" : "staff/paotui/order/finshed";
                break;
            case "order_cancel":
                api = "staff/waimai/order/cancel";
                break;
            case "paotui_order_cancel":
                api = "staff/paotui/v3/order/cancel";
                break;
            // An unknown action sends nothing and shows no dialog.
            default:
                return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", item.order_id);
            // Both cancel actions carry the fixed reason 放弃派单.
            if (action.endsWith("cancel")) {
                object.put("reason", "放弃派单");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog blocks further taps until the reply. On success, page 1 of the current tab is
        // reloaded to show the order's new state.
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomLoadingIndicatorDialog.dismiss();
                loadOrders(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog is closed; httpRequest has already toasted the
                // message.
                CustomLoadingIndicatorDialog.dismiss();
            }
        });
    }

    // Both tags are posted after a cancel in a detail screen.
    @Subscriber(tag = "pending_changed")
    private void onPendingChanged(String event) {
        // Either tag reloads page 1 of the tab now shown; the event string is not read.
        loadOrders(1);
    }

    @Subscriber(tag = "complete_changed")
    private void onCompleteChanged(String event) {
        loadOrders(1);
    }
}
