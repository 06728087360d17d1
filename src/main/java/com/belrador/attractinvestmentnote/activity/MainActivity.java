/*
 * Hosts the app's four bottom-tab screens in one container and switches among them. A tab click
 * resets all four tab icons and labels to their default look, marks the chosen tab, then calls
 * initFragment. initFragment hides every fragment created so far and either adds the chosen one on
 * its first visit or shows it again, so each screen is built once and then kept. onResume reads a
 * cached flag that shows or hides the red dot on the last tab, and jumps to that tab when the
 * launching intent carries the tag "message". Two back presses within three seconds finish the
 * activity.
 */
package com.belrador.attractinvestmentnote.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.BaseActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.fragment.CheckenterpriseFargment;
import com.belrador.attractinvestmentnote.fragment.HomepageFargment;
import com.belrador.attractinvestmentnote.fragment.InvestmentTaskFragment;
import com.belrador.attractinvestmentnote.fragment.MyFargment;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页面
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set in onCreate to the most recently created instance so other code can reach this activity;
     * nothing here clears it.
     */
    public static MainActivity mainActivity;

    //定义主页面的ImageView
    @ViewInject(R.id.iv_homepage)
    private ImageView iv_homepage; //首页iv
    @ViewInject(R.id.iv_search)
    private ImageView iv_search; //搜索iv
    @ViewInject(R.id.iv_task)
    private ImageView iv_task; //任务iv
    @ViewInject(R.id.iv_my)
    private ImageView iv_my; //我的iv
    @ViewInject(R.id.iv_my_isshow)
    private ImageView iv_my_isshow; //我的RedPoint
    //定义主页面的TextView
    @ViewInject(R.id.tv_homepage)
    private TextView tv_homepage;
    @ViewInject(R.id.tv_search)
    private TextView tv_search;
    @ViewInject(R.id.tv_task)
    private TextView tv_task;
    @ViewInject(R.id.tv_my)
    private TextView tv_my;
    //定义主页面的线性布局
    @ViewInject(R.id.ll_homepage)
    private LinearLayout ll_homepage;
    @ViewInject(R.id.ll_search)
    private LinearLayout ll_search;
    @ViewInject(R.id.rl_task)
    private RelativeLayout rl_task;
    @ViewInject(R.id.rl_my)
    private RelativeLayout rl_my;

    //定义fragment
    private HomepageFargment homepageFargment; // 首页 Fragment
    private CheckenterpriseFargment checkenterpriseFargment; //查企业Fragment
    private InvestmentTaskFragment investmenttaskfragment; //投资任务Fragment
    private MyFargment myFargment; // 我的 Fragment
    /**
     * Re-read from CacheManager on every onResume and used only to set the visibility of
     * iv_my_isshow.
     */
    private boolean istaskredpointshow; //我的小红点是否显示

    //返回键的连续点击次数
    private int keyBackClickCount=0;

    // 是否支持应用角标显示
    boolean mIsSupportedBade = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式状态栏
        ImmonsionUtils.applyKitKatTranslucency(this,R.color.black);
        mainActivity= this;
        //初始化控件
        initview();
        //默认启动主页的fragment
        initFragment(0);
    }

    //不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        //从缓存中获取是否显示我的的小红点
        istaskredpointshow= CacheManager.getInstance(mContext).getBooleanData(CacheKey.istaskredpointshow);
        // INVISIBLE rather than GONE keeps the dot's space in the tab layout while it is hidden.
        if (istaskredpointshow){
            iv_my_isshow.setVisibility(View.VISIBLE);
        }else {
            iv_my_isshow.setVisibility(View.INVISIBLE);
        }
        // The tag stays on the intent unless the intent is replaced. While it is "message", every
        // resume, not just the first, switches back to the last tab.
        String tag= getIntent().getStringExtra("tag");
        if ("message".equals(tag)){
            // Same reset, mark, show order as a click on the last tab in onClick.
            restartBotton();
            setMyChecked();
            initFragment(3);
        }
    }

    /**
     * 初始化控件信息
     */
    private void initview() {
        // All four tab containers share this activity as their listener, and onClick tells them
        // apart by view id.
        ll_homepage.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        rl_task.setOnClickListener(this);
        rl_my.setOnClickListener(this);
    }

    /*
     * 设置应用程序icon右上角的角标数目【目前的华为手机可以】
     */
    @SuppressLint("NewApi")
    public void setBadgeNum(int num) {
        // Asks a launcher content provider to show num on the app icon, through
        // ContentResolver.call with method "change_badge". It passes this package and this
        // activity's class as the entry component. Any exception, such as when no provider serves
        // that URI, is caught and recorded in mIsSupportedBade instead of crashing.
        try {

            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.belrador.attractinvestmentnote"); // 入口组件包名
            bunlde.putString("class", "com.belrador.attractinvestmentnote.activity.MainActivity"); // 入口组件类名
            bunlde.putInt("badgenumber", num); // 应用程序未读消息条数
            this.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings" + "/" + "badge"
                    + "/"), "change_badge", null, bunlde);

        } catch (Exception e) {
            mIsSupportedBade = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-down event of a back press is counted. Returning true consumes it, so the
        // default back handling does not run for it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Post-increment, so the switch sees the old count. Trace: the first press sees 0,
            // shows the hint and starts a 3000 ms timer. A second press inside that window sees 1
            // and finishes. Any further press before the reset sees 2 or more and does nothing.
            switch (keyBackClickCount++) {
                case 0:
                    ToastUtil.showToast(this, "再次点击退出");
                    // A new Timer is created for each first press. Its task runs on the timer's
                    // own thread and only resets the counter.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount = 0;
                        }
                    }, 3000);
                    break;
                case 1:
                    // No break, so this falls into default, which only breaks.
                    finish();
                default:
                    break;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * 跳转选择的fragments
     * @param i		选中的fragment下标
     */
    public void initFragment(int i) {
        //管理fragment
        FragmentManager fragmentManager=getSupportFragmentManager();
        //开始事务
        FragmentTransaction transaction= fragmentManager.beginTransaction();
        //隐藏所有的fragment
        hideFragment(transaction);
        //沉浸式
        ImmonsionUtils.applyKitKatTranslucency(this);
        // Index mapping: 0 HomepageFargment, 1 InvestmentTaskFragment, 2 CheckenterpriseFargment,
        // 3 MyFargment. Any other value commits a transaction that only hides the existing
        // fragments.
        switch (i) {
            case 0:
                // Lazy creation: the first visit adds the fragment to fl_content and later visits
                // only show it, so its views and state survive tab switches.
                if (homepageFargment == null) { //判断是否创建了HomePageFargment的实例
                    homepageFargment=new HomepageFargment();
                    //添加fragment
                    transaction.add(R.id.fl_content, homepageFargment);
                } else {
                    //显示fragment
                    transaction.show(homepageFargment);
                }
                break;
            case 1:		//投资任务
                if (investmenttaskfragment==null){
                    investmenttaskfragment=new InvestmentTaskFragment();
                    transaction.add(R.id.fl_content, investmenttaskfragment);
                }else{
                    transaction.show(investmenttaskfragment);
                }
                break;
            case 2:
                if (checkenterpriseFargment == null) { //查企业
                    checkenterpriseFargment=new CheckenterpriseFargment();
                    transaction.add(R.id.fl_content,checkenterpriseFargment);
                } else {

                    transaction.show(checkenterpriseFargment);
                }
                break;
            case 3:
                if (myFargment == null) {
                    myFargment=new MyFargment();
                    transaction.add(R.id.fl_content,myFargment);
                } else {

                    transaction.show(myFargment);
                }
                break;

            default:
                break;
        }
        //提交事务
        transaction.commit();
    }
    /**
     * 隐藏fragment
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Runs inside the caller's transaction, so after commit only the fragment that
        // initFragment adds or shows is visible. The null checks skip tabs that have not been
        // visited yet.
        if (homepageFargment != null) {
            transaction.hide(homepageFargment);
        }
        if (checkenterpriseFargment!=null){
            transaction.hide(checkenterpriseFargment);
        }
        if (investmenttaskfragment!=null){
            transaction.hide(investmenttaskfragment);
        }
        if (myFargment != null) {
            transaction.hide(myFargment);
        }
    }
    /**
     * 底部按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Maps each tab to its initFragment index: ll_homepage 0, rl_task 1, ll_search 2, rl_my 3.
        switch (v.getId()) {
            case R.id.ll_homepage: // 首页
                restartBotton();
                setHomepageChecked(); // 设置为点击状态
                initFragment(0);
                break;
            case R.id.rl_task: // 投资任务
                restartBotton();
                setTaskChecked(); // 设置为点击状态
                initFragment(1);
                break;
            case R.id.ll_search: // 查企业
                restartBotton();
                setSearchChecked(); // 设置为点击状态
                initFragment(2);
                break;
            case R.id.rl_my: // 我的
                restartBotton();
                setMyChecked(); // 设置为点击状态
                initFragment(3);
            // The rl_my case has no break and reaches default, which only breaks.
            default:
                break;

        }
    }

    /**
     * 重置底部按钮
     */
    public void restartBotton(){
        //设置为默认状态
        iv_homepage.setImageResource(R.drawable.homepagen);
        // Resetting all four tabs before one is marked keeps exactly one highlighted, because each
        // set*Checked method changes only its own tab.
        iv_search.setImageResource(R.drawable.homepage_searchn);
        iv_my.setImageResource(R.drawable.myn);
        iv_task.setImageResource(R.drawable.renwun);
        //设置为默认颜色
        tv_homepage.setTextColor(getResources().getColor(R.color.secondary_text));
        tv_search.setTextColor(getResources().getColor(R.color.secondary_text));
        tv_my.setTextColor(getResources().getColor(R.color.secondary_text));
        tv_task.setTextColor(getResources().getColor(R.color.secondary_text));
    }
    /**
     * 设置首页被点击时
     */
    public void setHomepageChecked(){
        // Changes only this tab's icon and text color. Callers run restartBotton first so the
        // previous selection is cleared.
        iv_homepage.setImageResource(R.drawable.homepagey);
        tv_homepage.setTextColor(getResources().getColor(R.color.checkbottom_color));
    }
    /**
     * 设置查企业被点击时
     */
    public void setSearchChecked(){
        iv_search.setImageResource(R.drawable.homepage_searchy);
        tv_search.setTextColor(getResources().getColor(R.color.checkbottom_color));
    }
    /**
     * 设置我的被点击时
     */
    public void setMyChecked(){
        iv_my.setImageResource(R.drawable.myy);
        tv_my.setTextColor(getResources().getColor(R.color.checkbottom_color));
    }
    /**
     * 设置投资任务被点击
     */
    public void setTaskChecked(){
        iv_task.setImageResource(R.drawable.renwuy);
        tv_task.setTextColor(getResources().getColor(R.color.checkbottom_color));
    }

}
