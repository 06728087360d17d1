/*
 * Shows a paged, pull-to-refresh list of news for the company name passed in the launching intent.
 * The loading, error and empty panels take the list's place depending on the state. onCreate
 * injects the views and calls initview, which starts the loading animation, binds the adapter to
 * mEnterNewsBeans and requests the first page; onRefresh and onLoadMore reuse the same request.
 * websitework posts the company name and a page number taken from the list's page counter, then
 * parses the reply with Gson, appends the results to the shared list, advances or stops paging and
 * picks which panel is visible. Tapping a row opens NewsDetailsActivity with that item's id.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.EnterNewsListAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.EnterNewsBean;
import com.belrador.attractinvestmentnote.javabean.EnterNewsListBean;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * Name： EnterNewsListActivity
 * Description:企业新闻列表
 */
@ContentView(R.layout.activity_enternewslist)
public class EnterNewsListActivity extends SwipeBackActivity implements View.OnClickListener,PullRefreshListView.PxListViewListener  {
    @ViewInject(R.id.ll_iv_newslist_back)
    private LinearLayout ll_iv_websiteback;
    //动画添加
    private AnimationDrawable animaition;
    @ViewInject(R.id.iv_includedetaerror_retry)
    private ImageView iv_includedetaerror_retry;
    @ViewInject(R.id.iv_animation_loading)
    private ImageView iv_animation_loading;
    @ViewInject(R.id.ll_dataloading)
    private LinearLayout ll_dataloading;
    @ViewInject(R.id.ll_dataerror)
    private LinearLayout ll_dataerror;
    @ViewInject(R.id.ll_dataIsNull)
    private LinearLayout ll_dataIsNull;

    //下拉刷新
    @ViewInject(R.id.prl_news_list)
    private PullRefreshListView prl_news_list;

    /**
     * The adapter holds the same mEnterNewsBeans instance, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private EnterNewsListAdapter mEnterNewsListAdapter;

    //请求网址的企业名称
    private String companyName;
    //企业新闻列表项目网络请求解析信息
    private EnterNewsListBean mEnterNewsListBean;
    //企业新闻列表项目网络请求解析信息集合
    private List<EnterNewsBean> mEnterNewsBeans = new ArrayList<EnterNewsBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions skip the translucent
        // status bar.
        if(Build.VERSION.SDK_INT>=19){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //绑定注解
        x.view().inject(this);
        // Injection must come first, because initview reads the @ViewInject fields, which stay
        // null until then.
        initview();
    }

    /*
        初始化动画布局
    */
    private void initanimotion() {
        // The screen starts in the loading state, with only the loading panel shown while the
        // first request is in flight.
        prl_news_list.setVisibility(View.GONE);
        ll_dataerror.setVisibility(View.GONE);
        ll_dataloading.setVisibility(View.VISIBLE);
        ll_dataIsNull.setVisibility(View.GONE);
        iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        animaition = (AnimationDrawable) iv_animation_loading.getBackground();
        // setOneShot(false) makes the frame animation loop until a response or an error stops it.
        animaition.setOneShot(false);
        animaition.start();
    }


