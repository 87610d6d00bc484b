/*
 * Binds OrderDetailActivity's title bar, order header, four step radio buttons, progress view and
 * trace list to its fields, and connects the title bar's left image to the activity's onClick.
 * bind resolves each id in the source, casts the view to the field's type and assigns it, and
 * unbind clears all eleven fields.
 */
package com.ixlalio.delivery_user.mactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.widget.OrderProgressView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing titlebar_left view reports
    // that both bindings failed.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // calls onClick, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_icon, "field 'activityOrderDetailIcon'");
    target.activityOrderDetailIcon = finder.castView(view, R.id.activity_order_detail_icon, "field 'activityOrderDetailIcon'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_name, "field 'activityOrderDetailName'");
    target.activityOrderDetailName = finder.castView(view, R.id.activity_order_detail_name, "field 'activityOrderDetailName'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_order, "field 'activityOrderDetailOrder'");
    target.activityOrderDetailOrder = finder.castView(view, R.id.activity_order_detail_order, "field 'activityOrderDetailOrder'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_tvRb1, "field 'activityOrderDetailTvRb1'");
    target.activityOrderDetailTvRb1 = finder.castView(view, R.id.activity_order_detail_tvRb1, "field 'activityOrderDetailTvRb1'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_tvRb2, "field 'activityOrderDetailTvRb2'");
    target.activityOrderDetailTvRb2 = finder.castView(view, R.id.activity_order_detail_tvRb2, "field 'activityOrderDetailTvRb2'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_tvRb3, "field 'activityOrderDetailTvRb3'");
    target.activityOrderDetailTvRb3 = finder.castView(view, R.id.activity_order_detail_tvRb3, "field 'activityOrderDetailTvRb3'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_tvRb4, "field 'activityOrderDetailTvRb4'");
    target.activityOrderDetailTvRb4 = finder.castView(view, R.id.activity_order_detail_tvRb4, "field 'activityOrderDetailTvRb4'");
    // castView checks the view against the field's type, so the layout must use an
    // OrderProgressView under this id.
    view = finder.findRequiredView(source, R.id.activity_order_detail_progView, "field 'activityOrderDetailProgView'");
    target.activityOrderDetailProgView = finder.castView(view, R.id.activity_order_detail_progView, "field 'activityOrderDetailProgView'");
    // The RecyclerView is only looked up here; the activity's initView gives it a layout manager
    // and an adapter.
    view = finder.findRequiredView(source, R.id.activity_order_detail_rv, "field 'activityOrderDetailRv'");
    target.activityOrderDetailRv = finder.castView(view, R.id.activity_order_detail_rv, "field 'activityOrderDetailRv'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the title bar view.
   */
  @Override public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.activityOrderDetailIcon = null;
    target.activityOrderDetailName = null;
    target.activityOrderDetailOrder = null;
    target.activityOrderDetailTvRb1 = null;
    target.activityOrderDetailTvRb2 = null;
    target.activityOrderDetailTvRb3 = null;
    target.activityOrderDetailTvRb4 = null;
    target.activityOrderDetailProgView = null;
    target.activityOrderDetailRv = null;
  }
}
