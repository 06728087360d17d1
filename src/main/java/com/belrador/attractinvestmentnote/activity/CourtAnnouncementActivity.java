/*
 * Lists the court announcements of one company, whose id and total announcement count arrive as
 * intent extras, in a pull-to-refresh list that loads 10 per page. The list view keeps its own
 * current-page counter; refereeDocumentwork reads it both to build the requested page number and
 * to decide whether a reply replaces or extends the rows. Only nextPage on a successful reply and
 * reset on refresh change that counter. The first load starts from initview, and tapping a row
 * opens its details by id.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.CourtAnnouncementAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.CourtAnnouncementBean;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_courtannouncement)
public class CourtAnnouncementActivity extends SwipeBackActivity implements View.OnClickListener, PullRefreshListView.PxListViewListener {
    @ViewInject(R.id.ll_iv_courtannouncement_back)
    private LinearLayout ll_iv_courtannouncement_back;
    @ViewInject(R.id.pl_courtannouncement)
    private PullRefreshListView pl_courtannouncement;
    /**
     * Company id from the launching intent, sent with every page request.
     */
    private String companyid;
    private CourtAnnouncementAdapter courtAnnouncementAdapter;
    //请求回来的全部数据集合
    private List<CourtAnnouncementBean> list = new ArrayList<CourtAnnouncementBean>();
    private CourtAnnouncementBean courtAnnouncementBean;
    //请求回来的一个子类集合
    private List<CourtAnnouncementBean.CourtAnnouncementListBean> enterprise_court_announcement_list = new ArrayList<CourtAnnouncementBean.CourtAnnouncementListBean>();
    @ViewInject(R.id.iv_animation_loading)
    private ImageView iv_animation_loading;
    private AnimationDrawable animaition;
    //加载动画
    @ViewInject(R.id.ll_dataloading)
    private LinearLayout ll_dataloading;
    //无内容
    @ViewInject(R.id.ll_dataIsNull)
    private LinearLayout ll_dataIsNull;
    //网络异常视图
    @ViewInject(R.id.ll_dataerror)
    private LinearLayout ll_dataerror;

    //网络异常重新加载按钮
    @ViewInject(R.id.iv_includedetaerror_retry)
    private ImageView iv_includedetaerror_retry;
    /**
     * Total announcement count as a string from the intent; page limits are computed from it, not
     * from the server reply.
     */
    private String court_announcement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binds the annotated fields; the setup calls below depend on them.
        x.view().inject(this);
        initanimotion();
        initview();
    }

    // 请求加载数据动画
    private void initanimotion() {
        // Starts with only the loading view visible until the first request reports back.
        pl_courtannouncement.setVisibility(View.GONE);
        ll_dataerror.setVisibility(View.GONE);
        ll_dataloading.setVisibility(View.VISIBLE);
        ll_dataIsNull.setVisibility(View.GONE);
        iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        animaition = (AnimationDrawable) iv_animation_loading.getBackground();
        animaition.setOneShot(false);
        animaition.start();

    }

    private void initview() {
        Intent intent = getIntent();
        companyid = intent.getStringExtra("companyid");
        court_announcement = intent.getStringExtra("court_announcement");
        ll_iv_courtannouncement_back.setOnClickListener(this);
        iv_includedetaerror_retry.setOnClickListener(this);
        //下拉刷新
        initlistview();
        // The initial request is made once here, so returning to this screen does not reload it.
        refereeDocumentwork(AppConfig.GETENTERCOURTLIST_URL);
    }

    private void initlistview() {
        pl_courtannouncement.setPxListViewListener(this);
        pl_courtannouncement.setPullRefreshEnable(true);
        pl_courtannouncement.setPullLoadEnable(true);
        //设置适配器
        courtAnnouncementAdapter = new CourtAnnouncementAdapter(mContext, enterprise_court_announcement_list);
        pl_courtannouncement.setAdapter(courtAnnouncementAdapter);
        pl_courtannouncement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CourtAnnouncementActivity.this, CourtAnnouncementDetailsActivity.class);
                // Position is reduced by one before indexing the list, so the row at position 1
                // maps to element 0.
                intent.putExtra("id", enterprise_court_announcement_list.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_courtannouncement_back:
                finish();
                break;
            case R.id.iv_includedetaerror_retry:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The counter is reset before the request because refereeDocumentwork reads it for both
        // the page number and the decision to clear the rows.
        pl_courtannouncement.reset();
        refereeDocumentwork(AppConfig.GETENTERCOURTLIST_URL);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the list view's current page without resetting anything.
        refereeDocumentwork(AppConfig.GETENTERCOURTLIST_URL);
    }


    public void refereeDocumentwork(String path) {
        // The list view's page counter is zero-based, and the server page number is one more.
        int pageNum = pl_courtannouncement.getCurrentPage() + 1;
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("company_id", companyid + "");
        params.addBodyParameter("pageNum", pageNum + "");
        Log.e("Tag", "..............." + companyid);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onError(Throwable httpException, boolean arg1) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                pl_courtannouncement.stopLoadMore();
                pl_courtannouncement.stopRefresh();
                animaition.stop();
                pl_courtannouncement.setVisibility(View.GONE);
                ll_dataerror.setVisibility(View.VISIBLE);
                ll_dataloading.setVisibility(View.GONE);
                ll_dataIsNull.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onCancelled(CancelledException paramCancelledException) {
            }

            @Override
            public void onSuccess(String result) {
                //刷新结束
                pl_courtannouncement.stopLoadMore();
                pl_courtannouncement.stopRefresh();
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    courtAnnouncementBean = courtAnnouncementresultjson(result);
                    if (courtAnnouncementBean != null && "1".equals(courtAnnouncementBean.getStatus())) {
                        String numFound = court_announcement;
                        // With a total of "25", this gives ceil(2.5) - 1 = 2. Pages 0 and 1 call
                        // nextPage, and when the current page equals 2, load-more is turned off; a
                        // total of "10" turns it off after the first reply.
                        Double startupPage = Math.ceil(Double.valueOf(numFound) / 10) - 1;
                        //判断是否下一页还有更多信息
                        if (pl_courtannouncement.getCurrentPage() == 0) {
                            enterprise_court_announcement_list.clear();  //清空数据
                        }
                        if (startupPage == pl_courtannouncement.getCurrentPage()) {
                            pl_courtannouncement.setPullLoadEnable(false); // 最后一页
                        } else {
                            pl_courtannouncement.nextPage();
                            pl_courtannouncement.setPullLoadEnable(true);
                        }
                        //获得数据填充数据源list
                        //判断数据是否为空...填充数据源
                        if (courtAnnouncementBean.getEnterprise_court_announcement_list() != null) {
                            enterprise_court_announcement_list.addAll(courtAnnouncementBean.getEnterprise_court_announcement_list());
                        }
                        courtAnnouncementAdapter.notifyDataSetChanged();
                        // Emptiness is judged on this reply's page alone, not on the rows already
                        // accumulated.
                        if (courtAnnouncementBean.getEnterprise_court_announcement_list() != null && courtAnnouncementBean.getEnterprise_court_announcement_list().size() != 0) {
                            animaition.stop();
                            pl_courtannouncement.setVisibility(View.VISIBLE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.GONE);
                        } else {
                            //全部加载完成前提下
                            pl_courtannouncement.setPullLoadEnable(false);
                            animaition.stop();
                            pl_courtannouncement.setVisibility(View.GONE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null parse result or a status other than "1" shows the error view; the
                        // pull indicators were already stopped above.
                        animaition.stop();
                        pl_courtannouncement.setVisibility(View.GONE);
                        ll_dataerror.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        ll_dataIsNull.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    //解析法院公告bean
    public CourtAnnouncementBean courtAnnouncementresultjson(String json) {
        Gson gson = new Gson();// 创建 Gson对象
        // The parsed reply is also kept in the field that onSuccess reads.
        courtAnnouncementBean = gson.fromJson(json, CourtAnnouncementBean.class);
        return courtAnnouncementBean;
    }

    /**
     * Shows the empty-content view and turns off both pull gestures.
     */
    private void showdataisnull() {
        ll_dataIsNull.setVisibility(View.VISIBLE);
        pl_courtannouncement.setVisibility(View.GONE);
        pl_courtannouncement.setPullLoadEnable(false);
        pl_courtannouncement.setPullRefreshEnable(false);
    }
}
