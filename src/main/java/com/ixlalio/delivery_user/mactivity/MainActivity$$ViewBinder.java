/*
 * Binds MainActivity's content frame, its three tab radio buttons and the badge image to the
 * matching fields through ButterKnife's Finder, and clears them again on unbind. bind looks each
 * id up in the source, casts the view to the field's declared type and stores it, and unbind nulls
 * the same five fields.
 */
package com.ixlalio.delivery_user.mactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout, the finder raises an error that
   * carries the quoted field description, so a renamed id fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_fl, "field 'activityMainFl'");
    target.activityMainFl = finder.castView(view, R.id.activity_main_fl, "field 'activityMainFl'");
    view = finder.findRequiredView(source, R.id.activity_main_homerb, "field 'activityMainHomerb'");
    target.activityMainHomerb = finder.castView(view, R.id.activity_main_homerb, "field 'activityMainHomerb'");
    view = finder.findRequiredView(source, R.id.activity_main_mailrb, "field 'activityMainMailrb'");
    target.activityMainMailrb = finder.castView(view, R.id.activity_main_mailrb, "field 'activityMainMailrb'");
    view = finder.findRequiredView(source, R.id.activity_main_merb, "field 'activityMainMerb'");
    target.activityMainMerb = finder.castView(view, R.id.activity_main_merb, "field 'activityMainMerb'");
    view = finder.findRequiredView(source, R.id.activity_main_circle, "field 'activityMainCircle'");
    target.activityMainCircle = finder.castView(view, R.id.activity_main_circle, "field 'activityMainCircle'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, and any later use sees null.
   */
  @Override public void unbind(T target) {
    target.activityMainFl = null;
    target.activityMainHomerb = null;
    target.activityMainMailrb = null;
    target.activityMainMerb = null;
    target.activityMainCircle = null;
  }
}
