/*
 * Binds the order detail activity's views and click handlers, and later releases them. bind looks
 * up each required view in source by id and casts it into the matching field of target. For the
 * four clickable views it also installs a listener that forwards the tap to target.onClick, and
 * keeps each of those views in an InnerUnbinder. The unbinder's unbind nulls every field that bind
 * set and removes those listeners. It may run only once per bind, because the cleared target is
 * what marks it as used.
 */
package com.solronex.staffLtd.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solronex.staffLtd.R;

/**
 * The type bound T lets a subclass of the activity use these bindings. target is declared final in
 * bind so the anonymous listeners can capture it.
 */
public class TakeOutFoodOrderDetailActivity$$ViewBinder<T extends TakeOutFoodOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded as soon as its listener is
    // set; createUnbinder is the overridable hook for supplying a different unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails for a missing id, and the quoted description names the field or
    // method that needed it in that error. castView then casts to the field's declared type, so a
    // layout view of another type also fails here with that description.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // Kept on the unbinder rather than read back from target.titleRight, since unbind nulls the
    // field but still needs the view to remove its listener.
    unbinder.titleRightView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs. Every clickable
    // view here forwards to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_take_name, "field 'tvTakeName'");
    target.tvTakeName = finder.castView(view, R.id.tv_take_name, "field 'tvTakeName'");
    view = finder.findRequiredView(source, R.id.tv_take_phone, "field 'tvTakePhone'");
    target.tvTakePhone = finder.castView(view, R.id.tv_take_phone, "field 'tvTakePhone'");
    view = finder.findRequiredView(source, R.id.tv_take_address, "field 'tvTakeAddress'");
    target.tvTakeAddress = finder.castView(view, R.id.tv_take_address, "field 'tvTakeAddress'");
    view = finder.findRequiredView(source, R.id.iv_take_call, "field 'ivTakeCall' and method 'onClick'");
    target.ivTakeCall = finder.castView(view, R.id.iv_take_call, "field 'ivTakeCall'");
    unbinder.takeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendName = finder.castView(view, R.id.tv_send_name, "field 'tvSendName'");
    view = finder.findRequiredView(source, R.id.tv_send_phone, "field 'tvSendPhone'");
    target.tvSendPhone = finder.castView(view, R.id.tv_send_phone, "field 'tvSendPhone'");
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.iv_send_call, "field 'ivSendCall' and method 'onClick'");
    target.ivSendCall = finder.castView(view, R.id.iv_send_call, "field 'ivSendCall'");
    unbinder.sendCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goods_list, "field 'goodsList'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_vsContent, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.tv_vsContent, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
    target.tvDayNum = finder.castView(view, R.id.tv_day_num, "field 'tvDayNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_daishou, "field 'ivDaiShou'");
    target.ivDaiShou = finder.castView(view, R.id.iv_daishou, "field 'ivDaiShou'");
    // title_back backs no field, only the click method, so the unbinder's reference is the only
    // one this binder keeps to that view.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder holds the target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four listener-bearing views between bind and unbind; it is protected
   * and static so a subclass binder can extend it without an outer instance.
   */
  protected static class InnerUnbinder<T extends TakeOutFoodOrderDetailActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View takeCallView;

    View sendCallView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, e.g. the sequence bind, unbind, unbind
      // fails on the last call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing it marks this unbinder as spent for the check above.
      this.target = null;
    }

    /**
     * Resets every bound field to null and detaches the four listeners set in bind, each removed
     * next to its field. The views themselves stay in the layout.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.IvOrderType = null;
      target.tvSendTime = null;
      target.tvFright = null;
      target.tvDistanceOne = null;
      target.ivOrderTake = null;
      target.tvDistanceTwo = null;
      target.tvTakeName = null;
      target.tvTakePhone = null;
      target.tvTakeAddress = null;
      takeCallView.setOnClickListener(null);
      target.ivTakeCall = null;
      target.tvSendName = null;
      target.tvSendPhone = null;
      target.tvSendAddress = null;
      sendCallView.setOnClickListener(null);
      target.ivSendCall = null;
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvNote = null;
      target.goodsList = null;
      target.progressWheel = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.llBottom = null;
      target.hintText = null;
      target.tvDayNum = null;
      target.tvShopName = null;
      target.ivDaiShou = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
