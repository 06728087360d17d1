/*
 * Shows a company's details for a note. It posts the id and name from the intent to the server,
 * fills the legal-representative, capital, date, source, address and score views from the parsed
 * reply, and caches the raw reply text. After a successful load it checks the communication-record
 * tab, which runs onCheckedChanged. Each tab selection builds a fresh fragment whose arguments
 * fragmentarguments reads back from that cache, then puts it in the container. So the cache write
 * must come before any tab is checked. The two radio buttons behave as a pair: the shared listener
 * unchecks one whenever the other is checked.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.fragment.HistoryFragment;
import com.belrador.attractinvestmentnote.fragment.ScoreListFragment;
import com.belrador.attractinvestmentnote.javabean.CommunicationrecordBean;
import com.belrador.attractinvestmentnote.javabean.EnterpriseCompany;
import com.belrador.attractinvestmentnote.javabean.EnterpriseDetalsBean;
import com.belrador.attractinvestmentnote.javabean.EnterprisescoreBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.AnimationTools;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 笔记-企业详情
 */
@ContentView(R.layout.activity_noteenterprisedetails)
@SuppressLint("NewApi")
public class NoteEnterpriseDetailsActivity extends SwipeBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read once from the intent extras in initview and sent as the "id" and "name" body parameters
     * of the detail request.
     */
    private String id = null;
    private String companyname = null;
    @ViewInject(R.id.tv_epd_legal_representative)    //法定代表人
    private TextView tv_epd_legal_representative;
    @ViewInject(R.id.tv_epd_register_capital)    //注册资本
    private TextView tv_epd_register_capital;
    @ViewInject(R.id.tv_epd_createtime)    //创建时间
    private TextView tv_epd_createtime;
    @ViewInject(R.id.tv_epd_company_from)    //公司来源
    private TextView tv_epd_company_from;
    @ViewInject(R.id.tv_epd_address)    //公司地址
    private TextView tv_epd_address;
    @ViewInject(R.id.tv_epd_score)        //企业评分
    private TextView tv_epd_score;
    @ViewInject(R.id.tv_enterprise_companyname)
    private TextView tv_enterprise_companyname;    //公司名称
    @ViewInject(R.id.ll_entergroup)
    private LinearLayout ll_entergroup;
    @ViewInject(R.id.ll_tv_epd_back)
    private LinearLayout ll_tv_epd_back;    //返回按钮
    @ViewInject(R.id.rb_enterhistory)
    private RadioButton rb_enterhistory;    //沟通记录
    @ViewInject(R.id.rb_scorelist)
    private RadioButton rb_scorelist;        //评分列表
    @ViewInject(R.id.ll_listviewgroup)
    private LinearLayout ll_listviewgroup;    //碎片加载容器
    private FragmentManager fragmentManager;
    @ViewInject(R.id.lliv_logoline)
    private LinearLayout lliv_logoline;    //碎片切换动画图片

    /**
     * False until the communication-record tab is first checked; that first selection, made by the
     * load callback, skips the slide animation, and later ones play it.
     */
    private boolean tag = false;
    private HistoryFragment historyFragment;
    private ScoreListFragment scoreListFragment;
    /**
     * Shared field reassigned at the start of every onCheckedChanged call, including the nested
     * calls that setChecked triggers from inside the listener.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Holds the last parsed reply; written both inside json() and by the assignment in onSuccess.
     */
    private EnterpriseDetalsBean enterpriseDetalsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists from API 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Injects the layout and the @ViewInject fields; must run before initview, which
        // dereferences those views.
        x.view().inject(this);
        initview();
    }


    private void initview() {
        //获取数据
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        companyname = intent.getStringExtra("companyname");

        // The header shows the name straight from the intent, before the request returns.
        tv_enterprise_companyname.setText(companyname);

        rb_enterhistory.setOnCheckedChangeListener(this);
        rb_scorelist.setOnCheckedChangeListener(this);


        ll_tv_epd_back.setOnClickListener(this);
        // The tab listeners are installed before the request starts, so the setChecked(true) in
        // onSuccess reaches onCheckedChanged and builds the first fragment.
        enterdetailswork(AppConfig.FINDNOTEPADOFCOMPANY_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_epd_back:
                finish();
                break;

            default:
                break;
        }
    }

    //RadioButton监听事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A new transaction is begun on every call, even when isChecked is false and nothing gets
        // committed.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (buttonView.getId()) {
            case R.id.rb_enterhistory:        //沟通记录
                if (isChecked) {
                    if (!tag) {
                        tag = true;
                    } else {                //当选项卡切换时，进行动画处理
                        AnimationTools.animationtoleft(NoteEnterpriseDetailsActivity.this, lliv_logoline);
                    }
                    // When rb_scorelist actually changes state, this runs the listener again for
                    // it with isChecked false. That nested call overwrites fragmentTransaction
                    // with another fresh transaction, which the replace and commit below then use.
                    rb_scorelist.setChecked(false);
                    rb_enterhistory.setTextColor(getResources().getColor(R.color.addbuttoncolor));
                    rb_scorelist.setTextColor(getResources().getColor(R.color.deftextcolor));

                    // A new fragment is made on every selection, so switching tabs rebuilds the
                    // list from the cached reply instead of reusing an earlier instance.
                    historyFragment = new HistoryFragment();
                    historyFragment.setArguments(fragmentarguments());
                    fragmentTransaction.replace(R.id.ll_listviewgroup, historyFragment);


                    // A freshly constructed fragment is not yet added at this point, so the commit
                    // always runs.
                    if (!historyFragment.isAdded()) {
                        fragmentTransaction.commit();
                    }

                }
                break;
            case R.id.rb_scorelist:        //评分列表
                // No first-time guard here: nothing in this class checks the score tab itself, so
                // every selection plays the slide to the right.
                if (isChecked) {
                    //当选项卡切换时，进行动画处理
                    AnimationTools.animationtoright(NoteEnterpriseDetailsActivity.this, lliv_logoline);
                    rb_enterhistory.setChecked(false);
                    rb_scorelist.setTextColor(getResources().getColor(R.color.addbuttoncolor));
                    rb_enterhistory.setTextColor(getResources().getColor(R.color.deftextcolor));

                    scoreListFragment = new ScoreListFragment();
                    scoreListFragment.setArguments(fragmentarguments());
                    fragmentTransaction.replace(R.id.ll_listviewgroup, scoreListFragment);
                    if (!scoreListFragment.isAdded()) {
                        fragmentTransaction.commit();
                    }
                }
                break;

            default:
                break;
        }
    }

    //接口交互
    public void enterdetailswork(String path) {
        // The loading dialog is closed again in both onError and onSuccess.
        DialogManager.showLoadingDialog(this, "请稍等");
        // 请求网络
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("id", id);
        params.addBodyParameter("name", companyname);
        x.http().post(params, new CommonCallback<String>() {
            // Callback-local holders for the two parts of the reply, kept only for this request.
            private EnterpriseCompany company;
            private EnterprisescoreBean score;

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable httpException, boolean arg1) {
                ToastUtil.showdiyshortToast(NoteEnterpriseDetailsActivity.this, "服务器繁忙呀!");
                DialogManager.closeLoadingDialog();

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                DialogManager.closeLoadingDialog();
                if (result != null) {
                    Log.e("Tag", "responseInfo" + result);

                    enterpriseDetalsBean = json(result);

                    // The raw reply is cached under "enterprisedetails" before the tab is checked
                    // below, because fragmentarguments rebuilds the fragment arguments from this
                    // cached text.
                    CacheManager.getInstance(mContext).putJsonData("enterprisedetails", result);

                    score = enterpriseDetalsBean.getScore();
                    company = enterpriseDetalsBean.getCompany();
                    Log.e("Tag", "score" + score);
                    Log.e("Tag", "company" + company);

                    // With no company object every field gets the placeholder. With one, checkdata
                    // substitutes field by field: an empty legal person shows "暂无" while a filled
                    // address still shows its text.
                    if (company != null) {
                        tv_epd_legal_representative.setText(checkdata(company.getLegal_person()));
                        tv_epd_register_capital.setText(checkdata(company.getRegister_capital()));
                        tv_epd_createtime.setText(checkdata(company.getRegisterDate()));
                        tv_epd_company_from.setText(checkdata(company.getCompany_from()));
                        tv_epd_address.setText(checkdata(company.getOffice_address()));


                    } else {
                        tv_epd_legal_representative.setText("暂无");
                        tv_epd_register_capital.setText("暂无");
                        tv_epd_createtime.setText("暂无");
                        tv_epd_company_from.setText("暂无");
                        tv_epd_address.setText("暂无");

                    }
                    if (score != null) {
                        tv_epd_score.setText(checkdata(score.getAll_score()));
                    } else {
                        tv_epd_score.setText("暂无");
                    }
                    // Checking the history tab here rather than in initview means the first
                    // fragment is built only once the cache holds this reply. If the tab is
                    // already checked, setChecked changes nothing and no fragment is rebuilt.
                    rb_enterhistory.setChecked(true);
                }


            }

        });
    }


    /**
     * 两个碎片的参数：缓存的接口返回按交流记录的格式读出（与CommunicationrecordActivity相同，列表包一层）
     */
    private Bundle fragmentarguments() {
        // The cached reply text is parsed again, this time as a CommunicationrecordBean. "history"
        // and "historyScore" each become a one-element ArrayList whose single element is the whole
        // object returned by the getter; for example, a history of five records arrives as a list
        // of size one. "score" is put in unwrapped. Both fragments receive this same bundle shape.
        CommunicationrecordBean record = new Gson().fromJson(
                CacheManager.getInstance(mContext).getJsonData("enterprisedetails"), CommunicationrecordBean.class);
        ArrayList<Object> history = new ArrayList<Object>();
        history.add(record.getHistory());
        ArrayList<Object> historyScore = new ArrayList<Object>();
        historyScore.add(record.getHistoryScore());
        Bundle bundle = new Bundle();
        bundle.putSerializable("history", history);
        bundle.putSerializable("historyScore", historyScore);
        bundle.putSerializable("score", record.getScore());
        return bundle;
    }

    /**
     * 使用谷歌json解析数据
     */
    public EnterpriseDetalsBean json(String json) {
        // A new Gson per call; the parsed bean is also stored in the enterpriseDetalsBean field as
        // a side effect before being returned.
        Gson gson = new Gson();
        enterpriseDetalsBean = gson.fromJson(json, EnterpriseDetalsBean.class);
        return enterpriseDetalsBean;
    }

    //		 检查是否有数据
    public String checkdata(String string) {
        // Input that StringUtil.isEmpty reports as empty becomes the "暂无" placeholder, and any
        // other value is returned unchanged; for example, "" gives "暂无" and "Shanghai" stays
        // "Shanghai".
        return StringUtil.isEmpty(string) ? "暂无" : string;
    }

}
