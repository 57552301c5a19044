/*
 * Shows one errand order to a staff member and lets them act on it. onResume posts the order id
 * taken from the launching intent to the detail endpoint. The success callback stores the returned
 * Data and fills in prices, contacts, distances, notes, photos and voice info. It also picks the
 * bottom button's label and action from the code JudgeRunOrderStatus returns. Button taps go
 * through a confirmation dialog to setChange, and the title-right entry goes to
 * requestCancelOrder; after a successful change or cancel the detail is reloaded. The voice note
 * plays through a MediaPlayer, while a Timer animates the icon and counts down the seconds.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.adapter.OrderDetailPicAdapter;
import com.solronex.staffLtd.listener.HttpRequestCallback;
import com.solronex.staffLtd.model.Data;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.utils.CustomLoadingIndicatorDialog;
import com.solronex.staffLtd.utils.HttpUtils;
import com.solronex.staffLtd.utils.JudgeRunOrderStatus;
import com.solronex.staffLtd.utils.SnackUtils;
import com.solronex.staffLtd.utils.ToastUtil;
import com.solronex.staffLtd.utils.Utils;
import com.solronex.staffLtd.widget.CancelOrderDialog;
import com.solronex.staffLtd.widget.GridViewForScrollView;
import com.solronex.staffLtd.widget.RejectReceivingDialog;
import com.solronex.staffLtd.widget.SetMoneyDialog;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 跑腿订单详情
 */
