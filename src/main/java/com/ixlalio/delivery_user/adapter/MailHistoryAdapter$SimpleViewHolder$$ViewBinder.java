/*
 * Connects the eight view fields of a MailHistoryAdapter.SimpleViewHolder to views found by id in
 * one inflated row, and clears them again. Among these fields are the swipe container, the delete
 * icon and the clickable row body. bind runs from the holder's ButterKnife.bind call, and unbind
 * resets every field to null.
 */
package com.ixlalio.delivery_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.ixlalio.delivery_user.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MailHistoryAdapter$SimpleViewHolder$$ViewBinder<T extends MailHistoryAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each id in the source view and casts it to the field's type in turn. The quoted field
   * name labels the error if the layout lacks an id or holds a different view class.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mailhistory_item_swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mailhistory_item_swipe, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_delete, "field 'buttonDelete'");
    target.buttonDelete = finder.castView(view, R.id.mailhistory_item_delete, "field 'buttonDelete'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_ll, "field 'mailhistory_item_ll'");
    target.mailhistory_item_ll = finder.castView(view, R.id.mailhistory_item_ll, "field 'mailhistory_item_ll'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.mailhistory_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.mailhistory_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.mailhistory_item_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.mailhistory_item_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.mailhistory_item_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.mailhistory_item_order, "field 'tvOrder'");
  }

  /**
   * Drops all eight references set by bind, after which each field is null.
   */
  @Override
  public void unbind(T target) {
    target.swipeLayout = null;
    target.buttonDelete = null;
    target.mailhistory_item_ll = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivIcon = null;
    target.tvOrder = null;
  }
}
