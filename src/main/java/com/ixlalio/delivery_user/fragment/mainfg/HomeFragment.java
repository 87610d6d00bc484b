/*
 * Shows the signed-in user's parcel lookup history and lets the user look up an order by typed or
 * scanned number, then opens the order detail screen for it. getHistoryData posts the user's aid
 * and hands the parsed list to the adapter; it runs when the view is created, after some delete
 * replies and when the detail screen returns RESULT_OK. Typed and scanned numbers both go through
 * requestOrderInfo, which opens the detail at once for one matching shipper or shows a picker for
 * several. The scanner starts only after a camera permission check, and a granted request
 * re-enters the same start path.
 */
package com.ixlalio.delivery_user.fragment.mainfg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mining.zxing.activity.MipcaActivityCapture;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.adapter.MailHistoryAdapter;
import com.ixlalio.delivery_user.adapter.PopupWindowAdapter;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseFragment;
import com.ixlalio.delivery_user.entity.LoginPawEntity;
import com.ixlalio.delivery_user.entity.OrderHistoryEntity;
import com.ixlalio.delivery_user.entity.SimpleOrderEntity;
import com.ixlalio.delivery_user.mactivity.OrderDetailActivity;
import com.ixlalio.delivery_user.utils.CBDialogUtils;
import com.ixlalio.delivery_user.utils.OkHttpUtils;
import com.ixlalio.delivery_user.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.fragment_home_scan)
    ImageView fragmentHomeScan;
    @Bind(R.id.fragment_home_rv)
    RecyclerView fragmentHomeRv;
    @Bind(R.id.fragment_home_divider)
    View fragment_home_divider;
    @Bind(R.id.fragment_home_edit)
    EditText fragmentHomeEdit;
    @Bind(R.id.fragment_home_empty)
    TextView fragmentHomeEmpty;
    /**
     * Root view inflated in onCreateView; the bound fields all point into it.
     */
    private View mView;
    private MailHistoryAdapter mailHistoryAdapter;
    /**
     * Both popup fields are replaced each time showSelectPopupWindow runs and hold only the latest
     * picker.
     */
    private View popupView;
    private PopupWindowAdapter mPopupAdapter;
    /**
     * These request codes tell the scanner, permission and detail-screen callbacks apart in
     * onActivityResult and onRequestPermissionsResult, so the three values must stay distinct.
     */
    private static final int REQUEST_SCAN = 17;
    private static final int REQUEST_PERMISSION = 18;
    private static final int REQUEST_ORDER_DETAIL = 19;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; binding right after inflation makes the fields usable in
        // onViewCreated.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initData runs, since the history callback adds its rows to
        // it.
        fragmentHomeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentHomeRv.setItemAnimator(new DefaultItemAnimator());
        mailHistoryAdapter = new MailHistoryAdapter(getContext());
        fragmentHomeRv.setAdapter(mailHistoryAdapter);
        mailHistoryAdapter.setOnItemClickListener(new MailHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(OrderHistoryEntity.HistoricallistBean historicallistBean) {
                // A history row opens the detail screen directly: hnum becomes the order number,
                // hname the shipper name, hcompany the shipper code and himg the logo, in the
                // parameter order of startOrderDetail.
                startOrderDetail(historicallistBean.getHnum(), historicallistBean.getHname(), historicallistBean.getHcompany(), historicallistBean.getHimg());
            }

            // Posts the row's hid to the delete endpoint and answers true at once, without waiting
            // for the server. A reply that parses as JSON only shows its msg field; a reply that
            // does not parse, or a failed request, reloads the list from the server.
            @Override
            public boolean onDelete(OrderHistoryEntity.HistoricallistBean historicallistBean) {
                Map<String, String> map = new HashMap<>();
                map.put("hid",String.valueOf(historicallistBean.getHid()));
                OkHttpUtils.post(HttpApi.historyDel, map, new OkHttpUtils.OnRequestCallBack() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Toast.makeText(getContext(),jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getHistoryData();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // The row is already gone from the list: reload it from the server.
                        Toast.makeText(getContext(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
                        getHistoryData();
                    }
                });
                return true;
            }
        });
        // initData only loads the history; it runs last so the adapter and its listeners are in
        // place before rows arrive.
        initData();
    }

    private void initData() {
        getHistoryData();


    }

    /**
     * unbind nulls the bound fields, so a network callback finishing after this point finds them
     * null, which is why getHistoryData checks fragmentHomeEmpty before using it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fragment_home_scan, R.id.fragment_home_search})
    public void onClick(View view) {
        // The search branch sends the trimmed text; an empty field shows a toast and sends no
        // request.
        switch (view.getId()) {
            case R.id.fragment_home_scan://扫描
                scanCode();
                break;
            case R.id.fragment_home_search:
                String order = fragmentHomeEdit.getText().toString();
                if (!TextUtils.isEmpty(order)) {
                    requestOrderInfo(order.trim());
                } else {
                    Toast.makeText(getContext(), "订单不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Looks up an order number through the search endpoint under the key expNo, then picks the
     * next screen from the shippers in the reply.
     */
    private void requestOrderInfo(String order) {
        // The loading dialog is dismissed in onSucceed and in onFailure.
        CBDialogUtils.showLoadingCBDialog(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("expNo", order);
        OkHttpUtils.post(HttpApi.searchOrder, params, new OkHttpUtils.OnRequestCallBack() {
            @Override
            public void onSucceed(String result) {
                CBDialogUtils.dismissLoadingCBDialog();
                // Gson maps the reply onto SimpleOrderEntity; what happens next depends on
                // kdgsBean's success flag and on how many shippers it lists.
                SimpleOrderEntity entity = new Gson().fromJson(result, SimpleOrderEntity.class);
                SimpleOrderEntity.KdgsBeanBean kdgsBean = entity.getKdgsBean();
                if (kdgsBean.isSuccess()) {
                    List<SimpleOrderEntity.KdgsBeanBean.ShippersBean> shippers = kdgsBean.getShippers();
                    // With 2 or more shippers the picker opens so the user chooses one; with
                    // exactly 1 the detail opens for that shipper; with 0 shippers, or an
                    // unsuccessful lookup, the not-found toast is shown.
                    if (shippers.size() > 1) {
                        //弹出选择快递公司dialog
                        showSelectPopupWindow(entity);
                    } else if (shippers.size() > 0) {
                        String logisticCode = kdgsBean.getLogisticCode();
                        String shipperName = shippers.get(0).getShipperName();
                        String shipperCode = shippers.get(0).getShipperCode();
                        String shipperImg = shippers.get(0).getImgUrl();
                        startOrderDetail(logisticCode, shipperName,shipperCode,shipperImg);//取第一个快递公司参数
                    } else {
                        Toast.makeText(getContext(), "无此订单！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "无此订单！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String error) {
                CBDialogUtils.dismissLoadingCBDialog();
                Toast.makeText(getContext(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSelectPopupWindow(SimpleOrderEntity orderEntity) {
        // The popup view, its adapter and its click handler are built anew for each orderEntity.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_layout, null);
        ListView lv = popupView.findViewById(R.id.popupwindow_layout_lv);
        mPopupAdapter = new PopupWindowAdapter(getContext());
        lv.setAdapter(mPopupAdapter);
        // Held final so the row click listener below can read the same shipper list.
        final SimpleOrderEntity.KdgsBeanBean kdgsBean = orderEntity.getKdgsBean();
        // The rows come from the same shippers list that the click handler indexes, so the row at
        // position n opens shipper n; for example, tapping the second row uses
        // getShippers().get(1).
        mPopupAdapter.addAll(kdgsBean.getShippers());
        mPopupAdapter.setListView(lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String logisticCode = kdgsBean.getLogisticCode();
                String shipperName = kdgsBean.getShippers().get(position).getShipperName();
                String shipperCode = kdgsBean.getShippers().get(position).getShipperCode();
                String shipperImg = kdgsBean.getShippers().get(position).getImgUrl();
                Toast.makeText(view.getContext(), "点击了：" + logisticCode, Toast.LENGTH_SHORT).show();
                startOrderDetail(logisticCode, shipperName,shipperCode,shipperImg);
                CBDialogUtils.dismissLoadingCBDialog();

            }
        });
        // Nothing is opened until the user taps a row in this dialog.
        CBDialogUtils.showCustomCBDialog(getContext(), popupView);
    }

    /**
     * Passes the order number as expNo, the shipper code as expCode, the shipper name as hname and
     * the logo as img. Starting for a result lets onActivityResult reload the history when the
     * detail screen returns RESULT_OK.
     */
    private void startOrderDetail(String logisticCode, String shipperName,String shipperCode,String img) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("expNo", logisticCode);
        intent.putExtra("expCode", shipperCode);
        intent.putExtra("hname", shipperName);//快递名称
        intent.putExtra("img", img);//快递Logo
        startActivityForResult(intent,REQUEST_ORDER_DETAIL);
    }

    private void scanCode() {
        // Runtime permission checks exist only from API 23 (M); on older versions the camera
        // permission is granted at install, so the scanner starts directly. A request's answer
        // arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                startScanCode();
            }
        } else {
            startScanCode();
        }
    }

    private void startScanCode() {
        // The scanner is started for a result; its decoded text comes back under the extra key
        // result in onActivityResult.
        Intent intent = new Intent(getContext(), MipcaActivityCapture.class);
        startActivityForResult(intent, REQUEST_SCAN);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the scanner's permission request is handled here; grantResults can be empty when
        // the request is interrupted, so its length is checked before the first entry is read.
        // Other codes go to the superclass.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanCode();
            } else {
                Toast.makeText(getContext(), "您拒绝了扫码权限访问！", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan or a detail screen closed with
        // back, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    //  获取回调返回的值
                    String result = data.getStringExtra("result");
                    // A null or empty scan result shows the wrong-number toast; any other text is
                    // looked up as it is, without trimming.
                    if (result != null && !result.equals("")) {
                        requestOrderInfo(result);
                    } else {
                        Toast.makeText(getContext(), "订单号有误！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_ORDER_DETAIL:
                    getHistoryData();//刷新列表
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the history for the logged-in account by sending its aid; with no stored login it
     * shows a toast and sends no request.
     */
    public void getHistoryData() {
        Map<String, String> map = new HashMap<>();
        LoginPawEntity.AdminBean loginInstance = UserManager.getInstance().getLoginInstance();
        if (loginInstance == null) {
            Toast.makeText(getContext(),"账号异常请重新登录！",Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("aid", String.valueOf(loginInstance.getAid()));
        // A successful reply with rows hides the empty-state text and passes the rows to the
        // adapter's addAll; a failed request changes nothing on screen.
        OkHttpUtils.post(HttpApi.historicalList, map, new OkHttpUtils.OnRequestCallBack() {
            @Override
            public void onSucceed(String result) {
                // The whole reply body is written to the log at error level.
                Log.e("tag"," json = "+result);
                OrderHistoryEntity orderHistory = new Gson().fromJson(result, OrderHistoryEntity.class);
                // A response with entries hides the empty-state text. An empty list leaves that
                // text as it was. Once the view is destroyed the unbound views are null.
                if (fragmentHomeEmpty != null && orderHistory != null && orderHistory.getHistoricallist().size() > 0) {
                    fragmentHomeEmpty.setVisibility(View.GONE);
                    mailHistoryAdapter.addAll(orderHistory.getHistoricallist());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }
}
