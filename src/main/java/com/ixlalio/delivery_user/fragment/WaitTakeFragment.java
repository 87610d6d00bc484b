/*
 * Shows the logged-in user's parcels that await pickup, requested from the order-status endpoint
 * with eflag 1 and the user's phone number. Creating the view binds the fields, registers on the
 * default EventBus, prepares the list and starts a load. Destroying the view unbinds and
 * unregisters. Pull-to-refresh and a "refresh" string on the bus both reload. Every successful
 * load hands the parsed list to the adapter and posts "waittake".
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.adapter.WaitTakeAdapter;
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

/**
 * 待取
 */
public class WaitTakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.fragment_waittake_swipe)
    SwipeRefreshLayout fragmentWaittakeSwipe;
    @Bind(R.id.fragment_waittake_rv)
    RecyclerView fragmentWaittakeRv;

    private View mView;
    private WaitTakeAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_waittake, container, false);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        // initView uses the bound fields, so it must follow ButterKnife.bind.
        initView();

        requestWaitTakeInfo();
        return mView;
    }


    /**
     * 初始化View
     */
    private void initView() {
        fragmentWaittakeSwipe.setOnRefreshListener(this);
        fragmentWaittakeSwipe.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.status_color),Color.YELLOW);


        fragmentWaittakeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentWaittakeRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new WaitTakeAdapter(getContext());
        fragmentWaittakeRv.setAdapter(mAdapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Matches the register call in onCreateView, so events stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshListInfo(String msg) {
        if ("refresh".equals(msg)) {
            requestWaitTakeInfo();
        }
    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        fragmentWaittakeSwipe.setRefreshing(true);
        requestWaitTakeInfo();
    }


    /***
     * 获取服务器数据
     */
    private void requestWaitTakeInfo() {
        Map<String, String> map = new HashMap<>();
        LoginPawEntity.AdminBean loginInstance = UserManager.getInstance().getLoginInstance();
        // With no stored login the request is skipped, the spinner is stopped and a toast asks the
        // user to log in again.
        if (loginInstance != null) {
            map.put("atel", loginInstance.getAtel());
            // 1 selects this list; HasTakeFragment uses 2 against the same URL.
            map.put("eflag", "1");
            OkHttpUtils.post(HttpApi.findExpress, map, new OkHttpUtils.OnRequestCallBack() {
                @Override
                public void onSucceed(String result) {
                    // The view may already be unbound when the reply arrives, which leaves this
                    // field null.
                    if (fragmentWaittakeSwipe != null) {
                        fragmentWaittakeSwipe.setRefreshing(false);
                    }
                    WaitTakeEntity waitTakeEntity = new Gson().fromJson(result, WaitTakeEntity.class);
                    // If the reply has no express list, neither the adapter nor the bus is
                    // touched.
                    if (waitTakeEntity.getExpresslist()!=null) {
                        mAdapter.addAll(waitTakeEntity.getExpresslist());
                        EventBus.getDefault().post("waittake");
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failure only stops the spinner; the adapter keeps whatever it showed
                    // before.
                    if (fragmentWaittakeSwipe != null) {
                        fragmentWaittakeSwipe.setRefreshing(false);
                    }
                }
            });
        } else {
            fragmentWaittakeSwipe.setRefreshing(false);
            Toast.makeText(getContext(), "账户已过期，请重新登陆！", Toast.LENGTH_SHORT).show();
        }
    }
}
