/*
 * Sets the about layout, a title bar whose arrow finishes the screen, and the version line built
 * from HttpApi.versionCode.
 */
package com.ixlalio.delivery_user.mactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.api.HttpApi;
import com.ixlalio.delivery_user.base.BaseActivity;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar("关于");
        ((TextView) findViewById(R.id.about_version)).setText("版本号 v" + HttpApi.versionCode);
    }

    @Override
    protected AppCompatActivity getCurActivity() {
        // BaseActivity uses this as the toast context in submit callbacks; this screen itself
        // sends nothing.
        return AboutActivity.this;
    }
}
