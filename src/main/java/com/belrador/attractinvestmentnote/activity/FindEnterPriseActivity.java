/*
 * Lets the user search for an enterprise by typing, then goes on to CreateNewNoteActivity with
 * either a suggested existing company or the typed text as a new one. Every text change updates
 * the enabled state of the new-enterprise button. For non-empty input, each change also posts the
 * text to the autocomplete service; matches fill enterpriseList for the adapter, and the list's
 * height is set from its row count. Choosing a suggestion passes notestatus enterprise with the
 * company id and name, while the button passes newenterprise with only the trimmed name. Both
 * paths finish this screen, so pressing back on the next screen skips it.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.EnterAutoCompleteAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.EnterAutoCompleteBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ApplicationUtil;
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
 *
 * Name： FindEnterPriseActivity
 * Description:查找企业
 */

@ContentView(R.layout.activity_findenterprise)
public class FindEnterPriseActivity extends SwipeBackActivity implements View.OnClickListener {

    //企业关键字搜索框
    @ViewInject(R.id.et_findenterprise_content)
    private EditText et_findenterprise_content;
    //联想适配自动补全企业列表
    @ViewInject(R.id.findenterprise_companylist)
    private MyListView findenterprise_companylist;

    //右边输入框状态选择
    @ViewInject(R.id.tv_findenterprise_right)
    private TextView tv_findenterprise_right;

    //自动联想父控件
    @ViewInject(R.id.findenterprise_companylist_layout)
    private FrameLayout findenterprise_companylist_layout;

    /**
     * 企业注册或者使用
     */
    //返回按钮
    @ViewInject(R.id.rl_tv_findenterprise_back)
    private RelativeLayout rl_tv_findenterprise_back;
    //我来操作界面跳转
    @ViewInject(R.id.rl_tv_findenterprise_newenterprise)
    private RelativeLayout rl_tv_findenterprise_newenterprise;

    private EnterAutoCompleteAdapter enterAutoCompleteAdapter;
    private EnterAutoCompleteBean enterAutoCompleteBean;
    /**
     * This list is shared with enterAutoCompleteAdapter and is replaced wholesale by each
     * non-empty suggestion response.
     */
    private List<EnterAutoCompleteBean.EnterList> enterpriseList = new ArrayList<EnterAutoCompleteBean.EnterList>();

