/*
 * Connects HomeFragment's view fields to the views with matching ids in the layout passed as
 * source, and sends clicks on the scan image and on the search view to the fragment's one
 * onClick(View) method, which switches on the view id. bind has to run before the fragment reads
 * any of these fields, and unbind sets the six fields back to null once the view is torn down.
 * Each lookup uses findRequiredView, so a layout lacking one of these ids makes bind throw instead
 * of leaving a field null.
 */
package com.ixlalio.delivery_user.fragment.mainfg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlalio.delivery_user.R;

public class HomeFragment$$ViewBinder<T extends com.ixlalio.delivery_user.fragment.mainfg.HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each block finds the view by id, then casts it to
        // the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        view = finder.findRequiredView(source, R.id.fragment_home_scan, "field 'fragmentHomeScan' and method 'onClick'");
        target.fragmentHomeScan = finder.castView(view, R.id.fragment_home_scan, "field 'fragmentHomeScan'");
        // DebouncingOnClickListener ignores a further click that arrives before the current one
        // has been handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_home_rv, "field 'fragmentHomeRv'");
        target.fragmentHomeRv = finder.castView(view, R.id.fragment_home_rv, "field 'fragmentHomeRv'");
        view = finder.findRequiredView(source, R.id.fragment_home_divider, "field 'fragment_home_divider'");
        target.fragment_home_divider = view;
        view = finder.findRequiredView(source, R.id.fragment_home_edit, "field 'fragmentHomeEdit'");
        target.fragmentHomeEdit = finder.castView(view, R.id.fragment_home_edit, "field 'fragmentHomeEdit'");
        view = finder.findRequiredView(source, R.id.fragment_home_empty, "field 'fragmentHomeEmpty'");
        target.fragmentHomeEmpty = finder.castView(view, R.id.fragment_home_empty, "field 'fragmentHomeEmpty'");
        // The search view is looked up only to attach the click handler; no field keeps it, which
        // is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.fragment_home_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titlebarTitle = null;
        target.fragmentHomeScan = null;
        target.fragmentHomeRv = null;
        target.fragment_home_divider = null;
        target.fragmentHomeEdit = null;
        target.fragmentHomeEmpty = null;
    }
}
