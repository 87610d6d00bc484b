/*
 * Shows the tracking details of one parcel. The hname, tracking number and image come from the
 * launching intent, and the traces come from a POST to the order-detail endpoint. onCreate reads
 * the extras, sets the title, prepares the views and the adapter, and only then starts the
 * request, because the success path passes traces to the adapter made in initView. updateView
 * fills the header, ticks one of four progress steps from the numeric state and lists the traces.
 * Every close that goes through finish reports RESULT_OK to the caller.
 */
package com.ixlalio.delivery_user.mactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.adapter.OrderDetailAdapter;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseActivity;
import com.ixlalio.delivery_user.entity.OrderDetailEntity;
import com.ixlalio.delivery_user.utils.CBDialogUtils;
import com.ixlalio.delivery_user.utils.OkHttpUtils;
import com.ixlalio.delivery_user.utils.UserManager;
import com.ixlalio.delivery_user.widget.OrderProgressView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.activity_order_detail_icon)
    ImageView activityOrderDetailIcon;
    @Bind(R.id.activity_order_detail_name)
    TextView activityOrderDetailName;
    @Bind(R.id.activity_order_detail_order)
    TextView activityOrderDetailOrder;
    @Bind(R.id.activity_order_detail_tvRb1)
    RadioButton activityOrderDetailTvRb1;
    @Bind(R.id.activity_order_detail_tvRb2)
    RadioButton activityOrderDetailTvRb2;
    @Bind(R.id.activity_order_detail_tvRb3)
    RadioButton activityOrderDetailTvRb3;
    @Bind(R.id.activity_order_detail_tvRb4)
    RadioButton activityOrderDetailTvRb4;
    @Bind(R.id.activity_order_detail_progView)
    OrderProgressView activityOrderDetailProgView;
    @Bind(R.id.activity_order_detail_rv)
    RecyclerView activityOrderDetailRv;
    /**
     * Read from the extras "expNo", "img" and "hname"; each may be null if the caller did not
     * supply it.
     */
    private String logisticCode, imgUrl, hname;
    private OrderDetailAdapter mAdapter;
    private String expCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        logisticCode = getIntent().getStringExtra("expNo");
        expCode = getIntent().getStringExtra("expCode");
        hname = getIntent().getStringExtra("hname");
        imgUrl = getIntent().getStringExtra("img");
        initTitle();
        initView();
        initData();
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        return OrderDetailActivity.this;
    }

    private void initData() {
        // The loading dialog stays up until one of three exits dismisses it: no UserManager
        // instance, success or failure.
        CBDialogUtils.showLoadingCBDialog(OrderDetailActivity.this);
        UserManager instance = UserManager.getInstance();
        // Without a UserManager instance no request is sent; the dialog is closed and a re-login
        // toast is shown.
        if (instance == null) {
            CBDialogUtils.dismissLoadingCBDialog();
            Toast.makeText(this, "账号异常请重新登陆！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("expNo", logisticCode);
        map.put("expCode",expCode);
        map.put("aid", String.valueOf(instance.getAid()));
        map.put("hname", hname);
        OkHttpUtils.post(HttpApi.searchOrderDetail, map, new OkHttpUtils.OnRequestCallBack() {
            @Override
            public void onSucceed(String json) {
                Log.e("tag","json = "+json);
                CBDialogUtils.dismissLoadingCBDialog();
                OrderDetailEntity orderDetailEntity = new Gson().fromJson(json, OrderDetailEntity.class);
                if (orderDetailEntity != null) {
                    // A stateEx of "401" is treated as having no record for this number, so only a
                    // toast appears and the views keep the values set in initView.
                    if (orderDetailEntity.getStateEx().equals("401")) {
                        Toast.makeText(OrderDetailActivity.this, "无此物流信息！", Toast.LENGTH_SHORT).show();
                    }else {
                        updateView(orderDetailEntity);
                    }
                } else {
                    Toast.makeText(OrderDetailActivity.this, "没有快递信息！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OrderDetailActivity.this, "服务器繁忙！", Toast.LENGTH_SHORT).show();
                CBDialogUtils.dismissLoadingCBDialog();
            }
        });
    }

    private void updateView(OrderDetailEntity orderDetailEntity) {
        activityOrderDetailName.setText(hname == null? "":hname);
        activityOrderDetailOrder.setText(logisticCode == null? "":"快递单号 ："+logisticCode);

        // The start label is read before the list is reversed below, so it comes from the first
        // trace as it was received.
        if (orderDetailEntity.getTraces() != null && orderDetailEntity.getTraces().size() > 0) {
            String location = orderDetailEntity.getTraces().get(0).getLocation();
            activityOrderDetailProgView.setStartText(location);
        }

        //根据物流状态勾选对应的进度
        int type = Integer.parseInt(orderDetailEntity.getState());
        switch (type) {
            case 1:
                activityOrderDetailTvRb1.setChecked(true);
                activityOrderDetailProgView.checkCircle1();
                break;
            case 2:
                activityOrderDetailTvRb2.setChecked(true);
                activityOrderDetailProgView.checkCircle2();
                break;
            case 202:
                activityOrderDetailTvRb3.setChecked(true);
                activityOrderDetailProgView.checkCircle3();
                activityOrderDetailProgView.setEndText(orderDetailEntity.getLocation());
                break;
            case 3:
                activityOrderDetailTvRb4.setChecked(true);
                activityOrderDetailProgView.checkCircle4();
                activityOrderDetailProgView.setEndText(orderDetailEntity.getLocation());
                break;
        }

        List<OrderDetailEntity.TracesBean> traces = orderDetailEntity.getTraces();
        if (traces != null) {
            // Reverses the entity's list in place before handing it to the adapter. For traces A,
            // B, C as received, the start label is A and the rows read C, B, A.
            Collections.reverse(traces);
            mAdapter.addAll(traces);
        }
    }

    private void initTitle() {
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarTitle.setText("物流详情");
    }

    private void initView() {
        // Glide loads the intent's image URL, applies rounded corners with radius 10 and margin
        // 10, and center-crops it into the icon.
        Glide.with(this).load(imgUrl)
                .bitmapTransform(new RoundedCornersTransformation(OrderDetailActivity.this, 10, 10))
                .centerCrop().into(activityOrderDetailIcon);
        // The header is set here from the extras and set again in updateView when the response
        // arrives.
        activityOrderDetailOrder.setText(logisticCode == null? "":"快递单号 : "+logisticCode);
        activityOrderDetailName.setText(hname);
        activityOrderDetailRv.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        activityOrderDetailRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before initData runs, because updateView adds the traces to it.
        mAdapter = new OrderDetailAdapter(OrderDetailActivity.this);
        activityOrderDetailRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }

    @Override
    public void finish() {
        // Sets RESULT_OK on every path that closes through finish, including the title bar back
        // image.
        setResult(RESULT_OK);
        super.finish();
    }
}
