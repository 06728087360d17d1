/*
 * Lists the current user's locally saved note drafts and lets each one be opened for editing or
 * swiped away to delete it. Loading and deleting both run on worker threads that report back to
 * the main thread through mHandler. Message 3000 means the NotepadDao query is done, and each
 * Notepad row is then copied into a ThelocaldraftListBean for the adapter. Message 4000 means a
 * delete is done, and it triggers a full reload. Two lists are kept in the same order:
 * mNotepadList holds the raw rows for opening a draft, and thelocaldraftListBeans holds the rows
 * the adapter shows and the delete reads.
 */
package com.belrador.attractinvestmentnote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.ThelocaldraftAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDao;
import com.belrador.attractinvestmentnote.javabean.ThelocaldraftListBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenu;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuCreator;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuItem;
import com.belrador.attractinvestmentnote.view.SwipeMenuView.SwipeMenuListView;
import com.belrador.attractinvestmentnote.view.refresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_localdraft)
public class ThelocaldraftActivity extends SwipeBackActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    @ViewInject(R.id.ll_tv_localdraftback)
    private LinearLayout ll_tv_localdraftback;// 返回
    @ViewInject(R.id.lv_invation_mycollection)
    private SwipeMenuListView lv_invation_mycollection;// 列表
    @ViewInject(R.id.refresh_mycollection_order)
    private PullToRefreshLayout refresh_mycollection_order;
    private ThelocaldraftAdapter thelocaldraftAdapter;
    /**
     * Backing list shared with thelocaldraftAdapter. It is cleared before every reload, and the
     * 3000 handler only appends to it, so clearing first is what prevents duplicate rows.
     */
    private List<ThelocaldraftListBean> thelocaldraftListBeans = new ArrayList<>();
    /**
     * Nothing here changes this value, so every query asks for offset (1 - 1) * 8 = 0 with a limit
     * of 8.
     */
    private int mLocalIndexPage = 1;
    private NotepadDao mNotepadDao;
    /**
     * Replaced as a whole by the worker thread in GetLocalData, then read on the main thread by
     * the 3000 handler and the item click.
     */
    private List<Notepad> mNotepadList = new ArrayList<>();
    /**
     * Cached login name, read once in initview and passed to the DAO as the creator filter.
     */
    private String username;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3000:
                    DialogManager.closeLoadingDialog();

                    Log.i("blueimage", "handleMessage, mNotepadList size:" + mNotepadList.size());
                    // Converts each queried row at the same index it has in mNotepadList, which
                    // keeps the click position valid for both lists.
                    for (int i = 0; i < mNotepadList.size(); i++) {
                        ThelocaldraftListBean data = new ThelocaldraftListBean();
                        data.setLocal(true);
                        Log.i("blueimage", "GetLocalData, enterprise:" + mNotepadList.get(i).getEnterprisename() + ", serverid:" + mNotepadList.get(i).getServersid());
                        Log.i("blueimage", "GetLocalData, enterprise:" + mNotepadList.get(i).getEnterprisename() + ", sid:" + mNotepadList.get(i).getSid());
                        data.setEnterprisename(mNotepadList.get(i).getEnterprisename());
                        // When the theme is null or empty, the explanation text is shown as the
                        // title instead.
                        if (!TextUtils.isEmpty(mNotepadList.get(i).getTheme())) {
                            data.setTheme(mNotepadList.get(i).getTheme());
                        } else {
                            data.setTheme(mNotepadList.get(i).getExplanation());
                        }
                        data.setCreatoruser(mNotepadList.get(i).getCreatoruser());
                        data.setCreatetime(mNotepadList.get(i).getCreatetime());
                        data.setSid(mNotepadList.get(i).getSid());
                        data.setRequired(mNotepadList.get(i).getRequired());
                        data.setTeam(mNotepadList.get(i).getTeam());
                        data.setOperation(mNotepadList.get(i).getOperation());
                        data.setBusiness(mNotepadList.get(i).getBusiness());
                        data.setEnterpriselable(mNotepadList.get(i).getEnterpriselable());
                        data.setCreatorusername(mNotepadList.get(i).getCreatorusername());

                        thelocaldraftListBeans.add(data);
                    }
                    thelocaldraftAdapter.notifyDataSetInvalidated();
                    thelocaldraftAdapter.notifyDataSetChanged();
                    break;
                case 4000:
                    DialogManager.closeLoadingDialog();

                    // A count above zero means at least one row was removed.
                    if (msg.arg1 > 0) {
                        Toast.makeText(ThelocaldraftActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ThelocaldraftActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    // The list is cleared and reloaded after every delete, whether it succeeded or not.
                    thelocaldraftListBeans.clear();
                    thelocaldraftAdapter.notifyDataSetChanged();
                    // Reloads with the same cached user, which sends a fresh 3000 message once the
                    // query finishes.
                    GetLocalData(username);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Views must be injected before initview, since initview sets listeners on them at once.
        org.xutils.x.view().inject(this);
        initview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is both the first load and the refresh when
        // returning from CreateNotesActivity. Clearing first stops the appended rows from
        // doubling.
        thelocaldraftListBeans.clear();
        thelocaldraftAdapter.notifyDataSetChanged();
        GetLocalData(username);

        Log.e("TAG", "onresume");
    }

    private void initview() {
        username = CacheManager.getInstance(mContext).getJsonData(CacheKey.username);
        mNotepadDao = new NotepadDao(this);

        ll_tv_localdraftback.setOnClickListener(this);
        refresh_mycollection_order.setOnRefreshListener(this);
        lv_invation_mycollection.setParent(refresh_mycollection_order);
        // Both pull gestures are off, so the list is only reloaded from onResume and after a
        // delete.
        refresh_mycollection_order.setPullcanPullDown(false);
        refresh_mycollection_order.setPullcanPullUp(false);
        thelocaldraftAdapter = new ThelocaldraftAdapter(this, thelocaldraftListBeans);
        lv_invation_mycollection.setAdapter(thelocaldraftAdapter);

        //设置条目的点击事件
        lv_invation_mycollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ThelocaldraftActivity.this, CreateNotesActivity.class);
                intent.putExtra("isfromlocation", true);
                // Sends the raw Notepad at the tapped position with isfromlocation set to true.
                // The cast throws ClassCastException at run time unless Notepad implements
                // Serializable.
                intent.putExtra("thelocation", (Serializable) mNotepadList.get(position));

                Log.e("TAG", "mNotepadList:" + mNotepadList.get(position).toString());
                startActivity(intent);
            }
        });

        // Adds one red item titled 删除 and 150 dp wide to every row. It becomes menu index 0, which
        // is the only index the click listener acts on.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        ThelocaldraftActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00,
                            0x00)));
                // set item width
                openItem.setWidth(DensityUtil.dip2px(ThelocaldraftActivity.this, 150));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        lv_invation_mycollection.setMenuCreator(creator);
        // listener item click event
        lv_invation_mycollection.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // 删除
                        DialogManager.showLoadingDialog((Activity) mContext, "正在删除...");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                NotepadDao dao = new NotepadDao(mContext);
                                // If the bean's sid is null or not numeric, the exception is
                                // logged and Sid stays 0 for the delete call.
                                long Sid = 0;
                                try {
                                    // Reads the display list from this worker thread at the swiped
                                    // position.
                                    Sid = Long.valueOf(getItem(position).getSid());
                                } catch (Exception e) {
                                    Log.i("blueimage", "exception:" + e.toString());
                                }
                                Log.i("blueimage", "sid:" + Sid);
                                // The returned row count travels as arg1, and the 4000 handler
                                // tests it against zero to choose the toast.
                                int ret = dao.deleteNotepad(Sid);
                                if (mHandler != null){
                                    Message message = new Message();
                                    message.what = 4000;
                                    message.arg1 = ret;
                                    mHandler.sendMessage(message);
                                }
                            }
                        }).start();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns the display bean at the position. It throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public ThelocaldraftListBean getItem(int position) {
        return thelocaldraftListBeans.get(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_localdraftback:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    // 本地数据
    private synchronized void GetLocalData(final String creatoruser) {
        // The loading dialog opened here is closed by the 3000 handler. synchronized only guards
        // starting the thread, not the query running on it.
        DialogManager.showLoadingDialog(this, "请稍等...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // With page 1, this requests rows 0 to 7 for creatoruser, so at most 8 drafts are
                // listed.
                mNotepadList = mNotepadDao.getNotepad(creatoruser, (mLocalIndexPage - 1) * 8, 8);
                if (mNotepadList.size() >= 0) {
                    mHandler.sendEmptyMessage(3000);
                }
            }
        }).start();
    }
}
