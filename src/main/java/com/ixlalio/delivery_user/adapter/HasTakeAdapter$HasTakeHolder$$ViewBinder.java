/*
 * Connects a HasTakeHolder's seven view fields to the views of one list row, and later releases
 * them. bind looks up each id in the source view, casts the view to its field's type and stores
 * it; unbind sets the same fields back to null. The holder's own ButterKnife.bind call leads here,
 * so every id must exist in the row layout for binding to succeed.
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
public class HasTakeAdapter$HasTakeHolder$$ViewBinder<T extends HasTakeAdapter.HasTakeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast before the next one. The quoted field name is passed along
   * so that a missing view or a wrong view type in the layout is reported against that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_icon, "field 'fragmentHastakeItemIcon'");
    target.fragmentHastakeItemIcon = finder.castView(view, R.id.fragment_hastake_item_icon, "field 'fragmentHastakeItemIcon'");
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_name, "field 'fragmentHastakeItemName'");
    target.fragmentHastakeItemName = finder.castView(view, R.id.fragment_hastake_item_name, "field 'fragmentHastakeItemName'");
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_time, "field 'fragmentHastakeItemTime'");
    target.fragmentHastakeItemTime = finder.castView(view, R.id.fragment_hastake_item_time, "field 'fragmentHastakeItemTime'");
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_order, "field 'fragmentHastakeItemOrder'");
    target.fragmentHastakeItemOrder = finder.castView(view, R.id.fragment_hastake_item_order, "field 'fragmentHastakeItemOrder'");
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_takePoint, "field 'fragmentHastakeItemTakePoint'");
    target.fragmentHastakeItemTakePoint = finder.castView(view, R.id.fragment_hastake_item_takePoint, "field 'fragmentHastakeItemTakePoint'");
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_address, "field 'fragmentHastakeItemAddress'");
    target.fragmentHastakeItemAddress = finder.castView(view, R.id.fragment_hastake_item_address, "field 'fragmentHastakeItemAddress'");
    view = finder.findRequiredView(source, R.id.fragment_hastake_item_officePhone, "field 'fragmentHastakeItemOfficePhone'");
    target.fragmentHastakeItemOfficePhone = finder.castView(view, R.id.fragment_hastake_item_officePhone, "field 'fragmentHastakeItemOfficePhone'");
  }

  /**
   * Clears all seven references set by bind, so the holder keeps no views and each field reads as
   * null afterwards.
   */
  @Override
  public void unbind(T target) {
    target.fragmentHastakeItemIcon = null;
    target.fragmentHastakeItemName = null;
    target.fragmentHastakeItemTime = null;
    target.fragmentHastakeItemOrder = null;
    target.fragmentHastakeItemTakePoint = null;
    target.fragmentHastakeItemAddress = null;
    target.fragmentHastakeItemOfficePhone = null;
  }
}
