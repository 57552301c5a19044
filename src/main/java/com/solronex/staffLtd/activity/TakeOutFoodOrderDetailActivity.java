/*
 * Shows one take-out order's detail to a staff member and moves it through grab, delivery and
 * completion, or cancellation. onCreate binds the views and reads order_id and status from the
 * Intent. Every onResume calls requestData, whose success fills the views and the goods list and
 * sets the bottom button from JudgeWaimaiOrderStatus. That button posts through setChange, either
 * directly or after showDialog confirms, and the title-right button collects a reason for
 * requestCancelOrder. Each successful change or cancel reloads the detail, and the data field
 * replaced by each load is shared with the call icons and the route button.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.adapter.GoodsItemAdapter;
import com.solronex.staffLtd.listener.HttpRequestCallback;
import com.solronex.staffLtd.model.Api;
import com.solronex.staffLtd.model.Data;
import com.solronex.staffLtd.model.Shop;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.utils.CustomLoadingIndicatorDialog;
import com.solronex.staffLtd.utils.HttpUtils;
import com.solronex.staffLtd.utils.JudgeWaimaiOrderStatus;
import com.solronex.staffLtd.utils.SnackUtils;
import com.solronex.staffLtd.utils.ToastUtil;
import com.solronex.staffLtd.utils.Utils;
import com.solronex.staffLtd.widget.BaseApplication;
import com.solronex.staffLtd.widget.CancelOrderDialog;
import com.solronex.staffLtd.widget.ListViewForScrollView;
import com.solronex.staffLtd.widget.RejectReceivingDialog;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 外卖订单详情
 */

