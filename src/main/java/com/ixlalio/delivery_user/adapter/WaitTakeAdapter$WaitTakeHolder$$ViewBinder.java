/*
 * Connects the eight views of a fragment_waittake_item row to the matching fields of a
 * WaitTakeAdapter.WaitTakeHolder: the icon ImageView and seven TextViews for name, time, order,
 * pickup point, address, office phone and office time. Each field goes through the same two steps:
 * a lookup of its id under source, then a cast to the field's declared type. unbind clears all
 * eight, so the holder stops referencing the row's views.
 */
package com.ixlalio.delivery_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

public class WaitTakeAdapter$WaitTakeHolder$$ViewBinder<T extends WaitTakeAdapter.WaitTakeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView stops binding with an error carrying the
    // quoted field text, so the layout and these ids must change together.
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_icon, "field 'fragmentWaittakeItemIcon'");
    // castView returns the view typed as the field. A view of a different type in the layout makes
    // the cast fail.
    target.fragmentWaittakeItemIcon = finder.castView(view, R.id.fragment_waittake_item_icon, "field 'fragmentWaittakeItemIcon'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_name, "field 'fragmentWaittakeItemName'");
    target.fragmentWaittakeItemName = finder.castView(view, R.id.fragment_waittake_item_name, "field 'fragmentWaittakeItemName'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_time, "field 'fragmentWaittakeItemTime'");
    target.fragmentWaittakeItemTime = finder.castView(view, R.id.fragment_waittake_item_time, "field 'fragmentWaittakeItemTime'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_order, "field 'fragmentWaittakeItemOrder'");
    target.fragmentWaittakeItemOrder = finder.castView(view, R.id.fragment_waittake_item_order, "field 'fragmentWaittakeItemOrder'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_takePoint, "field 'fragmentWaittakeItemTakePoint'");
    target.fragmentWaittakeItemTakePoint = finder.castView(view, R.id.fragment_waittake_item_takePoint, "field 'fragmentWaittakeItemTakePoint'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_address, "field 'fragmentWaittakeItemAddress'");
    target.fragmentWaittakeItemAddress = finder.castView(view, R.id.fragment_waittake_item_address, "field 'fragmentWaittakeItemAddress'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_officePhone, "field 'fragmentWaittakeItemOfficePhone'");
    target.fragmentWaittakeItemOfficePhone = finder.castView(view, R.id.fragment_waittake_item_officePhone, "field 'fragmentWaittakeItemOfficePhone'");
    view = finder.findRequiredView(source, R.id.fragment_waittake_item_officeTime, "field 'fragmentWaittakeItemOfficeTime'");
    target.fragmentWaittakeItemOfficeTime = finder.castView(view, R.id.fragment_waittake_item_officeTime, "field 'fragmentWaittakeItemOfficeTime'");
  }

  @Override
  public void unbind(T target) {
    // After this, every field is null, so the holder must be bound again before use.
    target.fragmentWaittakeItemIcon = null;
    target.fragmentWaittakeItemName = null;
    target.fragmentWaittakeItemTime = null;
    target.fragmentWaittakeItemOrder = null;
    target.fragmentWaittakeItemTakePoint = null;
    target.fragmentWaittakeItemAddress = null;
    target.fragmentWaittakeItemOfficePhone = null;
    target.fragmentWaittakeItemOfficeTime = null;
  }
}
