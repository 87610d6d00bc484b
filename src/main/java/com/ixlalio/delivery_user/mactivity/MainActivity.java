/*
 * Runs the main screen, where three fragments share one FrameLayout and three radio buttons switch
 * between them, while push messages arriving over EventBus show toasts and toggle a badge dot.
 * onCreate binds the views, registers with JPush and EventBus and adds the home fragment, and only
 * after that attaches the check listener, so the first check of the home button switches nothing.
 * onCheckedChanged hides the current fragment and then shows or adds the chosen one; curFragment
 * and the two load flags are the state it shares. An "openNotify" message restarts the activity
 * with CLEAR_TOP, and onCreate reads that flag to open the mail tab.
 */
package com.ixlalio.delivery_user.mactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.base.BaseActivity;
import com.ixlalio.delivery_user.base.BaseFragment;
import com.ixlalio.delivery_user.fragment.mainfg.HomeFragment;
import com.ixlalio.delivery_user.fragment.mainfg.MailFragment;
import com.ixlalio.delivery_user.fragment.mainfg.MineFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.activity_main_fl)
    FrameLayout activityMainFl;
    @Bind(R.id.activity_main_homerb)
    RadioButton activityMainHomerb;
    @Bind(R.id.activity_main_mailrb)
    RadioButton activityMainMailrb;
    @Bind(R.id.activity_main_merb)
    RadioButton activityMainMerb;
    @Bind(R.id.activity_main_circle)
    ImageView activityMainCircle;
    /**
     * Index 0 is home, 1 is mail and 2 is mine, and onCheckedChanged picks fragments by these
     * positions.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Whether the mail and mine fragments have been added to the frame yet; each is added on its
     * first selection and only shown after that.
     */
    private boolean isloadMail,isloadMine;
    private BaseFragment curFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initFragment builds and adds the tabs anew, so fragments saved by an earlier instance
        // (after a rotation or a process restore) are not restored on top of them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initJPush();
        initFragment();
        initView();
        // The flags must equal CLEAR_TOP exactly, with no other bit set. Checking the mail button
        // here runs onCheckedChanged, because initView has already attached the listeners.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP){
            activityMainMailrb.setChecked(true);
        }
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        JPushInterface.init(getApplicationContext());
        // This registration is paired with the unregister in onDestroy, and without it
        // showPushMessage is never called.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPushMessage(String msg){
        if (msg.equals("push==1")) {
            Toast.makeText(this,"您有新的包裹！",Toast.LENGTH_SHORT).show();
            activityMainCircle.setVisibility(View.VISIBLE);
        } else if(msg.equals("push==2")){
            Toast.makeText(this,"您已经取回包裹！",Toast.LENGTH_SHORT).show();
            activityMainCircle.setVisibility(View.VISIBLE);
        } else if(msg.equals("waittake") || msg.equals("hastake")){
            activityMainCircle.setVisibility(View.GONE);
        } else if (msg.equals("openNotify")) {
            //带 CLEAR_TOP 标记重新打开主页，onCreate 中据此选中邮件页
            Intent intent = new Intent(MainActivity.this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        return MainActivity.this;
    }

    /**
     * 初始话 fragment
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MailFragment());
        fragments.add(new MineFragment());
        // No listener is attached yet, so this only sets the button state; the transaction below
        // adds the home fragment.
        activityMainHomerb.setChecked(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.activity_main_fl,fragments.get(0));
        curFragment = fragments.get(0);
        ft.commit();
    }

    private void initView() {
        activityMainHomerb.setOnCheckedChangeListener(this);
        activityMainMailrb.setOnCheckedChangeListener(this);
        activityMainMerb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One transaction is opened per callback and committed at the end, even when nothing was
        // hidden or added.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (buttonView.getId()) {
            case R.id.activity_main_homerb:
                if (isChecked) {
                    if (curFragment != fragments.get(0)) {
                        ft.hide(curFragment);
                        ft.show(fragments.get(0));
                    }
                    curFragment = fragments.get(0);
                    // Unchecking the other two buttons fires this callback again with isChecked
                    // false, which changes nothing and commits an empty transaction. In the home
                    // case these unchecks run even when home was already current.
                    activityMainMailrb.setChecked(false);
                    activityMainMerb.setChecked(false);
                }
                break;
            case R.id.activity_main_mailrb:
                if (isChecked) {
                    Log.e("tag","被选中了！");
                    if (curFragment != fragments.get(1)) {
                        ft.hide(curFragment);
                        // Worked case: starting from home, the first tap on mail hides home, adds
                        // the mail fragment and sets isloadMail. A later tap on home hides mail
                        // and shows home, and the next tap on mail only shows mail again.
                        if (isloadMail) {
                            ft.show(fragments.get(1));
                        } else {
                            ft.add(R.id.activity_main_fl, fragments.get(1));
                            isloadMail = true;
                        }
                        curFragment = fragments.get(1);

                        activityMainHomerb.setChecked(false);
                        activityMainMerb.setChecked(false);
                    }
                    // Selecting mail clears the badge dot, even when mail was already the current
                    // tab.
                    activityMainCircle.setVisibility(View.GONE);
                }
                break;
            case R.id.activity_main_merb:
                if (isChecked) {
                    if (curFragment != fragments.get(2)) {
                        ft.hide(curFragment);
                        if (isloadMine) {
                            ft.show(fragments.get(2));
                        } else {
                            ft.add(R.id.activity_main_fl, fragments.get(2));
                            isloadMine = true;
                        }
                        curFragment = fragments.get(2);
                        activityMainHomerb.setChecked(false);
                        activityMainMailrb.setChecked(false);
                    }
                }
                break;
        }
        ft.commit();
    }
}