public class TakeOutFoodOrderDetailActivity extends BaseActivity {
    //标题
    @BindView(R.id.title_name)
    TextView titleName;
    //取消订单
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_order_type)
    ImageView IvOrderType;
    //配送时间
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    //金额
    @BindView(R.id.tv_fright)
    TextView tvFright;
    //里程一
    @BindView(R.id.tv_distance_one)
    TextView tvDistanceOne;
    //接单红色标识
    @BindView(R.id.iv_order_take)
    ImageView ivOrderTake;
    //里程二
    @BindView(R.id.tv_distance_two)
    TextView tvDistanceTwo;
    //店铺名称
    @BindView(R.id.tv_take_name)
    TextView tvTakeName;
    //店铺电话
    @BindView(R.id.tv_take_phone)
    TextView tvTakePhone;
    //店铺地址
    @BindView(R.id.tv_take_address)
    TextView tvTakeAddress;
    //店铺打电话
    @BindView(R.id.iv_take_call)
    ImageView ivTakeCall;
    //顾客名称
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    //顾客电话
    @BindView(R.id.tv_send_phone)
    TextView tvSendPhone;
    //顾客地址
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    //顾客打电话
    @BindView(R.id.iv_send_call)
    ImageView ivSendCall;
    //订单编号
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    //下单时间
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    //订单备注
    @BindView(R.id.tv_note)
    TextView tvNote;
    //商品列表
    @BindView(R.id.goods_list)
    ListViewForScrollView goodsList;
    //进度
    @BindView(R.id.progress_wheel)
    LinearLayout progressWheel;
    /**
     * Route button; its listener is installed on each successful load, so before the first load a
     * tap has no handler.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    /**
     * Bottom action button whose text, selected state and listener are set on each successful load
     * from the computed status.
     */
    @BindView(R.id.tv_two)
    TextView tvTwo;
    /**
     * Hidden on entry for Intent status 4 or 5, then shown again by every successful load except
     * in the 108 case.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shows the collection hint built from daishou_money when pei_type is "1" and online_pay is
     * "0", and is hidden otherwise.
     */
    @BindView(R.id.tv_vsContent)
    TextView hintText;
    /**
     * Shows day_num after a "#", e.g. 12 becomes "#12".
     */
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * Shown and hidden together with hintText.
     */
    @BindView(R.id.iv_daishou)
    ImageView ivDaiShou;

    /**
     * Latest detail response, null until the first successful load and replaced by each later one;
     * the call icons and the route button read it.
     */
    private Data data;
    /**
     * Intent extra, -1 when absent. It is read only in initData, since onSuccess computes its own
     * local status.
     */
    private int status;
    /**
     * Intent extra used for every detail reload and for cancelling, while the action buttons send
     * data.order_id from the response.
     */
    private String orderId;
    /**
     * Replaced by a new adapter on every successful load.
     */
    GoodsItemAdapter goodsAdapter;
    /**
     * Set in initData, which onCreate runs before the first onResume load formats amounts with it.
     */
    private NumberFormat nf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before initData,
        // which writes to titleName and llBottom.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out_food_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.订单详情);
        orderId = getIntent().getStringExtra("order_id");
        status = getIntent().getIntExtra("status", -1);
        // A missing status extra gives -1 and keeps the bar visible.
        if (status == 4 || status == 5)
            llBottom.setVisibility(View.GONE);
        else
            llBottom.setVisibility(View.VISIBLE);
        // Uses the yuan symbol with at most two decimals, whatever the device's locale, e.g.
        // pei_amount "3.456" is shown as 3.46 with that symbol.
        nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2); // 最多显示两位小数
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen without the loading dialog, so the first load shows
        // only progressWheel.
        requestData("staff/waimai/order/detail", orderId, false);
    }

    /**
     * Posts {"order_id": order_id} to api. show only decides whether the loading dialog appears,
     * and both outcomes call dismiss.
     */
    public void requestData(String api, String order_id, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        if (show)
            CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomLoadingIndicatorDialog.dismiss();
                data = response.data;
                Shop shop = data.shop;
                progressWheel.setVisibility(View.GONE); //隐藏progressBar
                tvSendTime.setText(data.pei_time_label);
                tvFright.setText(nf.format(Double.parseDouble(data.pei_amount)));
                tvDistanceOne.setText(data.juli_qidian);
                tvDistanceTwo.setText(data.juli_zhongdian);
                tvTakeAddress.setText(shop.addr);
                tvTakeName.setText(shop.title);
                // Both phone numbers are hidden; they are reachable only through the call icons,
                // which read data.shop.phone and data.mobile.
                tvTakePhone.setVisibility(View.GONE);
                tvTakePhone.setText(data.shop.phone);
                tvSendName.setText(data.contact);
                tvSendPhone.setVisibility(View.GONE);
                tvSendPhone.setText(data.mobile);
                // Joined with no separator, e.g. addr "Main Rd 8" and house "Unit 3" show as "Main
                // Rd 8Unit 3".
                tvSendAddress.setText(data.addr + data.house);
                tvOrderNum.setText(data.order_id);
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(time);
                // TextUtils.isEmpty treats null and "" alike, so either one shows the 无 resource.
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }

                // A fresh adapter on each load replaces whatever the list showed before.
                goodsAdapter = new GoodsItemAdapter(TakeOutFoodOrderDetailActivity.this);
                goodsList.setAdapter(goodsAdapter);
                goodsList.setFocusable(false);
                goodsAdapter.setData(data.products);

                // This local status shadows the field. JudgeWaimaiOrderStatus turns staff_id and
                // order_status into the code switched on below.
                int status = JudgeWaimaiOrderStatus.result(data.staff_id, data.order_status);
                // Reset to selected and visible on each load, so only case 108 ends up hiding the
                // bar and unselecting the button.
                tvTwo.setSelected(true);
                llBottom.setVisibility(View.VISIBLE);

                // Both strings must match exactly; e.g. pei_type "1", online_pay "0" and
                // daishou_money "25" show the hint ending in "25元" along with the icon.
                if ("1".equals(data.pei_type) && "0".equals(data.online_pay)) {
                    hintText.setText("需要配送员代收" + data.daishou_money + "元");
                    hintText.setVisibility(View.VISIBLE);
                    ivDaiShou.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                    ivDaiShou.setVisibility(View.GONE);
                }
                tvDayNum.setText("#" + data.day_num);
                tvShopName.setText(data.shop.title);
                // 105 grabs the order at once with no confirmation, while 106 and 107 go through
                // showDialog. Only 106 shows the cancel button, and 108 hides the bar and shows
                // the status label. Other codes leave the bar as set above.
                switch (status) {
                    //可抢单
                    case 105:
                        titleRight.setVisibility(View.GONE);
                        tvTwo.setText(R.string.抢单);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setChange("staff/waimai/order/qiang", data.order_id, "receive");
                            }
                        });
                        break;
                    //可送餐
                    case 106:
                        titleRight.setVisibility(View.VISIBLE);
                        tvTwo.setText(R.string.送餐);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog(getString(R.string.确定要开始送餐吗), data.order_id, "send");
                            }
                        });
                        break;
                    //可送餐完成
                    case 107:
                        titleRight.setVisibility(View.GONE);
                        tvTwo.setText(R.string.已送达);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog(getString(R.string.确定已经送达了吗), data.order_id, "send_complete");
                            }
                        });
                        break;

                    case 108:
                        titleRight.setVisibility(View.GONE);
                        tvTwo.setSelected(false);
                        llBottom.setVisibility(View.GONE);
                        tvTwo.setText(data.order_status_label);
                        break;

                    default:
                        break;
                }

                // Picks the map screen by comparing BaseApplication.MAP with Api.GAODE or
                // Api.GOOGLE. It passes both coordinate pairs parsed to doubles, plus staff_id,
                // order_status, and from under "type".
                tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();

                        if (BaseApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(TakeOutFoodOrderDetailActivity.this, WaimaiLookPathActivity.class);
                        } else if (BaseApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(TakeOutFoodOrderDetailActivity.this, WaimaiLookPathActivityGMS.class);
                        }
                        intent.putExtra("staff_id", data.staff_id);
                        intent.putExtra("o_lat", Double.parseDouble(data.o_lat));
                        intent.putExtra("o_lng", Double.parseDouble(data.o_lng));
                        intent.putExtra("lat", Double.parseDouble(data.lat));
                        intent.putExtra("lng", Double.parseDouble(data.lng));
                        intent.putExtra("order_status", data.order_status);
                        intent.putExtra("type", data.from);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CustomLoadingIndicatorDialog.dismiss();

            }
        });
    }

    /**
     * The action runs from the dialog's negative-button listener. Type "send" posts to the pei
     * endpoint, "send_complete" posts to the finshed endpoint, and any other type does nothing.
     */
    public void showDialog(String title, final String orderId, final String type) {
        RejectReceivingDialog dialog = new RejectReceivingDialog(this);
        dialog.setTitle(title).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("send".equals(type))
                    setChange("staff/waimai/order/pei", orderId, "send");
                else if ("send_complete".equals(type))
                    setChange("staff/waimai/order/finshed", orderId, "send_complete");
            }
        }).show();
    }

    /**
     * Posts {"order_id": order_id} behind a loading dialog. On success it reloads the detail with
     * the dialog shown again, then toasts by type, e.g. "receive" gives the 接单成功 message; failure
     * only dismisses the dialog.
     */
    public void setChange(String api, String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomLoadingIndicatorDialog.dismiss();
                // Reloads by the Intent's orderId, not the order_id sent, so the screen shows that
                // order's new state.
                requestData("staff/waimai/order/detail", orderId, true);
                if ("receive".equals(type))
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.接单成功);
                else if ("send".equals(type))
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.开始配送);
                else if ("send_complete".equals(type))
                    ToastUtil.show(TakeOutFoodOrderDetailActivity.this, R.string.完成配送);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CustomLoadingIndicatorDialog.dismiss();

            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.iv_take_call, R.id.iv_send_call})
    public void onClick(View view) {
        // Receives the four ids the binder wires up; any other id falls to default.
        switch (view.getId()) {
            //返回
            case R.id.title_back:
                finish();
                break;
            //打电话
            case R.id.iv_take_call:
                // Depends on data from a completed detail load; it is null before the first
                // success, and the tap does nothing.
                if (data != null)
                    Utils.showCallPhoneDialog(this, getString(R.string.拨打电话), data.shop.phone);
                break;
            //打电话
            case R.id.iv_send_call:
                if (data != null)
                    Utils.showCallPhoneDialog(this, getString(R.string.拨打电话), data.mobile);
                break;
            //取消
            case R.id.title_right:
                // titleRight is made visible by the 106 case and hidden by 105, 107 and 108.
                showCancelOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Requires a non-empty dialog.mainThing; otherwise it shows a snackbar and sends nothing. The
     * reason joins mainThing and the note text with a comma, e.g. "X" with an empty note gives
     * "X,".
     */
    private void showCancelOrder() {
        final CancelOrderDialog dialog = new CancelOrderDialog(this);
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dialog.mainThing)) {
                    SnackUtils.show(titleName, getString(R.string.取消原因不能为空), null);
                } else {
                    String reason = dialog.mainThing + "," + dialog.note.getText().toString();
                    requestCancelOrder("staff/waimai/order/cancel", orderId, reason);
                }
            }
        }).show();
    }

    /**
     * Calls Retrofit directly rather than httpRequest, shows no loading dialog, and checks the
     * body's error field itself.
     */
    private void requestCancelOrder(String api, String order_id, String reason) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData(api, object.toString()).enqueue(new Callback<StaffResponse>() {

            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                // A null body, as Retrofit returns for a non-2xx response, throws here and lands
                // in the catch, which toasts and saves the crash info.
                try {
                    StaffResponse staffResponse = response.body();
                    if (staffResponse.error.equals("0")) {
                        // Only an error of "0" counts as success. It posts an empty string under
                        // two tags so that subscribers registered for them are notified.
                        EventBus.getDefault().post("", "pending_changed");
                        EventBus.getDefault().post("", "complete_changed");
                        SnackUtils.show(titleName, getString(R.string.取消成功), null);
                        requestData("staff/waimai/order/detail", orderId, true);
                    } else {
                        // Any other error shows the server's message and leaves the screen as it
                        // is.
                        SnackUtils.show(titleName, staffResponse.message, null);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // A network failure shows a snackbar and does not retry.
                SnackUtils.show(titleName, getString(R.string.网络出了点小问题), null);
            }
        });
    }
}
