/*
 * Displays one note in full. The intent supplies the note id, the company name and a type value
 * that decides whether the edit button, the company link and "look more" are offered. The note id
 * is posted to the server, and the parsed detail fills the company, contact, meeting, score,
 * content and photo views and records the company id. Clicks then open the editor with the loaded
 * detail, a full-text screen with the shown content, the communication records, or the company
 * details for that company id. Clicks that depend on the reply read fields that stay empty or null
 * until onSuccess has run.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.PhotoAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.NotesDetailsBean;
import com.belrador.attractinvestmentnote.javabean.Photo;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.PhotoDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 笔记详情
 * 有权限时可跳转编辑界面
 */
@ContentView(R.layout.activity_notesdetails)
public class NotesDetailsActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the instance being created, so it refers to the most recently created
     * screen; nothing in this class clears it.
     */
    public static NotesDetailsActivity notesDetailsActivity=null;
    @ViewInject(R.id.ll_tv_notesdetails_back)
    private LinearLayout ll_tv_notesdetails_back;        //返回按钮

    /**
     * 公司信息
     */
    @ViewInject(R.id.ll_inci_enterprisesourcegroup)
    private LinearLayout ll_inci_enterprisesourcegroup;        //企业来源隐藏组
    @ViewInject(R.id.ll_inci_enterprisesource)
    private LinearLayout ll_inci_enterprisesource;        //企业来源
    @ViewInject(R.id.tv_inci_companylableone)
    private TextView tv_inci_companylableone;                //企业标签（一）
    @ViewInject(R.id.tv_inci_companylabletwo)
    private TextView tv_inci_companylabletwo;                //企业标签（二）
    @ViewInject(R.id.tv_inci_enterprisesource)
    private TextView tv_inci_enterprisesource;            //企业来源
    @ViewInject(R.id.ll_inci_companylablegroup)
    private LinearLayout ll_inci_companylablegroup;        //企业标签组
    @ViewInject(R.id.tv_inci_linkname)
    private TextView tv_inci_linkname;                    //联系人名称
    @ViewInject(R.id.cini_linkphone)
    private TextView cini_linkphone;                //联系人电话
    @ViewInject(R.id.tv_ieps_description)
    private TextView tv_ieps_description;                //简介

    /**
     * 会议信息
     */
    @ViewInject(R.id.tv_ini_meettime)
    private TextView tv_ini_meettime;                    //会议时间
    @ViewInject(R.id.tv_ini_meetaddress)
    private TextView tv_ini_meetaddress;                //会议地点
    @ViewInject(R.id.tv_ini_otherperson)
    private TextView tv_ini_otherperson;                //对方人员
    @ViewInject(R.id.tv_ini_ourperson)
    private TextView tv_ini_ourperson;                    //我方人员
    @ViewInject(R.id.tv_ini_theme)
    private TextView tv_ini_theme;                        //谈论主题
    @ViewInject(R.id.tv_ini_demend)
    private TextView tv_ini_demend;                        //用户需求

    /**
     * 笔记得分
     */
    @ViewInject(R.id.tv_ieps_teamscore)
    private TextView tv_ieps_teamscore;                //团队得分
    @ViewInject(R.id.tv_ieps_yewu_score)
    private TextView tv_ieps_yewu_score;                //业务得分
    @ViewInject(R.id.tv_ieps_shangye_score)
    private TextView tv_ieps_shangye_score;            //商业得分

    /**
     * 笔记内容附件等等
     */
    @ViewInject(R.id.mylv_ini_photo)
    private MyListView mylv_ini_photo;                //图片容器
    @ViewInject(R.id.tv_ieps_content)
    private TextView tv_ieps_content;                    //笔记内容
    @ViewInject(R.id.tv_noteinfo_full)
    private TextView tv_noteinfo_full;                //全文显示
    @ViewInject(R.id.tv_noteinfo_lookattachment)
    private TextView tv_noteinfo_lookattachment;        //查看附件
    @ViewInject(R.id.tv_ieps_time)
    private TextView tv_ieps_time;                        //添加时间
    @ViewInject(R.id.ll_tv_details_edit)
    private LinearLayout ll_tv_details_edit;        //编辑按钮
    @ViewInject(R.id.tv_notesci_companyname)    //顶部公司名
    private TextView tv_notesci_companyname;


    @ViewInject(R.id.tv_enterprise_lookmore)    //查看更多
    private TextView tv_enterprise_lookmore;

    /**
     * companyid starts as "" in initview and is replaced by the reply's company id; clicking the
     * company name or look more before the reply arrives sends the empty string.
     */
    private String id, companyid;
    private String companyname;
    private NotesDetailsBean notesDetailsBean;
    /**
     * Detail part of the last reply; the photo click listener reads its photo list at click time,
     * not when the listener was attached.
     */
    private NotesDetailsBean.Datadetails data;
    /**
     * Raw "type" extra, compared against the cached user name and the literals "2" and "3".
     */
    private String type;

    /**
     * Starts empty and is replaced by the reply's list only when that list has entries.
     */
    private List<Photo> photo = new ArrayList<Photo>();
    private PhotoAdapter photoAdapter;
    private PhotoDialog photoDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the layout and views; must precede initview, which uses them.
        x.view().inject(this);
         // Publishes this instance through the static field before the view setup and request run.
         notesDetailsActivity=this;
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initview();
    }

    private void initview() {
        // Empty until the reply arrives, so the company links carry "" rather than null in the
        // meantime.
        companyid = "";
        tv_notesci_companyname.setOnClickListener(this);
        ll_tv_notesdetails_back.setOnClickListener(this);
        tv_noteinfo_lookattachment.setOnClickListener(this);
        tv_noteinfo_full.setOnClickListener(this);
        tv_enterprise_lookmore.setOnClickListener(this);
        ll_tv_details_edit.setOnClickListener(this);
//        获取数据
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        companyname = intent.getStringExtra("companyname");
        type = intent.getStringExtra("type");

        // When the cached user name equals type, the note is treated as editable by the check
        // below.
        String username = CacheManager.getInstance(mContext).getJsonData(CacheKey.username);
//        类型为当前用户或"2"时显示编辑按钮，"3"时还禁止查看企业，其他类型隐藏编辑按钮
        if (type.equals(username) || type.equals("2")) {
            ll_tv_details_edit.setVisibility(View.VISIBLE);
        } else if (type.equals("3")) {
            // A disabled view does not deliver clicks, so the company details screen cannot be
            // opened from the header for this type.
            tv_notesci_companyname.setEnabled(false);
            tv_enterprise_lookmore.setVisibility(View.INVISIBLE);
            ll_tv_details_edit.setVisibility(View.INVISIBLE);
        } else {
            ll_tv_details_edit.setVisibility(View.INVISIBLE);
        }
        notesdetailswork(AppConfig.NOTEPADDETAIL_URL);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tv_notesdetails_back:
                finish();
                break;
            case R.id.ll_tv_details_edit:    //编辑按钮
                Intent notesDetailsinitentIntent = new Intent(NotesDetailsActivity.this, EditNotesActivity.class);
                // Passes the Datadetails object as an extra, which needs a loaded reply because
                // notesDetailsBean is null until onSuccess parses one. Intent extras of an object
                // type require it to be Serializable or Parcelable.
                notesDetailsinitentIntent.putExtra("notesDetails", notesDetailsBean.getDetail());
                notesDetailsinitentIntent.putExtra("id", id);
                startActivity(notesDetailsinitentIntent);
                break;

            case R.id.tv_noteinfo_lookattachment:    //查看附件
                ToastUtil.showToast(mContext, "查看附件");
                break;

            case R.id.tv_noteinfo_full:            //全文显示
                Intent fulllookintent = new Intent(NotesDetailsActivity.this, FulllookmoreActivity.class);
                // The text sent on is the displayed content prefixed with eight spaces, so it
                // includes the "暂无" placeholder when the note had no content.
                String strieps_content = "        " + tv_ieps_content.getText().toString();

                if (StringUtil.isNotBlank(strieps_content)) {
                    fulllookintent.putExtra("content", strieps_content);
                    startActivity(fulllookintent);
                } else {
                    ToastUtil.showToast(mContext, "无内容");
                }
                break;


            case R.id.tv_enterprise_lookmore:    //查看更多
                Intent enterpriseIntent = new Intent(NotesDetailsActivity.this,
                        CommunicationrecordActivity.class);
                // Sends the company id taken from the reply, or "" before it arrives, together
                // with islookmore set to true.
                enterpriseIntent.putExtra("companyid", companyid);

                enterpriseIntent.putExtra("companyname", companyname);
                enterpriseIntent.putExtra("islookmore", true);
                startActivity(enterpriseIntent);

                break;
            case R.id.tv_notesci_companyname:    //顶部公司名称点击
                // Opens the company details with the same id and name extras as look more, but
                // without the islookmore flag.
                Intent intent = new Intent(NotesDetailsActivity.this, EnterPriseDetailsActivity.class);
                intent.putExtra("companyid", companyid);
                intent.putExtra("companyname", companyname);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * 网络请求
     */
    public void notesdetailswork(String path) {
        DialogManager.showLoadingDialog(this, "请稍等");
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("id", id);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable httpException, boolean arg1) {
                ToastUtil.showdiyshortToast(NotesDetailsActivity.this, "服务器繁忙呀!");
                Log.e("Tag", "httpException" + httpException.toString());
                DialogManager.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                DialogManager.closeLoadingDialog();
                if (result != null) {

                    Log.e("Tag", "responseInfo" + result);

                    // json() also stores the bean in the notesDetailsBean field, so the edit click
                    // later sees this same object.
                    notesDetailsBean = json(result);
                    Log.e("Tag", "notesDetailsBean" + notesDetailsBean);
                    if (notesDetailsBean != null) {
                        data = notesDetailsBean.getDetail();
//                         公司名称
                        tv_notesci_companyname.setText(checkdata(data.getCompany_name()));
//                          联系人，电话
                        tv_inci_linkname.setText(checkdata(data.getContact()));
                        cini_linkphone.setText(checkdata(data.getContact_tel()));
//                      公司id
                        companyid = data.getCompany_id();
//                      企业标签
                        if (StringUtil.isNotBlank(data.getEnterprise_one_label())) {
                            tv_inci_companylableone.setText(data.getEnterprise_one_label());
                            tv_inci_companylabletwo.setText(data.getEnterprise_two_label());
                        }
//                      企业来源
                        if (StringUtil.isNotBlank(data.getCompany_from())) {
                            ll_inci_enterprisesourcegroup.setVisibility(View.VISIBLE);
                            tv_inci_enterprisesource.setText(data.getCompany_from());
                        } else {
                            ll_inci_enterprisesourcegroup.setVisibility(View.GONE);
                        }

                        tv_ieps_description.setText(checkdata(data.getDescription()));
                        tv_ini_meettime.setText(checkdata(data.getMeet_time()));
                        tv_ini_meetaddress.setText(checkdata(data.getMeet_address()));
                        tv_ini_otherperson.setText(checkdata(data.getOther_person()));
                        tv_ini_ourperson.setText(checkdata(data.getMy_person()));
                        tv_ini_theme.setText(checkdata(data.getSubject()));
                        tv_ini_demend.setText(checkdata(data.getDemand()));
                        // Scores are turned into text by string concatenation and bypass
                        // checkdata, so they never show the placeholder.
                        tv_ieps_teamscore.setText(data.getTeam_score() + "");
                        tv_ieps_yewu_score.setText(data.getYewu_score() + "");
                        tv_ieps_shangye_score.setText(data.getShangye_score() + "");
                        tv_ieps_content.setText(checkdata(data.getContent()));
                        tv_ieps_time.setText(checkdata(data.getCreatetime()));
                        // Photo views are set up only for a non-empty list; with an empty list the
                        // list view gets no adapter and no click listener.
                        if (data.getPhoto().size() != 0) {
                            photo = data.getPhoto();
                            photoAdapter = new PhotoAdapter(mContext, photo);
                            // Keeps the embedded photo list from taking focus.
                            mylv_ini_photo.setFocusable(false);
                            mylv_ini_photo.setAdapter(photoAdapter);
                            mylv_ini_photo.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A new dialog is built on every tap, sized to the screen
                                    // width and given the tapped photo's URL from the current data
                                    // field, for example the URL of entry 2 for the third row.
                                    photoDialog = new PhotoDialog(NotesDetailsActivity.this, DensityUtil.getScreenWidth(NotesDetailsActivity.this), data.getPhoto().get(position).getPhotoUrl());
                                    if (!photoDialog.isshowing()) {
                                        photoDialog.show();
                                    }
                                }
                            });
                        }
                    }
                }
            }

        });
    }

    /**
     * 使用谷歌json解析数据
     */
    public NotesDetailsBean json(String json) {
        // Parses with a fresh Gson and also stores the result in notesDetailsBean, which onSuccess
        // uses for its null check and the edit click uses later.
        Gson gson = new Gson();
        notesDetailsBean = gson.fromJson(json, NotesDetailsBean.class);
        return notesDetailsBean;
    }


    public String checkdata(String string) {
        // Values that StringUtil.isEmpty reports as empty become "暂无"; for example, a note without
        // a meeting address shows the placeholder in that field.
        return StringUtil.isEmpty(string) ? "暂无" : string;
    }


}
