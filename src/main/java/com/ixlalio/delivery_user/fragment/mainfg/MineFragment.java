/*
 * Drives an account settings screen. It copies the stored login details from the "state"
 * preferences into the shared user singleton and shows the phone number. Taps on each settings row
 * lead to account change, setting or changing the password, sharing, an update check, the about
 * page or logout. A saved integer login state decides which actions are allowed and whether the
 * password marker shows, and results from launched screens update that state in memory. The update
 * check fetches version data over HTTP and stores it in fields, and only then offers a dialog
 * whose confirm button hands the stored download address to a background service.
 */
package com.ixlalio.delivery_user.fragment.mainfg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseFragment;
import com.ixlalio.delivery_user.entity.LoginPawEntity;
import com.ixlalio.delivery_user.mactivity.AboutActivity;
import com.ixlalio.delivery_user.mactivity.ChangeActivity;
import com.ixlalio.delivery_user.mactivity.ChangePawActivity;
import com.ixlalio.delivery_user.mactivity.LoginActivity;
import com.ixlalio.delivery_user.mactivity.SetPawActivity;
import com.ixlalio.delivery_user.service.UpdateService;
import com.ixlalio.delivery_user.utils.CBDialogUtils;
import com.ixlalio.delivery_user.utils.OkHttpUtils;
import com.ixlalio.delivery_user.utils.UserManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Both the arrow images and the whole-row layouts are clickable, so each action has two view
     * ids that lead to the same branch in onClick.
     */
    private ImageView gobacknum, gobackpaw, gobackshare, gobackverupdate, gobackabout, touxiang;
    private LinearLayout changelv, numlv, pawlv, shlv, updatelv, aboutlv;
    /**
     * In-memory copy of the "statenum" preference. Values 1, 2 and 3 change behavior below, and 0
     * is also the default when the key is absent. It is updated after returning from child screens
     * but is not written back to preferences in this class.
     */
    private int stateLogin;
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell which child
     * screen returned; they only need to differ from one another.
     */
    private final int SET_PWD = 17;
    private final int SET_NUM = 300;
    private final int SET_PWDCHANGE = 100;
    private TextView phonetxt;
    private View mView;
    private ImageView gobackchange;
    private TextView title, visiblepaw;
    /**
     * mShared holds the login data ("state"), and mState is the "isFirst" store that logout
     * clears.
     */
    SharedPreferences mShared,mState;
    String phone;
    boolean isFirst;
    int aid;
    String paw;
    /**
     * Filled by checkUpdateVersion from the server reply. apkurl must be set before the update
     * dialog's confirm button is pressed, which holds because the dialog is only shown after
     * parsing succeeds.
     */
    int newVersion;
    String description;
    String apkurl;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept so initView can look up its children later. attachToRoot is
        // false because the fragment manager attaches the view itself.
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both preference lookups need the host activity, which is available by this callback.
        mShared = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);
        mState = getActivity().getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        phone = mShared.getString("phone", "");
        aid = mShared.getInt("aid", 0);
        // A missing password gives the literal text "null", not a Java null, and a missing aid
        // gives 0.
        paw = mShared.getString("apassword", "null");
        Log.e("tag", "onActivityCreated:,登陆的状态为手机号" + aid);
        Log.e("tag", "onActivityCreated:,登陆的状态为手机号" + phone);
        // Copies the stored phone, password and aid into the singleton's login bean and saves it,
        // so initView and other screens read the same values. This must run before initView, which
        // shows the phone from the singleton.
        LoginPawEntity.AdminBean bean = UserManager.getInstance().getLoginInstance();
        bean.setAtel(phone);
        bean.setApassword(paw);
        bean.setAid(aid);
        UserManager.getInstance().saveuserData(bean);
        Log.e("tag", "onActivityCreated:,登陆的状态为手机号" + UserManager.getInstance().getAid());
        Log.e("tag", "onActivityCreated:,登陆的状态为手机号" + UserManager.getInstance().getAtel());
        initView();

        // Example: a statenum of 1 hides the password marker, and 2 or 3 show it. A value of 0 or
        // anything else leaves the layout's default visibility.
        stateLogin = mShared.getInt("statenum", 0);
        Log.e("tag", "onActivityCreated:,登陆的状态为" + stateLogin);
        if (stateLogin == 3) {
            Log.e("tag", "onCreate 注册界面过来的" + stateLogin);
            visiblepaw.setVisibility(View.VISIBLE);
        } else if (stateLogin == 1) {
            visiblepaw.setVisibility(View.GONE);
        } else if (stateLogin == 2) {
            visiblepaw.setVisibility(View.VISIBLE);
        }
        // Listeners are attached last because initView must fill the view fields first, otherwise
        // setOnClickListener would hit null references.
        initClick();
    }

    private void initView() {
        gobacknum = mView.findViewById(R.id.gobacknum);
        gobackpaw = mView.findViewById(R.id.gobackpaw);
        gobackshare = mView.findViewById(R.id.goshare);
        gobackverupdate = mView.findViewById(R.id.goupdate);
        gobackabout = mView.findViewById(R.id.goaboutima);
        gobackchange=mView.findViewById(R.id.changenum);
        visiblepaw = mView.findViewById(R.id.visiblepaw);
        phonetxt = mView.findViewById(R.id.visiblephone);
        numlv = mView.findViewById(R.id.numlv);
        pawlv = mView.findViewById(R.id.pawlv);
        shlv = mView.findViewById(R.id.shlv);
        updatelv = mView.findViewById(R.id.updatelv);
        aboutlv = mView.findViewById(R.id.aboutlv);
       changelv=mView.findViewById(R.id.changelv);
        //获取存储的电话号码
        phonetxt.setText(UserManager.getInstance().getAtel());
    }

    private void initClick() {
        gobacknum.setOnClickListener(this);
        gobackpaw.setOnClickListener(this);
        gobackshare.setOnClickListener(this);
        gobackverupdate.setOnClickListener(this);
        gobackabout.setOnClickListener(this);
        gobackchange.setOnClickListener(this);
        numlv.setOnClickListener(this);
        pawlv.setOnClickListener(this);
        shlv.setOnClickListener(this);
        updatelv.setOnClickListener(this);
        aboutlv.setOnClickListener(this);
       changelv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intentsetpaw,intentpawchange,changethisnum;
        // Each pair of cases, a row layout and its arrow image, runs identical code.
        switch (view.getId()) {

            case R.id.numlv:

                // Only states 2 and 3 open the account-change screen. States 0 and 1 show a toast
                // explaining why not, and any other value does nothing.
                if (stateLogin == 0) {
                    Toast.makeText(getActivity(), "登录方式不正确", Toast.LENGTH_SHORT).show();
                } else if (stateLogin == 1) {
                    Toast.makeText(getActivity(), "您还没设置过密码，无法修改账号", Toast.LENGTH_SHORT).show();
                } else if (stateLogin == 2) {
                    changethisnum=new Intent(getActivity(),ChangeActivity.class);
                    startActivityForResult(changethisnum,SET_NUM);
                } else if (stateLogin == 3) {
                    changethisnum=new Intent(getActivity(),ChangeActivity.class);
                    startActivityForResult(changethisnum,SET_NUM);
                }
                break;
            case R.id.gobacknum:
                if (stateLogin == 0) {
                    Toast.makeText(getActivity(), "登录方式不正确", Toast.LENGTH_SHORT).show();
                } else if (stateLogin == 1) {
                    Toast.makeText(getActivity(), "您还没设置过密码，无法修改账号", Toast.LENGTH_SHORT).show();
                } else if (stateLogin == 2) {
                    changethisnum=new Intent(getActivity(),ChangeActivity.class);
                    startActivityForResult(changethisnum,SET_NUM);
                } else if (stateLogin == 3) {
                    changethisnum=new Intent(getActivity(),ChangeActivity.class);
                    startActivityForResult(changethisnum,SET_NUM);
                }
                break;
            case R.id.pawlv:
                // State 1 opens the set-password screen and state 2 opens the change-password
                // screen. States 0 and 3 make this row do nothing.
                if (stateLogin == 1) {
                    intentsetpaw = new Intent(getActivity(), SetPawActivity.class);
                    startActivityForResult(intentsetpaw, SET_PWD);
                } else if (stateLogin == 2) {
                    intentpawchange = new Intent(getActivity(), ChangePawActivity.class);
                    startActivityForResult(intentpawchange, SET_PWDCHANGE);
                }
                break;
            case R.id.gobackpaw:
                if (stateLogin == 1) {
                    intentsetpaw = new Intent(getActivity(), SetPawActivity.class);
                    startActivityForResult(intentsetpaw, SET_PWD);
                } else if (stateLogin == 2) {
                    intentpawchange = new Intent(getActivity(), ChangePawActivity.class);
                    startActivityForResult(intentpawchange, SET_PWDCHANGE);
                }
                break;
            case R.id.shlv:
                showShare();
                break;
            case R.id.goshare:
                showShare();
                break;
            case R.id.updatelv:
                checkUpdateVersion();
                break;
            case R.id.goupdate:
                checkUpdateVersion();
                break;
            case R.id.aboutlv:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.goaboutima:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.changelv:
            changeNumDialog();
                break;
                // The arrow case reaches default by fall-through, and default only breaks, so the
                // result matches the row case.
                case R.id.changenum:
                changeNumDialog();
                default:
                    break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 is checked before RESULT_OK. So the set-password screen must return
        // 200, while the account and password change screens must return RESULT_OK (-1); any other
        // combination is ignored.
        if (resultCode == 200) {
            switch (requestCode) {
                case SET_PWD:
                    visiblepaw.setVisibility(View.VISIBLE);
                    // After a password is set the state becomes 2, so the next tap on the password
                    // row opens the change screen instead of the set screen. This change lives
                    // only in memory.
                    stateLogin = 2;
                    break;
                default:
                    break;
            }
            //修改账号回来
        } else if (requestCode == SET_NUM && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SET_NUM:

                    // The phone text is refreshed from the singleton rather than from the result
                    // intent, so it shows whatever the account screen left there.
                    phonetxt.setText(UserManager.getInstance().getAtel());
                    stateLogin = 2;
                    Log.e("tag", "onActivityResult  修改账号过来了"+UserManager.getInstance().getAtel());
                    break;
                default:
                    break;

            }
            //修改密码回来
        } else if (requestCode == SET_PWDCHANGE && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SET_PWDCHANGE:

                    visiblepaw.setVisibility(View.VISIBLE);
                    stateLogin = 2;
                    Log.e("tag", "onActivityResult  修改账号过来了"+UserManager.getInstance().getAtel());
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Receives ShareSDK's completion, error and cancel events for a share. The bodies are empty,
     * so no outcome changes this screen.
     */
    public class onKeyShareCallBack implements PlatformActionListener{

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    }

    public void showShare() {
        // The SDK is initialized on every call, before OnekeyShare is built and shown.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("包裹·早知道");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://192.168.8.5:8080/51express/index.html");
        // text是分享文本
        oks.setText("赶快来下载");
        oks.setUrl("http://sharesdk.cn");
        oks.setUrl("http://192.168.8.5:8080/51express/index.html");
        // comment是我对这条分享的评论
        oks.setComment("oks.setComment(我是测试评论文本)");
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
        // 设置分享回调监听
        oks.setCallback(new onKeyShareCallBack());
        // 启动分享GUI
        oks.show(getContext());
    }

    /**
     * Confirms logout in a custom dialog built from dialog_layout. showDialog reuses the same
     * layout, so the title, the message and the confirm button background are set here to fit the
     * logout case.
     */
    public void changeNumDialog() {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout,null);
        CBDialogUtils.showCustomCBDialog(getActivity(),view);
        TextView title=view.findViewById(R.id.titlemsg);
        TextView msg=view.findViewById(R.id.msg);
        title.setText("切换账号");
        msg.setText("确定要退出当前账号吗？");
        ImageButton cancelBtn=view.findViewById(R.id.canclebtn1);
        ImageButton okBtn=view.findViewById(R.id.downloadbtn2);
        okBtn.setBackgroundResource(R.drawable.numok);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹窗
                CBDialogUtils.dismissLoadingCBDialog();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the "isFirst" store is already empty when the
                // login screen starts; the "state" store is left as it is.
                mState.edit().clear().commit();
                CBDialogUtils.dismissLoadingCBDialog();
                // The host activity is finished before the login screen is started, so back
                // navigation does not return to this screen.
                getActivity().finish();
                Intent intent =new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Only the title is set, so newVersion 5 shows as "新版v5.0". The layout's default message and
     * button images stay in place.
     */
    public void showDialog(int newVersion){
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout,null);
        CBDialogUtils.showCustomCBDialog(getContext(),view);
        TextView titleVersion=view.findViewById(R.id.titlemsg);
        ImageButton cancelBtn=view.findViewById(R.id.canclebtn1);
        ImageButton okBtn=view.findViewById(R.id.downloadbtn2);
        titleVersion.setText("新版v"+newVersion+".0");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CBDialogUtils.dismissLoadingCBDialog();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建服务，去下载
                Intent intent = new Intent(getActivity(), UpdateService.class);
                //将应用名称和服务器中拿到的apk路径传给服务在后台进行下载
                intent.putExtra("Key_App_Name", "包裹·早知道");
                // apkurl is read when the button is tapped, so it holds the address from the most
                // recent successful update check.
                intent.putExtra("Key_Down_Url", apkurl);
                getActivity().startService(intent);
                CBDialogUtils.dismissLoadingCBDialog();
            }
        });
    }
    /**
     * Returns the installed versionCode, or 0 if the lookup throws. With 0, any positive server
     * version triggers the update dialog.
     */
    private int getVersion() {
        int versionCode = 0;
        try {
            //获得包管理器
            PackageManager pm = getContext().getPackageManager();
            //得到app的版本信息
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public void checkUpdateVersion( ) {
        // The callback reads three keys. getInt and getString throw JSONException when a key is
        // missing or has the wrong type, which lands in the catch and shows the busy toast.
        OkHttpUtils.get(HttpApi.updateUrl, new OkHttpUtils.OnRequestCallBack() {
            @Override
            public void onSucceed(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    newVersion = jsonObject.getInt("versioncode");
                    description = jsonObject.getString("updateinfo");
                    apkurl =jsonObject.getString("url");
                    Log.e("tag", "onSucceed 下载的地址 " + apkurl);
                    Log.e("tag", "onSucceed 下载的地址 " + getVersion());
                    // Example: a server versioncode of 5 against an installed 4 shows the dialog,
                    // while an equal or lower value shows the up-to-date toast.
                    if (newVersion > getVersion()) {
                        showDialog(newVersion);
                    } else {
                        Toast.makeText(getActivity(), "已经是最新版本了", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // Network failures show the same busy toast as parse failures.
                Toast.makeText(getActivity(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
