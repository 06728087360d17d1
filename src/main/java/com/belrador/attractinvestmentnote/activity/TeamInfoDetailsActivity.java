/*
 * Shows a team member's photo, name, phone, email and description, all taken from Intent extras,
 * and closes when the back layout is tapped.
 */
package com.belrador.attractinvestmentnote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.utils.ImagerLoaderUtils;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_teaminfodetails)
public class TeamInfoDetailsActivity extends SwipeBackActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_iv_teaminfodetails_back)
    private LinearLayout ll_iv_teaminfodetails_back;
    @ViewInject(R.id.iv_teaminfod_img)
    private ImageView iv_teaminfod_img;
    @ViewInject(R.id.tv_teaminfod_name)
    private TextView tv_teaminfod_name;
    @ViewInject(R.id.tv_teaminfod_phone)
    private TextView tv_teaminfod_phone;
    @ViewInject(R.id.tv_teaminfod_email)
    private TextView tv_teaminfod_email;
    @ViewInject(R.id.tv_teaminfod_info)
    private TextView tv_teaminfod_info;

    private String brief;
    private String photo;
    private String name;
    private String telephone;
    private String mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initview, which sets text and a listener on the injected
        // views.
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);
        initview();
    }

    private void initview() {
        // A missing extra comes back as null, and that null is passed straight to setText or to
        // the image loader.
        Intent intent = getIntent();
        brief = intent.getStringExtra("brief");
        photo = intent.getStringExtra("photo");
        name = intent.getStringExtra("name");
        telephone = intent.getStringExtra("telephone");
        mail = intent.getStringExtra("mail");
        ll_iv_teaminfodetails_back.setOnClickListener(this);
        // The photo is loaded through ImagerLoaderUtils from the photo string, using mContext
        // inherited from SwipeBackActivity.
        ImagerLoaderUtils.getInstance(mContext).loaderIamge(photo,iv_teaminfod_img);
        tv_teaminfod_name.setText(name);
        tv_teaminfod_phone.setText(telephone);
        tv_teaminfod_email.setText(mail);
        tv_teaminfod_info.setText(brief);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_iv_teaminfodetails_back:
                finish();
                break;
        }
    }
}
