/*
 * Connects RunOrderDetailActivity's annotated view fields to views found by id in a source, and
 * attaches click listeners that forward taps to the activity's onClick. bind looks up each view
 * through the Finder and casts it into the matching target field. For the five clickable views it
 * also records the view in an InnerUnbinder, so the listener can be removed later. The returned
 * InnerUnbinder keeps the target. The first unbind call nulls every bound field and clears those
 * listeners; a second call throws.
 */
package com.solronex.staffLtd.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solronex.staffLtd.R;

/**
 * The type parameter is bounded by RunOrderDetailActivity, so the same binding serves subclasses.
 * The binder sits in the activity's package, so it can write the activity's package-private fields
 * directly.
 */
public class RunOrderDetailActivity$$ViewBinder<T extends RunOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found. createUnbinder is the protected hook that supplies it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source rather than returning null.
    // The description string names the field, and the method where there is one, in that error
    // message.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    // castView converts the found view to the field's declared type. The id and description are
    // passed along so that a type mismatch is reported against this specific field.
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // The view is kept on the unbinder so that unbind can detach its listener through this
    // reference, independent of the target's titleRight field.
    unbinder.titleRightView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. It passes the tapped view on, so the activity's switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Iv_order_type, "field 'ivOrderType'");
    target.ivOrderType = finder.castView(view, R.id.Iv_order_type, "field 'ivOrderType'");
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
    // This is the same pattern for the pickup call icon. The view is stored for unbind, and taps
    // reach onClick, where its id selects the pickup-number dialer.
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
    // The delivery call icon is stored and wired the same way. It routes to the recipient-number
    // branch of onClick.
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
    view = finder.findRequiredView(source, R.id.voice_img, "field 'voiceImg'");
    target.voiceImg = finder.castView(view, R.id.voice_img, "field 'voiceImg'");
    // player_voice is a FrameLayout on the target, and its taps toggle voice playback in onClick.
    view = finder.findRequiredView(source, R.id.player_voice, "field 'playerVoice' and method 'onClick'");
    target.playerVoice = finder.castView(view, R.id.player_voice, "field 'playerVoice'");
    // The view is saved so that unbind can clear the play or stop listener.
    unbinder.playerVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_time, "field 'voiceTime'");
    target.voiceTime = finder.castView(view, R.id.voice_time, "field 'voiceTime'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.pics, "field 'pics'");
    // The cast here yields a GridViewForScrollView, the type declared on the target's pics field.
    target.pics = finder.castView(view, R.id.pics, "field 'pics'");
    view = finder.findRequiredView(source, R.id.ll_take_address, "field 'llTakeAddress'");
    target.llTakeAddress = finder.castView(view, R.id.ll_take_address, "field 'llTakeAddress'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.TvpeiMoney, "field 'TvpeiMoney'");
    target.TvpeiMoney = finder.castView(view, R.id.TvpeiMoney, "field 'TvpeiMoney'");
    view = finder.findRequiredView(source, R.id.xiaofei, "field 'xiaofei'");
    target.xiaofei = finder.castView(view, R.id.xiaofei, "field 'xiaofei'");
    view = finder.findRequiredView(source, R.id.Tv_Tip, "field 'TvTip'");
    target.TvTip = finder.castView(view, R.id.Tv_Tip, "field 'TvTip'");
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.pics_layout, "field 'picsLayout'");
    target.picsLayout = finder.castView(view, R.id.pics_layout, "field 'picsLayout'");
    view = finder.findRequiredView(source, R.id.paymoney, "field 'TvPayMoney'");
    target.TvPayMoney = finder.castView(view, R.id.paymoney, "field 'TvPayMoney'");
    view = finder.findRequiredView(source, R.id.LayGoodsEstimated, "field 'LayGoodsEstimated'");
    target.LayGoodsEstimated = finder.castView(view, R.id.LayGoodsEstimated, "field 'LayGoodsEstimated'");
    view = finder.findRequiredView(source, R.id.TvGoodsEstimatedMoney, "field 'mTvGoodsEstimatedMoney'");
    target.mTvGoodsEstimatedMoney = finder.castView(view, R.id.TvGoodsEstimatedMoney, "field 'mTvGoodsEstimatedMoney'");
    view = finder.findRequiredView(source, R.id.Tv_paotui_orderStatu, "field 'mTvPaotuiOrderStatu'");
    target.mTvPaotuiOrderStatu = finder.castView(view, R.id.Tv_paotui_orderStatu, "field 'mTvPaotuiOrderStatu'");
    view = finder.findRequiredView(source, R.id.TvstartAddrees, "field 'mTvstartAddress'");
    target.mTvstartAddress = finder.castView(view, R.id.TvstartAddrees, "field 'mTvstartAddress'");
    view = finder.findRequiredView(source, R.id.TvstopAddress, "field 'mTvStopAddress'");
    target.mTvStopAddress = finder.castView(view, R.id.TvstopAddress, "field 'mTvStopAddress'");
    view = finder.findRequiredView(source, R.id.tv_fright_type, "field 'tvFrightType'");
    target.tvFrightType = finder.castView(view, R.id.tv_fright_type, "field 'tvFrightType'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_wo_qu, "field 'llWoQu'");
    target.llWoQu = finder.castView(view, R.id.ll_wo_qu, "field 'llWoQu'");
    view = finder.findRequiredView(source, R.id.ImageTip, "field 'ImageTip'");
    target.ImageTip = finder.castView(view, R.id.ImageTip, "field 'ImageTip'");
    // title_back has no field on the target. The view is only fetched so that it can receive the
    // back listener, and it is kept solely so unbind can clear that listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller holds this object and calls unbind on it to release the field references and
    // listeners.
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return its own InnerUnbinder, for example one
   * that overrides unbind(T) to clear further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the five views that were given click listeners; these are exactly
   * the views whose listeners unbind removes.
   */
  protected static class InnerUnbinder<T extends RunOrderDetailActivity> implements Unbinder {
    /**
     * This field is non-null until the first unbind; null then marks the bindings as already
     * released.
     */
    private T target;

    View titleRightView;

    View takeCallView;

    View sendCallView;

    View playerVoiceView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails loudly instead of doing nothing, because target has been nulled by
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after the field reset means this unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Resets every field that bind set, in the same order, and removes the five click listeners
     * through the views stored here rather than through target fields.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.ivOrderType = null;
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
      target.voiceImg = null;
      playerVoiceView.setOnClickListener(null);
      target.playerVoice = null;
      target.voiceTime = null;
      target.voiceLayout = null;
      target.pics = null;
      target.llTakeAddress = null;
      target.progressWheel = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.TvpeiMoney = null;
      target.xiaofei = null;
      target.TvTip = null;
      target.moneyLayout = null;
      target.picsLayout = null;
      target.TvPayMoney = null;
      target.LayGoodsEstimated = null;
      target.mTvGoodsEstimatedMoney = null;
      target.mTvPaotuiOrderStatu = null;
      target.mTvstartAddress = null;
      target.mTvStopAddress = null;
      target.tvFrightType = null;
      target.ll_bottom = null;
      target.llWoQu = null;
      target.ImageTip = null;
      // title_back's listener is removed last. It has no target field to null, so this stored view
      // is the only handle to it.
      titleBackView.setOnClickListener(null);
    }
  }
}
