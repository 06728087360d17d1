/*
 * Shows one court judgment document. On creation it reads an "id" from the launching intent, posts
 * it to the document-info endpoint, parses the JSON reply with Gson and fills six text views from
 * the first entry of the returned list. Views are bound by xUtils injection in onCreate, which
 * must happen before initview touches them. A loading dialog spans the request and is closed in
 * both the success and error callbacks. The back bar simply finishes the screen.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.RefereeDocumentsDetailsBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 裁判文书详情的界面
 *
 */
@ContentView(R.layout.activity_refereedocumentsdetails)
public class RefereeDocumentsDetailsActivity extends SwipeBackActivity implements  View.OnClickListener {
    @ViewInject(R.id.ll_iv_refereedocumentsdetails_back)
    private LinearLayout ll_iv_refereedocumentsdetails_back;
    @ViewInject(R.id.tv_rcd_adjudicative_document_title)
    private TextView tv_rcd_adjudicative_document_title;
    @ViewInject(R.id.tv_rcd_adjudicative_document_case_number)
    private TextView tv_rcd_adjudicative_document_case_number;
    @ViewInject(R.id.tv_rcd_adjudicative_document_publish_time)
    private TextView tv_rcd_adjudicative_document_publish_time;
    @ViewInject(R.id.tv_rcd_adjudicative_document_executive_court)
    private TextView tv_rcd_adjudicative_document_executive_court;
    @ViewInject(R.id.tv_rcd_adjudicative_document_type)
    private TextView tv_rcd_adjudicative_document_type;
    @ViewInject(R.id.tv_rcd_adjudicative_document_content)
    private TextView tv_rcd_adjudicative_document_content;//文书内容；

    /**
     * Holds the most recent parsed reply; it is written both by refereeDocumentsDetailsjson and by
     * the success callback that calls it.
     */
    private RefereeDocumentsDetailsBean refereeDocumentsDetailsBean;
    /**
     * Starts as an empty list and is replaced by the list from the reply when status is "1"; only
     * index 0 is ever read.
     */
    private List<RefereeDocumentsDetailsBean.DocumentsDetails> document_Info = new ArrayList<RefereeDocumentsDetailsBean.DocumentsDetails>();
    /**
     * Document key taken from the intent extra "id"; it is read once in initview and sent as the
     * only body parameter.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ContentView layout and fills every @ViewInject field; the view fields stay
        // null until this runs, so it must come before initview.
        x.view().inject(this);
        ImmonsionUtils.applyKitKatTranslucency(this);
        initview();
    }

    private void initview() {
        ll_iv_refereedocumentsdetails_back.setOnClickListener(this);
        id  = getIntent().getStringExtra("id");
        // The request is fired straight from initview, so the document loads as soon as the screen
        // opens, with no user action.
        refereeDocumentwork(AppConfig.GETENTERDOCINFO_URL);  //裁判文书的接口；
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_refereedocumentsdetails_back:  //返回；
                finish();
                break;
        }
    }

    public void refereeDocumentwork(String path) {
        DialogManager.showLoadingDialog(this, "请稍等"); //进度条提示用户；
        RequestParams params = new RequestParams(path); //先进行参数的设置；
        // Concatenating with "" means that if the intent carried no "id" extra, the parameter is
        // the text "null" rather than a null value.
        params.addBodyParameter("id",id+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it goes away whatever the reply
                // contains.
                DialogManager.closeLoadingDialog();
                if (result != null) {
                    Log.e("Tag", "..............."+result);
                    refereeDocumentsDetailsBean = refereeDocumentsDetailsjson(result);
                    // Views are filled only when status equals the string "1"; for any other
                    // status they keep their layout defaults and no message is shown.
                    if("1".equals(refereeDocumentsDetailsBean.getStatus())){
                        document_Info = refereeDocumentsDetailsBean.getEnterprise_adjudicative_document_Info();
                        // Assumes the returned list holds at least one entry; only the first
                        // document is displayed, and later entries are ignored.
                        tv_rcd_adjudicative_document_title.setText(document_Info.get(0).getAdjudicative_document_title());
                        tv_rcd_adjudicative_document_case_number.setText("案号: " +document_Info.get(0).getAdjudicative_document_case_number());
                        tv_rcd_adjudicative_document_publish_time.setText("立案日期: " + document_Info.get(0).getAdjudicative_document_conclude_time());
                        tv_rcd_adjudicative_document_executive_court.setText(document_Info.get(0).getAdjudicative_document_executive_court());
                        tv_rcd_adjudicative_document_type.setText(document_Info.get(0).getAdjudicative_document_type());
                        // The content field arrives as HTML, so Html.fromHtml turns its tags into
                        // styled text instead of showing them literally.
                        tv_rcd_adjudicative_document_content.setText(Html.fromHtml(document_Info.get(0).getAdjudicative_document_content()));
                    }
                }
            }
            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                DialogManager.closeLoadingDialog();
                ToastUtil.showdiyshortToast(RefereeDocumentsDetailsActivity.this, "服务器繁忙!请稍后再试...");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Parses the raw JSON into the bean with a fresh Gson, stores it in the field as a side effect
     * and returns that same object.
     */
    public RefereeDocumentsDetailsBean refereeDocumentsDetailsjson(String result) {
        Gson gson = new Gson();
        refereeDocumentsDetailsBean = gson.fromJson(result, RefereeDocumentsDetailsBean.class);
        return refereeDocumentsDetailsBean;
    }
}