    //初始化控件
    private void initview() {
        initanimotion();
        Intent intent = getIntent();
        // companyName is null if the extra is absent, and it is later sent as companyName + "",
        // which turns null into the text null.
        companyName = intent.getStringExtra("companyName");
        ll_iv_websiteback.setOnClickListener(this);
        //设置上拉加载下拉刷新
        prl_news_list.setPxListViewListener(this);
        // Both refresh and load-more start enabled; load-more is turned off once the last page
        // arrives or a page comes back empty.
        prl_news_list.setPullRefreshEnable(true);
        prl_news_list.setPullLoadEnable(true);
        mEnterNewsListAdapter = new EnterNewsListAdapter(mContext, mEnterNewsBeans);
        prl_news_list.setAdapter(mEnterNewsListAdapter);
        prl_news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转对应item详情页面
                Intent intent = new Intent(EnterNewsListActivity.this, NewsDetailsActivity.class);
                // The clicked position is reduced by one before indexing mEnterNewsBeans, so
                // position 1 maps to the first bean.
                intent.putExtra("id", mEnterNewsBeans.get(position - 1).getId());
                startActivity(intent);
            }
        });
        // The first request goes out with pageNum equal to the list's current page plus one.
        websitework(AppConfig.GETENTERNEWSLIST_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_newslist_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

        // reset runs before the request, so pageNum and the page-zero clear in onSuccess both see
        // the counter after reset.
        prl_news_list.reset();
        websitework(AppConfig.GETENTERNEWSLIST_URL);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same request, with the page number taken from the counter that
        // onSuccess advanced with nextPage.
        websitework(AppConfig.GETENTERNEWSLIST_URL);
    }

    /**
     * 企业新闻列表网络请求
     */
    public void websitework(String path) {
        //请求网址的企业名称,当前页数
        final int pageNum = prl_news_list.getCurrentPage() + 1;
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("companyName", companyName + "");
        // The page sent is one higher than getCurrentPage, so a counter of 0 requests page 1 and a
        // counter of 2 requests page 3.
        params.addBodyParameter("pageNum", pageNum + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //设置正在加载消息提示隐藏
                prl_news_list.stopLoadMore();
                // Both indicators are stopped first, whichever gesture started the request.
                prl_news_list.stopRefresh();

                // A null result leaves every panel as it was, including the running loading
                // animation.
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    mEnterNewsListBean = newslistBeanjson(result);
                    // The error panel is shown for a null parse or any status other than "1".
                    if (mEnterNewsListBean != null && "1".equals(mEnterNewsListBean.getStatus())) {
                        // NumFound is read with Double.valueOf, so it must be numeric text. For 25
                        // results, 25 / 10 = 2.5, ceil gives 3 and minus one gives a last page
                        // index of 2.
                        String NumFound = mEnterNewsListBean.getNumFound();
                        //最后一页的页码（从0开始，每页10条）
                        Double NumFoundpage = Math.ceil((Double.valueOf(NumFound) / 10)) - 1;
                        // A counter of 0 means a first load or a refresh, so earlier items are
                        // dropped before the new ones are appended.
                        if (prl_news_list.getCurrentPage() == 0) {
                            mEnterNewsBeans.clear();
                        }
                        // The Double is unboxed and compared numerically with the int page. With a
                        // last index of 2, a counter of 2 stops load-more, while 0 or 1 advances
                        // the counter. A total of 0 gives ceil(0) - 1 = -1, which never matches,
                        // but the empty-result branch below then disables load-more.
                        if (NumFoundpage == prl_news_list.getCurrentPage()) {
                            //上拉加载不可用
                            prl_news_list.setPullLoadEnable(false);
                        } else {
                            prl_news_list.nextPage();
                            prl_news_list.setPullLoadEnable(true);
                        }
                        //就算itemslist集合是空的都不会报错
                        if (mEnterNewsListBean.getNewsResults() != null) {
                            mEnterNewsBeans.addAll(mEnterNewsListBean.getNewsResults());
                        }
                        mEnterNewsListAdapter.notifyDataSetChanged();

                        //判断网络返回数据是否为空
                        if (mEnterNewsListBean.getNewsResults() == null || mEnterNewsListBean.getNewsResults().size() == 0) {
                            //上拉加载不可用
                            prl_news_list.setPullLoadEnable(false);
                            // The empty panel depends only on this response's own results, so it
                            // is shown even if earlier pages already filled the list.
                            animaition.stop();
                            prl_news_list.setVisibility(View.GONE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.VISIBLE);
                        } else {
                            animaition.stop();
                            prl_news_list.setVisibility(View.VISIBLE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.GONE);
                        }
                    } else {
                        // This is the same panel state as onError: the list and the loading panel
                        // are hidden and the error panel is shown.
                        animaition.stop();
                        prl_news_list.setVisibility(View.GONE);
                        ll_dataerror.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        ll_dataIsNull.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Tag", "..............." + httpException.toString());
                //设置正在加载消息提示隐藏
                prl_news_list.stopLoadMore();
                prl_news_list.stopRefresh();
                animaition.stop();
                prl_news_list.setVisibility(View.GONE);
                ll_dataerror.setVisibility(View.VISIBLE);
                ll_dataloading.setVisibility(View.GONE);
                ll_dataIsNull.setVisibility(View.GONE);
            }
            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    //使用Gson解析网络返回数据
    public EnterNewsListBean newslistBeanjson(String json) {
        Gson gson = new Gson();
        // The parsed bean is also stored in mEnterNewsListBean, so the field is set both here and
        // by the caller's assignment.
        mEnterNewsListBean = gson.fromJson(json, EnterNewsListBean.class);
        return mEnterNewsListBean;
    }
}
