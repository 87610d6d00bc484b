/*
 * Chooses on start between restoring a saved login and showing the form. When the isFirst prefs
 * hold true, it refills UserManager from the state prefs and opens MainActivity without setting a
 * layout. Otherwise all three buttons pass through onClick, which checks the phone number and then
 * requests a code, logs in by password or logs in by code. Both logins share login, which parses
 * the reply, saves the account and opens the main screen.
 */
package com.ixlalio.delivery_user.mactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseActivity;
import com.ixlalio.delivery_user.entity.LoginPawEntity;
import com.ixlalio.delivery_user.utils.OkHttpUtils;
import com.ixlalio.delivery_user.utils.PhoneMatches;
import com.ixlalio.delivery_user.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页：手机号 + 密码登录，或手机号 + 短信验证码登录（新号码自动注册，没有密码）。
 * 登录信息存在 state（phone、aid、apassword、statenum），isFirst 里的标记让下次启动直接进入主页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, pawEdit, codeEdit;
    private SharedPreferences mShared, mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShared = getSharedPreferences("state", MODE_PRIVATE);
        mState = getSharedPreferences("isFirst", MODE_PRIVATE);
        // login writes this marker after a successful reply, so on a fresh install the default
        // false shows the form.
        if (mState.getBoolean("isFirst", false)) {
            //已登录：恢复用户数据，直接进入主页
            UserManager.getInstance().setAid(mShared.getInt("aid", 0));
            UserManager.getInstance().setAtel(mShared.getString("phone", ""));
            // An account saved with a null password has no such key, since putString with null
            // removes it, so this restores the text null.
            UserManager.getInstance().setApassword(mShared.getString("apassword", "null"));
            UserManager.getInstance().setLogin(true);
            startMain();
            // Returning before setContentView leaves the view fields null; this path never reaches
            // onClick.
            return;
        }
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        pawEdit = (EditText) findViewById(R.id.login_paw);
        codeEdit = (EditText) findViewById(R.id.login_code);
        findViewById(R.id.login_getcode).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_codebtn).setOnClickListener(this);
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        return LoginActivity.this;
    }

    @Override
    public void onClick(View view) {
        String phone = phoneEdit.getText().toString().trim();
        if (!PhoneMatches.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // map starts with atel, and each branch adds its own field: none for a code request,
        // apassword for password login, code for code login.
        Map<String, String> map = new HashMap<>();
        map.put("atel", phone);
        switch (view.getId()) {
            case R.id.login_getcode:
                submit(HttpApi.getCode, map, new Runnable() {
                    @Override
                    public void run() {
                        // A failure shows only the server's msg through submit; a success just
                        // moves the cursor to the code field.
                        codeEdit.requestFocus();
                    }
                });
                break;
            case R.id.login_btn:
                String paw = pawEdit.getText().toString();
                if (TextUtils.isEmpty(paw)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    map.put("apassword", paw);
                    login(HttpApi.loginPaw, map);
                }
                break;
            case R.id.login_codebtn:
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    map.put("code", code);
                    login(HttpApi.loginCode, map);
                }
                break;
        }
    }

    private void login(String url, Map<String, String> map) {
        OkHttpUtils.post(url, map, new OkHttpUtils.OnRequestCallBack() {
            @Override
            public void onSucceed(String result) {
                // Gson fills LoginPawEntity by field name, so a reply without an admin object
                // leaves admin null.
                LoginPawEntity entity = new Gson().fromJson(result, LoginPawEntity.class);
                LoginPawEntity.AdminBean admin = entity.getAdmin();
                if (admin == null) {
                    Toast.makeText(LoginActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                //没有密码的账号（验证码注册）为 1，可设置密码；有密码为 2，可修改密码
                int statenum = TextUtils.isEmpty(admin.getApassword()) ? 1 : 2;
                // Account fields are committed before the marker below, so a later start never
                // finds the marker without them.
                mShared.edit().putString("phone", admin.getAtel()).putInt("aid", admin.getAid())
                        .putString("apassword", admin.getApassword()).putInt("statenum", statenum).commit();
                mState.edit().putBoolean("isFirst", true).commit();
                // UserManager is filled from admin directly, so this run does not read back the
                // prefs just written.
                UserManager.getInstance().saveuserData(admin);
                startMain();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(LoginActivity.this, "服务器繁忙！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the login screen off the back stack, so going back from the main screen
        // does not return here.
        finish();
    }
}
