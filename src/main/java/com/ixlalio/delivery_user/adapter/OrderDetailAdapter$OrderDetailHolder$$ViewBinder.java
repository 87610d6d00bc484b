/*
 * Assigns an OrderDetailHolder's circle image and two text fields from views looked up by id in
 * one row, and sets them back to null on unbind.
 */
package com.ixlalio.delivery_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class OrderDetailAdapter$OrderDetailHolder$$ViewBinder<T extends OrderDetailAdapter.OrderDetailHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and cast in turn. The quoted field name identifies which binding failed
   * when an id is missing or holds another view type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_item_circle, "field 'orderDetailItemCircle'");
    target.orderDetailItemCircle = finder.castView(view, R.id.order_detail_item_circle, "field 'orderDetailItemCircle'");
    view = finder.findRequiredView(source, R.id.order_detail_item_acceptStation, "field 'orderDetailItemAcceptStation'");
    target.orderDetailItemAcceptStation = finder.castView(view, R.id.order_detail_item_acceptStation, "field 'orderDetailItemAcceptStation'");
    view = finder.findRequiredView(source, R.id.order_detail_item_acceptTime, "field 'orderDetailItemAcceptTime'");
    target.orderDetailItemAcceptTime = finder.castView(view, R.id.order_detail_item_acceptTime, "field 'orderDetailItemAcceptTime'");
  }

  /**
   * Releases the three references set by bind.
   */
  @Override
  public void unbind(T target) {
    target.orderDetailItemCircle = null;
    target.orderDetailItemAcceptStation = null;
    target.orderDetailItemAcceptTime = null;
  }
}
