/*
 * Copies two views out of a popup list row into a PopupWindowAdapter.PopupViewHolder: the name
 * TextView and the img ImageView, looked up by id under source. unbind drops both references
 * again.
 */
package com.ixlalio.delivery_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

public class PopupWindowAdapter$PopupViewHolder$$ViewBinder<T extends PopupWindowAdapter.PopupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field text in its message.
    view = finder.findRequiredView(source, R.id.popupwindow_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.popupwindow_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.popupwindow_item_img, "field 'img'");
    target.img = finder.castView(view, R.id.popupwindow_item_img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.img = null;
  }
}
