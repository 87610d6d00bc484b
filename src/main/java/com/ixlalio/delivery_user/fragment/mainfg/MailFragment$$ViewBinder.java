/*
 * Connects MailFragment's tab strip, pager, title text and two marker images to the views with
 * matching ids in the layout passed as source, casting each to its field's type. bind must run
 * before the fragment touches these fields, and unbind sets all five back to null. No click
 * listeners are attached here; tab clicks reach the fragment through the TabLayout listener it
 * registers itself. findRequiredView makes bind throw when the layout lacks one of these ids.
 */
package com.ixlalio.delivery_user.fragment.mainfg;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;

public class MailFragment$$ViewBinder<T extends com.ixlalio.delivery_user.fragment.mainfg.MailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_mail_tablayout, "field 'fragmentMailTablayout'");
        target.fragmentMailTablayout = finder.castView(view, R.id.fragment_mail_tablayout, "field 'fragmentMailTablayout'");
        view = finder.findRequiredView(source, R.id.fragment_mail_vp, "field 'fragmentMailVp'");
        target.fragmentMailVp = finder.castView(view, R.id.fragment_mail_vp, "field 'fragmentMailVp'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        // The two circle images are the per-tab markers that the fragment shows on push messages
        // and hides on its own refresh messages.
        view = finder.findRequiredView(source, R.id.fragment_mail_waitCircle, "field 'fragmentMailWaitCircle'");
        target.fragmentMailWaitCircle = finder.castView(view, R.id.fragment_mail_waitCircle, "field 'fragmentMailWaitCircle'");
        view = finder.findRequiredView(source, R.id.fragment_mail_hasCircle, "field 'fragmentMailHasCircle'");
        target.fragmentMailHasCircle = finder.castView(view, R.id.fragment_mail_hasCircle, "field 'fragmentMailHasCircle'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentMailTablayout = null;
        target.fragmentMailVp = null;
        target.titlebarTitle = null;
        target.fragmentMailWaitCircle = null;
        target.fragmentMailHasCircle = null;
    }
}
