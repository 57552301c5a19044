/*
 * Connects the filter screen's layout views to fields of a HistoryOrderFileterActivity and routes
 * clicks on eight of them to its onViewClicked method. bind looks up each view by its resource id
 * and casts it into the matching field. For each clickable view it also records the view in an
 * InnerUnbinder and attaches a click listener. The returned InnerUnbinder later reverses this: it
 * nulls the same fields and detaches the listeners from the views it recorded. bind must run
 * before any bound field is read, and unbind may run only once per bind.
 */
package com.solronex.staffLtd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solronex.staffLtd.R;

public class HistoryOrderFileterActivity$$ViewBinder<T extends HistoryOrderFileterActivity> implements ViewBinder<T> {
    /**
     * Each lookup is a required one, so a layout lacking any of these ids makes bind fail at the
     * first missing view rather than leave a null field. The description string names the field
     * and method for that error.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The raw view is kept so that unbind can remove this listener even after the target's
        // field has been nulled.
        unbinder.ivBackView = view;
        // Every clickable view forwards to the same onViewClicked, which tells them apart by view
        // id, so adding a button here also needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // The title, the search field and the image view get no listener, so the unbinder does not
        // track them.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_search_order_num, "field 'etSearchOrderNum'");
        target.etSearchOrderNum = finder.castView(view, R.id.et_search_order_num, "field 'etSearchOrderNum'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        unbinder.ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
        target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
        unbinder.tvWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        unbinder.tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        unbinder.tvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        unbinder.tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
        unbinder.tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this hook to return an unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the eight listener-carrying views. The other three bound
     * views need no cleanup beyond nulling their fields.
     */
    protected static class InnerUnbinder<T extends HistoryOrderFileterActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View ivSearchView;

        View tvWeekView;

        View tvMonthView;

        View tvStartTimeView;

        View tvEndTimeView;

        View tvResetView;

        View tvConfirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target marks the bindings as already cleared, so a second unbind throws
            // instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference after clearing lets the activity be collected even while the
            // unbinder is still held.
            target = null;
        }

        /**
         * For each clickable view the listener is removed before its field is nulled. The views
         * come from the unbinder's own fields rather than the target's, so detaching works
         * regardless of the target's field values.
         */
        protected void unbind(T target) {
            target.imageView = null;
            ivBackView.setOnClickListener(null);
            target.ivBack = null;
            target.tvTitle = null;
            target.etSearchOrderNum = null;
            ivSearchView.setOnClickListener(null);
            target.ivSearch = null;
            tvWeekView.setOnClickListener(null);
            target.tvWeek = null;
            tvMonthView.setOnClickListener(null);
            target.tvMonth = null;
            tvStartTimeView.setOnClickListener(null);
            target.tvStartTime = null;
            tvEndTimeView.setOnClickListener(null);
            target.tvEndTime = null;
            tvResetView.setOnClickListener(null);
            target.tvReset = null;
            tvConfirmView.setOnClickListener(null);
            target.tvConfirm = null;
        }
    }
}
