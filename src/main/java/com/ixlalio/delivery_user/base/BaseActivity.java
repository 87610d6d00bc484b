/*
 * Gives its subclasses a title bar whose back arrow closes the screen, and a submit helper that
 * posts a form through OkHttpUtils and reacts to the JSON reply. Each subclass returns itself from
 * getCurActivity, and the reply callbacks use that as the toast context. submit shows the reply's
 * msg whatever it says, and runs the caller's action only when success is true.
 */
package com.ixlalio.delivery_user.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.utils.OkHttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /*当前界面*/
    protected abstract AppCompatActivity getCurActivity();

    /*标题栏：返回箭头关闭当前界面*/
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.titlebar_title)).setText(title);
        View left = findViewById(R.id.titlebar_left);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*提交账号修改：提示服务器的 msg，success 为 true 时执行 onSuccess*/
    protected void submit(String url, Map<String, String> map, final Runnable onSuccess) {
        OkHttpUtils.post(url, map, new OkHttpUtils.OnRequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Toast.makeText(getCurActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    // optString and optBoolean fall back to an empty msg and to false when a key
                    // is missing, so a reply without success never runs onSuccess.
                    if (jsonObject.optBoolean("success")) {
                        onSuccess.run();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON shows no toast and runs nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getCurActivity(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
