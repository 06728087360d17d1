/*
 * Shows the text passed in the "content" intent extra and closes when the back bar is tapped.
 */
package com.belrador.attractinvestmentnote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_fulllookmore)
public class FulllookmoreActivity extends SwipeBackActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_tv_full_back)
    private LinearLayout ll_tv_full_back;

    @ViewInject(R.id.tv_full_content)
    private TextView tv_full_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout and views first, so initview finds tv_full_content and the back bar
        // non-null.
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);
        initview();

    }

    private void initview() {
        Intent intent = getIntent();
        // A missing extra yields null, which setText shows as empty text.
        String content = intent.getStringExtra("content");
        tv_full_content.setText(content);

        ll_tv_full_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back bar is registered with this listener, so any other id falls through to
            // default.
            case R.id.ll_tv_full_back:
                finish();
                break;

            default:
                break;
        }
    }
}
