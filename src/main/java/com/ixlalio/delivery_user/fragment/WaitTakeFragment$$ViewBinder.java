/*
 * Attaches WaitTakeFragment's swipe-refresh and list fields to the matching views of the inflated
 * layout, and detaches them.
 */
package com.ixlalio.delivery_user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

public class WaitTakeFragment$$ViewBinder<T extends WaitTakeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_waittake_rv, "field 'fragmentWaittakeRv'");
        target.fragmentWaittakeRv = finder.castView(view, R.id.fragment_waittake_rv, "field 'fragmentWaittakeRv'");
        view = finder.findRequiredView(source, R.id.fragment_waittake_swipe, "field 'fragmentWaittakeSwipe'");
        target.fragmentWaittakeSwipe = finder.castView(view, R.id.fragment_waittake_swipe, "field 'fragmentWaittakeSwipe'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentWaittakeRv = null;
        target.fragmentWaittakeSwipe = null;
    }
}
