/*
 * Shows one page-by-page list of notes, chosen by the Intent extra tagnamekey: "user_name" loads
 * one user's notes, "bumen_name" loads a department's notes, and any other key searches notes by
 * the demand text in tagname. initview reads the extras, fires the first request and wires the
 * list, while onRefresh and onLoadMore repeat the same request through homepagelistwork. Each
 * response is parsed with Gson into listBeans, the list the StaticsAdapter shows. The response
 * total also decides whether pull-to-load stays enabled. Tapping a row opens NotesDetailsActivity
 * for that note.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.StaticsAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.DepartmentBean;
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.javabean.StaticsListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_statistic)
public class StaticsActivity extends SwipeBackActivity implements PullRefreshListView.PxListViewListener, View.OnClickListener {
    @ViewInject(R.id.ll_tv_notes_back)
    private LinearLayout ll_tv_notes_back;
    @ViewInject(R.id.lv_invation_mynotes)
    private PullRefreshListView lv_invation_mynotes;
    @ViewInject(R.id.tv_statistic_title)
    private TextView tv_statistic_title;
    private StaticsAdapter staticsAdapter;
    /**
     * Backing list handed to StaticsAdapter by reference; it is cleared and appended in place and
     * followed by notifyDataSetChanged, so it must never be replaced with a new list object.
     */
    private List<FindnotesBean.HomepageListBean> listBeans = new ArrayList<>();
    /**
     * All four come from Intent extras in initview; tagnamekey must be non-null because every
     * branch calls equals on it, and userid and departmentId are only read for their matching
     * keys.
     */
    private String tagname,tagnamekey,userid,departmentId;
    private FindnotesBean findnotesBean;
    private StaticsListBean staticsListBean;
    private DepartmentBean mDepartmentBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmonsionUtils.applyKitKatTranslucency(this);
        // Views are injected here, before initview, because initview immediately sets the title
        // text and listeners on the injected fields.
        x.view().inject(this);
       initview();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initview() {
        tagname = getIntent().getStringExtra("tagname");
        tagnamekey = getIntent().getStringExtra("tagnamekey");
        userid = getIntent().getStringExtra("userid");
        departmentId = getIntent().getStringExtra("departmentId");
        tv_statistic_title.setText(tagname);
        // Same three-way choice as in onRefresh, onLoadMore and homepagelistwork; a new key would
        // need to be added to all four places, otherwise it falls into the demand-search branch.
        if (tagnamekey.equals("user_name")){
            homepagelistwork(AppConfig.MYNOTEPAD_URL,tagname,tagnamekey);
        }else if (tagnamekey.equals("bumen_name")){
            homepagelistwork(AppConfig.GETCHILDDEPTANDNOTEPAD_URL,tagname,tagnamekey);
        }else {
            homepagelistwork(AppConfig.FINDNOTEPAD_URL,tagname,tagnamekey);
        }
        ll_tv_notes_back.setOnClickListener(this);
        lv_invation_mynotes.setPxListViewListener(this);
        lv_invation_mynotes.setPullRefreshEnable(true);
        lv_invation_mynotes.setPullLoadEnable(true);
        // The adapter is attached after the first request is started; this works because the
        // request is asynchronous, so its callback runs after the adapter exists.
        staticsAdapter = new StaticsAdapter(this,listBeans);
        lv_invation_mynotes.setAdapter(staticsAdapter);
        lv_invation_mynotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StaticsActivity.this,NotesDetailsActivity.class);
                // The click position is one ahead of the listBeans index, so row position 1 maps
                // to listBeans.get(0).
                intent.putExtra("id",listBeans.get(position-1).getId()+"");
                intent.putExtra("companyname",listBeans.get(position-1).getCompany_name()+"");
                // The "type" extra carries the note's user name, not a type value; the +"" turns a
                // null field into the text "null" instead of passing null.
                intent.putExtra("type",listBeans.get(position-1).getUser_name()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_tv_notes_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // reset runs before the request so that homepagelistwork reads the page state after the
        // reset; the list itself is only emptied in onSuccess, when getCurrentPage() is 0.
        lv_invation_mynotes.reset();
        if (tagnamekey.equals("user_name")){
            homepagelistwork(AppConfig.MYNOTEPAD_URL,tagname,tagnamekey);
        }else if (tagnamekey.equals("bumen_name")){
            homepagelistwork(AppConfig.GETCHILDDEPTANDNOTEPAD_URL,tagname,tagnamekey);
        } else {
            homepagelistwork(AppConfig.FINDNOTEPAD_URL,tagname,tagnamekey);
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh there is no reset, so the request asks for the page after
        // getCurrentPage().
        if (tagnamekey.equals("user_name")){
            homepagelistwork(AppConfig.MYNOTEPAD_URL,tagname,tagnamekey);
        }else if (tagnamekey.equals("bumen_name")){
            homepagelistwork(AppConfig.GETCHILDDEPTANDNOTEPAD_URL,tagname,tagnamekey);
        } else {
            homepagelistwork(AppConfig.FINDNOTEPAD_URL,tagname,tagnamekey);
        }
    }

    /**
     * 分页加载笔记列表
     */

    public void homepagelistwork(String path,String tagname,String tagnamekey) {
        // The page requested is always one past getCurrentPage(), and it is sent as the pageNo
        // body parameter.
        int pageNum = lv_invation_mynotes.getCurrentPage()+1;
        DialogManager.showLoadingDialog(this, "请稍等");
        RequestParams params = new RequestParams(path);
        // The department branch and the demand branch send the logged-in user's id from the cache,
        // while the user branch sends the userid taken from the Intent.
        if (tagnamekey.equals("user_name")){
            params.addBodyParameter("userid",userid);
        }else if (tagnamekey.equals("bumen_name")){
            params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid));
            params.addBodyParameter("departmentId",departmentId);
        }else {
            params.addBodyParameter("demand",tagname);
            params.addBodyParameter("userid", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid));
        }
        params.addBodyParameter("pageNo", pageNum+"");//当前页数
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String responseInfo) {
                // The loading dialog is closed before anything else so it is dismissed even if
                // parsing below throws.
                DialogManager.closeLoadingDialog();
                if (responseInfo != null) {
                    Log.e("Tag", "responseInfo" + responseInfo);
                    lv_invation_mynotes.stopLoadMore();
                    lv_invation_mynotes.stopRefresh();

                    // The tagnamekey parameter captured here picks which bean type the response is
                    // parsed into; only the department response wraps its count and list inside
                    // getData().
                    if (tagnamekey.equals("bumen_name")){
                        mDepartmentBean = departmentBeanjsons(responseInfo);
                        String numfound = mDepartmentBean.getData().getNotepadCount()+"";
                        // The count is formatted as a string and parsed back into a double so the
                        // division below is a floating-point one.
                        double numofdouble = (double)Double.valueOf(numfound);
                        //没有数据返回时，startupPage为-1
                        Double startupPage = Math.ceil(numofdouble/10.0)-1;
                        Log.e("Tag","numfound:"+numfound+";startupPage:"+startupPage+"getCurrentPage():"+lv_invation_mynotes.getCurrentPage());
                        // Worked example: a total of 25 gives ceil(2.5) - 1 = 2, so further
                        // loading stays enabled while getCurrentPage() is below 2; a total of 0
                        // gives -1, which disables loading at once.
                        if (lv_invation_mynotes.getCurrentPage()==0){
                            // Clearing only when the current page is 0 makes a refresh replace the
                            // list, while load-more results are appended.
                            listBeans.clear();
                        }
                        if (startupPage <= lv_invation_mynotes.getCurrentPage()) {
                            lv_invation_mynotes.setPullLoadEnable(false);
                        } else {
                            lv_invation_mynotes.nextPage();
                            lv_invation_mynotes.setPullLoadEnable(true);
                        }
                    // New rows are appended after the paging decision; the null check below can
                    // never be true for listBeans, and only the empty case disables loading.
                    listBeans.addAll(mDepartmentBean.getData().getNotepadList());
                    staticsAdapter.notifyDataSetChanged();
                    if (listBeans == null || listBeans.size() == 0) {
                        lv_invation_mynotes.setPullLoadEnable(false);
                    }
                    }else {
                        // The user and demand keys share this branch, since both responses parse
                        // into FindnotesBean with getAllCount as the total and getData as the
                        // rows.
                        findnotesBean = jsons(responseInfo);
                    String numfound = findnotesBean.getAllCount()+"";
                        double numofdouble = (double)Double.valueOf(numfound);
                        //没有数据返回时，startupPage为-1
                        Double startupPage = Math.ceil(numofdouble/10.0)-1;
                        Log.e("Tag","numfound:"+numfound+";startupPage:"+startupPage+"getCurrentPage():"+lv_invation_mynotes.getCurrentPage());
                        if (lv_invation_mynotes.getCurrentPage()==0){
                            listBeans.clear();
                        }
                        if (startupPage <= lv_invation_mynotes.getCurrentPage()) {
                            lv_invation_mynotes.setPullLoadEnable(false);
                        } else {
                            lv_invation_mynotes.nextPage();
                            lv_invation_mynotes.setPullLoadEnable(true);
                        }
                        listBeans.addAll(findnotesBean.getData());
                        staticsAdapter.notifyDataSetChanged();
                        if (listBeans == null || listBeans.size() == 0) {
                            lv_invation_mynotes.setPullLoadEnable(false);
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list is left unchanged, and the refresh and load-more indicators
                // are stopped so the user can pull again.
                ToastUtil.showdiyshortToast(StaticsActivity.this, "服务器繁忙呀!");
                Log.e("Tag", "httpException" + ex.toString());
                DialogManager.closeLoadingDialog();
                lv_invation_mynotes.stopLoadMore();
                lv_invation_mynotes.stopRefresh();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Parses into StaticsListBean and also keeps the result in staticsListBean; no other method in
     * this class calls it.
     */
    public StaticsListBean saveresultjsons(String responseInfo) {
        Gson gson = new Gson();
        staticsListBean = gson.fromJson(responseInfo, StaticsListBean.class);
        return staticsListBean;
    }

    /**
     * Each parser builds a new Gson and stores its result in the matching field as well as
     * returning it.
     */
    public FindnotesBean jsons(String responseInfo) {
        Gson gson = new Gson();
        findnotesBean = gson.fromJson(responseInfo, FindnotesBean.class);
        return findnotesBean;
    }
    public DepartmentBean departmentBeanjsons(String responseInfo) {
        Gson gson = new Gson();
        mDepartmentBean = gson.fromJson(responseInfo, DepartmentBean.class);
        return mDepartmentBean;
    }
}
