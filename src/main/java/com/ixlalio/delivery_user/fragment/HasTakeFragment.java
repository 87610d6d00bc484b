/*
 * Shows the logged-in user's completed parcels, fetched from the order-status endpoint with eflag
 * 2. onCreateView inflates the layout, binds the views, registers on the default EventBus, sets up
 * the list and issues the first request. onDestroyView undoes the binding and the registration.
 * Later loads come from a pull-to-refresh or from a "refresh" string posted on the bus. Each
 * successful load feeds the adapter and posts "hastake" on the bus.
 */
package com.ixlalio.delivery_user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.adapter.HasTakeAdapter;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseFragment;
import com.ixlalio.delivery_user.entity.LoginPawEntity;
import com.ixlalio.delivery_user.entity.WaitTakeEntity;
import com.ixlalio.delivery_user.utils.OkHttpUtils;
import com.ixlalio.delivery_user.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HasTakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.fragment_hastake_rv)
    RecyclerView fragmentHastakeRv;
    @Bind(R.id.fragment_hastake_swipe)
    SwipeRefreshLayout fragmentHastakeSwipe;

    private View mView;
    private HasTakeAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_hastake, container, false);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this, mView);
        // Paired with unregister in onDestroyView, so the registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        initView();
        requestHasTakeInfo();

        return mView;
    }

    /*刷新列表*/
    @Subscribe
    public void refreshListInfo(String msg) {
        if ("refresh".equals(msg)) {
            requestHasTakeInfo();
        }
    }


    /***
     * 获取已完成数据
     *
     */

    private void requestHasTakeInfo() {

        Map<String,String>map = new HashMap<>();
        // Without a stored login there is no phone number to query by, so the else branch stops
        // the spinner and asks the user to log in again.
        LoginPawEntity.AdminBean loginInstance = UserManager.getInstance().getLoginInstance();
        if (loginInstance != null) {
            Log.e("tag", "loginInstance.getAtel() = " + loginInstance.getAtel());
            map.put("atel", loginInstance.getAtel());
            // eflag 2 selects this list; WaitTakeFragment sends 1 to the same endpoint.
            map.put("eflag","2");
            OkHttpUtils.post(HttpApi.findExpress, map, new OkHttpUtils.OnRequestCallBack() {
                @Override
                public void onSucceed(String result) {
                    Log.e("tag", result);
                    // The reply can arrive after onDestroyView has unbound the views and set this
                    // field to null, hence the check.
                    if (fragmentHastakeSwipe!=null)
                    {fragmentHastakeSwipe.setRefreshing(false);
                    }
                    WaitTakeEntity entity = new Gson().fromJson(result, WaitTakeEntity.class);
                    // A missing list leaves the adapter untouched and posts nothing on the bus.
                    if (entity.getExpresslist()!=null)
                    {
                        mAdapter.addAll(entity.getExpresslist());
                        EventBus.getDefault().post("hastake");
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (fragmentHastakeSwipe!=null) {
                        fragmentHastakeSwipe.setRefreshing(false);
                    }
                }
            });
        } else {
            fragmentHastakeSwipe.setRefreshing(false);
            Toast.makeText(getContext(), "账户已过期，请重新登陆！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {

        // The fragment itself handles pull-to-refresh through onRefresh.
        fragmentHastakeSwipe.setOnRefreshListener(this);
        fragmentHastakeSwipe.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.status_color), Color.YELLOW);


        fragmentHastakeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentHastakeRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new HasTakeAdapter(getContext());
        fragmentHastakeRv.setAdapter(mAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        fragmentHastakeSwipe.setRefreshing(true);

        requestHasTakeInfo();

    }
}
