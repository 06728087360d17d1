/*
 * Shows one investment-progress record whose fields all arrive as intent extras. The extras cover
 * the company, status, project, submitter, department, date, subject and content. The attachment
 * extra holds ';'-separated "name&&&url" entries. These are parsed into Photo items, listed
 * through PhotoAdapter, and a tap on an item opens a PhotoDialog for its URL at screen width.
 * Tapping the company name opens EnterPriseDetailsActivity for that company, and the back control
 * finishes the activity.
 */
package com.belrador.attractinvestmentnote.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.PhotoAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.Photo;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.PhotoDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 招商进展详情
 */
@ContentView(R.layout.activity_merchantsprogressdetails)
public class MerchantsProgressDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

    //界面的控件
    @ViewInject(R.id.ll_tv_merchantsprogressdetails_back)  //返回绑定
    private LinearLayout ll_tv_merchantsprogressdetails_back;
    @ViewInject(R.id.tv_merchantsprogressdetails_companyname)   //公司名称
    private TextView tv_merchantsprogressdetails_companyname;
    @ViewInject(R.id.tv_merchantsprogressdetails_state)		//状态
    private TextView tv_merchantsprogressdetails_state;
    @ViewInject(R.id.tv_merchantsprogressdetails_projectname)	//项目名称
    private TextView tv_merchantsprogressdetails_projectname;
    @ViewInject(R.id.tv_merchantsprogressdetails_personname)	//姓名
    private TextView tv_merchantsprogressdetails_personname;
    @ViewInject(R.id.tv_merchantsprogressdetails_department)	//部门
    private TextView tv_merchantsprogressdetails_department;
    @ViewInject(R.id.tv_merchantsprogressdetails_date)	//日期
    private TextView tv_merchantsprogressdetails_date;
    @ViewInject(R.id.tv_merchantsprogressdetails_theme)	//主题
    private TextView tv_merchantsprogressdetails_theme;
    @ViewInject(R.id.tv_merchantsprogressdetails_content)	//内容
    private TextView tv_merchantsprogressdetails_content;
    @ViewInject(R.id.tv_merchantsprogressdetails_progress)	//进展
    private TextView tv_merchantsprogressdetails_progress;
    @ViewInject(R.id.mylv_merchantsprogressdetails_fujian)		//附件
    private MyListView mylv_merchantsprogressdetails_fujian;
    //传递过来的数据
    private String id; //id
    private String enterprise_name;  //公司名称
    private String enterprise_id; //公司id
    private String investment_project;	//投资项目
    private String status;	//状态 （1对接 2未对接 3已完成 4已撤销）
    private String username;	//提交人
    private String deptname;	//提交部门
    private String createtime;	//创建时间
    private String charge_dept;	//牵头部门
    /**
     * Read from the extra "Fu_file", whose key is capitalized like "Subject" and "Content". It
     * holds attachment entries of the form name&&&url joined by ';'.
     */
    private String fu_file;	//附件
    private String subject;	//主题
    private String content;	//内容
    /**
     * The pieces of fu_file after splitting on ';', one candidate attachment per piece.
     */
    private String filedetails[];	//附件的内容
    private PhotoAdapter photoAdapter;
    /**
     * Replaced by a new dialog on every item tap.
     */
    private PhotoDialog photoDialog = null;
    /**
     * Filled once in initview and handed to PhotoAdapter. The item click looks up the URL by list
     * position in this same list.
     */
    private  List<Photo> mphotos = new ArrayList<Photo>(); //附件信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //	沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Translucent status bar on KitKat (API 19) and later; older versions keep the default
            // bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //初始化xutils
        x.view().inject(MerchantsProgressDetailsActivity.this);
        //初始化控件
        initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        //接受数据
        Intent intent = getIntent();
        // Any missing extra leaves its field null.
        id=intent.getStringExtra("id");
        enterprise_name=intent.getStringExtra("enterprise_name");
        status=intent.getStringExtra("status");
        investment_project=intent.getStringExtra("investment_project");
        username=intent.getStringExtra("username");
        deptname=intent.getStringExtra("deptname");
        createtime=intent.getStringExtra("createtime");
        charge_dept=intent.getStringExtra("charge_dept");
        fu_file=intent.getStringExtra("Fu_file");
        subject=intent.getStringExtra("Subject");
        content=intent.getStringExtra("Content");
        enterprise_id=intent.getStringExtra("enterprise_id");
        //为控件赋值
        tv_merchantsprogressdetails_companyname.setText(enterprise_name+"");
        setstatus(status,tv_merchantsprogressdetails_state);
        tv_merchantsprogressdetails_projectname.setText(investment_project+"");
        tv_merchantsprogressdetails_personname.setText(username+"");
        // Wrapped in parentheses, so a missing department shows as "(null)".
        tv_merchantsprogressdetails_department.setText("("+deptname+")");
        tv_merchantsprogressdetails_date.setText(createtime+"");
        tv_merchantsprogressdetails_theme.setText(subject); //主题
        tv_merchantsprogressdetails_content.setText(content); //内容
        //设置附件框
        Log.e("Tag", fu_file+"");
        // Example: "a.jpg&&&u1;b.png&&&u2;" splits on ';' into "a.jpg&&&u1" and "b.png&&&u2",
        // because String.split drops the trailing empty piece. Each piece then splits on "&&&"
        // into a name and a URL, giving two Photo items.
        if (StringUtil.isNotBlank(fu_file)){
            filedetails=fu_file.split(";");
            for (int i = 0; i < filedetails.length; i++) {	//循环对附件拆分，拆分成具体的附件名称和路径
                String[] ss=null;
                if (StringUtil.isNotBlank(filedetails[i])){
                    ss=filedetails[i].split("&&&");
                }
                // Entries that do not split into exactly two parts are skipped without error. For
                // example, "c.jpg" gives one part, "name&&&" gives one part after the empty tail
                // is dropped, and "x&&&y&&&z" gives three.
                if (ss!=null&&2 == ss.length) {
                    Photo photo=new Photo();
                    photo.setPhotoName(ss[0]);
                    photo.setPhotoUrl(ss[1]);
                    mphotos.add(photo);
                }
            }
        }
        //有附件
        if (mphotos.size()!= 0) {
            // The list gets an adapter and a click handler only when at least one attachment was
            // parsed; otherwise it is left empty.
            photoAdapter = new PhotoAdapter(mContext, mphotos);
            mylv_merchantsprogressdetails_fujian.setFocusable(false);
            mylv_merchantsprogressdetails_fujian.setAdapter(photoAdapter);
            //点击每一个附件信息
            mylv_merchantsprogressdetails_fujian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Builds a new dialog on each tap, sized to the screen width from DensityUtil
                    // and given the URL of the tapped position in mphotos.
                    photoDialog = new PhotoDialog(MerchantsProgressDetailsActivity.this, DensityUtil.getScreenWidth(MerchantsProgressDetailsActivity.this), mphotos.get(position).getPhotoUrl());
                    if (!photoDialog.isshowing()) {
                        photoDialog.show();
                    }
                }
            });
        }
        // Both views share this activity as their listener, and onClick branches on the view id.
        ll_tv_merchantsprogressdetails_back.setOnClickListener(this);
        tv_merchantsprogressdetails_companyname.setOnClickListener(this);
    }
    /**
     *   @param status	状态
     *  @param tv_merchantstaskdetails_state 状态显示的TextView
     */
    private void setstatus(String status, TextView tv_merchantstaskdetails_state) {
        // Maps the code to a bracketed label and a color. Any other value, including null, leaves
        // the view untouched; constant-first equals keeps null from throwing.
        if ("1".equals(status)) {	//（1对接中）
            tv_merchantstaskdetails_state.setText("[对接中]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.duijiezhong_color));
        }else if ("2".equals(status)) {		//（2未对接）
            tv_merchantstaskdetails_state.setText("[未对接]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.weiduijie_color));
        }else if ("3".equals(status)) {		//（3已完成）
            tv_merchantstaskdetails_state.setText("[已完成]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.finished_color));
        }else if ("4".equals(status)) {		//（4已撤销）
            tv_merchantstaskdetails_state.setText("[已撤销]");
            tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.yichexiao_color));
        }
    }
    /**
     *
     * 按钮绑定事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_merchantsprogressdetails_back:			//返回
                finish();
                break;
            case R.id.tv_merchantsprogressdetails_companyname:		//点击公司名称跳转
                // Sends enterprise_id and enterprise_name under the keys "companyid" and
                // "companyname". Either may be null if its extra was missing.
                Intent intent= new Intent(MerchantsProgressDetailsActivity.this,EnterPriseDetailsActivity.class);
                intent.putExtra("companyid", enterprise_id);
                intent.putExtra("companyname", enterprise_name);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
