/*
 * Posts the old and new passwords with UserManager's aid through BaseActivity.submit once neither
 * field is empty. A success reply stores the new password in the state prefs and UserManager and
 * finishes with RESULT_OK. A reply without success only shows its msg and keeps the form open.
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
 * 修改密码：原密码由服务器核对
 */
public class ChangePawActivity extends BaseActivity {
    private EditText oldEdit, newEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        initTitleBar("修改密码");
        oldEdit = (EditText) findViewById(R.id.form_first);
        newEdit = (EditText) findViewById(R.id.form_second);
        oldEdit.setHint("请输入原密码");
        newEdit.setHint("请输入新密码");
        findViewById(R.id.form_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither password is trimmed, so leading or trailing spaces are sent and stored
                // as part of it.
                final String paw = newEdit.getText().toString();
                if (TextUtils.isEmpty(oldEdit.getText()) || TextUtils.isEmpty(paw)) {
                    Toast.makeText(ChangePawActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("aid", String.valueOf(UserManager.getInstance().getAid()));
                // oldpassword and apassword are the form keys the endpoint receives;
                // SetPawActivity sends its new password under the same apassword key.
                map.put("oldpassword", oldEdit.getText().toString());
                map.put("apassword", paw);
                submit(HttpApi.changePaw, map, new Runnable() {
                    @Override
                    public void run() {
                        // Prefs and UserManager are updated together, so the copy LoginActivity
                        // restores on the next start matches the current one.
                        getSharedPreferences("state", MODE_PRIVATE).edit().putString("apassword", paw).commit();
                        UserManager.getInstance().setApassword(paw);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        return ChangePawActivity.this;
    }
}
