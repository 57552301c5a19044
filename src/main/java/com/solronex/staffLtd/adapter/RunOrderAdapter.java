/*
 * Shows delivery orders (Items) as rows of a BaseAdapter and reports row actions back to the
 * screen that owns it. The owner fills the list with setDatas or appendDatas, picks a tab with
 * setStatus and registers an OnChangeListener. getView inflates or reuses a row and fills it
 * according to the item's from value, waimai or paotui. It picks the step button through
 * JudgeWaimaiOrderStatus or JudgeRunOrderStatus, and sends button clicks and dispatch countdown
 * ends to changeListener.change with an action string and the row position. The path button
 * instead opens a map screen chosen by the configured map provider.
 */
package com.solronex.staffLtd.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.activity.WaimaiLookPathActivity;
import com.solronex.staffLtd.activity.WaimaiLookPathActivityGMS;
import com.solronex.staffLtd.model.Api;
import com.solronex.staffLtd.model.Items;
import com.solronex.staffLtd.utils.JudgeRunOrderStatus;
import com.solronex.staffLtd.utils.JudgeWaimaiOrderStatus;
import com.solronex.staffLtd.utils.ToastUtil;
import com.solronex.staffLtd.utils.Utils;
import com.solronex.staffLtd.widget.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class RunOrderAdapter extends BaseAdapter{

    /**
     * Starts empty so appendDatas can add to it before any setDatas call. setDatas may later
     * replace it with the caller's list, or with a new empty one for null.
     */
    private List<Items> itemses = new ArrayList<>();
    /**
     * Also the context from which call dialogs are shown and the path screen is started.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Tab code from setStatus; only 4 and 5 are read, and they hide the action row. The default 0
     * shows it.
     */
    private int status;
    /**
     * Must be set before a row action fires: the give-up, countdown-end and step-button handlers
     * call it without a null check.
     */
    private OnChangeListener changeListener;

    public RunOrderAdapter(Context context) {
        this.context = context;

        this.mInflater = LayoutInflater.from(context);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return itemses.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only rows bound afterwards see the new value; this method does not call notifyDataSetChanged
     * itself.
     */
    public void setStatus(int status){
        this.status = status;
    }

    /**
     * datas must not be null, since size() is called on it. An empty page shows the no-more-data
     * toast and adds nothing, yet notifyDataSetChanged runs in both cases. A non-empty page is
     * added to whatever list setDatas last stored, which can be the caller's own list.
     */
    public void appendDatas(List<Items> datas) {
        if(datas.size() == 0){
            ToastUtil.show(context, R.string.没有更多数据了);
        }else {
            itemses.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a listener can look up the item at the reported
     * position; changes made to it show after notifyDataSetChanged.
     */
    public List<Items> getDatas() {
        return itemses;
    }

    /**
     * Keeps the given list itself rather than a copy; null becomes an empty list so getCount and
     * getView have something to read.
     */
    public void setDatas(List<Items> datas) {
        this.itemses = datas == null ? new ArrayList<Items>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the layout params declared on the row's root element are
            // not applied.
            convertView = mInflater.inflate(R.layout.adapter_run_order, null);
            holder = new ViewHolder(convertView);
            // The holder travels with convertView as its tag, so the view lookups run once per
            // inflated row, not once per bind.
            convertView.setTag(holder);

        } else {
            holder  = (ViewHolder) convertView.getTag();
        }

        final Items item = itemses.get(position);

        //是否显示弹框
        if(!TextUtils.isEmpty(item.is_paidan) && item.is_paidan.equals("1")){
            holder.rlOrder.setVisibility(View.VISIBLE);
            holder.tvTip.setText(TextUtils.isEmpty(item.paidan_intro) ? "备注:无" : item.paidan_intro);

            // paidan_ltime is read as a deadline in seconds: with paidan_ltime 5090 and the clock
            // at 5000000 ms (5000 s) the remaining time is 90 s, started as 90000 ms. A
            // non-numeric value throws NumberFormatException.
            long endTime = Long.parseLong(item.paidan_ltime) - System.currentTimeMillis() / 1000;
            holder.countdownview.start(endTime*1000);
            // The handler captures this item and position; setting it on each bind replaces the
            // one left by the row's previous item. Running out sends the same cancel action as the
            // give-up button, chosen by from; any other from sends nothing.
            holder.countdownview.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (item.from.equals("waimai")) {
                        changeListener.change("order_cancel", position);
                    }else if (item.from.equals("paotui")) {
                        changeListener.change("paotui_order_cancel", position);
                    }
                }
            });

            holder.tvGiveup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.from.equals("waimai")) {
                        changeListener.change("order_cancel", position);
                    }else if (item.from.equals("paotui")) {
                        changeListener.change("paotui_order_cancel", position);
                    }
                }
            });

        }else {
            holder.rlOrder.setVisibility(View.GONE);
            // A recycled row's countdown would still end, and cancel the order it showed before.
            holder.countdownview.stop();
        }

        holder.tvSendTime.setText(item.pei_time_label);
        holder.tvDayNum.setText("#" + item.day_num);

        if(!TextUtils.isEmpty(item.shop_name)){
            holder.ShopName.setText(item.shop_name);
        }

        // The tip icon shows only for a tip above zero: "2.5" shows it, "0" or "0.00" hides it,
        // and a non-numeric tip throws NumberFormatException.
        if (!TextUtils.isEmpty(item.tip) && Float.parseFloat(item.tip) > 0) {
            holder.ImageTip.setVisibility(View.VISIBLE);
        }else {
            holder.ImageTip.setVisibility(View.GONE);
        }

        // Currency sign from resources followed by paotui_amount exactly as received, with no
        // number formatting.
        holder.tvFright.setText(context.getString(R.string.￥)+item.paotui_amount);

        // Hidden first so that only waimai rows show it; otherwise a reused waimai row would carry
        // it onto a paotui row.
        holder.ShopOrderIdLayout.setVisibility(View.GONE);
        // from must be non-null, as equals is called on it here and in the handlers. A value other
        // than waimai or paotui skips both branches.
        if (item.from.equals("waimai")) {
            holder.tvQu.setText("取：");
            holder.tvSong.setText("送：");
            holder.IvOrderType.setImageResource(R.mipmap.label_waimai);
            holder.ShopOrderIdLayout.setVisibility(View.VISIBLE);
            holder.llWoQu.setVisibility(View.VISIBLE);
            holder.tvFrightType.setText("配送费:");
            // With no pickup address the pickup marker is hidden; distance and address text are
            // written only when an address exists.
            if(TextUtils.isEmpty(item.o_addr)){
                holder.ivOrderTake.setVisibility(View.GONE);
            }else {
                holder.ivOrderTake.setVisibility(View.VISIBLE);
                holder.tvDistanceOne.setText(item.juli_qidian);
                holder.tvTakeAddress.setText(item.o_addr);
            }

            // The cash-collection icon needs both pei_type "1" and online_pay "0"; because the
            // literals call equals, null values simply count as no match.
            if("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
                holder.ivDaiShou.setVisibility(View.VISIBLE);
            }else {
                holder.ivDaiShou.setVisibility(View.GONE);
            }

            holder.tvSendAddress.setText(item.addr+item.house);
            holder.tvDistanceTwo.setText(item.juli_zhongdian);
            holder.llTakeInfo.setVisibility(View.VISIBLE);
            holder.llSendInfo.setVisibility(View.VISIBLE);
            holder.ivTakeCall.setVisibility(View.VISIBLE);
            // On waimai rows the pickup side is the shop, so its call button dials phone, while
            // the drop-off button dials mobile.
            holder.ivTakeCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showCallPhoneDialog(context, "拨打电话", item.phone);
                }
            });
            holder.ivSendCall.setVisibility(View.VISIBLE);
            holder.ivSendCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showCallPhoneDialog(context, "拨打电话", item.mobile);
                }
            });

            holder.tvTakeName.setText(item.shop_name);
            holder.tvTakePhone.setText(item.phone);
            holder.tvSendName.setText(item.contact);
            // The phone line is hidden when mobile is empty, but its text is written in both
            // cases.
            holder.tvSendPhone.setVisibility(TextUtils.isEmpty(item.mobile) ? View.GONE : View.VISIBLE);
            holder.tvSendPhone.setText(item.mobile);


        } else if (item.from.equals("paotui")) {
            holder.tvFrightType.setText("跑腿费:");
            holder.ivDaiShou.setVisibility(View.GONE);
            // The pickup contact row and call button show only when o_mobile is non-empty; name
            // and phone are written only in that case.
            if (TextUtils.isEmpty(item.o_mobile)) {
                holder.llTakeInfo.setVisibility(View.GONE);
                holder.ivTakeCall.setVisibility(View.GONE);
            } else {
                holder.llTakeInfo.setVisibility(View.VISIBLE);
                holder.ivTakeCall.setVisibility(View.VISIBLE);
                holder.tvTakeName.setText(item.o_contact);
                holder.tvTakePhone.setText(item.o_mobile);
            }

            holder.tvTakeAddress.setText(item.o_addr);

            // Same rule on the receiving side, keyed on mobile: name and phone are written only
            // when there is a number.
            if (TextUtils.isEmpty(item.mobile)) {
                holder.llSendInfo.setVisibility(View.GONE);
                holder.ivSendCall.setVisibility(View.GONE);
            } else {
                holder.llSendInfo.setVisibility(View.VISIBLE);
                holder.tvSendPhone.setVisibility(View.VISIBLE);
                holder.tvSendPhone.setText(item.mobile);
                holder.tvSendName.setText(item.contact);
                holder.ivSendCall.setVisibility(View.VISIBLE);
            }

            holder.tvSendAddress.setText(item.addr+item.house);

            holder.ivTakeCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showCallPhoneDialog(context, "拨打电话", item.o_mobile);
                }
            });

            holder.ivSendCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showCallPhoneDialog(context, "拨打电话", item.mobile);
                }
            });

            holder.tvDistanceTwo.setText(item.juli_zhongdian);
            holder.tvDistanceOne.setText(item.juli_qidian);

            // type must be non-null here. song and mai set their own labels, icon and pickup row;
            // any other type leaves these as the previous item set them.
            if (item.type.equals("song")) {
                holder.tvQu.setText("发：");
                holder.tvSong.setText("收：");
                holder.IvOrderType.setImageResource(R.mipmap.label_son);
                holder.llWoQu.setVisibility(View.VISIBLE);
                holder.ivOrderTake.setVisibility(View.VISIBLE);
            } else if (item.type.equals("mai")) {
                holder.tvQu.setText("购：");
                holder.tvSong.setText("收：");
                holder.IvOrderType.setImageResource(R.mipmap.label_mai);
                // A buy order whose o_lng and o_lat are both exactly "0" has no pickup point, so
                // the pickup row and marker are hidden; "0.0" would not match.
                if ("0".equals(item.o_lng) && "0".equals(item.o_lat)) {
                    holder.llWoQu.setVisibility(View.GONE);
                    holder.ivOrderTake.setVisibility(View.GONE);

                } else {
                    holder.llWoQu.setVisibility(View.VISIBLE);
                    holder.ivOrderTake.setVisibility(View.VISIBLE);
                }
            }
        }


        // A recycled row keeps no step of the order it showed before.
        holder.tvTwo.setOnClickListener(null);
        // Chooses the button rules by type, not by from: only items whose type is "waimai" use the
        // takeaway codes; all others, including waimai-from items with another type, use the
        // errand codes.
        if("waimai".equals(item.type)){
            showWaimaiOrderStatus(item, holder, position);
        }else {
            showRunOrderStatus(item, holder, position);
        }


        // Status 4 or 5 hides the whole action row, both the path and step buttons; any other
        // value shows it.
        if (status == 4 || status == 5) {
            holder.llOrderStatus.setVisibility(View.GONE);
        }else {
            holder.llOrderStatus.setVisibility(View.VISIBLE);
        }

        // Coordinates are parsed when the button is tapped, not at bind time, so a non-numeric
        // o_lat, o_lng, lat or lng throws at the tap. If MAP matches neither provider, the intent
        // gets no target class.
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                if(BaseApplication.MAP.equals(Api.GAODE)){
                    i.setClass(context, WaimaiLookPathActivity.class);
                }else if(BaseApplication.MAP.equals(Api.GOOGLE)){
                    i.setClass(context, WaimaiLookPathActivityGMS.class);
                }
                // Extras carry the pickup point and address, the drop-off point and address, the
                // status, the staff id and the order kind taken from from.
                i.putExtra("o_lat", Double.parseDouble(item.o_lat));
                i.putExtra("o_lng", Double.parseDouble(item.o_lng));
                i.putExtra("o_addr", item.o_addr);
                i.putExtra("lat", Double.parseDouble(item.lat));
                i.putExtra("lng", Double.parseDouble(item.lng));
                i.putExtra("addr", item.addr);
                i.putExtra("order_status", item.order_status);
                i.putExtra("staff_id", item.staff_id);
                i.putExtra("type", item.from);
                context.startActivity(i);
            }
        });

        return convertView;
    }

    /**
     * Turns the JudgeRunOrderStatus code into the text and click action of the second button. 105
     * grabs, 106 starts, and 107 finishes. 110 and 111 are shown unselected, with no listener.
     */
    private void showRunOrderStatus(final Items item, ViewHolder holder, final int position) {
        // A code other than the five below leaves the button selected, with no listener and with
        // the text it already had.
        int result = JudgeRunOrderStatus.result(item.order_status, item.type);
        // Selected by default; only the 110 and 111 branches clear it.
        holder.tvTwo.setSelected(true);
        switch (result) {
            case 105:
                holder.tvTwo.setText(R.string.抢单);
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("run_receive", position);
                    }
                });
                break;

            case 106:
                // On paotui rows song and mai get the same pickup text and other types get none;
                // rows from elsewhere get the service-start text.
                if (item.from.equals("paotui")) {
                    if ("song".equals(item.type)) {
                        holder.tvTwo.setText(R.string.取货);
                    } else if ("mai".equals(item.type)) {
                        holder.tvTwo.setText(R.string.取货);
                    }
                } else {
                    holder.tvTwo.setText(R.string.开始服务);
                }
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("run_to_do", position);                    }
                });
                break;

            case 107:
                // song and mai get the same confirm text; any other type gets the service-finished
                // text.
                if ("song".equals(item.type)){
                    holder.tvTwo.setText(R.string.确认完成);
                } else if ("mai".equals(item.type)) {
                    holder.tvTwo.setText(R.string.确认完成);
                } else {
                    holder.tvTwo.setText(R.string.完成服务);
                }
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("run_done", position);                    }
                });
                break;

            case 110:
                holder.tvTwo.setSelected(false);
                holder.tvTwo.setText(R.string.已完成);
                break;
            case 111:
                holder.tvTwo.setSelected(false);
                // 111 shows the server's order_status_label unchanged.
                holder.tvTwo.setText(item.order_status_label);
                break;

        }
    }

    /**
     * Same pattern for takeaway orders, with the code built from staff_id and order_status: 105,
     * 106 and 107 send receive, send and send_complete; 108 shows order_status_label unselected.
     * Any other code leaves the button selected, with no listener.
     */
    private void showWaimaiOrderStatus(Items item, ViewHolder holder, final int position) {
        int result = JudgeWaimaiOrderStatus.result(item.staff_id, item.order_status);
        // Logs the code at error level each time a waimai-type row is bound.
        Log.e("RunOrderAdapter",result+"");
        holder.tvTwo.setSelected(true);
        switch (result) {
            case 105:
                holder.tvTwo.setText(R.string.抢单);
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("receive", position);
                    }
                });
                break;
            case 106:
                holder.tvTwo.setText(R.string.送餐);
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("send", position);                    }
                });
                break;
            case 107:
                holder.tvTwo.setText(R.string.已送达);
                holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("send_complete", position);                    }
                });
                break;
            case 108:
                holder.tvTwo.setSelected(false);
                holder.tvTwo.setText(item.order_status_label);
                break;

        }
    }

    /**
     * Holds the row's child views; the fields have package access so the binder class in this
     * package can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_type)
        ImageView IvOrderType;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.tv_fright)
        TextView tvFright;
        @BindView(R.id.tv_distance_one)
        TextView tvDistanceOne;
        @BindView(R.id.iv_order_take)
        ImageView ivOrderTake;

        @BindView(R.id.tv_distance_two)
        TextView tvDistanceTwo;
        @BindView(R.id.ll_take_info)
        LinearLayout llTakeInfo;
        @BindView(R.id.ll_send_info)
        LinearLayout llSendInfo;
        @BindView(R.id.tv_take_name)
        TextView tvTakeName;
        @BindView(R.id.tv_take_phone)
        TextView tvTakePhone;
        @BindView(R.id.tv_take_address)
        TextView tvTakeAddress;
        @BindView(R.id.iv_take_call)
        ImageView ivTakeCall;
        @BindView(R.id.ll_take_address)
        LinearLayout llTakeAddress;
        @BindView(R.id.tv_send_name)
        TextView tvSendName;
        @BindView(R.id.tv_send_phone)
        TextView tvSendPhone;
        @BindView(R.id.tv_send_address)
        TextView tvSendAddress;
        @BindView(R.id.iv_send_call)
        ImageView ivSendCall;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.ll_order_status)
        LinearLayout llOrderStatus;

        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_giveup)
        TextView tvGiveup;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.rl_order)
        RelativeLayout rlOrder;
        @BindView(R.id.countdownview)
        CountdownView countdownview;
        //订单类型为外卖水平线上方内容
        @BindView(R.id.ShopOrderIdLayout)
        RelativeLayout ShopOrderIdLayout;
        @BindView(R.id.shop_name)
        TextView ShopName;
        @BindView(R.id.tv_fright_type)
        TextView tvFrightType;
        @BindView(R.id.tv_song)
        TextView tvSong;
        @BindView(R.id.tv_qu)
        TextView tvQu;
        @BindView(R.id.ImageTip)
        ImageView ImageTip;

        @BindView(R.id.iv_daishou)
        ImageView ivDaiShou;
        @BindView(R.id.iv_wo)
        ImageView ivWo;
        @BindView(R.id.ll_wo_qu)
        LinearLayout llWoQu;

        /**
         * Looks up each annotated id in view; if the layout lacks one, this throws and the holder
         * is never returned.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the actions order_cancel, paotui_order_cancel, receive, send, send_complete,
     * run_receive, run_to_do and run_done. position is the row position at bind time, so the
     * receiver finds the item with getDatas().get(position).
     */
    public interface OnChangeListener{
        void change(String action, int position);
    }
}
