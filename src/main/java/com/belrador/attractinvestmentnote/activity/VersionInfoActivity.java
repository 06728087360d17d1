/*
 * Shows the installed app's version name from SystemUtil under a 版本号 label, with a back control
 * that finishes the screen.
 */
package com.belrador.attractinvestmentnote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.SystemUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_versioninfo)
public class VersionInfoActivity extends SwipeBackActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_tv_versioninfo_back)
    private LinearLayout ll_tv_versioninfo_back;// 返回
    @ViewInject(R.id.tv_versioninfo_versionname)
    private TextView tv_versioninfo_versionname;// 版本号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initview, which sets the listener and text on the injected
        // views.
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);

        initview();
    }

    private void initview() {

        ll_tv_versioninfo_back.setOnClickListener(this);

        // The label prefix is joined to whatever getAppVersionName returns, so the text reads, for
        // example, 版本号:2.0.
        tv_versioninfo_versionname.setText("版本号:" + SystemUtil.getAppVersionName(mContext));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_versioninfo_back:
                finish();
                break;

            default:
                break;
        }
    }
}