public class RunOrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.Iv_order_type)
    ImageView ivOrderType;//订单类型label
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;//送达时间
    @BindView(R.id.tv_fright)
    TextView tvFright;//运费
    @BindView(R.id.tv_distance_one)
    TextView tvDistanceOne;//距离起点
    @BindView(R.id.iv_order_take)
    ImageView ivOrderTake;//取店小二单方向
    @BindView(R.id.tv_distance_two)
    TextView tvDistanceTwo;//距离终点
    @BindView(R.id.tv_take_name)
    TextView tvTakeName;//取货姓名
    @BindView(R.id.tv_take_phone)
    TextView tvTakePhone;//商家（取货）电话号
    @BindView(R.id.tv_take_address)
    TextView tvTakeAddress;//取货地址
    @BindView(R.id.iv_take_call)
    ImageView ivTakeCall;//取货打电话
    @BindView(R.id.tv_send_name)
    TextView tvSendName;//收货姓名
    @BindView(R.id.tv_send_phone)
    TextView tvSendPhone;//收货电话号
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;//收货地址
    @BindView(R.id.iv_send_call)
    ImageView ivSendCall;//收货打电话
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;//订单号
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;//下单时间
    @BindView(R.id.tv_note)
    TextView tvNote;//备注
    @BindView(R.id.voice_img)
    ImageView voiceImg;//语音
    @BindView(R.id.player_voice)
    FrameLayout playerVoice;
    @BindView(R.id.voice_time)
    TextView voiceTime;
    @BindView(R.id.voice_layout)
    LinearLayout voiceLayout;
    @BindView(R.id.pics)
    GridViewForScrollView pics;//图片
    @BindView(R.id.ll_take_address)
    LinearLayout llTakeAddress;//取货地址layout
    @BindView(R.id.progress_wheel)
    LinearLayout progressWheel;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.paymoney)
    TextView TvPayMoney;//付款金额
    @BindView(R.id.TvpeiMoney)
    TextView TvpeiMoney;//配送费
    @BindView(R.id.xiaofei)
    TextView xiaofei;//小费
    @BindView(R.id.Tv_Tip)
    TextView TvTip;//小费金额
    @BindView(R.id.money_layout)
    LinearLayout moneyLayout;
    @BindView(R.id.pics_layout)
    LinearLayout picsLayout;
    @BindView(R.id.LayGoodsEstimated)
    LinearLayout LayGoodsEstimated;
    @BindView(R.id.TvGoodsEstimatedMoney)
    TextView mTvGoodsEstimatedMoney;//预计金额
    @BindView(R.id.Tv_paotui_orderStatu)//状态
            TextView mTvPaotuiOrderStatu;
    @BindView(R.id.TvstartAddrees)//起点（取货、买货）
            TextView mTvstartAddress;
    @BindView(R.id.TvstopAddress)//终点（收货）
            TextView mTvStopAddress;
    @BindView(R.id.tv_fright_type)
    TextView tvFrightType;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_wo_qu)
    LinearLayout llWoQu;//我区小二
    @BindView(R.id.ImageTip)
    ImageView ImageTip;
    /**
     * Read once in initData from the "order_id" extra. It is reused for every reload, for setMoney
     * and for cancelling.
     */
    private String orderId;
    /**
     * Null until the first successful detail load and replaced on each reload. Click handlers and
     * dialogs read it, which is why the voice and call taps check it first.
     */
    Data data;
    OrderDetailPicAdapter picAdapter;
    private NumberFormat nf;
    /**
     * Non-null only while a voice note is loaded or playing. A tap on the voice button while a
     * player exists stops it instead of starting another.
     */
    MediaPlayer mediaPlayer;
    TimerTask timerTask;
    Timer timer;
    /**
     * Holds which of the three signal frames the next tick shows, cycling 1, 2, 3, 1. It is not
     * reset on stop, so a new playback continues the cycle from where it was.
     */
    int currentImg = 1;
    /**
     * Seconds shown in the countdown label. It is seeded from voice_time on load and after each
     * stop, and lowered once per timer tick.
     */
    int time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_order_detail);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        // initData writes to titleName, so it must run after binding.
        ButterKnife.bind(this);
        // The yuan symbol, as the hard-coded "￥" of the other amounts, whatever the device's
        // locale.
        nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.订单详情);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading in onResume refreshes the order each time the screen comes back to the front,
        // for example after the image viewer. The blocking progress dialog is shown each time.
        requestData("staff/paotui/v3/order/detail", orderId, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A voice note still playing stops with the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            timer.cancel();
        }
    }

    /**
     * Posts {"order_id": order_id} as JSON to api. With show set, the progress dialog opens before
     * the request, and either callback dismisses it. On success the callback replaces data and
     * rebuilds the views. On failure only the dialog is dismissed, and the previous content stays
     * on screen.
     */
    public void requestData(String api, String order_id, boolean show) {
        JSONObject object = new JSONObject();
        // The key is a literal and the value a String, so put does not throw here. The catch only
        // satisfies the checked exception.
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        if (show) {
            CustomLoadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomLoadingIndicatorDialog.dismiss();
                // The loading placeholder is hidden on the first success and stays hidden across
                // later reloads.
                progressWheel.setVisibility(View.GONE);
                data = response.data;

                //小费
                if (!TextUtils.isEmpty(response.data.tip)) {//小费不为空
                    // Only the exact text "0.00" hides the tip row. A value such as "0" would
                    // still be shown as "￥0".
                    if (!response.data.tip.equals("0.00")) {////小费不等于0.00的话，就显示，否则隐藏。
                        TvTip.setText("￥" + response.data.tip);
                    } else {
                        xiaofei.setVisibility(View.GONE);
                        TvTip.setVisibility(View.GONE);
                    }
                } else {//如果小费不合法的话，也默认隐藏，以防出现请求接口出现的不确定问题
                    xiaofei.setVisibility(View.GONE);
                    TvTip.setVisibility(View.GONE);
                }

//                配送费,订单金额，就是数字拼接在一起
                TvpeiMoney.setText("￥" + response.data.paotui_amount);

                // The total is the delivery fee plus the tip, with an empty tip counted as 0. For
                // example, "12.5" and "3" give 15.5, which nf shows as 15.50 in yuan.
                double tipMoney = TextUtils.isEmpty(response.data.tip) ? 0 : Double.parseDouble(response.data.tip);
                double payMoney = Double.parseDouble(response.data.paotui_amount) + tipMoney;//总金额
                TvPayMoney.setText(nf.format(payMoney));

//                预计金额
                if (response.data.yuji_price != null) {
                    mTvGoodsEstimatedMoney.setText("￥" + response.data.yuji_price);
                } else {
                    LayGoodsEstimated.setVisibility(View.GONE);
                }

                tvSendTime.setText(data.pei_time_label);

                // nf keeps at most two decimals, so "3.456" shows as 3.46 in yuan.
                tvFright.setText(nf.format(Double.parseDouble(data.paotui_amount)));

                tvDistanceTwo.setText(data.juli_zhongdian);//配送||取距离
                //如果小费不为空并且大于0显示小费图标
                if (!TextUtils.isEmpty(data.tip) && Float.parseFloat(data.tip) > 0) {
                    ImageTip.setVisibility(View.VISIBLE);
                } else {
                    ImageTip.setVisibility(View.GONE);
                }
                tvSendName.setText(data.contact);//收货人
                tvSendPhone.setText(data.mobile);//收货人电话
                // addr and house are concatenated with no separator between them.
                tvSendAddress.setText(data.addr + data.house);//收货人地址

                tvTakeAddress.setText(data.o_addr);//取货地址
                if (TextUtils.isEmpty(data.o_contact)) {//联系人
                    tvTakeName.setVisibility(View.GONE);
                } else tvTakeName.setText(data.o_contact);

                if (TextUtils.isEmpty(data.o_mobile)) {//联系人电话
                    tvTakePhone.setVisibility(View.GONE);
                    ivTakeCall.setVisibility(View.GONE);
                } else {
                    tvTakePhone.setText(data.o_mobile);
                    ivTakeCall.setVisibility(View.VISIBLE);
                }
                // Only orders whose from is "paotui" get the type label, the buy or take markers
                // and the status line. Any other source hides the status line and ll_bottom here.
                if (data.from.equals("paotui")) {
                    if (data.type.equals("mai")) {
                        ivOrderType.setImageResource(R.mipmap.label_mai);
                        mTvstartAddress.setText("购");
                        mTvStopAddress.setText("收");
                        // When both pickup coordinates are the text "0", the pickup arrow and
                        // llWoQu are hidden, and tvDistanceOne keeps whatever it held before.
                        if ("0".equals(data.o_lng) && "0".equals(data.o_lat)) {
                            ivOrderTake.setVisibility(View.GONE);
                            llWoQu.setVisibility(View.GONE);
                        } else {
                            ivOrderTake.setVisibility(View.VISIBLE);
                            llWoQu.setVisibility(View.VISIBLE);
                            tvDistanceOne.setText(data.juli_qidian);//距离起点---包括我去距离信息
                        }
                    } else {
                        ivOrderType.setImageResource(R.mipmap.label_son);
                        mTvstartAddress.setText("取");
                        mTvStopAddress.setText("送");
                        tvDistanceOne.setText(data.juli_qidian);//距离起点距离信息
                        ivOrderTake.setVisibility(View.VISIBLE);
                        llWoQu.setVisibility(View.VISIBLE);

                    }

                    // Codes "1" to "3" show a step label. "4", "8" and any other code hide the
                    // line.
                    switch (data.order_status) {
                        case "1":
                            mTvPaotuiOrderStatu.setVisibility(View.VISIBLE);
                            mTvPaotuiOrderStatu.setText("待取送＞待取货");
                            break;
                        case "2":
                            mTvPaotuiOrderStatu.setVisibility(View.VISIBLE);
                            mTvPaotuiOrderStatu.setText("待取送＞待送货");
                            break;
                        case "3":
                            mTvPaotuiOrderStatu.setVisibility(View.VISIBLE);
                            mTvPaotuiOrderStatu.setText("待完成＞（待确认）");
                            break;
                        case "4":
                            mTvPaotuiOrderStatu.setVisibility(View.GONE);
                            break;
                        case "8":
                            mTvPaotuiOrderStatu.setVisibility(View.GONE);
                            break;
                        default:   //其他
                            mTvPaotuiOrderStatu.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    mTvPaotuiOrderStatu.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                }


                tvOrderNum.setText(data.order_id);
                // dateline is passed to Utils.convertDate with the pattern "yyyy-MM-dd HH:mm"
                // before display.
                String times = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");

                tvOrderTime.setText(times);
                // Each product string is followed by three spaces, so ["a","b"] becomes "a   b
                // ". A null or empty list shows the "none" string.
                if (response.data.product != null && response.data.product.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (String s : response.data.product) {
                        builder.append(s);
                        builder.append("   ");
                    }
                    tvNote.setText(builder.toString());
                } else {
                    tvNote.setText(R.string.无);
                }


                //语音
                if (data.voice_info != null) {
                    if (data.voice_info.voice_time != null) {
                        time = Integer.parseInt(data.voice_info.voice_time);
                    }
                    if (data.voice_info.voice_id.equals("0")) {
                        voiceLayout.setVisibility(View.GONE);//没有语音
                    } else {
                        voiceTime.setText(data.voice_info.voice_time + "\"");//语音时间
                    }
                } else {
                    playerVoice.setVisibility(View.GONE);//没有语音
                }

                // A new adapter is created on every load, so each reload sets a fresh photo grid
                // adapter.
                picAdapter = new OrderDetailPicAdapter(RunOrderDetailActivity.this);
                pics.setAdapter(picAdapter);
                picAdapter.setData(data.photos);
                // The full photo list and the tapped position are passed to LookImageActivity so
                // it can open on that photo.
                pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent i = new Intent(RunOrderDetailActivity.this, LookImageActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArrayList("pics", data.photos);
                        i.putExtras(b);
                        i.putExtra("page", position);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });


                // JudgeRunOrderStatus maps order_status and type to a code. Codes 105 to 107, 110
                // and 111 are handled below; any other code leaves tvTwo with the text and
                // listener from the previous load.
                int status = JudgeRunOrderStatus.result(data.order_status, data.type);
                // The button is reset to its active look before the switch, because cases 110 and
                // 111 disable it and the same views are reused on each reload.
                tvTwo.setSelected(true);
                tvTwo.setEnabled(true);
                switch (status) {
                    // In this state the cancel entry stays hidden, and grabbing calls setChange
                    // directly with no confirmation dialog.
                    case 105://"待接单"
                        titleRight.setVisibility(View.GONE);
                        tvTwo.setText(R.string.抢单);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setChange("staff/paotui/v3/order/qiang", data.order_id, "run_receive");
                            }
                        });
                        break;
                    case 106://"已接单"
                        // Case 106 is the only one that makes the title-right cancel entry
                        // visible.
                        titleRight.setVisibility(View.VISIBLE);
                        // The label here follows data.from. "song" and "mai" share the pickup
                        // label, and a "paotui" order of any other type gets no new text or
                        // listener.
                        if (data.from.equals("paotui")) {
                            if ("song".equals(data.type)) {
                                tvTwo.setText(R.string.取货);
                                tvTwo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showDialog(getString(R.string.确定已经取货了吗), data.order_id, "run_to_do");
                                    }
                                });
                            } else if ("mai".equals(data.type)) {
                                tvTwo.setText(R.string.取货);
                                tvTwo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showDialog(getString(R.string.确定已经取货了吗), data.order_id, "run_to_do");
                                    }
                                });
                            }
                        } else if ("paidui".equals(data.from)) {
                            tvTwo.setText(R.string.排队开始);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经开始排队了吗), data.order_id, "run_to_do");
                                }
                            });
                        } else if ("chongwu".equals(data.from)) {
                            tvTwo.setText(R.string.照顾开始);//宠物
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经开始照顾了吗), data.order_id, "run_to_do");
                                }
                            });
                        } else if ("seat".equals(data.from)) {
                            tvTwo.setText(R.string.开始占座);//占座
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经开始占座了吗), data.order_id, "run_to_do");
                                }
                            });
                        } else {
                            tvTwo.setText(R.string.开始服务);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定要开始服务吗), data.order_id, "run_to_do");
                                }
                            });
                        }
                        break;
                    case 107://"进行中"
                        titleRight.setVisibility(View.GONE);
                        // The label here follows data.type, unlike case 106, which keys on
                        // data.from. Every branch confirms with "run_done".
                        if ("song".equals(data.type)) {
                            tvTwo.setText(R.string.确认完成);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经完成了吗), data.order_id, "run_done");
                                }
                            });
                        } else if ("mai".equals(data.type)) {
                            tvTwo.setText(R.string.确认完成);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经完成了吗), data.order_id, "run_done");
                                }
                            });
                        } else if ("paidui".equals(data.type)) {
                            tvTwo.setText(R.string.排队结束);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经结束了吗), data.order_id, "run_done");
                                }
                            });
                        } else if ("chongwu".equals(data.type)) {
                            tvTwo.setText(R.string.照顾结束);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经结束了吗), data.order_id, "run_done");
                                }
                            });
                        } else if ("seat".equals(data.type)) {
                            tvTwo.setText(R.string.占座结束);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经结束了吗), data.order_id, "run_done");
                                }
                            });
                        } else {
                            tvTwo.setText(R.string.完成服务);
                            tvTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog(getString(R.string.确定已经完成服务了吗), data.order_id, "run_done");
                                }
                            });
                        }
                        break;
                    case 110://"已完成"
                        titleRight.setVisibility(View.GONE);
                        // For "paotui" orders the whole bar and status line are hidden. Other
                        // sources keep the bar and show a disabled, unselected button.
                        if (data.from.equals("paotui")) {
                            ll_bottom.setVisibility(View.GONE);
                            mTvPaotuiOrderStatu.setVisibility(View.GONE);
                        } else {
                            tvTwo.setText(R.string.已完成);
                            tvTwo.setEnabled(false);
                            tvTwo.setSelected(false);
                        }
                        break;
                    case 111:
                        titleRight.setVisibility(View.GONE);
                        if (data.from.equals("paotui")) {
                            ll_bottom.setVisibility(View.GONE);
                            mTvPaotuiOrderStatu.setVisibility(View.GONE);
                        } else {
                            // Case 111 shows the server's own status label on the disabled button.
                            tvTwo.setText(data.order_status_label);
                            tvTwo.setEnabled(false);
                            tvTwo.setSelected(false);
                        }
                        break;
                    default:
                        break;
                }


                // The listener is rebound on every load, and the coordinates are parsed when
                // tapped, so the latest data is used.
                tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setClass(RunOrderDetailActivity.this, WaimaiLookPathActivity.class);

                        // Coordinates arrive as strings and are sent as doubles. The from field is
                        // passed under the "type" key.
                        i.putExtra("o_lat", Double.parseDouble(data.o_lat));//取货
                        i.putExtra("o_lng", Double.parseDouble(data.o_lng));
                        i.putExtra("o_addr", data.o_addr);
                        i.putExtra("lat", Double.parseDouble(data.lat));
                        i.putExtra("lng", Double.parseDouble(data.lng));
                        i.putExtra("addr", data.addr);
                        i.putExtra("order_status", data.order_status);
                        i.putExtra("staff_id", data.staff_id);
                        i.putExtra("type", data.from);//type

                        startActivity(i);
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
     * Posts the order id to api. On success it reloads the detail and then shows the toast chosen
     * by type. The reload is asynchronous, so the toast appears while the new detail is still
     * loading.
     */
    public void setChange(String api, String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(api, json, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(StaffResponse response) {
                        CustomLoadingIndicatorDialog.dismiss();
                        requestData("staff/paotui/v3/order/detail", orderId, true);
                        // Only these type strings produce a toast; "run_receive" refreshes without
                        // one.
                        if ("receive".equals(type)) {
                            ToastUtil.show(RunOrderDetailActivity.this, R.string.接单成功);
                        } else if ("send".equals(type)) {
                            ToastUtil.show(RunOrderDetailActivity.this, R.string.开始配送);
                        } else if ("send_complete".equals(type)) {
                            ToastUtil.show(RunOrderDetailActivity.this, R.string.完成配送);
                        } else if ("run_to_do".equals(type)) {
                            ToastUtil.show(RunOrderDetailActivity.this, R.string.开始服务);
                        } else if ("run_done".equals(type)) {
                            // For "run_done" on a "paotui" order, the bar is hidden at once from
                            // the current data, before the reload returns.
                            if (data.from.equals("paotui")) {
                                mTvPaotuiOrderStatu.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                            }
                            ToastUtil.show(RunOrderDetailActivity.this, R.string.完成服务);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        CustomLoadingIndicatorDialog.dismiss();
                    }
                }

        );
    }

    /**
     * On the dialog's negative button, the trimmed text from inputMoney is passed as typed to
     * setMoney together with the order id and type.
     */
    public void showSetMoenyDialog(final String orderId, final String type) {
        final SetMoneyDialog dialog = new SetMoneyDialog(this);
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = dialog.inputMoney.getText().toString().trim();
                setMoney("staff/paotui/order/setprice", orderId, money, type);
            }
        }).show();
    }


    /**
     * Sends the settlement amount as the string jiesuan_price alongside the order id. On success
     * it reloads the detail and shows the success toast.
     */
    public void setMoney(String api, String order_id, String money, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("jiesuan_price", money);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(api, json, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(StaffResponse response) {
                        CustomLoadingIndicatorDialog.dismiss();
                        requestData("staff/paotui/order/detail", orderId, true);

                        ToastUtil.show(RunOrderDetailActivity.this, getString(R.string.设定总额成功));
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        CustomLoadingIndicatorDialog.dismiss();
                    }
                }

        );
    }


    /**
     * Opens a confirmation dialog titled title. Its negative button maps type to an endpoint and
     * calls setChange with the same type. "run_to_do" and "run_done" use the v3 paths for "paotui"
     * orders and the non-v3 paths for other sources. Any other type does nothing.
     */
    public void showDialog(String title, final String orderId, final String type) {
        RejectReceivingDialog mDialog = new RejectReceivingDialog(this);
        mDialog.setTitle(title)
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("send".equals(type)) {
                            setChange("staff/waimai/order/pei", orderId, "send");
                        } else if ("send_complete".equals(type)) {
                            setChange("staff/waimai/order/finshed", orderId, "send_complete");
                        } else if ("run_to_do".equals(type)) {
                            // data.from is read when the button is pressed, so it reflects the
                            // latest loaded order.
                            if (data.from.equals("paotui")) {

                                setChange("staff/paotui/v3/order/pei", orderId, "run_to_do");
                            } else {
                                setChange("staff/paotui/order/startwork", orderId, "run_to_do");
                            }
                        } else if ("run_done".equals(type)) {
                            if (data.from.equals("paotui")) {
                                setChange("staff/paotui/v3/order/finished", orderId, "run_done");
                            } else {
                                setChange("staff/paotui/order/finshed", orderId, "run_done");
                            }
                        }
                    }
                })
                .show();

    }

    /**
     * A single handler serves the five ids that the view binder wires, and it branches on the
     * tapped view's id.
     */
    @OnClick({R.id.title_back, R.id.player_voice, R.id.iv_take_call, R.id.iv_send_call, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.player_voice://播放语音
                // Before the first successful load there is no voice note to play.
                if (data == null)
                    break;
                // A tap while a player exists acts as stop. It releases the player, cancels the
                // animation timer, and restores the full-duration label and the static icon. The
                // break exits the switch so no new player is started.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    timer.cancel();

                    voiceTime.setText(data.voice_info.voice_time + "\"");
                    time = Integer.parseInt(data.voice_info.voice_time);
                    voiceImg.setImageResource(R.mipmap.order_voice_signal03);

                    break;
                }
                // A fresh player is made for each playback. It is prepared synchronously below,
                // and playback itself starts in the OnPreparedListener registered after that.
                mediaPlayer = new MediaPlayer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The three frames cycle on each tick to animate the signal icon
                                // while the note plays.
                                if (currentImg == 1)
                                    voiceImg.setImageResource(R.mipmap.order_voice_signal01);
                                else if (currentImg == 2)
                                    voiceImg.setImageResource(R.mipmap.order_voice_signal02);
                                else if (currentImg == 3)
                                    voiceImg.setImageResource(R.mipmap.order_voice_signal03);


                                currentImg++;
                                if (currentImg > 3)
                                    currentImg = 1;

                                // The post-decrement shows the current count and then lowers it.
                                // For example, time 5 shows 5" on this tick and 4" on the next.
                                voiceTime.setText(time-- + "\"");
                            }
                        });

                    }
                };
                // The first tick comes after 500 ms, then one every second. The timer is cancelled
                // on manual stop, in onCompletion, when playing fails and at destroy.
                timer = new Timer();
                timer.schedule(timerTask, 500, 1000);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // The + "" turns a null voice into the text "null" before Uri.parse. An
                    // exception from setDataSource or prepare is printed, and the tap is undone as
                    // a stop does.
                    mediaPlayer.setDataSource(RunOrderDetailActivity.this, Uri.parse(data.voice_info.voice + ""));
                    mediaPlayer.prepare();

                } catch (Exception e) {
                    e.printStackTrace();
                    onClick(view);
                    break;
                }
                // On a natural end the player releases itself, the timer stops, and the label and
                // icon return to their idle state as on a manual stop, so the next tap plays
                // again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        mediaPlayer = null;
                        timer.cancel();

                        voiceImg.setImageResource(R.mipmap.order_voice_signal03);

                        voiceTime.setText(data.voice_info.voice_time + "\"");
                        time = Integer.parseInt(data.voice_info.voice_time);
                    }
                });

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                break;
            case R.id.iv_take_call://拨打电话 取货
                // Both call buttons need loaded data for the phone number, so taps before the
                // first load are ignored.
                if (data != null)
                    Utils.showCallPhoneDialog(this, "拨打电话", data.o_mobile);
                break;
            case R.id.iv_send_call://拨打电话 收货
                if (data != null)
                    Utils.showCallPhoneDialog(this, "拨打电话", data.mobile);
                break;
            case R.id.title_right:
                showCancelOrder();
                break;
        }

    }

    private void showCancelOrder() {

        CancelOrderDialog dialog = new CancelOrderDialog(this);
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason is required. The text sent joins the chosen reason and the note with a
                // comma, so an empty note gives "reason,".
                if (TextUtils.isEmpty(dialog.mainThing))
                    SnackUtils.show(titleName, getString(R.string.取消原因不能为空), null);
                else {
                    String reason = dialog.mainThing + "," + dialog.note.getText().toString();
                    requestCancelOrder("staff/paotui/v3/order/cancel", orderId, reason);
                }

            }
        }).show();

    }

    /**
     * Uses the Retrofit call from HttpUtils.requestData instead of httpRequest. It therefore reads
     * error and message itself and shows no progress dialog.
     */
    private void requestCancelOrder(String api, final String order_id, String reason) {
        JSONObject o = new JSONObject();
        try {
            o.put("order_id", order_id);
            o.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.requestData(api, o.toString()).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse sr = response.body();
                    // error "0" means success. Two EventBus tags are posted with an empty payload
                    // for any subscribers to them, a snackbar confirms, and the detail reloads to
                    // show the new state.
                    if (sr.error.equals("0")) {

                        EventBus.getDefault().post("", "pending_changed");
                        EventBus.getDefault().post("", "complete_changed");
                        SnackUtils.show(titleName, getString(R.string.取消成功), null);

                        requestData("staff/paotui/v3/order/detail", orderId, true);

                    } else {
                        // Any other error code shows the server's message in a snackbar, and the
                        // screen is left unchanged.
                        SnackUtils.show(titleName, sr.message, null);
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null body, is reported by
                    // toast and passed to Utils.saveCrashInfo2File instead of propagating.
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // A transport failure only shows a network snackbar, and no reload follows.
                SnackUtils.show(titleName, getString(R.string.网络出了点小问题), null);
            }
        });
    }
}
