/*
 * Connects HasTakeFragment's list and swipe-refresh fields to the views of its inflated layout,
 * and clears them again.
 */
package com.ixlalio.delivery_user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

public class HasTakeFragment$$ViewBinder<T extends HasTakeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_hastake_rv, "field 'fragmentHastakeRv'");
        target.fragmentHastakeRv = finder.castView(view, R.id.fragment_hastake_rv, "field 'fragmentHastakeRv'");
        view = finder.findRequiredView(source, R.id.fragment_hastake_swipe, "field 'fragmentHastakeSwipe'");
        target.fragmentHastakeSwipe = finder.castView(view, R.id.fragment_hastake_swipe, "field 'fragmentHastakeSwipe'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentHastakeRv = null;
        target.fragmentHastakeSwipe = null;
    }
}
