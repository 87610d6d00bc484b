/*
 * Shows two pages, parcels waiting and parcels taken, in a ViewPager whose tabs come from a
 * TabLayout, and marks a tab with a circle image when a push message arrives on the default
 * EventBus. Both subscriber methods take a String, so every String posted on that bus reaches
 * both, and each acts only on its own values. Selecting or reselecting a tab whose circle is
 * showing posts "refresh" on the same bus; the circle stays until a "waittake" or "hastake"
 * message hides it.
 */
package com.ixlalio.delivery_user.fragment.mainfg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.base.BaseFragment;
import com.ixlalio.delivery_user.fragment.HasTakeFragment;
import com.ixlalio.delivery_user.fragment.WaitTakeFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MailFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @Bind(R.id.fragment_mail_tablayout)
    TabLayout fragmentMailTablayout;
    @Bind(R.id.fragment_mail_vp)
    ViewPager fragmentMailVp;
    /**
     * titles.length is the page count and titles[i] the tab label, so it must stay in step with
     * the order of the fragments list: waiting first, taken second.
     */
    private String[] titles = {"待取件", "已取件"};
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    private View mView;
    private ArrayList<BaseFragment> fragments;
    @Bind(R.id.fragment_mail_waitCircle)
    ImageView fragmentMailWaitCircle;
    @Bind(R.id.fragment_mail_hasCircle)
    ImageView fragmentMailHasCircle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mail, container, false);
        ButterKnife.bind(this, mView);
        // Registering after bind matters, because both subscribers touch the circle views.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPushMessage(String message) {
        // push==1 marks the waiting tab and push==2 the taken tab; any other string, including the
        // ones meant for refreshCircle, does nothing here.
        if (message.equals("push==1")) {
            Toast.makeText(getContext(), "您有新的包裹！", Toast.LENGTH_SHORT).show();
            fragmentMailWaitCircle.setVisibility(View.VISIBLE);
        } else if (message.equals("push==2")) {
            Toast.makeText(getContext(), "您已经取回包裹！", Toast.LENGTH_SHORT).show();
            fragmentMailHasCircle.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCircle(String message) {
        // Hides the circle for waittake or hastake; the "refresh" string this fragment posts
        // matches neither value and leaves both circles as they are.
        if (message.equals("waittake")) {
            fragmentMailWaitCircle.setVisibility(View.GONE);
        } else if (message.equals("hastake")) {
            fragmentMailHasCircle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titlebarTitle.setText("我的包裹");
        // A new pair of pages is created each time the view is created.
        fragments = new ArrayList<>();
        fragments.add(new WaitTakeFragment());
        fragments.add(new HasTakeFragment());
        // FragmentPagerAdapter asks getItem only for a position the child fragment manager does
        // not already hold, so a list instance is used only when its page is first added.
        fragmentMailVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager builds one tab per page from getPageTitle; the listener is added
        // after it, once the tabs exist.
        fragmentMailTablayout.setupWithViewPager(fragmentMailVp);
        fragmentMailTablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Registered in onCreateView, so the subscribers run only while the views are bound.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the waiting tab and 1 the taken tab; a refresh is posted only while that
        // tab's circle is visible, and the circle itself is not changed here.
        switch (tab.getPosition()) {
            case 0:
                if (fragmentMailWaitCircle.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post("refresh");
                }
                break;
            case 1:
                if (fragmentMailHasCircle.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post("refresh");
                }
                break;
        }
    }

    /**
     * Leaving a tab needs no action; its circle stays as it was.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the tab that is already selected repeats the same check, so a marker that
        // appeared while that tab was open still posts a refresh.
        switch (tab.getPosition()) {
            case 0:
                if (fragmentMailWaitCircle.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post("refresh");
                }
                break;
            case 1:
                if (fragmentMailHasCircle.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post("refresh");
                }
                break;
        }
    }
}
