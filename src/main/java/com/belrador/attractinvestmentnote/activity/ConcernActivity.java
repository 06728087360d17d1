/*
 * Shows the signed-in user's followed entries as a paged list with pull-to-refresh, load-more and
 * a swipe action that unfollows a row. Each time the screen resumes, onRefresh resets the page
 * counter and filterSearchwork posts the user id and page number. The Gson-parsed reply then
 * replaces or extends resultList, which backs the adapter. The page counter decides both whether
 * the list is cleared and whether pulling up is still allowed. An unfollow request runs a full
 * refresh once the server reports success, so the removed row disappears.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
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
import com.belrador.attractinvestmentnote.adapter.CollectionAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CodeBean;
import com.belrador.attractinvestmentnote.javabean.CollectionListBean;
import com.belrador.attractinvestmentnote.javabean.ResultListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenu;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuCreator;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuItem;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuListView;
import com.belrador.attractinvestmentnote.view.refresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_concern)
public class ConcernActivity extends SwipeBackActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    @ViewInject(R.id.ll_iv_concernback)
    private LinearLayout ll_iv_concernback;
    //动画
    @ViewInject(R.id.iv_animation_loading)
    private ImageView iv_animation_loading;
    /**
     * Looping frame animation shown while data loads; every request outcome stops it.
     */
    private AnimationDrawable animaition;
    @ViewInject(R.id.ll_dataloading)
    private LinearLayout ll_dataloading;
    @ViewInject(R.id.refresh_view_order)
    private PullToRefreshLayout refresh_view_order;
    //无内容
    @ViewInject(R.id.ll_dataIsNull)
    private LinearLayout ll_dataIsNull;
    //网络异常视图
    @ViewInject(R.id.ll_dataerror)
    private LinearLayout ll_dataerror;
    //网络异常重新加载按钮
    @ViewInject(R.id.iv_includedetaerror_retry)
    private ImageView iv_includedetaerror_retry;
    @ViewInject(R.id.lv_invation_tender1)
    private SwipeMenuListView lv_invation_tender1;
    /**
     * Holds the same resultList instance, so the list must be changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private CollectionAdapter collectionAdapter;
    private List<ResultListBean> resultList = new ArrayList<ResultListBean>();
    private CollectionListBean collectionListBean;
    /**
     * One-based page number sent with the most recent list request, always pagenumcache + 1.
     */
    int pageNum = 0;
    /**
     * Number of pages accepted so far while more remain; 0 means the next reply is a first page
     * and must clear the list.
     */
    int pagenumcache = 0;
    /**
     * Last parsed unfollow reply, overwritten by each call to codejson.
     */
    private CodeBean codeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Translucent status bar is only requested on API 19 and above, where the flag exists.
       if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binds the annotated view fields; it must run before initanimotion and initview, which
        // use them.
        x.view().inject(this);
        initanimotion();
        initview();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The first load also happens here, since onCreate starts no request, so the list is
        // fetched again whenever the screen returns to the foreground.
        onRefresh(refresh_view_order);
    }
    // 请求加载数据动画
    private void initanimotion() {
        iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        animaition = (AnimationDrawable) iv_animation_loading.getBackground();
        // Not one-shot, so the frames loop until a request callback stops the animation.
        animaition.setOneShot(false);
        animaition.start();
    }

    private View view;

    private void initview() {
        ll_iv_concernback.setOnClickListener(this);
        refresh_view_order.setOnRefreshListener(this);
        iv_includedetaerror_retry.setOnClickListener(this);
        lv_invation_tender1.setParent(refresh_view_order);
        // The adapter reads resultList directly, so row positions match list indices.
        collectionAdapter = new CollectionAdapter(ConcernActivity.this, resultList);  //创建适配器
        lv_invation_tender1.setAdapter(collectionAdapter);
        lv_invation_tender1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), EnterPriseDetailsActivity.class);
                // Position indexes resultList with no offset, and the company id is passed under
                // the key "companyid".
                intent.putExtra("companyid", resultList.get(position).getCompany_id());
                startActivity(intent);
            }
        });
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Called for each swipeable row; it builds a single grey item whose 150 dp width is
            // converted to pixels for the current screen density.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                openItem.setWidth(DensityUtil.dip2px(getApplicationContext(), 150));
                // set item title
                openItem.setTitle("取消关注");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        lv_invation_tender1.setMenuCreator(creator);
        // step 2. listener item click event
        lv_invation_tender1
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position, SwipeMenu menu,
                                                int index) {
                        // Index 0 is the only item the creator adds, the unfollow action.
                        switch (index) {
                            case 0:
                                // 取消关注
                                if ("1".equals(resultList.get(position).getLabel())) {
                                    delectcollectionwork(AppConfig.DELETEATTENTION_URL, resultList.get(position).getLabel(), resultList.get(position).getCompany_id());
                                } else {
                                    delectcollectionwork(AppConfig.DELETEATTENTION_URL, resultList.get(position).getLabel(), resultList.get(position).getStartup_id());
                                }
                                break;
                        }
                    }
                });
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 0 makes the next request ask for page 1 and tells onSuccess to clear the
        // old rows.
        pagenumcache = 0;
        filterSearchwork(AppConfig.ATTENTIONLIST_URL, pullToRefreshLayout);
    }

    //上拉加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps pagenumcache as it is, so the request asks for the page after the last one
        // accepted.
        filterSearchwork(AppConfig.ATTENTIONLIST_URL, pullToRefreshLayout);
    }

    //解析关注列表bean
    public CollectionListBean collectionListBeanjson(String json) {
        Gson gson = new Gson();// 创建 Gson对象
        // Also stored in the field, so the latest parsed list reply stays reachable after the
        // call.
        collectionListBean = gson.fromJson(json, CollectionListBean.class);
        return collectionListBean;
    }

    public void filterSearchwork(String path, final PullToRefreshLayout pullToRefreshLayout) {
        // For example, after two pages have been accepted, pagenumcache is 2 and this request asks
        // for page 3.
        pageNum = pagenumcache + 1;
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("userId", CacheManager.getInstance(this).getJsonData(CacheKey.userid) + "");
        params.addBodyParameter("pageNum", pageNum + "");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onError(Throwable httpException, boolean arg1) {
                // A transport failure ends the pull gesture as failed and swaps the list for the
                // error view, which holds the retry button.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                animaition.stop();
                refresh_view_order.setVisibility(View.GONE);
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
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    collectionListBean = collectionListBeanjson(result);
                    // Only status "1" counts as success; any other status falls through to the
                    // error view below.
                    if ("1".equals(collectionListBean.getStatus())) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        String numFound = collectionListBean.getNumFound();
                        // Gives the zero-based index of the last page at 10 rows per page; for
                        // example, numFound "25" gives ceil(2.5) - 1 = 2, and "10" gives 0.
                        Double startupPage = Math.ceil(Double.valueOf(numFound) / 10) - 1;
                        // Clearing only for a first page lets load-more replies append to the rows
                        // already shown.
                        if (pagenumcache == 0) {
                            resultList.clear();  //清空数据
                        }
                        // With numFound "25", the replies to pages 1 and 2 advance pagenumcache to
                        // 1 and then 2, keeping pull-up enabled. The reply to page 3 finds 2 <= 2
                        // and turns pull-up off, while pull-down stays available.
                        if (startupPage <= pagenumcache) {
                            refresh_view_order.setPullcanPullDown(true);
                            refresh_view_order.setPullcanPullUp(false);
                            refresh_view_order.setCanPullDown(true);
                            refresh_view_order.setCanPullUp(false);
                        } else {
                            pagenumcache++;
                            refresh_view_order.setPullcanPullDown(true);
                            refresh_view_order.setPullcanPullUp(true);
                            refresh_view_order.setCanPullDown(true);
                            refresh_view_order.setCanPullUp(true);
                        }
                        resultList.addAll(collectionListBean.getAttentionList());
                        collectionAdapter.notifyDataSetChanged();
                        // Emptiness is judged on the accumulated list, so an empty later page
                        // still leaves earlier rows visible.
                        if (resultList != null && resultList.size() != 0) {
                            animaition.stop();
                            refresh_view_order.setVisibility(View.VISIBLE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.GONE);
                        } else {
                            // With nothing to show, load-more is disabled and the empty-content
                            // view replaces the list.
                            refresh_view_order.setPullcanPullDown(true);
                            refresh_view_order.setPullcanPullUp(false);
                            refresh_view_order.setCanPullDown(true);
                            refresh_view_order.setCanPullUp(false);
                            animaition.stop();
                            refresh_view_order.setVisibility(View.GONE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-success status is shown the same way as a network failure.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        animaition.stop();
                        refresh_view_order.setVisibility(View.GONE);
                        ll_dataerror.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        ll_dataIsNull.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows a modal loading dialog and then posts the user id, the row's label and the chosen id.
     * The dialog is closed in both the error and success callbacks.
     */
    public void delectcollectionwork(String path, String label, String company_id) {
        DialogManager.showLoadingDialog(ConcernActivity.this, "请稍等");
        RequestParams params = new RequestParams(path);
        long timeStap = System.currentTimeMillis() / 1000;
        params.addBodyParameter("userId", CacheManager.getInstance(this).getJsonData(CacheKey.userid) + "");
        params.addBodyParameter("label", label + "");
        params.addBodyParameter("company_id", company_id + "");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onError(Throwable httpException, boolean arg1) {
                DialogManager.closeLoadingDialog();
                ToastUtil.showToast(getApplicationContext(), "服务器繁忙!请稍后再试...");

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onCancelled(CancelledException paramCancelledException) {
            }

            @Override
            public void onSuccess(String result) {
                // Closed before parsing, so a reply with any status still dismisses the dialog.
                DialogManager.closeLoadingDialog();
                if (result != null) {
                    codeBean = codejson(result);
                    // Only status "1" confirms the unfollow; other statuses close the dialog
                    // without a message or a list change.
                    if ("1".equals(codeBean.getStatus())) {
                        ToastUtil.showshortToast(getApplicationContext(), "取消关注");
                        // Reloads from page 1, so the list reflects the server's state after the
                        // removal.
                        onRefresh(refresh_view_order);
                    }
                }
            }
        });

    }

    //解析状态码bean
    public CodeBean codejson(String json) {
        Gson gson = new Gson();// 创建 Gson对象
        codeBean = gson.fromJson(json, CodeBean.class);
        return codeBean;
    }

    @Override
    public void onClick(View view) {
        // The back control closes the screen, and the retry button in the error view reloads from
        // the first page.
        switch (view.getId()) {
            case R.id.ll_iv_concernback:
                finish();
                break;
            case R.id.iv_includedetaerror_retry:
                onRefresh(refresh_view_order);
                break;
        }
    }
}
