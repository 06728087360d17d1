/*
 * Shows the details of one merchant task and the controls that fit its current state. initview
 * fills the header from the serialized MerchantsTaskListBean extra. onResume then posts taskId and
 * userId to the detail endpoint each time the screen comes to the front. The response callback
 * replaces status and enterprise_id, sets what the bottom bar shows for each status code, splits
 * the "&&&"-joined descriptions, refills both list adapters in place, and starts two requests that
 * cache department and user lists by charge_dept_id. onClick and the record list open the
 * progress, forwarding and enterprise screens, passing the current status field, which the detail
 * response may already have replaced.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MerchantsRecordAdapter;
import com.belrador.attractinvestmentnote.adapter.ResponsiblePersonAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.MerchantsRecordBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskDetailsBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskDetailsStatusBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.javabean.ResponsiblePersonBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 招商任务详情
 * @fileName MerchantsTaskDetailsActivity.java
 */
@ContentView(R.layout.activity_merchantstaskdetails)
public class MerchantsTaskDetailsActivity extends SwipeBackActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_tv_merchantstaskdetails_back)private LinearLayout ll_tv_merchantstaskdetails_back; //返回
    @ViewInject(R.id.ll_tv_merchantstaskdetails_forwarding)private LinearLayout ll_tv_merchantstaskdetails_forwarding; //底部转发的容器
    @ViewInject(R.id.tv_merchantstaskdetails_title)private TextView tv_merchantstaskdetails_title; //标题
    @ViewInject(R.id.tv_merchantaskdetails_taskname)private TextView tv_merchantaskdetails_taskname; //任务标题
    @ViewInject(R.id.tv_merchantaskdetails_remarkname)private TextView tv_merchantaskdetails_remarkname; //标注人
    @ViewInject(R.id.tv_merchantstaskdetails_fordescname)private TextView tv_merchantstaskdetails_fordescname; //拟转发人
    @ViewInject(R.id.tv_merchantstaskdetails_updeta)private TextView tv_merchantstaskdetails_updeta; //更新进度
    @ViewInject(R.id.tv_merchantstaskdetailsdetails_companyname)private TextView tv_merchantstaskdetailsdetails_companyname; //企业名称
    @ViewInject(R.id.tv_merchantstaskdetails_state)private TextView tv_merchantstaskdetails_state; //状态
    @ViewInject(R.id.tv_merchantstaskdetails_projectname)private TextView tv_merchantstaskdetails_projectname; //项目名称
    @ViewInject(R.id.tv_merchantstaskdetails_personname)private TextView tv_merchantstaskdetails_personname; //姓名
    @ViewInject(R.id.tv_merchantstaskdetails_department)private TextView tv_merchantstaskdetails_department; //部门
    @ViewInject(R.id.tv_merchantstaskdetails_date)private TextView tv_merchantstaskdetails_date; //日期
    @ViewInject(R.id.tv_merchantstaskdetails_taskdesc)private TextView tv_merchantstaskdetails_taskdesc; //任务描述
    @ViewInject(R.id.tv_merchantstaskdetails_remarkdesc)private TextView tv_merchantstaskdetails_remarkdesc; //标注描述
    @ViewInject(R.id.tv_merchantstaskdetails_fordesccontent)private TextView tv_merchantstaskdetails_fordesccontent; //转发描述
    @ViewInject(R.id.tv_merchantstaskdetails_pronum)private TextView tv_merchantstaskdetails_pronum; //招商百分比
    @ViewInject(R.id.tv_merchantstaskdetails_protik)private TextView tv_merchantstaskdetails_protik; //编辑进度
    @ViewInject(R.id.tv_merchantstaskdetails_responsibledepartment)private TextView tv_merchantstaskdetails_responsibledepartment; //责任部门
    @ViewInject(R.id.tv_merchantstaskdetails_startduijie)private TextView tv_merchantstaskdetails_startduijie; //开始对接
    @ViewInject(R.id.ll_merchantaskdetails_taskgroup)private LinearLayout ll_merchantaskdetails_taskgroup; //任务描述容器
    @ViewInject(R.id.ll_merchantaskdetails_forgroup)private LinearLayout ll_merchantaskdetails_forgroup; //转发容器
    @ViewInject(R.id.ll_merchantaskdetails_remarkgroup)private LinearLayout ll_merchantaskdetails_remarkgroup; //标注容器
    @ViewInject(R.id.mylv_merchantstaskdetails_responsilbeperson)private MyListView mylv_merchantstaskdetails_responsilbeperson; //责任人列表
    @ViewInject(R.id.mylv_merchantstaskdetails_progress)private MyListView mylv_merchantstaskdetails_progress; //招商进度列表
    /**
     * Parsed wrapper of the last detail response; json() writes this same field as well as
     * returning it.
     */
    private MerchantsTaskDetailsStatusBean mMerchantsTaskDetailsStatusBean;
    /**
     * Payload of the last successful detail response. It is null until the first success, which is
     * why the click handlers check it before reading the progress value.
     */
    private MerchantsTaskDetailsBean mMerchantsTaskDetailsBean;
    /**
     * Read from the intent extra "MerchantsTaskListBean" in initview and again in every onResume.
     */
    private MerchantsTaskListBean mMerchantsTaskListBean; //将招商任务列表页面的序列对象传过来
    private MerchantsRecordAdapter mMerchantsRecordAdapter; //招商历史记录适配器
    /**
     * Backing list for mMerchantsRecordAdapter. It is cleared and refilled in place, never
     * reassigned, so the adapter keeps pointing at the same list.
     */
    private List<MerchantsRecordBean> mMerchantsRecordBeans=new ArrayList<>(); //招商记录模型
    private ResponsiblePersonAdapter mResponsiblePersonAdapter; //责任人适配器
    /**
     * Backing list for mResponsiblePersonAdapter, refilled in place the same way as the record
     * list.
     */
    private List<ResponsiblePersonBean> mResponsiblePersonBeans=new ArrayList<>(); //责任人实体模型
    private String deptname;  //部门
    private String username; //责任人姓名
    private String investment_project; //招商项目
    /**
     * Status code: "1" in progress, "2" not connected, "3" finished, "4" revoked, matching the
     * labels in setstatus. It starts as the list bean's status and is replaced by enter_status
     * when a detail response with data status "1" arrives.
     */
    private String status; //企业对接状态
    /**
     * Set only from the detail response. chioseDeptwork and ChioseUsrEntrywork read it when they
     * build their requests, so it must be assigned before they are called.
     */
    private String charge_dept_id; //部门ID
    private String charge_dept; //责任部门
    /**
     * Task id. The detail request sends it as taskId and ChioseUsrEntrywork sends it as
     * targetEnterpriseId.
     */
    private String id; //任务ID
    /**
     * Starts from the list bean and is overwritten by the detail response. The enterprise screen
     * and the progress detail screen both receive whichever value is current.
     */
    private String enterprise_id; //企业ID
    private String createtime; //创建时间
    private String enterprise_name; //企业名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag needs API 19 or later, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Injection has to run before initview, because initview sets text, listeners and adapters
        // on the injected views.
        x.view().inject(this);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is read again so that id is current before the request below is built.
        mMerchantsTaskListBean= (MerchantsTaskListBean) getIntent().getExtras().getSerializable("MerchantsTaskListBean");
        if(mMerchantsTaskListBean!=null){
            id=mMerchantsTaskListBean.getId();
        }
        // Runs on every resume, so coming back from the progress or forwarding screen reloads the
        // status, the bottom bar and both lists.
        merchantsTaskDetailswork(AppConfig.MYZHAOSHANGDETAIL_URL);
    }

    /**
     * 视图初始化
     */
    private void initview() {
        // Opening any task detail clears the cached red-point flag.
        CacheManager.getInstance(mContext).putBoolean(CacheKey.istaskredpointshow,false); //记录已经点击了小红点
        // getExtras() is dereferenced directly, so this screen expects to be started with an
        // extras bundle.
        mMerchantsTaskListBean= (MerchantsTaskListBean) getIntent().getExtras().getSerializable("MerchantsTaskListBean"); //接收序列化对象
        if(mMerchantsTaskListBean!=null){
            id=mMerchantsTaskListBean.getId();
            enterprise_name=mMerchantsTaskListBean.getEnterprise_name();
            status= mMerchantsTaskListBean.getStatus();
            investment_project= mMerchantsTaskListBean.getInvestment_project();
            username=mMerchantsTaskListBean.getUsername();
            deptname=mMerchantsTaskListBean.getDeptname();
            createtime=mMerchantsTaskListBean.getCreatetime();
            charge_dept= mMerchantsTaskListBean.getCharge_dept();
            enterprise_id= mMerchantsTaskListBean.getEnterprise_id();
            //更新视图
            tv_merchantstaskdetailsdetails_companyname.setText(enterprise_name+"");
            setstatus(status,tv_merchantstaskdetails_state); //更新状态
            tv_merchantstaskdetails_projectname.setText(investment_project+"");
            tv_merchantstaskdetails_personname.setText(username+"");
            tv_merchantstaskdetails_department.setText("("+deptname+")");
            tv_merchantstaskdetails_date.setText(createtime+"");
            tv_merchantstaskdetails_responsibledepartment.setText(charge_dept);
            //根据状态控制底部的是否显示
            if("2".equals(status)){ //未对接状态需要将底部操作条显示
                tv_merchantstaskdetails_protik.setVisibility(View.VISIBLE);
                tv_merchantstaskdetails_startduijie.setVisibility(View.VISIBLE);
            }else {
                tv_merchantstaskdetails_protik.setVisibility(View.GONE);
            }
            // This check sets the final visibility of the start button: shown for "1" or "2", gone
            // otherwise. For example, status "3" leaves both protik and startduijie GONE.
            if("2".equals(status)||"1".equals(status)){ //只有未对接状态和对接中状态才显示开始对接
                tv_merchantstaskdetails_startduijie.setVisibility(View.VISIBLE);
            }else {
                tv_merchantstaskdetails_startduijie.setVisibility(View.GONE);
            }
        }
        // All four click targets are handled by the single onClick switch below.
        ll_tv_merchantstaskdetails_back.setOnClickListener(this);
        ll_tv_merchantstaskdetails_forwarding.setOnClickListener(this);
        tv_merchantstaskdetails_startduijie.setOnClickListener(this);
        tv_merchantstaskdetailsdetails_companyname.setOnClickListener(this);
        //责任人
        mResponsiblePersonAdapter=new ResponsiblePersonAdapter(mContext,mResponsiblePersonBeans);
        mylv_merchantstaskdetails_responsilbeperson.setAdapter(mResponsiblePersonAdapter);
        mylv_merchantstaskdetails_responsilbeperson.setFocusable(false);

        //招商进度记录
        mMerchantsRecordAdapter=new MerchantsRecordAdapter(mContext,mMerchantsRecordBeans);
        mylv_merchantstaskdetails_progress.setAdapter(mMerchantsRecordAdapter);
        mylv_merchantstaskdetails_progress.setFocusable(false);
        // A record row opens its progress detail. Per-record fields (id, username, createtime,
        // Fu_file, Subject, Content) come from the clicked bean; task-level fields come from the
        // list bean.
        mylv_merchantstaskdetails_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MerchantsTaskDetailsActivity.this,MerchantsProgressDetailsActivity.class);
                intent.putExtra("id",mMerchantsRecordBeans.get(position).getId());
                intent.putExtra("enterprise_name",mMerchantsTaskListBean.getEnterprise_name());
                // Passes the status field, which by now may hold enter_status from the detail
                // response rather than the list bean's value.
                intent.putExtra("status", status); //任务当前的状态（详情接口返回的）
                intent.putExtra("investment_project", mMerchantsTaskListBean.getInvestment_project());
                intent.putExtra("username",mMerchantsRecordBeans.get(position).getUsername());
                intent.putExtra("deptname", mMerchantsTaskListBean.getDeptname());
                intent.putExtra("createtime",mMerchantsRecordBeans.get(position).getCreatetime());
                intent.putExtra("charge_dept", mMerchantsTaskListBean.getCharge_dept());
                intent.putExtra("Fu_file",mMerchantsRecordBeans.get(position).getFu_file());
                intent.putExtra("Subject",mMerchantsRecordBeans.get(position).getSubject());
                intent.putExtra("Content",mMerchantsRecordBeans.get(position).getContent());
                // Uses the field, which may have been replaced by the detail response.
                intent.putExtra("enterprise_id",enterprise_id);
                startActivity(intent);
            }
        });
    }

    /**
     * 改变状态码显示
     * @param status
     * @param tv_merchantstaskdetails_state
     */
    private void setstatus(String status, TextView tv_merchantstaskdetails_state) {
        // Maps a status code to its label and color. A code outside "1"–"4", including null,
        // leaves the TextView's text and color unchanged.
        if("1".equals(status)){
            tv_merchantstaskdetails_state.setText("[对接中]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.duijiezhong_color));
        }else if("2".equals(status)){
            tv_merchantstaskdetails_state.setText("[未对接]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.weiduijie_color));
        }else if("3".equals(status)){
            tv_merchantstaskdetails_state.setText("[已完成]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.finished_color));
        }else if("4".equals(status)){
            tv_merchantstaskdetails_state.setText("[已撤销]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.yichexiao_color));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids not listed here do nothing.
        switch (v.getId()){
            case R.id.ll_tv_merchantstaskdetails_back:
                finish();
                break;
            case R.id.ll_tv_merchantstaskdetails_forwarding: //更新进度/标注/转发按钮
                // Status "1" turns the bottom button into update progress: it opens the progress
                // screen with the list bean, the status and the current progress.
                if("1".equals(status)){ //只有对接中状态才显示更新状态
                    Intent merchantsprogressintent=new Intent(MerchantsTaskDetailsActivity.this,MerchantsProgressActivity.class); //启动到招商进度设置页面
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("MerchantsTaskListBean",mMerchantsTaskListBean); //传递列表对象
                    merchantsprogressintent.putExtras(bundle);
                    merchantsprogressintent.putExtra("status",status); //记录传过来的状态
                    // Progress is null when no detail response has succeeded yet.
                    merchantsprogressintent.putExtra("process",mMerchantsTaskDetailsBean!=null?mMerchantsTaskDetailsBean.getZhaoshang_process():null); //当前进度
                    startActivity(merchantsprogressintent);
                }
                // Status "2" turns the same button into forward. The two conditions cannot both
                // hold, because nothing in the first branch changes status.
                if("2".equals(status)){ //未对接状态时候，由于底部已经有一个开始对接的了，该按钮就显示为转发按钮了
                    Intent intent=new Intent(MerchantsTaskDetailsActivity.this,ForwardingTaskActivity.class); //启动到任务转发页面
                    // The forward screen gets every value from the list bean, including its
                    // original status, not the current status field.
                    intent.putExtra("id",mMerchantsTaskListBean.getId());
                    intent.putExtra("enterprise_id",mMerchantsTaskListBean.getEnterprise_id());
                    intent.putExtra("enterprise_name", mMerchantsTaskListBean.getEnterprise_name());
                    intent.putExtra("status", mMerchantsTaskListBean.getStatus());
                    intent.putExtra("investment_project", mMerchantsTaskListBean.getInvestment_project());
                    intent.putExtra("username",mMerchantsTaskListBean.getUsername());
                    intent.putExtra("deptname", mMerchantsTaskListBean.getDeptname());
                    intent.putExtra("createtime", mMerchantsTaskListBean.getCreatetime());
                    intent.putExtra("charge_dept", mMerchantsTaskListBean.getCharge_dept());
                    startActivity(intent);
                }
                break;
            case R.id.tv_merchantstaskdetails_startduijie: //开始对接
                // The start button opens the progress screen whatever the status is; its
                // visibility is what limits when it can be pressed.
                Intent merchantsprogressintent=new Intent(MerchantsTaskDetailsActivity.this,MerchantsProgressActivity.class); //启动到招商进度设置页面
                Bundle bundle=new Bundle();
                bundle.putSerializable("MerchantsTaskListBean",mMerchantsTaskListBean); //传递列表对象
                merchantsprogressintent.putExtras(bundle);
                merchantsprogressintent.putExtra("status",status); //记录传过来的状态
                merchantsprogressintent.putExtra("process",mMerchantsTaskDetailsBean!=null?mMerchantsTaskDetailsBean.getZhaoshang_process():null); //当前进度
                startActivity(merchantsprogressintent);
                break;
            case R.id.tv_merchantstaskdetailsdetails_companyname: //跳转到企业详情
                // The enterprise screen reads the keys "companyid" and "companyname".
                Intent MerchantsTaskDetailsintent=new Intent(MerchantsTaskDetailsActivity.this,EnterPriseDetailsActivity.class);
                MerchantsTaskDetailsintent.putExtra("companyid",enterprise_id);
                MerchantsTaskDetailsintent.putExtra("companyname",enterprise_name);
                startActivity(MerchantsTaskDetailsintent);
                break;
        }
    }

    /**
     * 网络请求招商任务详情
     * @param path
     */
    public void merchantsTaskDetailswork(String path){
        // The loading dialog is closed in onSuccess only when result is non-null, in onError, and
        // in both callbacks of ChioseUsrEntrywork.
        DialogManager.showLoadingDialog(this,"请稍等");
        final RequestParams params = new RequestParams(path);
        // Without a list bean, id is null and this sends the string "null".
        params.addBodyParameter("taskId",id+"");
        params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid)+"");
        // Connect timeout in milliseconds, 30000 = 30 seconds.
        params.setConnectTimeout(30000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(result!=null){
                    DialogManager.closeLoadingDialog();
                    Log.e("Tag","responseInfo"+result.toString());
                    // The result is parsed into the status wrapper; only isSuccess() decides
                    // whether the payload is used.
                    mMerchantsTaskDetailsStatusBean=json(result);
                    if(mMerchantsTaskDetailsStatusBean.isSuccess()){
                        mMerchantsTaskDetailsBean=mMerchantsTaskDetailsStatusBean.getData();
                        if(mMerchantsTaskDetailsBean!=null){
                            //数据解析开始
                            if("1".equals(mMerchantsTaskDetailsBean.getStatus())){
                                // The percent sign is appended to the raw value, for example
                                // process 40 gives "40%".
                                tv_merchantstaskdetails_pronum.setText(mMerchantsTaskDetailsBean.getZhaoshang_process()+"%"); //渲染招商百分比


                                //任务描述解析
                                if(StringUtil.isNotBlank(mMerchantsTaskDetailsBean.getTask_desc())){ //存在
                                    ll_merchantaskdetails_taskgroup.setVisibility(View.VISIBLE);
                                    // Expected format is "name&&&text". For "Ann&&&Call back" the
                                    // label shows "Ann:  " and the text "Call back". Any other
                                    // part count, such as "A&&&B&&&C" with three parts, keeps the
                                    // group visible but leaves both texts unchanged.
                                    String[] split = mMerchantsTaskDetailsBean.getTask_desc().split("&&&");
                                    if(2==split.length){
                                        tv_merchantaskdetails_taskname.setText(split[0]+":  ");
                                        tv_merchantstaskdetails_taskdesc.setText(split[1]+"");
                                    }
                                }else { //不存在
                                    ll_merchantaskdetails_taskgroup.setVisibility(View.GONE);

                                }

                                //企业对接状态
                                status = mMerchantsTaskDetailsBean.getEnter_status();
                                // Status is replaced before the visibility blocks below, so they
                                // and later clicks all act on the server's enter_status.
                                setstatus(status,tv_merchantstaskdetails_state); //更新状态
                                enterprise_id=mMerchantsTaskDetailsBean.getEnterprise_id();

                                // In progress: the bar shows "更新进度" (update progress). The start
                                // button is INVISIBLE, so it still takes up its space.
                                if("1".equals(status)){ //对接中
                                    ll_tv_merchantstaskdetails_forwarding.setVisibility(View.VISIBLE);
                                    tv_merchantstaskdetails_updeta.setText("更新进度");
                                    tv_merchantstaskdetails_protik.setVisibility(View.GONE);
                                    tv_merchantstaskdetails_startduijie.setVisibility(View.INVISIBLE);
                                }
                                // Not connected: the same bar shows "转发" (forward), and both the
                                // edit-progress and start views are shown.
                                if("2".equals(status)) { //未对接
                                    ll_tv_merchantstaskdetails_forwarding.setVisibility(View.VISIBLE);
                                    tv_merchantstaskdetails_updeta.setText("转发");
                                    tv_merchantstaskdetails_protik.setVisibility(View.VISIBLE);
                                    tv_merchantstaskdetails_startduijie.setVisibility(View.VISIBLE);
                                }

                                // Finished: the bar and the start button are hidden but keep their
                                // space, and edit-progress is removed from the layout.
                                if("3".equals(status)) { //已完成
                                    ll_tv_merchantstaskdetails_forwarding.setVisibility(View.INVISIBLE);
                                    tv_merchantstaskdetails_startduijie.setVisibility(View.INVISIBLE);
                                    tv_merchantstaskdetails_protik.setVisibility(View.GONE);
                                }

                                // Revoked is the only state that shows the remark group, filled
                                // with the user who removed the task and the remark text. The else
                                // branch hides the group for every other code.
                                if("4".equals(status)) { //已撤销
                                    ll_merchantaskdetails_remarkgroup.setVisibility(View.VISIBLE); //将标注框显示
                                    ll_tv_merchantstaskdetails_forwarding.setVisibility(View.INVISIBLE);
                                    tv_merchantstaskdetails_startduijie.setVisibility(View.INVISIBLE);
                                    tv_merchantaskdetails_remarkname.setText(mMerchantsTaskDetailsBean.getRemove_username());
                                    tv_merchantstaskdetails_remarkdesc.setText(mMerchantsTaskDetailsBean.getRemark());
                                    tv_merchantstaskdetails_protik.setVisibility(View.GONE);
                                }else {
                                    ll_merchantaskdetails_remarkgroup.setVisibility(View.GONE); //将标注框隐藏
                                }
                                //转发描述解析
                                if(StringUtil.isNotBlank(mMerchantsTaskDetailsBean.getForword_desc())) { //存在
                                    ll_merchantaskdetails_forgroup.setVisibility(View.VISIBLE);
                                    // Same "name&&&text" split as the task description; any part
                                    // count other than two leaves the texts unchanged.
                                    String[] split = mMerchantsTaskDetailsBean.getForword_desc().split("&&&");
                                    if (2 == split.length) {
                                        tv_merchantstaskdetails_fordescname.setText(split[0] + ":  ");
                                        tv_merchantstaskdetails_fordesccontent.setText(split[1] + "");
                                    }
                                }else { //不存在
                                    ll_merchantaskdetails_forgroup.setVisibility(View.GONE);
                                }
                                // Must be assigned before the two calls below, because both read
                                // the field when building their parameters.
                                charge_dept_id=mMerchantsTaskDetailsBean.getCharge_dept_id();
                                //请求存入数据库
                                chioseDeptwork(AppConfig.GETDEPTLISTBYDEPTID_URL);
                                ChioseUsrEntrywork(AppConfig.GETUSERLISTBYDEPTID_URL);



                                // Each list is cleared and refilled in place, then its adapter is
                                // notified so the MyListView redraws with the new rows.
                                mMerchantsRecordBeans.clear();
                                mMerchantsRecordBeans.addAll(mMerchantsTaskDetailsBean.getRecordList()); //招商记录列表
                                mMerchantsRecordAdapter.notifyDataSetChanged();
                                mResponsiblePersonBeans.clear();
                                mResponsiblePersonBeans.addAll(mMerchantsTaskDetailsBean.getList()); //责任人列表
                                mResponsiblePersonAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the exception text as a long toast and closes the loading dialog opened at
                // the start of the request.
                ToastUtil.showLongToast(MerchantsTaskDetailsActivity.this,ex.toString());
                Log.e("Tag","httpException"+ex.toString());
                DialogManager.closeLoadingDialog();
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
     * 解析方法
     * @param result
     * @return
     */
    public MerchantsTaskDetailsStatusBean json(String result) {
        // A new Gson is created for each call. The parsed object is stored in the field and
        // returned, so callers and the field share one instance.
        Gson gson = new Gson();
        mMerchantsTaskDetailsStatusBean = gson.fromJson(result, MerchantsTaskDetailsStatusBean.class);
        return mMerchantsTaskDetailsStatusBean;
    }

    /**
     * 数据库缓存
     * listbeanstr  请求地址
     */
    public void ChioseUsrEntrywork(String listbeanstr) {
        // Posts charge_dept_id as deptId and the task id as targetEnterpriseId. Unlike
        // chioseDeptwork, it also closes the loading dialog on both success and error.
        final RequestParams params = new RequestParams(listbeanstr);
        params.addBodyParameter("deptId", charge_dept_id + "");
        params.addBodyParameter("targetEnterpriseId", id + "");
        Log.e("Tag", "charge_dept_id:" + charge_dept_id + "///targetEnterpriseId：" + id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DialogManager.closeLoadingDialog();
                // On error the user sees a generic busy message; nothing is cached and any earlier
                // cached value is not cleared here.
                ToastUtil.showdiyshortToast(MerchantsTaskDetailsActivity.this,"服务器繁忙!请稍后再试...");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                DialogManager.closeLoadingDialog();
                // The raw JSON string is stored unparsed under CacheKey.getUserListByDeptId.
                if (result != null) { //只有返回数据json串不为空才写入数据库
                    Log.e("Tag", "..............."+result);
                    CacheManager.getInstance(mContext).putJsonData(CacheKey.getUserListByDeptId,result);
                }
            }
        });
    }

    /**
     * Posts only deptId and stores the raw response under CacheKey.getDeptListByDeptId. It never
     * touches the loading dialog.
     */
    public void chioseDeptwork(String listbeanstr) {
        final RequestParams params = new RequestParams(listbeanstr);
        params.addBodyParameter("deptId", charge_dept_id + "");
        Log.e("Tag", "charge_dept_id:" + charge_dept_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only shows a toast; any earlier cached department list is not cleared
                // here.
                ToastUtil.showdiyshortToast(MerchantsTaskDetailsActivity.this,"服务器繁忙!请稍后再试...");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                // A non-null result is written to the cache without checking its content or a
                // success flag.
                if (result != null) { //只有返回数据json串不为空才写入数据库
                    Log.e("Tag", "..............."+result);
                    CacheManager.getInstance(mContext).putJsonData(CacheKey.getDeptListByDeptId,result);
                }
            }
        });
    }


}
