/*
 * Posts a new phone number with UserManager's aid and the current password through
 * BaseActivity.submit. The number must pass PhoneMatches and the password must be non-empty before
 * any request is sent. Only a success reply writes the number to the state prefs and UserManager
 * and finishes with RESULT_OK; a failed one leaves the form open after showing the server's msg.
 */
package com.ixlalio.delivery_user.mactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseActivity;
import com.ixlalio.delivery_user.utils.PhoneMatches;
import com.ixlalio.delivery_user.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换账号的手机号：新号码 + 当前密码
 */
public class ChangeActivity extends BaseActivity {
    private EditText phoneEdit, pawEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        initTitleBar("更换手机号");
        phoneEdit = (EditText) findViewById(R.id.form_first);
        pawEdit = (EditText) findViewById(R.id.form_second);
        phoneEdit.setHint("请输入新手机号");
        // The input type only changes the keyboard; the PhoneMatches check on click is what
        // rejects a bad number.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        pawEdit.setHint("请输入密码");
        findViewById(R.id.form_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that spaces around a pasted number do not fail the check; the
                // password is sent untrimmed.
                final String phone = phoneEdit.getText().toString().trim();
                if (!PhoneMatches.isMobileNO(phone)) {
                    Toast.makeText(ChangeActivity.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pawEdit.getText())) {
                    Toast.makeText(ChangeActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("aid", String.valueOf(UserManager.getInstance().getAid()));
                map.put("atel", phone);
                map.put("apassword", pawEdit.getText().toString());
                submit(HttpApi.changeTel, map, new Runnable() {
                    @Override
                    public void run() {
                        // LoginActivity restores from the state prefs on the next start, so the
                        // new number survives a restart.
                        getSharedPreferences("state", MODE_PRIVATE).edit().putString("phone", phone).commit();
                        UserManager.getInstance().setAtel(phone);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        return ChangeActivity.this;
    }
}