    //请求服务器的公司id(传递值)
    private String company_id = "";
    //请求服务器的公司名称
    private String company_name = "";
    //判定进入的状态：enterprise：选择已有企业，newenterprise：新建企业
    private String notestatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定注解
        x.view().inject(this);
        initview();
    }

    private void initview() {
        // The button starts disabled with grey text because the box is empty; onTextChanged keeps
        // both in step with the input.
        tv_findenterprise_right.setTextColor(getResources().getColor(R.color.secondary_text));
        rl_tv_findenterprise_newenterprise.setEnabled(false);
        rl_tv_findenterprise_back.setOnClickListener(this);
        rl_tv_findenterprise_newenterprise.setOnClickListener(this);
        enterAutoCompleteAdapter = new EnterAutoCompleteAdapter(mContext, enterpriseList);
        findenterprise_companylist.setAdapter(enterAutoCompleteAdapter);
        findenterprise_companylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is written into the box before company_id is set, and setText fires
                // onTextChanged, so the lookup it triggers still sends the previous company_id.
                notestatus = "enterprise";
                //获取点击公司名称
                company_name = enterpriseList.get(position).getCompany_name();
                //将选中的企业名字添加到输入框
                et_findenterprise_content.setText(company_name);
                //获取选中item对应公司id
                company_id = enterpriseList.get(position).getCompany_id();
                //选中添加企业名称之后隐藏展示布局
                findenterprise_companylist_layout.setVisibility(View.GONE);
                Intent createnewnoteintent = new Intent(FindEnterPriseActivity.this, CreateNewNoteActivity.class);
                createnewnoteintent.putExtra("notestatus", notestatus);
                createnewnoteintent.putExtra("company_id", company_id);
                createnewnoteintent.putExtra("company_name", company_name);
                startActivity(createnewnoteintent);
                // Finishing removes the search screen, so the note screen replaces it in the back
                // stack.
                finish();
            }
        });

        //添加文本输入框字段改变监听事件
        et_findenterprise_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state uses the trimmed text, but the lookup below tests the raw s, so
                // the two checks can treat surrounding spaces differently.
                String enterprisenamestr = et_findenterprise_content.getText().toString().trim();
                if (StringUtil.isEmpty(enterprisenamestr)) {
                    tv_findenterprise_right.setTextColor(getResources().getColor(R.color.secondary_text));
                    rl_tv_findenterprise_newenterprise.setEnabled(false);
                } else {
                    tv_findenterprise_right.setTextColor(getResources().getColor(R.color.fond_color));
                    rl_tv_findenterprise_newenterprise.setEnabled(true);

                }

                //输入框为空不展示企业名称
                if (StringUtil.isEmpty(s.toString())) {
                    findenterprise_companylist_layout.setVisibility(View.GONE);
                } else {
                    findenterprise_companylist_layout.setVisibility(View.VISIBLE);
                    // Each change posts its own request, and the suggestions shown come from
                    // whichever response is handled last.
                    companynamework(AppConfig.ENTERAUTOCOMPLETE_URL, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tv_findenterprise_back:
                finish();
                break;
            case R.id.rl_tv_findenterprise_newenterprise:
                // Only the trimmed name goes to the next screen; no company_id is sent for a new
                // enterprise.
                String enterprisenamestr = et_findenterprise_content.getText().toString().trim();
                notestatus = "newenterprise";
                Intent createnewnoteintent = new Intent(FindEnterPriseActivity.this, CreateNewNoteActivity.class);
                createnewnoteintent.putExtra("notestatus", notestatus);
                createnewnoteintent.putExtra("company_name", enterprisenamestr);
                // finish() only marks the activity to close, so startActivity on the next line
                // still runs.
                finish();
                startActivity(createnewnoteintent);
                break;
            default:
                break;
        }
    }


    //setListViewHeightBasedOnChildren是根据所有列表项里面的数据的总和来决定本身的高度。
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to count, so the height is left as it is.
        if (listAdapter == null) {
            // Adapter为空时不处理
            return;
        }
        //初始化总高度
        int totalHeight = 0;
        //for循环次数listview父布局的个数
        for (int i = 0; i < listAdapter.getCount(); i++) {
            //获取item布局
            View listItem = listAdapter.getView(i, null, listView);  //传入ListView后，才可以计算出高度
            //通知系统去统计listitem的高度尺寸  在系统执行显示，移动等操作时，
            // 要先初始化各个控件的尺寸（宽度和高度），就是执行measure（0,0）
            listItem.measure(0, 0);
            //计算子View的高度 第个内容的高度为42dp，这个地方采取写死的值，单位是像素,需要更换为设备的dp，所以需要转换
            totalHeight += ApplicationUtil.dip2px(this, 42);
        }
        // Each row adds a fixed 42 dp converted by dip2px, not the measured row height. If
        // dip2px(42) returned 126 px, three rows with 2 px dividers would give 378 + 2 × 2 = 382
        // px. The method is called only after a non-empty response, so getCount() - 1 is at least
        // 0.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listview的总高度为view的高度加上分隔线高度有多个。
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //setLayoutParams可以动态设置此控件高度或宽度
        listView.setLayoutParams(params);
    }




    /**
     * 自动联想web企业名称列表项网络请求返回的数据bean对象
     */
    public void companynamework(String path, String companyName) {
        // company_id is "" until a suggestion is picked, so early lookups send an empty id.
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("companyName", companyName);
        params.addBodyParameter("company_id", company_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // This closes any loading dialog, although companynamework itself shows none.
                DialogManager.closeLoadingDialog();
                if (result != null) {
                    Log.e("Tag", "..............." + result);
                    enterAutoCompleteBean = enterAutoCompleteBeanjson(result);
                    if (enterAutoCompleteBean != null) {
                        if ("1".equals(enterAutoCompleteBean.getStatus())) {
                            // An empty match list keeps the frame visible but hides the list, and
                            // enterpriseList keeps its previous rows.
                            if (enterAutoCompleteBean.getEnterpriseList().size() == 0) {
                                findenterprise_companylist_layout.setVisibility(View.VISIBLE);
                                findenterprise_companylist.setVisibility(View.GONE);
                            } else {
                                findenterprise_companylist.setVisibility(View.VISIBLE);
                                enterpriseList.clear();
                                enterpriseList.addAll(enterAutoCompleteBean.getEnterpriseList());
                                enterAutoCompleteAdapter.notifyDataSetChanged();
                                // The height is recomputed only after the new rows are set, so the
                                // list grows or shrinks to the new count.
                                setListViewHeightBasedOnChildren(findenterprise_companylist);

                            }
                        } else {
                            // Any status other than "1" shows the server's message and leaves the
                            // current suggestions unchanged.
                            ToastUtil.showToast(mContext,enterAutoCompleteBean.getMessage());

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                DialogManager.closeLoadingDialog();
                // A failed lookup only shows a toast, leaving the frame and any earlier
                // suggestions as they were.
                ToastUtil.showdiyshortToast(FindEnterPriseActivity.this, "服务器繁忙!请稍后再试...");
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
    private EnterAutoCompleteBean enterAutoCompleteBeanjson(String json) {
        Gson gson = new Gson();
        // The parsed bean is also stored in enterAutoCompleteBean, so the field is set both here
        // and by the caller.
        enterAutoCompleteBean = gson.fromJson(json, EnterAutoCompleteBean.class);
        return enterAutoCompleteBean;

    }

}
