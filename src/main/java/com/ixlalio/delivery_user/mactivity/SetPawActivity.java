/*
 * Lets an account without a password choose one. The single field is checked for emptiness, then
 * posted with UserManager's aid through BaseActivity.submit. On a success reply the state prefs
 * and UserManager take the new password and the screen closes; otherwise the server's msg is shown
 * and the form stays open.
 */
package com.ixlalio.delivery_user.mactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseActivity;
import com.ixlalio.delivery_user.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录的账号（statenum 1）设置密码，成功后 statenum 为 2，返回码 200
 */
public class SetPawActivity extends BaseActivity {
    private EditText pawEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        initTitleBar("设置密码");
        pawEdit = (EditText) findViewById(R.id.form_first);
        pawEdit.setHint("请输入新密码");
        // activity_form is shared with the two-field screens, so the second field is hidden here.
        findViewById(R.id.form_second).setVisibility(View.GONE);
        findViewById(R.id.form_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, so a field of spaces is not empty and passes the check.
                final String paw = pawEdit.getText().toString();
                if (TextUtils.isEmpty(paw)) {
                    Toast.makeText(SetPawActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("aid", String.valueOf(UserManager.getInstance().getAid()));
                map.put("apassword", paw);
                submit(HttpApi.setPaw, map, new Runnable() {
                    @Override
                    public void run() {
                        // Password and statenum go in one commit, so the prefs never hold one
                        // without the other.
                        getSharedPreferences("state", MODE_PRIVATE).edit()
                                .putString("apassword", paw).putInt("statenum", 2).commit();
                        UserManager.getInstance().setApassword(paw);
                        setResult(200);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        return SetPawActivity.this;
    }
}
