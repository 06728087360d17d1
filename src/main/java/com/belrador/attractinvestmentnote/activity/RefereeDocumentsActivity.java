/*
 * Lists the judgment documents for one company in a paged list that supports pull-to-refresh. It
 * reads companyid and the total document count from the intent, starts a looping loading
 * animation, and requests the first page. Each request asks for the list's current page plus one.
 * On success the list advances its page counter until the computed last page is reached, and the
 * new rows are appended to the documents list that backs the adapter. Exactly one of the list,
 * empty, error or loading panels is then made visible. Tapping a row opens the detail screen with
 * that document's id.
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
import com.belrador.attractinvestmentnote.adapter.RefereeDocumentsAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.RefereeDocumentsBean;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 总裁判文书
 */
@ContentView(R.layout.activity_refereedocuments)
public class RefereeDocumentsActivity extends SwipeBackActivity implements View.OnClickListener, PullRefreshListView.PxListViewListener {

    @ViewInject(R.id.ll_iv_refereedocuments_back)
    private LinearLayout ll_iv_refereedocuments_back;

    @ViewInject(R.id.iv_includedetaerror_retry)
    private ImageView iv_includedetaerror_retry;
    @ViewInject(R.id.ll_dataloading)
    private LinearLayout ll_dataloading;
    @ViewInject(R.id.iv_animation_loading)
    private ImageView iv_animation_loading;
    private AnimationDrawable animaition;
    @ViewInject(R.id.ll_dataerror)
    private LinearLayout ll_dataerror;
    @ViewInject(R.id.ll_dataIsNull)
    private LinearLayout ll_dataIsNull;
    @ViewInject(R.id.pl_refereedcuments)
    private PullRefreshListView pl_refereedcuments;
    private List<RefereeDocumentsBean> list = new ArrayList<>();
    /**
     * The adapter receives this same list object, so it is changed in place and the adapter shows
     * the changes after notifyDataSetChanged.
     */
    private List<RefereeDocumentsBean.Document> documents = new ArrayList<>();
    private RefereeDocumentsBean refereeDocumentsBean;
    private RefereeDocumentsAdapter refereeDocumentsAdapter;
    private String companyid;
    /**
     * Total document count, passed as a string extra; onSuccess parses it with Double.valueOf, so
     * it must be numeric when a status "1" reply arrives.
     */
    private String adjudicative_document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        x.view().inject(this);
        initanimotion();
        initview();
    }

    /**
     * 执行动画
     */
    private void initanimotion() {
        // Starting state: only the loading panel is visible until a response callback picks
        // another panel.
        pl_refereedcuments.setVisibility(View.GONE);
        ll_dataerror.setVisibility(View.GONE);
        ll_dataloading.setVisibility(View.VISIBLE);
        ll_dataIsNull.setVisibility(View.GONE);
        iv_animation_loading.setBackgroundResource(R.drawable.lottery_animlist);
        animaition = (AnimationDrawable) iv_animation_loading.getBackground();
        // With one-shot turned off, the animation loops until a response callback calls stop.
        animaition.setOneShot(false);
        animaition.start();
    }

    private void initview() {
        Intent intent = getIntent();
        companyid = intent.getStringExtra("companyid");
        adjudicative_document = intent.getStringExtra("adjudicative_document");
        ll_iv_refereedocuments_back.setOnClickListener(this);
        iv_includedetaerror_retry.setOnClickListener(this);
        initlistview();
        refereeDocumentwork(AppConfig.GETENTERDOCLIST_URL);
    }

    private void initlistview() {
        pl_refereedcuments.setPxListViewListener(this);
        pl_refereedcuments.setPullRefreshEnable(true);
        pl_refereedcuments.setPullLoadEnable(true);
        // The adapter is built before the first request, so it starts empty and is filled by
        // refereeDocumentwork.
        refereeDocumentsAdapter = new RefereeDocumentsAdapter(mContext, documents);
        pl_refereedcuments.setAdapter(refereeDocumentsAdapter);
        pl_refereedcuments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RefereeDocumentsActivity.this, RefereeDocumentsDetailsActivity.class);
                // The click position is reduced by one before indexing documents, so position 1
                // opens the first document.
                intent.putExtra("id",documents.get(position-1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_refereedocuments_back://点击返回
                finish();
                break;
            case R.id.iv_includedetaerror_retry://点击重试
                // Retry follows the same path as a pull-to-refresh.
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The list is reset before the request, so the page number read in refereeDocumentwork
        // comes from the reset state.
        pl_refereedcuments.reset();
        refereeDocumentwork(AppConfig.GETENTERDOCLIST_URL);
    }

    @Override
    public void onLoadMore() {
        // Load more reuses the current page counter without a reset, so new rows are appended to
        // the old ones.
        refereeDocumentwork(AppConfig.GETENTERDOCLIST_URL);
    }

    /**
     * 总裁判文书
     */
    public void refereeDocumentwork(String url) {
        // The requested page is one past the list's counter; for example, a counter of 0 requests
        // page 1.
        int page_no = pl_refereedcuments.getCurrentPage();
        page_no += 1;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("company_id", companyid + "");
        params.addBodyParameter("pageNum", page_no + "");
        android.util.Log.e("Tag", "..............." + companyid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both indicators are stopped first, whatever the response turns out to be.
                pl_refereedcuments.stopLoadMore();
                pl_refereedcuments.stopRefresh();
                if (result != null) {
                    android.util.Log.e("Tag", "..............."+result);
                    refereeDocumentsBean = refereeDocumentsresultjson(result);
                    if ("1".equals(refereeDocumentsBean.getStatus())){
                        String fathernum = adjudicative_document;
                        // The last page index assumes ten documents per page. For a total of 25,
                        // ceil(2.5) - 1 gives 2. Responses at counter 0 and then 1 advance the
                        // counter with nextPage. The response at counter 2 matches and disables
                        // load more.
                        Double aDouble = Double.valueOf(fathernum);
                        Double pageNum = Math.ceil(aDouble / 10) - 1;
                        // Old rows are cleared only when the counter is 0 at response time, which
                        // is the first load or the load after a reset.
                        if (pl_refereedcuments.getCurrentPage() == 0) {
                            documents.clear();
                        }
                        if (pageNum == pl_refereedcuments.getCurrentPage()) {
                            pl_refereedcuments.setPullLoadEnable(false);
                        }else {
                            pl_refereedcuments.nextPage();
                            pl_refereedcuments.setPullLoadEnable(true);
                        }
                        if (refereeDocumentsBean.getEnterprise_adjudicative_document_list() != null) {
                            documents.addAll(refereeDocumentsBean.getEnterprise_adjudicative_document_list());
                        }
                        refereeDocumentsAdapter.notifyDataSetChanged();
                        // A missing or empty page disables load more, hides the list and shows the
                        // empty panel, even if earlier pages had rows.
                        if (refereeDocumentsBean.getEnterprise_adjudicative_document_list()==null|| refereeDocumentsBean.getEnterprise_adjudicative_document_list().size()==0){
                            pl_refereedcuments.setPullLoadEnable(false);
                            animaition.stop();
                            pl_refereedcuments.setVisibility(View.GONE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.VISIBLE);
                        }else {
                            animaition.stop();
                            pl_refereedcuments.setVisibility(View.VISIBLE);
                            ll_dataerror.setVisibility(View.GONE);
                            ll_dataloading.setVisibility(View.GONE);
                            ll_dataIsNull.setVisibility(View.GONE);
                        }
                    } else {
                        // A status other than "1" shows the error panel, whose retry image calls
                        // onRefresh.
                        animaition.stop();
                        pl_refereedcuments.setVisibility(View.GONE);
                        ll_dataerror.setVisibility(View.VISIBLE);
                        ll_dataloading.setVisibility(View.GONE);
                        ll_dataIsNull.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                // A network failure stops the indicators and the animation and shows the error
                // panel.
                pl_refereedcuments.stopLoadMore();
                pl_refereedcuments.stopRefresh();
                animaition.stop();
                pl_refereedcuments.setVisibility(View.GONE);
                ll_dataerror.setVisibility(View.VISIBLE);
                ll_dataloading.setVisibility(View.GONE);
                ll_dataIsNull.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public RefereeDocumentsBean refereeDocumentsresultjson(String result) {
        // Gson maps the reply onto RefereeDocumentsBean; the result is stored in the field and
        // also returned.
        Gson gson = new Gson();
        refereeDocumentsBean = gson.fromJson(result, RefereeDocumentsBean.class);
        return refereeDocumentsBean;
    }

}
