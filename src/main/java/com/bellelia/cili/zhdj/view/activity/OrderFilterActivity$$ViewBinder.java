/*
 * Wires an OrderFilterActivity to its layout. bind looks up each needed view by id, stores it in
 * the activity's fields, and attaches click listeners that forward to the activity's onIvClicked
 * or onClick. The returned InnerUnbinder keeps the six clickable views so that unbind can later
 * detach their listeners and null every bound field. bind needs every listed id to be present in
 * source, and each unbinder can be used only once.
 */
package com.bellelia.cili.zhdj.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.view.widgets.SingleSelectTable;

public class OrderFilterActivity$$ViewBinder<T extends OrderFilterActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error naming the
   * field or method in the quoted description. castView then casts the view to the field's
   * declared type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it while that view is wired.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_activity_order_filter, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_activity_order_filter, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.single_select_region, "field 'singleSelectRegion'");
    target.singleSelectRegion = finder.castView(view, R.id.single_select_region, "field 'singleSelectRegion'");
    view = finder.findRequiredView(source, R.id.single_select_time_range, "field 'singleSelectTimeRange'");
    target.singleSelectTimeRange = finder.castView(view, R.id.single_select_time_range, "field 'singleSelectTimeRange'");
    view = finder.findRequiredView(source, R.id.single_select_travel_form, "field 'singleSelectTravelForm'");
    target.singleSelectTravelForm = finder.castView(view, R.id.single_select_travel_form, "field 'singleSelectTravelForm'");
    // The three check icons are both fields and click sources. The view is kept on the unbinder as
    // well as on the target, so unbind can reach the listener through its own reference.
    view = finder.findRequiredView(source, R.id.iv_order_type_check, "field 'orderTypeCheck' and method 'onIvClicked'");
    target.orderTypeCheck = finder.castView(view, R.id.iv_order_type_check, "field 'orderTypeCheck'");
    unbinder.orderTypeCheckView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive before the next frame, so a
    // quick double tap reaches onIvClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.iv_time_range_check, "field 'timeRangeCheck' and method 'onIvClicked'");
    target.timeRangeCheck = finder.castView(view, R.id.iv_time_range_check, "field 'timeRangeCheck'");
    unbinder.timeRangeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_departure_time, "field 'tvtimeRange'");
    target.tvtimeRange = finder.castView(view, R.id.tv_departure_time, "field 'tvtimeRange'");
    view = finder.findRequiredView(source, R.id.iv_travel_form_check, "field 'travelFormCheck' and method 'onIvClicked'");
    target.travelFormCheck = finder.castView(view, R.id.iv_travel_form_check, "field 'travelFormCheck'");
    unbinder.travelFormCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_travel_form, "field 'tvTravelForm'");
    target.tvTravelForm = finder.castView(view, R.id.tv_travel_form, "field 'tvTravelForm'");
    // The three selector arrows have no activity field. The unbinder reference is the only handle
    // kept, and it is needed to remove the onClick listener later.
    view = finder.findRequiredView(source, R.id.iv_order_type_selector, "method 'onClick'");
    unbinder.orderTypeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_departure_time_selector, "method 'onClick'");
    unbinder.departureTimeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_travel_form_selector, "method 'onClick'");
    unbinder.travelFormSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a binder for a subclass of the activity supply an extended
   * unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs, plus the click-bearing views whose listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends OrderFilterActivity> implements Unbinder {
    private T target;

    View orderTypeCheckView;

    View timeRangeCheckView;

    View travelFormCheckView;

    View orderTypeSelectorView;

    View departureTimeSelectorView;

    View travelFormSelectorView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each bind can be undone only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Delegates to the overridable per-field clearing, then drops the target reference so the
      // unbinder no longer holds the activity.
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners through the stored views and nulls each bound field on the activity. The
     * selector views are only detached, since they have no field.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.singleSelectRegion = null;
      target.singleSelectTimeRange = null;
      target.singleSelectTravelForm = null;
      orderTypeCheckView.setOnClickListener(null);
      target.orderTypeCheck = null;
      target.tvOrderType = null;
      timeRangeCheckView.setOnClickListener(null);
      target.timeRangeCheck = null;
      target.tvtimeRange = null;
      travelFormCheckView.setOnClickListener(null);
      target.travelFormCheck = null;
      target.tvTravelForm = null;
      orderTypeSelectorView.setOnClickListener(null);
      departureTimeSelectorView.setOnClickListener(null);
      travelFormSelectorView.setOnClickListener(null);
    }
  }
}
