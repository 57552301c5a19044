/*
 * Links each of the 35 view fields of a RunOrderAdapter.ViewHolder to the child view with the
 * matching resource id, and later clears them. bind walks the ids in a fixed order, looks each one
 * up through the ButterKnife Finder and casts it to the field's declared type. It then returns an
 * InnerUnbinder that holds the same holder. Calling unbind on that object nulls the same 35 fields
 * in the same order and drops its reference to the holder; a second call throws.
 */
package com.solronex.staffLtd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.solronex.staffLtd.R;

/**
 * T lets one binder serve RunOrderAdapter.ViewHolder or any subclass of it; the fields written
 * below have package access in the holder, so this class has to stay in the same package.
 */
public class RunOrderAdapter$ViewHolder$$ViewBinder<T extends RunOrderAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * source is the view searched for the ids. Each field is fetched with findRequiredView, so a
   * layout lacking one of these ids throws at that id: fields assigned before it stay set and
   * those after it stay null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so an override of createUnbinder receives the holder
    // with its fields not yet assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text only names the field in the error raised when the view is missing or of the
    // wrong type. The id begins with tv_ but the field is an ImageView, and castView checks
    // against the field's type, so the layout element under this id must be an ImageView.
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'IvOrderType'");
    target.IvOrderType = finder.castView(view, R.id.tv_order_type, "field 'IvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_fright, "field 'tvFright'");
    target.tvFright = finder.castView(view, R.id.tv_fright, "field 'tvFright'");
    view = finder.findRequiredView(source, R.id.tv_distance_one, "field 'tvDistanceOne'");
    target.tvDistanceOne = finder.castView(view, R.id.tv_distance_one, "field 'tvDistanceOne'");
    view = finder.findRequiredView(source, R.id.iv_order_take, "field 'ivOrderTake'");
    target.ivOrderTake = finder.castView(view, R.id.iv_order_take, "field 'ivOrderTake'");
    view = finder.findRequiredView(source, R.id.tv_distance_two, "field 'tvDistanceTwo'");
    target.tvDistanceTwo = finder.castView(view, R.id.tv_distance_two, "field 'tvDistanceTwo'");
    view = finder.findRequiredView(source, R.id.ll_take_info, "field 'llTakeInfo'");
    target.llTakeInfo = finder.castView(view, R.id.ll_take_info, "field 'llTakeInfo'");
    view = finder.findRequiredView(source, R.id.ll_send_info, "field 'llSendInfo'");
    target.llSendInfo = finder.castView(view, R.id.ll_send_info, "field 'llSendInfo'");
    view = finder.findRequiredView(source, R.id.tv_take_name, "field 'tvTakeName'");
    target.tvTakeName = finder.castView(view, R.id.tv_take_name, "field 'tvTakeName'");
    view = finder.findRequiredView(source, R.id.tv_take_phone, "field 'tvTakePhone'");
    target.tvTakePhone = finder.castView(view, R.id.tv_take_phone, "field 'tvTakePhone'");
    view = finder.findRequiredView(source, R.id.tv_take_address, "field 'tvTakeAddress'");
    target.tvTakeAddress = finder.castView(view, R.id.tv_take_address, "field 'tvTakeAddress'");
    view = finder.findRequiredView(source, R.id.iv_take_call, "field 'ivTakeCall'");
    target.ivTakeCall = finder.castView(view, R.id.iv_take_call, "field 'ivTakeCall'");
    view = finder.findRequiredView(source, R.id.ll_take_address, "field 'llTakeAddress'");
    target.llTakeAddress = finder.castView(view, R.id.ll_take_address, "field 'llTakeAddress'");
    view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendName = finder.castView(view, R.id.tv_send_name, "field 'tvSendName'");
    view = finder.findRequiredView(source, R.id.tv_send_phone, "field 'tvSendPhone'");
    target.tvSendPhone = finder.castView(view, R.id.tv_send_phone, "field 'tvSendPhone'");
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.iv_send_call, "field 'ivSendCall'");
    target.ivSendCall = finder.castView(view, R.id.iv_send_call, "field 'ivSendCall'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.ll_order_status, "field 'llOrderStatus'");
    target.llOrderStatus = finder.castView(view, R.id.ll_order_status, "field 'llOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_giveup, "field 'tvGiveup'");
    target.tvGiveup = finder.castView(view, R.id.tv_giveup, "field 'tvGiveup'");
    view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
    target.tvDayNum = finder.castView(view, R.id.tv_day_num, "field 'tvDayNum'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    // Cast to the countdown library's CountdownView, so the layout must declare that widget under
    // this id.
    view = finder.findRequiredView(source, R.id.countdownview, "field 'countdownview'");
    target.countdownview = finder.castView(view, R.id.countdownview, "field 'countdownview'");
    view = finder.findRequiredView(source, R.id.ShopOrderIdLayout, "field 'ShopOrderIdLayout'");
    target.ShopOrderIdLayout = finder.castView(view, R.id.ShopOrderIdLayout, "field 'ShopOrderIdLayout'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'ShopName'");
    target.ShopName = finder.castView(view, R.id.shop_name, "field 'ShopName'");
    view = finder.findRequiredView(source, R.id.tv_fright_type, "field 'tvFrightType'");
    target.tvFrightType = finder.castView(view, R.id.tv_fright_type, "field 'tvFrightType'");
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tvSong'");
    target.tvSong = finder.castView(view, R.id.tv_song, "field 'tvSong'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view = finder.findRequiredView(source, R.id.ImageTip, "field 'ImageTip'");
    target.ImageTip = finder.castView(view, R.id.ImageTip, "field 'ImageTip'");
    view = finder.findRequiredView(source, R.id.iv_daishou, "field 'ivDaiShou'");
    target.ivDaiShou = finder.castView(view, R.id.iv_daishou, "field 'ivDaiShou'");
    view = finder.findRequiredView(source, R.id.iv_wo, "field 'ivWo'");
    target.ivWo = finder.castView(view, R.id.iv_wo, "field 'ivWo'");
    view = finder.findRequiredView(source, R.id.ll_wo_qu, "field 'llWoQu'");
    target.llWoQu = finder.castView(view, R.id.ll_wo_qu, "field 'llWoQu'");
    // The caller keeps this object to clear the fields later; until unbind runs it holds a strong
    // reference to the holder.
    return unbinder;
  }

  /**
   * Hook for a subclass that needs its own InnerUnbinder, for example one whose unbind(T) also
   * clears extra fields before calling the super method.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static, so it holds no reference to the binder instance, only to the holder it was built for.
   */
  protected static class InnerUnbinder<T extends RunOrderAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind and null afterwards; the null is how a
     * repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so a subclass cannot change the guard or the order: the fields are cleared first,
     * then the holder reference is dropped. A second call finds target null and throws
     * IllegalStateException without touching the holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null each field that bind assigned, 35 in all, so the holder no longer keeps
     * the row's views reachable. The holder object stays usable, and binding it again assigns the
     * fields anew.
     */
    protected void unbind(T target) {
      target.IvOrderType = null;
      target.tvSendTime = null;
      target.tvFright = null;
      target.tvDistanceOne = null;
      target.ivOrderTake = null;
      target.tvDistanceTwo = null;
      target.llTakeInfo = null;
      target.llSendInfo = null;
      target.tvTakeName = null;
      target.tvTakePhone = null;
      target.tvTakeAddress = null;
      target.ivTakeCall = null;
      target.llTakeAddress = null;
      target.tvSendName = null;
      target.tvSendPhone = null;
      target.tvSendAddress = null;
      target.ivSendCall = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.llOrderStatus = null;
      target.tvOrderTime = null;
      target.tvTip = null;
      target.tvGiveup = null;
      target.tvDayNum = null;
      target.rlOrder = null;
      target.countdownview = null;
      target.ShopOrderIdLayout = null;
      target.ShopName = null;
      target.tvFrightType = null;
      target.tvSong = null;
      target.tvQu = null;
      target.ImageTip = null;
      target.ivDaiShou = null;
      target.ivWo = null;
      // llWoQu is the last field, matching the last lookup in bind; a field added to the holder
      // needs a lookup there and a clearing line here.
      target.llWoQu = null;
    }
  }
}
