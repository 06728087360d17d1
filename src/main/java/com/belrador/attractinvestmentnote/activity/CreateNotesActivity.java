/*
 * Provides the screen for writing a note about a meeting with a company, either as a new note or
 * by reopening a local draft passed in the intent. On start it binds the injected views, wires the
 * listeners, sets defaults and, for a local draft, copies the stored fields and attachment paths
 * into the form. Company and contact suggestions come from HTTP requests fired by text watchers,
 * and pickers started with request codes return through onActivityResult. Uploaded images build a
 * comma list of URLs plus several maps keyed by attachment number. Publishing validates the form
 * then posts it, while saving writes to SQLite on a worker thread. Background results come back as
 * messages to mHandler.
 */
package com.belrador.attractinvestmentnote.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.EnterAutoCompleteAdapter;
import com.belrador.attractinvestmentnote.adapter.LinkPersonAutoAdapter;
import com.belrador.attractinvestmentnote.adapter.PlateAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.AppConfig;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDao;
import com.belrador.attractinvestmentnote.javabean.AddnotesBean;
import com.belrador.attractinvestmentnote.javabean.EnterAutoCompleteBean;
import com.belrador.attractinvestmentnote.javabean.EnterAutoCompleteBean.EnterList;
import com.belrador.attractinvestmentnote.javabean.LinkPersonAutoBean;
import com.belrador.attractinvestmentnote.javabean.LinkPersonInfoBean;
import com.belrador.attractinvestmentnote.javabean.PhotoBean;
import com.belrador.attractinvestmentnote.javabean.PlateBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.manager.UILogicJudgeManager;
import com.belrador.attractinvestmentnote.utils.AndroidFileUtil;
import com.belrador.attractinvestmentnote.utils.ApplicationUtil;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.DirUtils;
import com.belrador.attractinvestmentnote.utils.ImageFactory;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.ShareSaveUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.DateTimePickerDialog;
import com.belrador.attractinvestmentnote.view.IsSaveDialog;
import com.belrador.attractinvestmentnote.view.RatingBar;
import com.belrador.attractinvestmentnote.view.RatingBar.OnRatingChangeListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_createnote)
public class CreateNotesActivity extends SwipeBackActivity implements OnClickListener {
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult. FILE_SELECT_CODE is
	 * used for the label picker, CHOOSE_OURSIDE_USER_AT for the demand picker and
	 * FILE_SELECTFILE_CODE for showFileChooser.
	 */
	private static final int FILE_SELECT_CODE = 0x1000;
	private static final int CHOOSE_OURSIDE_USER = 0x1001;
	private static final int CHOOSE_OURSIDE_USER_AT = 0x1002;
	private static final int SELECT_ENTER_SOURCE = 0x1003;
	private static final int FILE_SELECTFILE_CODE = 0x1004;
	/**
	 * Public so the popup's camera handler can start the capture through a cast Context; all seven
	 * codes must stay distinct (0x1000 is 4096, so none clash with 1000 or 2000).
	 */
	public static final int TAKE_PICTURE = 1000;
	public static final int CHOOSE_PICTURE = 2000;
	/**
	 * Shown only after a company is picked from the suggestion list, and hidden again on any edit
	 * of the company or contact name.
	 */
	@ViewInject(R.id.tv_ice_lookotherscore)
	private TextView tv_ice_lookotherscore;
	// 评分布局
	@ViewInject(R.id.increenter_score)
	private LinearLayout increenter_score;
	// 其他企业名称
	@ViewInject(R.id.ll_createaddcompanygroup)
	private LinearLayout ll_createaddcompanygroup;
	/**
	 * Its click hides ll_createaddcompanygroup, the group companynamework shows when the server
	 * returns no matching companies.
	 */
	@ViewInject(R.id.note_new_addcompany)
	private TextView note_new_addcompany;
	// 修改页面还是新建页面
	@ViewInject(R.id.tv_createnote_title)
	private TextView tv_createnote_title;
	// 企业名称
	@ViewInject(R.id.et_ice_enterprisename)
	private EditText et_ice_enterprisename;
	/**
	 * Suggestion list for company names; its container note_new_companylist_layout is shown while
	 * the name field has text and hidden when it is empty or a row is picked.
	 */
	@ViewInject(R.id.note_new_companylist)
	private ListView note_new_companylist;
	@ViewInject(R.id.note_new_companylist_layout)
	private FrameLayout note_new_companylist_layout;
	// 企业联系人名
	@ViewInject(R.id.et_ice_linkname)
	private EditText et_ice_linkname;
	// 联想联系人列表
	@ViewInject(R.id.note_new_linknamelist_layout)
	private FrameLayout note_new_linknamelist_layout;
	/**
	 * Contact suggestions, filled with all contacts of a picked company or with matches for the
	 * typed contact name.
	 */
	@ViewInject(R.id.note_new_linkname_list)
	private ListView note_new_linkname_list;
	// 企业联系人电话
	@ViewInject(R.id.et_ice_linkphone)
	private EditText et_ice_linkphone;
	// 企业标签
	@ViewInject(R.id.tv_epi_companylable)
	private TextView tv_epi_companylable;
	// 企业来源
	@ViewInject(R.id.tv_epi_enterprisesource)
	private TextView tv_epi_enterprisesource;

	// 日期控件
	@ViewInject(R.id.tv_cni_time)
	private TextView tv_cni_time;
	// 碰面地点
	@ViewInject(R.id.ed_cni_addressinfo)
	private EditText ed_cni_addressinfo;
	// 碰面人员(对方)
	@ViewInject(R.id.ed_cni_otherpeople)
	private EditText ed_cni_otherpeople;
	// 碰面人员（我方）
	@ViewInject(R.id.tv_cni_myperson)
	private TextView tv_cni_myperson;
	// 企业会谈主题
	@ViewInject(R.id.ed_cni_theme)
	private EditText ed_cni_theme;
	// 需求
	@ViewInject(R.id.tv_cni_demand)
	private TextView tv_cni_demand;
	/**
	 * Replaced in showcompanyplatePop by the list inside the freshly inflated popup content.
	 */
	@ViewInject(R.id.lv_popplate)
	private ListView lv_popplate;

	// 笔记主体
	@ViewInject(R.id.ed_cni_notedetails)
	private EditText ed_cni_notedetails;

	/**
	 * Each rating bar's listener stores its star count as a string in strteam, stroperation or
	 * strbusiness; those strings stay "" until a star is tapped or a draft is loaded.
	 */
	@ViewInject(R.id.ratingbar_ice_teambility)
	private RatingBar ratingbar_ice_teambility;
	@ViewInject(R.id.ratingbar_ice_operation)
	private RatingBar ratingbar_ice_operation;
	@ViewInject(R.id.ratingbar_ice_business)
	private RatingBar ratingbar_ice_business;
	@ViewInject(R.id.et_ice_scoredetails)
	private EditText et_ice_scoredetails;
	// 新建界面添加附件
	@ViewInject(R.id.tv_note_new_addextra)
	private TextView tv_note_new_addextra;
	// 附件列表
	@ViewInject(R.id.note_extra)
	private LinearLayout mExtraLinear;

	/**
	 * Back button; onClick uses it to decide whether to offer saving a draft before finishing.
	 */
	@ViewInject(R.id.ll_tv_createnotes_back)
	private LinearLayout ll_tv_createnotes_back;
	/**
	 * Publish button; posts the note only when getUIinfo's validation passes.
	 */
	@ViewInject(R.id.ll_tv_createnotes_publish)
	private LinearLayout ll_tv_createnotes_publish;

	/**
	 * Screen size in pixels, filled in initview.
	 */
	private int screenHeigh;
	private int screenWidth;
	/**
	 * Popup state for showcompanyplatePop; mRoot and mCover together keep a dim overlay inside the
	 * popup content while it is showing.
	 */
	private PopupWindow pWindow;
	private View contentView;
	private PlateAdapter plateAdapter;
	private List<PlateBean> list = new ArrayList<PlateBean>();
	private DateTimePickerDialog dlg;
	private ViewGroup mRoot;// PopupWindow消失需要
	private FrameLayout mCover;// PopupWindow消失需要
	private ImageFactory factory;
	/**
	 * Stays "" until a company row is picked; then it is sent with later company lookups and with
	 * the published note, and passed to NoteEnterpriseDetailsActivity.
	 */
	private String company_id = "";

	/**
	 * Comma-terminated list of uploaded file URLs: each successful upload appends "url,", so two
	 * uploads give "u1,u2,". The close icon on an attachment row cuts one entry back out.
	 */
	private String resultphotourl = "";// 图片返回地址
	// 照片
	private File fileNameheadimg;
	// 评分
	private String strteam = "";
	private String stroperation = "";
	private String strbusiness = "";
	private String strscoredetails = "";

	/**
	 * Last parsed upload, publish responses and decoded camera bitmap; each new response
	 * overwrites them.
	 */
	private PhotoBean photoBean;
	private AddnotesBean addnotesBean;
	private Bitmap bitmap = null;

	/**
	 * Halves of the "first,second" company label, set in addnotework only when the label splits
	 * into exactly two parts.
	 */
	private String strenterprise_one_label;
	private String strenterprise_two_label;

	// 接收数据变量
	private String strenterprisename;// 企业名称
	private String strlinkname;// 联系人
	private String strlinkphone;// 联系人电话
	private String strcompanylable;// 企业标签
	private String strenterprisesource;// 企业来源
	private String straddressinfo;// 地址信息
	private String strotherperson;// 对方人员
	private String strmyperson;// 我方人员
	private String strtheme;// 碰面主题
	private String strdemand;// 碰面需求
	private String strnotedetails;// 笔记主体
	private String strtv_cni_time;// 会谈时间

	/**
	 * mDao is created in initview; mCachedNotePad and the user name and token are only declared
	 * here.
	 */
	private NotepadDao mDao;
	private Notepad mCachedNotePad;
	private String mUserName;
	private String mUserSid;
	private String mToken;
	// 添加附件
	private Map<Integer, LinearLayout> mExtraLayout;
	private Map<Integer, ImageView> mFileImageView;
	private Map<Integer, String> mUploadFilePathList;
	private Map<Integer, String> mUploadFileSid;
	private Map<Integer, String> mUploadFileUrl = new HashMap<Integer, String>();
	// 用来删除文件的服务器id列表
	private List<String> mDeleteFileSid;
	private Map<Integer, Boolean> mFileIsUploaded;
	/**
	 * Running attachment number used as the next map key; each successful upload raises it by one,
	 * and it falls back to 0 only when no local paths remain.
	 */
	private int mExtraNum = 0;
	private String mCreateTime, mModifyTime;
	private String mFileUpload;
	private String mCreator;
	private String mCreatorName;
	/**
	 * Chooses between insert and update in saveNotepad and whether fillNotepad allocates a new
	 * local sid; set for a loaded draft and after the first successful local save.
	 */
	private boolean isSaved = false;
	/**
	 * Server id of the note; "" for a note not yet published, and a non-blank value makes initview
	 * lock the company fields.
	 */
	private String mNoteServerSid;// 笔记在服务器上的索引
	private long mNotepadSid;// 笔记在本地SQLite上的索引
	private int message_start = -1;
	/**
	 * Message codes handled by mHandler; local deletion after a publish uses the literal 4000
	 * instead of one of these.
	 */
	private static final int WATCH_TEXT_INPUT = 512;
	private static final int SAVE_NEWPAD_RESULT = 513;
	private static final int UPLOAD_FAIL = 514;
	private static final int UPLOAD_SUCCESS = 515;
	private static final int UPLOAD_FINISHED = 516;
	private static final int DOWNLOAD_FILE = 517;
	private static final int DELETE_NEWPAD_RESULT = 518;
	private static final int DETECT_SOFTWARE_KEYBOARD = 519;
	private static final int DIALOG_SAVE = 520;
	// 笔记数据列表
	private Notepad mNotePad;
	private boolean isSelectPeople = false;
	private int preAtSize = 0;
	private int mDetailFileIndex;
	private int mDetailFileListSize;
	/**
	 * Set when a DELETE_NEWPAD_RESULT message reports success.
	 */
	private boolean isSyncSuccess = false;
	private Notepad mNotePadFromMain;
	private boolean isOperation = false;
	private long preTime = 0;
	// 标签选择
	private String lable;
	// 企业列表
	private List<EnterList> enterpriseList = new ArrayList<EnterList>();
	private EnterAutoCompleteBean enterAutoCompleteBean;
	private EnterAutoCompleteAdapter enterAutoCompleteAdapter;
	// 联系人列表
	private LinkPersonAutoBean mLinkPersonAutoBean;
	private LinkPersonAutoAdapter mLinkPersonAutoAdapter;
	/**
	 * Contact suggestions for mLinkPersonAutoAdapter, refilled in place the same way.
	 */
	private List<LinkPersonInfoBean> mLinkPersonInfoBeans = new ArrayList<LinkPersonInfoBean>();

	private String enterprisesource;

	private String demand;

	/**
	 * Values returned by ChoiceUserActivity; null until a selection is made, and fillNotepad
	 * stores them with the draft as they are.
	 */
	private String selectedEmployeeList, selectedSidList, selectedDeptNameList, selectedDeptSidList;
	/**
	 * True when the screen was opened with a local draft in the "thelocation" extra; notepad holds
	 * that draft.
	 */
	private boolean isfromlocation;
	private Notepad notepad;
	private boolean islocation = false;

	/**
	 * Injection must come before initview, which touches the injected views. The two requests
	 * cache the department and user lists that the our-side people picker depends on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		 // Translucent status bar from API level 19, the level that introduced the flag.
		 if(Build.VERSION.SDK_INT>=19){
			  getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			 	}
		initview();
		// Restores the camera target file after recreation, so a TAKE_PICTURE result can still
		// find the captured image.
		if (savedInstanceState != null && savedInstanceState.getString("fileNameheadimg") != null) {
			fileNameheadimg = new File(savedInstanceState.getString("fileNameheadimg"));
		}
		// ChioseUsrEntrywork shows the loading dialog, and either request's success callback
		// closes it.
		chioseDeptwork(AppConfig.DEPARTMENTLIST_URL);
		ChioseUsrEntrywork(AppConfig.USERLIST_URL);
	}

	/**
	 * Stores only the camera file path; the rest of the form depends on the system restoring the
	 * views' own state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (fileNameheadimg != null) {
			outState.putString("fileNameheadimg", fileNameheadimg.getPath());
		}
	}

	/**
	 * Wires the screen in order: click listeners, data holders, rating listeners, attachment maps,
	 * plate entries, the default time, the optional draft load and finally the suggestion lists
	 * and their watchers. The maps must exist before the draft branch fills them.
	 */
	private void initview() {
		ll_tv_createnotes_back.setOnClickListener(this);
		ll_tv_createnotes_publish.setOnClickListener(this);
		tv_note_new_addextra.setOnClickListener(this);
		tv_cni_myperson.setOnClickListener(this);
		tv_epi_companylable.setOnClickListener(this);
		tv_epi_enterprisesource.setOnClickListener(this);
		tv_cni_demand.setOnClickListener(this);
		tv_cni_time.setOnClickListener(this);
		// 查看其他评分
		tv_ice_lookotherscore.setOnClickListener(this);
		note_new_addcompany.setOnClickListener(this);
		mDao = new NotepadDao(this);
		mNotePad = new Notepad();
		mFileUpload = "";
		mNoteServerSid = "";

		// Fixed creator sid written into every saved draft by fillNotepad.
		mUserSid = "1";
		screenHeigh = ScreenUtils.getScreenHeight(mContext);
		screenWidth = ScreenUtils.getScreenWidth(mContext);

		// 星级评分监听
		ratingbar_ice_teambility.setmClickable(true);
		// Stores the count as a string, e.g. three stars give "3"; an untouched bar leaves its
		// field "".
		ratingbar_ice_teambility.setOnRatingChangeListener(new OnRatingChangeListener() {
			@Override
			public void onRatingChange(int RatingCount) {
				strteam = RatingCount + "";
			}
		});
		ratingbar_ice_operation.setmClickable(true);
		ratingbar_ice_operation.setOnRatingChangeListener(new OnRatingChangeListener() {
			@Override
			public void onRatingChange(int RatingCount) {
				stroperation = RatingCount + "";
			}
		});
		ratingbar_ice_business.setmClickable(true);
		ratingbar_ice_business.setOnRatingChangeListener(new OnRatingChangeListener() {
			@Override
			public void onRatingChange(int RatingCount) {
				strbusiness = RatingCount + "";
			}
		});

		mUploadFilePathList = new HashMap<Integer, String>();
		mExtraLayout = new HashMap<Integer, LinearLayout>();
		mUploadFileSid = new HashMap<Integer, String>();
		mDeleteFileSid = new ArrayList<String>();
		mFileIsUploaded = new HashMap<Integer, Boolean>();
		mFileImageView = new HashMap<Integer, ImageView>();

		// Six fixed choices shown by the popup list in showcompanyplatePop.
		PlateBean platebean = new PlateBean();
		platebean.setName("标准版");
		list.add(platebean);
		PlateBean platebean2 = new PlateBean();
		platebean2.setName("孵化版");
		list.add(platebean2);
		PlateBean platebean3 = new PlateBean();
		platebean3.setName("大创版");
		list.add(platebean3);
		PlateBean platebean4 = new PlateBean();
		platebean4.setName("科创版");
		list.add(platebean4);
		PlateBean platebean5 = new PlateBean();
		platebean5.setName("创新版");
		list.add(platebean5);
		PlateBean platebean6 = new PlateBean();
		platebean6.setName("其他");
		list.add(platebean6);

		// 当前时间作为默认值
		Calendar d = Calendar.getInstance(Locale.CHINA);
		// Pattern "yyyy-MM-dd HH:mm:ss" gives a 24-hour time; creation and modification time start
		// equal, and only fillNotepad refreshes the modification time for an existing draft.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mCreateTime = sdf.format(d.getTime());
		mModifyTime = mCreateTime;
		tv_cni_time.setText(mCreateTime);
		dlg = new DateTimePickerDialog(this);

		Intent intent = getIntent();
		isfromlocation = intent.getBooleanExtra("isfromlocation", false);
		notepad = (Notepad) intent.getSerializableExtra("thelocation");
		// Reopening a draft sets isSaved, so a later local save updates the row mNotepadSid
		// instead of inserting a new one.
		if (isfromlocation == true) {
			isSaved = true;
			tv_createnote_title.setText("编辑笔记");
			if(notepad!=null){
				Log.e("Tag",notepad.toString());
				mNoteServerSid = notepad.getServersid();
				// The stored sid must be a decimal number, or Long.valueOf throws.
				mNotepadSid = Long.valueOf(notepad.getSid());
				et_ice_enterprisename.setText(notepad.getEnterprisename());
				et_ice_linkname.setText(notepad.getEnterprisecontactname());
				et_ice_linkphone.setText(notepad.getEnterprisecontactphone());
				tv_epi_companylable.setText(notepad.getEnterpriselable());
				tv_epi_enterprisesource.setText(notepad.getEnterprisesource());
				ed_cni_addressinfo.setText(notepad.getSeeplace());
				tv_cni_time.setText(notepad.getSeedate());
				ed_cni_otherpeople.setText(notepad.getSeepersonnel());
				tv_cni_myperson.setText(notepad.getOurpersonnel());
			 ed_cni_theme.setText(notepad.getTheme());
			 ed_cni_notedetails.setText(notepad.getExplanation());
			tv_cni_demand.setText(notepad.getRequired());
			// Ratings are restored only when present, and each must be a plain integer for
			// parseInt; the string fields are set too, so an unchanged bar is still sent.
			if (StringUtil.isNotBlank(notepad.getTeam())) {
				ratingbar_ice_teambility.setStar(Integer.parseInt(notepad.getTeam()));
				strteam = notepad.getTeam();
			}
			if (StringUtil.isNotBlank(notepad.getOperation())) {
				ratingbar_ice_operation.setStar(Integer.parseInt(notepad.getOperation()));
				stroperation = notepad.getOperation();
			}
			if (StringUtil.isNotBlank(notepad.getBusiness())) {
				ratingbar_ice_business.setStar(Integer.parseInt(notepad.getBusiness()));
				strbusiness = notepad.getBusiness();
			}
			et_ice_scoredetails.setText(notepad.getScoredetails());
			// Stored paths are comma separated: "a.jpg,b.jpg" becomes keys 1 and 2, both flagged
			// not uploaded, and mExtraNum ends at 2, so the next upload uses key 3.
			String filePath = notepad.getFilepath();
				Log.i("blueimage", "datailDataSet, filePath:" + filePath);
				if (!TextUtils.isEmpty(filePath)) {
					String[] data = null;
					try {
						data = filePath.split(",");
					} catch (Exception e) {

					}
					mExtraNum = 0;
					if (data != null && data.length > 0) {
						for (int i = 0; i < data.length; ++i) {
							++mExtraNum;
							Log.i("blueimage", "data[" + i + "]:" + data[i]);
							mUploadFilePathList.put(i+1, data[i]);
							mFileIsUploaded.put(i+1, false);
						}
					}
				} 
			}
			 // Builds one attachment row for every path just loaded.
			 detailActiveSelect(true, notepad.getCreatorusername(), notepad.getCreatorphone());
				// Once the note exists on the server, scoring is hidden and the company name,
				// contact, phone, label and source can no longer be edited.
				if (StringUtil.isNotBlank(mNoteServerSid)) {
					// 隐藏评分布局
					increenter_score.setVisibility(View.GONE);
					et_ice_enterprisename.setEnabled(false);
					et_ice_linkname.setEnabled(false);
					et_ice_linkphone.setEnabled(false);
					tv_epi_companylable.setEnabled(false);
					tv_epi_enterprisesource.setEnabled(false);
				}
		} 
		// 企业列表
		enterAutoCompleteAdapter = new EnterAutoCompleteAdapter(mContext, enterpriseList);
		note_new_companylist.setAdapter(enterAutoCompleteAdapter);
		// 企业列表点击
		note_new_companylist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				et_ice_enterprisename.setText(enterpriseList.get(position).getCompany_name());
				company_id = enterpriseList.get(position).getCompany_id();
				note_new_companylist_layout.setVisibility(View.GONE);
				tv_ice_lookotherscore.setVisibility(View.VISIBLE);
				// 联想联系人
				linkpersonwork(AppConfig.FINDCONTACTS_URL, enterpriseList.get(position).getCompany_name());
			}
		});

		// 企业名称输入框监听
		et_ice_enterprisename.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_ice_lookotherscore.setVisibility(View.INVISIBLE);
				String enterprisenamestr = et_ice_enterprisename.getText().toString().trim();
				if (StringUtil.isEmpty(enterprisenamestr)) {
					et_ice_linkname.setText("");
					et_ice_linkphone.setText("");
				}
				if (StringUtil.isEmpty(s.toString())) {
					note_new_companylist_layout.setVisibility(View.GONE);
				} else {
					note_new_companylist_layout.setVisibility(View.VISIBLE);
					// 联想企业列表
					companynamework(AppConfig.ENTERAUTOCOMPLETE_URL, s.toString());
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});

		// 联系人列表
		mLinkPersonAutoAdapter = new LinkPersonAutoAdapter(mContext, mLinkPersonInfoBeans);
		note_new_linkname_list.setAdapter(mLinkPersonAutoAdapter);
		// 联系人列表点击
		note_new_linkname_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				et_ice_linkname.setText(mLinkPersonInfoBeans.get(position).getContact());
				String phonestr = mLinkPersonInfoBeans.get(position).getContact_tel();
				if (StringUtil.isNotBlank(phonestr)) {
					phonestr = phonestr.replaceAll("-", "");
				}
				et_ice_linkphone.setText(phonestr);
				note_new_linknamelist_layout.setVisibility(View.GONE);
			}
		});
		// 联系人输入框监听
		et_ice_linkname.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_ice_lookotherscore.setVisibility(View.INVISIBLE);
				String linknameString = et_ice_linkname.getText().toString().trim();
				if (StringUtil.isEmpty(linknameString)) {
					et_ice_linkphone.setText("");
				}
				if (StringUtil.isEmpty(s.toString())) {
					note_new_linknamelist_layout.setVisibility(View.GONE);
				} else {
					note_new_linknamelist_layout.setVisibility(View.VISIBLE);
					// 联想联系人列表
					likelinkpersonwork(AppConfig.FINDLIKECONTACTS_URL, et_ice_enterprisename.getText().toString().trim(),
							s.toString());
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

	}

	// 读取输入框内容并校验发布所需信息
	public boolean getUIinfo() {
		strenterprisename = et_ice_enterprisename.getText().toString().trim();// 企业名称
		strlinkname = et_ice_linkname.getText().toString().trim();// 联系人
		strlinkphone = et_ice_linkphone.getText().toString().trim();// 联系人电话
		strcompanylable = tv_epi_companylable.getText().toString().trim();// 企业标签
		strenterprisesource = tv_epi_enterprisesource.getText().toString().trim();// 企业来源
		straddressinfo = ed_cni_addressinfo.getText().toString().trim();// 地址信息
		strotherperson = ed_cni_otherpeople.getText().toString().trim();// 对方人员
		strmyperson = tv_cni_myperson.getText().toString().trim();// 我方人员
		strtheme = ed_cni_theme.getText().toString().trim();// 碰面主题
		strdemand = tv_cni_demand.getText().toString().trim();// 碰面需求

		strnotedetails = ed_cni_notedetails.getText().toString().trim();// 笔记主体
		strscoredetails = et_ice_scoredetails.getText().toString().trim();// 评分详情描述
		strtv_cni_time = tv_cni_time.getText().toString().trim();// 日期
		return UILogicJudgeManager.checkcreatnotesinfo(this, strenterprisename, strlinkname, strlinkphone, strcompanylable,
				 straddressinfo, strotherperson, strmyperson, strtheme, strdemand,
				strnotedetails, strteam, stroperation, strbusiness);
	}

	// 读取输入框内容，判断返回时是否需要保存草稿
	public boolean getfinishinfo() {
		strenterprisename = et_ice_enterprisename.getText().toString().trim();// 企业名称
		strlinkname = et_ice_linkname.getText().toString().trim();// 联系人
		strlinkphone = et_ice_linkphone.getText().toString().trim();// 联系人电话
		strcompanylable = tv_epi_companylable.getText().toString().trim();// 企业标签
		strenterprisesource = tv_epi_enterprisesource.getText().toString().trim();// 企业来源
		straddressinfo = ed_cni_addressinfo.getText().toString().trim();// 地址信息
		strotherperson = ed_cni_otherpeople.getText().toString().trim();// 对方人员
		strmyperson = tv_cni_myperson.getText().toString().trim();// 我方人员
		strtheme = ed_cni_theme.getText().toString().trim();// 碰面主题
		strdemand = tv_cni_demand.getText().toString().trim();// 碰面需求
		strnotedetails = ed_cni_notedetails.getText().toString().trim();// 笔记主体
		strscoredetails = et_ice_scoredetails.getText().toString().trim();// 评分详情描述
		strtv_cni_time = tv_cni_time.getText().toString().trim();// 日期
		return UILogicJudgeManager.checkcreatnotesfinishinfo(this, strenterprisename, strlinkname, strlinkphone, strcompanylable,strenterprisesource,
				 straddressinfo, strotherperson, strmyperson, strtheme, strdemand,
				strnotedetails, strteam, stroperation, strbusiness,strscoredetails);
	}

	// 从本地笔记进入时判断内容是否有改动
	public boolean getlocationfinishinfo() {
		strenterprisename = et_ice_enterprisename.getText().toString().trim();// 企业名称
		strlinkname = et_ice_linkname.getText().toString().trim();// 联系人
		strlinkphone = et_ice_linkphone.getText().toString().trim();// 联系人电话
		strcompanylable = tv_epi_companylable.getText().toString().trim();// 企业标签
		strenterprisesource = tv_epi_enterprisesource.getText().toString().trim();// 企业来源
		straddressinfo = ed_cni_addressinfo.getText().toString().trim();// 地址信息
		strotherperson = ed_cni_otherpeople.getText().toString().trim();// 对方人员
		strmyperson = tv_cni_myperson.getText().toString().trim();// 我方人员
		strtheme = ed_cni_theme.getText().toString().trim();// 碰面主题
		strdemand = tv_cni_demand.getText().toString().trim();// 碰面需求
		strnotedetails = ed_cni_notedetails.getText().toString().trim();// 笔记主体
		strscoredetails = et_ice_scoredetails.getText().toString().trim();// 评分详情描述
		strtv_cni_time = tv_cni_time.getText().toString().trim();// 日期
		String fileupload = notepad.getFileupload();
		resultphotourl = resultphotourl +  fileupload;
		return UILogicJudgeManager.checkcreatnoteslocationfinishinfo(this, strenterprisename, strlinkname, strlinkphone, strcompanylable, strenterprisesource,
				 straddressinfo, strotherperson, strmyperson, strtheme, strdemand,
				strnotedetails, strteam, stroperation, strbusiness,strscoredetails,resultphotourl,notepad);
	}

	/**
	 * Routes clicks. Pickers return through onActivityResult, and publishing and the back decision
	 * read the form through the snapshot methods.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.ll_tv_createnotes_back:
			// The two back branches read their checks with opposite meaning: a draft offers saving
			// on false, a new note on true.
			if(isfromlocation==true){
			boolean locationfinishinfo = getlocationfinishinfo();
			if (locationfinishinfo == false) {
				// The dialog is given mHandler; saving to local itself starts in the handler's
				// DIALOG_SAVE case.
				IsSaveDialog isloginDialog = new IsSaveDialog(CreateNotesActivity.this, DensityUtil.getScreenWidth(CreateNotesActivity.this),
						mHandler, "是否将草稿保存到本地");
				isloginDialog.show();
			} else {
				finish();
			}
		}	else{
			boolean finishinfo = getfinishinfo();
			if (finishinfo == true) {
				
				IsSaveDialog isloginDialog = new IsSaveDialog(CreateNotesActivity.this, DensityUtil.getScreenWidth(CreateNotesActivity.this), mHandler,
						"是否将草稿保存到本地");
				isloginDialog.show();
			} else {
				finish();
			}
		}
			break;
		// 发布
		case R.id.ll_tv_createnotes_publish:
			// 如果界面输入判断通过，则提交
			boolean createnotesinfo = getUIinfo();
			if (createnotesinfo) {
				addnotework(AppConfig.ADDNOTEPAD_URL);
			}

			break;

		// 企业标签
		case R.id.tv_epi_companylable:
			// The label picker is started with FILE_SELECT_CODE, and its result fills
			// tv_epi_companylable.
			Intent SelectLableintent = new Intent(this, SelectLableActivity.class);
			startActivityForResult(SelectLableintent, FILE_SELECT_CODE);
			break;

		// 企业来源
		case R.id.tv_epi_enterprisesource:
			Intent enterprisesourceintent = new Intent(this, EnterpriseSourceActivity.class);
			startActivityForResult(enterprisesourceintent, SELECT_ENTER_SOURCE);
			break;
		case R.id.note_new_addcompany:
			ll_createaddcompanygroup.setVisibility(View.GONE);
			break;
		// 其他评分
		case R.id.tv_ice_lookotherscore:
			// Opens the details screen for the company picked from the suggestion list, passing
			// its id and the current name text.
			Intent enterpriseIntent = new Intent(this, NoteEnterpriseDetailsActivity.class);
			enterpriseIntent.putExtra("id", company_id);
			enterpriseIntent.putExtra("companyname", et_ice_enterprisename.getText().toString());
			startActivity(enterpriseIntent);
			break;
		// 时间控件
		case R.id.tv_cni_time:
			// The picker is given tv_cni_time, whose text is later read as the meeting time.
			dlg.dateTimePicKDialog(tv_cni_time, 0);
			break;
		// 碰面人员(我方)
		case R.id.tv_cni_myperson:
			// The people picker is opened only once chioseDeptwork has cached the department list;
			// otherwise a toast asks the user to retry later.
			String jsonDept = CacheManager.getInstance(mContext).getJsonData("ChioseDepEntry");
			if (StringUtil.isNotBlank(jsonDept)) {
				Intent intent = new Intent(CreateNotesActivity.this, ChoiceUserActivity.class);
				startActivityForResult(intent, CHOOSE_OURSIDE_USER);
		    } else {
				ToastUtil.showToast(mContext, "数据请求不成功请稍后再试");
			}
			break;

		// 需求
		case R.id.tv_cni_demand:
			Intent demandintent = new Intent(this, DemandActivity.class);
			startActivityForResult(demandintent, CHOOSE_OURSIDE_USER_AT);
			break;
		// 添加附件
		case R.id.tv_note_new_addextra:
			showidcardzmPopwindow(mContext);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows the plate list as a drop-down under view and writes the chosen entry into textView.
	 * The arrow icon flips to "up" while open and back to "down" on dismiss.
	 */
	private void showcompanyplatePop(View view, final TextView textView) {
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		// 这一步必须要做,否则不会显示.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);

		contentView = View.inflate(this, R.layout.popwindow_plate, null);
		pWindow = new PopupWindow(contentView, textView.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Removes the overlay and clears mRoot, so the next show binds the overlay to that
				// call's new content view.
				if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
					mRoot.removeView(mCover);
					mRoot = null;

					Drawable img = getResources().getDrawable(R.drawable.selectdown);
					// 这一步必须要做,否则不会显示.
					img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
					textView.setCompoundDrawables(null, null, img, null);

				}
			}

		});
		if (mRoot == null) {
			mRoot = (ViewGroup) contentView;
		}
		if (mCover == null) {
			mCover = new FrameLayout(this);
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
		}
		// A view can have only one parent, so any earlier copy of the overlay is removed from this
		// root before it is added again.
		if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
			mRoot.removeView(mCover);
		}
		mRoot.addView(mCover, -1, -1);
		// Any touch on the content closes the popup; returning false lets the touch go on to the
		// views underneath.
		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pWindow != null && pWindow.isShowing()) {
					pWindow.dismiss();
				}
				return false;
			}
		});

		lv_popplate = (ListView) contentView.findViewById(R.id.lv_popplate);
		plateAdapter = new PlateAdapter(mContext, list);
		lv_popplate.setAdapter(plateAdapter);

		lv_popplate.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the label text from the tapped row's RadioButton and copies it into the
				// target field.
				RadioButton childAt = (RadioButton) lv_popplate.getChildAt(position).findViewById(R.id.rb_item_plate);
				textView.setText(childAt.getText().toString().trim());

				pWindow.dismiss();
			}
		});
		pWindow.showAsDropDown(view);

	}

	/**
	 * Only RESULT_OK results are handled, so cancelled pickers change nothing.
	 */
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		Log.i("blueimage", "onActivityResult");
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Prefers a path from the returned data URI and otherwise reads the file given to the
			// camera as EXTRA_OUTPUT. The bitmap is scaled with 800 and 480, recompressed into
			// that same file and then uploaded from it.
			case TAKE_PICTURE:
				// 获取返回数据
				Uri uri = null;
				if (returnedIntent != null && returnedIntent.getData() != null) {
					uri = returnedIntent.getData();
					bitmap = BitmapFactory.decodeFile(uri.getPath());
				}
				// 没有返回数据时从拍照文件读取
				if (uri == null && fileNameheadimg.getPath() != null) {
					bitmap = BitmapFactory.decodeFile(fileNameheadimg.getPath());
				}
				factory = new ImageFactory();
				factory.ratio(bitmap, 800f, 480f);
				try {
					factory.compressAndGenImage(bitmap, fileNameheadimg.getPath(), 500);
				} catch (IOException e) {
					e.printStackTrace();
				}
				photowork(AppConfig.UPLOADFILE, new File(fileNameheadimg.getPath()));// 调用上传函数
				break;
			// Album and file picks both go to handleUpload, which resolves the URI to a path and
			// uploads it.
			case CHOOSE_PICTURE:
				handleUpload(returnedIntent);
				break;
				
			case FILE_SELECT_CODE:
				// 标签选择
				lable = returnedIntent.getStringExtra("lable");
				tv_epi_companylable.setText(lable);
				break;
			// 人员选择
			case CHOOSE_OURSIDE_USER:
				 // Keeps the names, user sids, department names and department sids as returned;
				 // only the names are shown, and fillNotepad stores the rest.
				 selectedEmployeeList = returnedIntent.getStringExtra("UserNameList");
				 selectedSidList = returnedIntent.getStringExtra("UserSidList");
				 selectedDeptNameList = returnedIntent.getStringExtra("DeptNameList");
				 selectedDeptSidList = returnedIntent.getStringExtra("DeptSidList");
				tv_cni_myperson.setText(selectedEmployeeList);

				break;

			// 需求选择
			case CHOOSE_OURSIDE_USER_AT:
				demand = returnedIntent.getStringExtra("demand");
				tv_cni_demand.setText(demand);

				break;

			// 企业来源
			case SELECT_ENTER_SOURCE:
				enterprisesource = returnedIntent.getStringExtra("enterprisesource");
				tv_epi_enterprisesource.setText(enterprisesource);
				break;
			// 选择文件
			case FILE_SELECTFILE_CODE:
				handleUpload(returnedIntent);
				break;
			default:
				break;

			}
		}
	}

	/**
	 * Starts a chooser for picking an image; the catch keeps the screen from crashing when no app
	 * can handle the pick.
	 */
	private void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			startActivityForResult(Intent.createChooser(intent, "选择文件上传"), FILE_SELECTFILE_CODE);
		} catch (ActivityNotFoundException ex) {

		}
	}

	/**
	 * Uploads the picked file whenever a path resolves. The scan of earlier paths runs after the
	 * upload request and only decides whether to show the "already uploaded" toast.
	 */
	private void handleUpload(Intent data) {
		Uri uri = data.getData();
		String path = getPath(uri);
		Log.i("blueimage", "extra file path:" + path + ", mExtraNum:" + mExtraNum);
		boolean isExist = false;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			photowork(AppConfig.UPLOADFILE, file);
			Iterator iter = mUploadFilePathList.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String tmpPath = (String) entry.getValue();
				Log.i("blueimage", "tmp file path:" + tmpPath);
				if (path.equals(tmpPath)) {
					isExist = true;
					break;
				}
			}
		}
		if (isExist) {
			Toast.makeText(this, "该文件已经上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Looks up the local row for mNoteServerSid on a worker thread and, if one exists, marks the
	 * note as saved under that sid.
	 */
	private void isSavetoLocal() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String sid = mDao.findServerSid(mNoteServerSid);
				if (!TextUtils.isEmpty(sid)) {
					isSaved = true;
					mNotepadSid = Long.valueOf(sid);
				}
				Log.e("Tag", "isSavetoLocal, notepad sid:" + mNotepadSid + ", serverId:" + mNoteServerSid);
			}
		}).start();
	}

	/**
	 * fillNotepad reads the views, so it runs on the UI thread first; only the DAO call runs on
	 * the worker. The result goes to mHandler as SAVE_NEWPAD_RESULT with arg1 holding the DAO's
	 * return value, where -1 means failure.
	 */
	private void saveNotepad() {
		fillNotepad();
		DialogManager.showLoadingDialog(this, "正在保存...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				if (!isSaved) {
					long ret = mDao.saveNewPad(mNotePad);
					Log.i("blueimage", "save new pad, ret:" + ret);
					message.what = SAVE_NEWPAD_RESULT;
					message.arg1 = (int) ret;
				} else {
					int ret = mDao.updateNotepad(mNotepadSid, mNotePad);
					message.what = SAVE_NEWPAD_RESULT;
					message.arg1 = (int) ret;
				}
				mHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Copies the form into mNotePad and joins the attachment paths with commas and no trailing
	 * comma, e.g. paths "a" and "b" give "a,b". A new note takes the last local sid plus one ("7"
	 * gives 8, no rows gives 1); an existing one only refreshes its modification time.
	 */
	private void fillNotepad() {
		String filepath = "";
		Iterator iter = mUploadFilePathList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String path = (String) entry.getValue();
			filepath += path;
			if (iter.hasNext()) {
				filepath += ",";
			}
		}
		Log.i("blueimage", "fillNotepad, filepath:" + filepath);
		long sid = 0;
		if (!isSaved) {
			String lastSid = mDao.getLastSid();
			if (!TextUtils.isEmpty(lastSid)) {
				sid = Long.valueOf(lastSid);
			}
			Log.i("blueimage", "fillNotepad, lastSid:" + sid);
			++sid;
			mNotepadSid = sid;
		} else {
			// modify modifytime
			Calendar d = Calendar.getInstance(Locale.CHINA);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			mModifyTime = sdf.format(d.getTime());
		}

		String username = CacheManager.getInstance(mContext).getJsonData(CacheKey.username);
		mCreator = username;
		// The creator name is always the fixed "noteuser", while the creator account comes from
		// the cached user name.
		mCreatorName = "noteuser";
		mNotePad.setSid(String.valueOf(mNotepadSid));
		mNotePad.setServersid(mNoteServerSid);
		mNotePad.setCreatoruser(mCreator);
		mNotePad.setCreatorusername(mCreatorName);
		mNotePad.setFileupload(resultphotourl);
		mNotePad.setCreatorsid(mUserSid);
		mNotePad.setEnterprisename(et_ice_enterprisename.getText().toString());
		mNotePad.setEnterprisecontactname(et_ice_linkname.getText().toString());
		mNotePad.setEnterprisecontactphone(et_ice_linkphone.getText().toString());
		mNotePad.setSeedate(tv_cni_time.getText().toString());			
		mNotePad.setSeepersonnel(ed_cni_otherpeople.getText().toString());		
		mNotePad.setSeeplace(ed_cni_addressinfo.getText().toString());
		mNotePad.setTheme(ed_cni_theme.getText().toString());
		mNotePad.setExplanation(ed_cni_notedetails.getText().toString());
		mNotePad.setRequired(tv_cni_demand.getText().toString());
		mNotePad.setOurdeptname(selectedDeptNameList);
		mNotePad.setOurdeptsid(selectedDeptSidList);
		mNotePad.setOurpersonnelsid(selectedSidList);
		mNotePad.setOurpersonnel(tv_cni_myperson.getText().toString());
		mNotePad.setCreatetime(mCreateTime);
		mNotePad.setModifytime(mModifyTime);
		mNotePad.setFilepath(filepath);
		mNotePad.setEnterpriselable(tv_epi_companylable.getText().toString());
		mNotePad.setEnterprisesource(tv_epi_enterprisesource.getText().toString());
		mNotePad.setTeam(strteam);
		mNotePad.setOperation(stroperation);
		mNotePad.setBusiness(strbusiness);		
		mNotePad.setScoredetails(et_ice_scoredetails.getText().toString());
		Log.e("TAG", mNotePad.toString());
	}

	/**
	 * Adds one attachment row: the file name, which opens the file on tap, and a close icon tagged
	 * with extraNum that removes that key. The text width is the measured width of the whole path
	 * at a 15dp size, capped at the screen width minus 62dp, e.g. 1080 - 186 = 894 px at density
	 * 3.
	 */
	private void addExtraFileLayout(final int extraNum, final String filePath, boolean isImageViewVisible) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		LinearLayout layout = new LinearLayout(this);
		final TextView textView = new TextView(this);
		textView.setText(AndroidFileUtil.getFileName(filePath));
		textView.setTextSize(15);
		textView.setTextColor(Color.parseColor("#262626"));

		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.close);
		int textWidth = (int) getTextWidth(this, filePath, ApplicationUtil.dip2px(this, 15));
		int realWidth = dm.widthPixels - ApplicationUtil.dip2px(this, 62);
		if (textWidth > realWidth) {
			textWidth = realWidth;
		}

		Log.i("blueimage", "addExtraFileLayout, textWidth:" + textWidth + ", width:" + dm.widthPixels);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params2.leftMargin = ApplicationUtil.dip2px(this, 10);
		imageView.setLayoutParams(params2);

		textView.setClickable(true);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AndroidFileUtil.openFile(CreateNotesActivity.this, filePath);
			}
		});

		imageView.setClickable(true);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The key comes from the tag set when the row was built, so removal touches
				// exactly this row's entries in every map.
				ImageView imgView = (ImageView) view;
				int num = (int) imgView.getTag();
				mUploadFilePathList.remove(num);
				String removedUrl = mUploadFileUrl.remove(num);
				if (removedUrl != null) {
					// Wrapping with a leading comma lets the first URL match too: "a,b," with b
					// removed becomes ",a,b,", then ",a,", then "a,".
					resultphotourl = ("," + resultphotourl).replace("," + removedUrl + ",", ",").substring(1);
				}
				mExtraLinear.removeView(mExtraLayout.get(num));
				// mExtraNum goes back to 0 only when no paths remain; otherwise new uploads keep
				// taking higher keys, so keys of removed rows are never reused.
				if (mUploadFilePathList.size() == 0) {
					mExtraNum = 0;
				}

				// Attachments that have a server sid are queued in mDeleteFileSid as they are
				// removed.
				if (mUploadFileSid.size() > 0) {
					String sid = mUploadFileSid.get(num);
					Log.i("blueimage", "delete file, sid:" + sid);
					if (!TextUtils.isEmpty(sid)) {
						mDeleteFileSid.add(sid);
						mUploadFileSid.remove(num);
					}
				}
			}
		});

		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params3.leftMargin = ApplicationUtil.dip2px(this, 10);
		params3.topMargin = ApplicationUtil.dip2px(this, 10);
		params3.bottomMargin = ApplicationUtil.dip2px(this, 10);
		layout.setLayoutParams(params3);
		if (isImageViewVisible) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		// The icon is kept by number so it can be looked up later; extraNum is also set as its
		// tag, which the close handler reads.
		mFileImageView.put(extraNum, imageView);

		layout.addView(textView);
		layout.addView(imageView);
		imageView.setTag(extraNum);
		mExtraLinear.addView(layout);
		mExtraLayout.put(extraNum, layout);
	}

	// 选择拍照或相册的弹窗
	public void showidcardzmPopwindow(final Context mContext) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.popwindow_selectpic, null);
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		// 在底部显示
		window.showAtLocation((View) ((Activity) mContext).findViewById(R.id.tv_note_new_addextra), Gravity.BOTTOM, 0, 0);
		view.findViewById(R.id.ll_camera).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 打开系统相机拍照

				AppConfig.init();

				// Deletes and recreates the capture folder on each tap, then names the file by the
				// current time, so only the newest capture file stays in that folder.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 判断文件夹是否存在
					if (AppConfig.TACKPIC_FILE.exists()) {
						DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);
					}
					// 以年月日时分秒作为照片名称
					String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					// 建立文件夹
					AppConfig.TACKPIC_FILE.mkdirs();
					// 照片存放文件
					fileNameheadimg = new File(AppConfig.TACKPIC_FILE.getPath(), name);
					// The camera writes into fileNameheadimg, and the TAKE_PICTURE branch of
					// onActivityResult compresses and uploads that file.
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 将照片存放的路径传给相机
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileNameheadimg));
					// 拍摄完成后在onActivityResult中压缩图片并上传
					((Activity) mContext).startActivityForResult(intent, TAKE_PICTURE);
				} else {
					ToastUtil.showToast(mContext, "内存卡不存在");
				}
				window.dismiss();
			}
		});
		view.findViewById(R.id.ll_album).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Prepares the same folder and file as the camera path, although an album pick is
				// uploaded from the path of the returned URI.
				AppConfig.init();
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 判断文件夹是否存在
					if (AppConfig.TACKPIC_FILE.exists()) {
						DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);
					}
					// 以年月日时分秒作为照片名称
					String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
					// 建立文件夹
					AppConfig.TACKPIC_FILE.mkdirs();
					// 照片存放文件
					fileNameheadimg = new File(AppConfig.TACKPIC_FILE.getPath(), name);
					Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
				} else {
					ToastUtil.showToast(mContext, "内存卡不存在");
				}
				window.dismiss();
			}
		});
		view.findViewById(R.id.ll_piccancle).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		window.setOnDismissListener(new OnDismissListener() { // 添加pop窗口关闭事件

					@Override
					public void onDismiss() {
					}
				});
	}

	/**
	 * Makes the attachment area visible and adds one row per stored path, numbered from 1 in the
	 * map's iteration order. The account value is only logged.
	 */
	private void detailActiveSelect(boolean isLocal, String creatorUser, String createorPhone) {
		String account = ShareSaveUtil.doGetString(this, "Account", "");
		Log.i("blueimage", "detailActiveSelect, account:" + account);
		mExtraLinear.setVisibility(View.VISIBLE);

		if (mUploadFilePathList != null && mUploadFilePathList.size() > 0) {
			int extraNum = 1;
			Iterator iter = mUploadFilePathList.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String filePath = (String) entry.getValue();
				Log.i("blueimage", "detailActiveSelect, extraNum:" + extraNum + ", filePath:" + filePath);
				addExtraFileLayout(extraNum, filePath, true);
				extraNum++;
			}
		}
	}

	/**
	 * Sizes the list to show every row without scrolling. Each row counts as a fixed 42dp no
	 * matter what it measures, so 3 rows at density 2 give 3 * 84 px plus two divider heights. The
	 * shown code calls it only after filling a non-empty list.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0; // 总高度
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += ApplicationUtil.dip2px(this, 42); //统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Width in pixels of text drawn at the given size, used to size attachment names.
	 */
	private float getTextWidth(Context context, String text, int textSize) {

		TextPaint paint = new TextPaint();

		paint.setTextSize(textSize);

		return paint.measureText(text);

	}

	/**
	 * Resolves a content or file URI to a file path for uploading; it may return an empty path,
	 * which handleUpload skips.
	 */
	private String getPath(Uri uri) {
		Log.i("blueimage", "uri scheme:" + uri.getScheme() + ", path:" + uri.getPath());
		String path = AndroidFileUtil.getImageAbsolutePath(this, uri);
		Log.i("blueimage", "getPath, path:" + path);
		return path;
	}

	// 获取人员列表并缓存
	public void ChioseUsrEntrywork(String path) {

		DialogManager.showLoadingDialog(this, "请稍等");
		RequestParams params = new RequestParams(path);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);

					CacheManager.getInstance(mContext).putJsonData("ChioseUsrEntry", result);

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(CreateNotesActivity.this, "服务器繁忙!请稍后再试...");
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
			}
		});

	}

	// 获取部门列表并缓存
	public void chioseDeptwork(String path) {

		RequestParams params = new RequestParams(path);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);

					CacheManager.getInstance(mContext).putJsonData("ChioseDepEntry", result);

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(CreateNotesActivity.this, "服务器繁忙!请稍后再试...");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	// 企业联想
	public void companynamework(String path, String companyName) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("companyName", companyName);
		params.addBodyParameter("company_id", company_id);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					enterAutoCompleteBean = enterAutoCompleteBeanjson(result);
					if (enterAutoCompleteBean != null) {
						if ("1".equals(enterAutoCompleteBean.getStatus())) {
							if(enterAutoCompleteBean.getEnterpriseList().size()==0){
								ll_createaddcompanygroup.setVisibility(View.VISIBLE);
								note_new_companylist.setVisibility(View.GONE);
							}else{
							note_new_companylist.setVisibility(View.VISIBLE);
							enterpriseList.clear();
							enterpriseList.addAll(enterAutoCompleteBean.getEnterpriseList());
							enterAutoCompleteAdapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(note_new_companylist);
							ll_createaddcompanygroup.setVisibility(View.GONE);
							}
						} else  {
							ToastUtil.showToast(mContext, enterAutoCompleteBean.getMessage());
						}
					}

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(CreateNotesActivity.this, "服务器繁忙!请稍后再试...");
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
	 * Parses the response with Gson and also keeps the result in enterAutoCompleteBean.
	 */
	private EnterAutoCompleteBean enterAutoCompleteBeanjson(String json) {
		Gson gson = new Gson();
		enterAutoCompleteBean = gson.fromJson(json, EnterAutoCompleteBean.class);
		return enterAutoCompleteBean;
	}

	// 获取企业联系人
	public void linkpersonwork(String path, String companyName) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_name", companyName);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "LinkPersonAutoBean..............." + result);
					mLinkPersonAutoBean = linkpersonjson(result);
					if (mLinkPersonAutoBean != null) {
						note_new_linknamelist_layout.setVisibility(View.VISIBLE);
						mLinkPersonInfoBeans.clear();
						mLinkPersonInfoBeans.addAll(mLinkPersonAutoBean.getResult());
						Log.e("Tag", mLinkPersonInfoBeans.toString());
						mLinkPersonAutoAdapter.notifyDataSetChanged();
					}

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(CreateNotesActivity.this, "服务器繁忙!请稍后再试...");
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
	 * Parses a contact response with Gson and keeps it in mLinkPersonAutoBean, which both contact
	 * requests overwrite.
	 */
	public LinkPersonAutoBean linkpersonjson(String json) {
		Gson gson = new Gson();
		mLinkPersonAutoBean = gson.fromJson(json, LinkPersonAutoBean.class);

		return mLinkPersonAutoBean;
	}

	// 联想联系人
	public void likelinkpersonwork(String path, String companyName, String contact) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("company_name", companyName);
		params.addBodyParameter("contact", contact);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					mLinkPersonAutoBean = linkpersonjson(result);
					if (mLinkPersonAutoBean != null) {
						mLinkPersonInfoBeans.clear();
						mLinkPersonInfoBeans.addAll(mLinkPersonAutoBean.getResult());
						mLinkPersonAutoAdapter.notifyDataSetChanged();
					}

				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(CreateNotesActivity.this, "服务器繁忙!请稍后再试...");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	// 上传图片
	public void photowork(String path, final File url) {

		DialogManager.showLoadingDialog(this, "上传图片中...");
		RequestParams params = new RequestParams(path);
		params.setHeader("Content-Type", "multipart/form-data");
		params.addBodyParameter("is", url);
		params.setMultipart(true);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					photoBean = photojson(result);
					resultphotourl += photoBean.getUrl() + ",";
					ToastUtil.showToast(mContext,"图片上传成功");
					mExtraNum++;
					mUploadFilePathList.put(mExtraNum, url.getPath());
					mUploadFileUrl.put(mExtraNum, photoBean.getUrl());
					Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
					mFileIsUploaded.put(mExtraNum, false);
					addExtraFileLayout(mExtraNum, url.getPath(), true);
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(CreateNotesActivity.this, "服务器繁忙!请稍后再试...");
			}
			@Override
			public void onCancelled(CancelledException cex) {
			}
			@Override
			public void onFinished() {

			}
		});

	}

	private PhotoBean photojson(String json) {
		Gson gson = new Gson();
		photoBean = gson.fromJson(json, PhotoBean.class);
		return photoBean;
	}

	// 发布笔记
	public void addnotework(String path) {

		RequestParams params = new RequestParams(path);
		String userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);

		String username = CacheManager.getInstance(mContext).getJsonData(CacheKey.username);
		String departmentName = CacheManager.getInstance(mContext).getJsonData(CacheKey.departmentName);
		// 分割企业标签
		String[] split = strcompanylable.split(",");
		if (2 == split.length) {
			strenterprise_one_label = split[0];
			strenterprise_two_label = split[1];
		}

		//如果笔记来自本地，给添加mNoteServerSid
		if (isfromlocation == true ) {
			params.addBodyParameter("id", mNoteServerSid);
			}
		
		
		// 当前获得用户id，用户名，企业id，部门id，部门名称，笔记主体内容，笔记主题，会谈日期，会谈地点，对方人员，我方人员，需求，附件地址，企业一级标签，企业二级标签，商业模式评分，团队评分，业务评分，评分，笔记创建日期，评分描述，联系人，联系人电话，企业来源
		params.addBodyParameter("userid", userid);// 当前登录用户id
		params.addBodyParameter("user_name", username);// 用户名
		params.addBodyParameter("company_id", company_id);// 企业id
		params.addBodyParameter("bumenId", "");// 部门id
		params.addBodyParameter("bumen_name", departmentName);// 部门名称
		params.addBodyParameter("company_name", strenterprisename);// 企业名称
		params.addBodyParameter("content", strnotedetails);// 笔记主体内容
		params.addBodyParameter("subject", strtheme);// 笔记主题
		params.addBodyParameter("meet_time", strtv_cni_time);// 会谈日期
		params.addBodyParameter("meet_address", straddressinfo);// 会谈地点
		params.addBodyParameter("other_person", strotherperson);// 对方人员
		params.addBodyParameter("my_person", strmyperson);// 我方人员
		params.addBodyParameter("demand", strdemand);// 需求
		params.addBodyParameter("fu_file", resultphotourl);// 附件地址
		params.addBodyParameter("enterprise_one_label", strenterprise_one_label);// 企业一级标签
		params.addBodyParameter("enterprise_two_label", strenterprise_two_label);// 企业二级标签
		params.addBodyParameter("shangye_score", strbusiness);// 商业模式评分
		params.addBodyParameter("team_score", strteam);// 团队评分
		params.addBodyParameter("yewu_score", stroperation);// 业务评分
		params.addBodyParameter("all_score", "");// 评分
		params.addBodyParameter("createtime", strtv_cni_time);// 笔记创建日期
		params.addBodyParameter("description", strscoredetails);// 评分描述
		params.addBodyParameter("contact", strlinkname);// 联系人
		params.addBodyParameter("contact_tel", strlinkphone);// 联系人电话
		params.addBodyParameter("company_from", strenterprisesource);// 企业来源
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				if (result != null) {
					Log.e("Tag", "..............." + result);
					addnotesBean = addnotejson(result);
					if (addnotesBean != null) {
						// On status "1" a reopened draft's local row is deleted on a worker
						// thread, which reports the row count as message 4000. The activity
						// finishes immediately without waiting for that message.
						if (("1").equals(addnotesBean.getStatus())) {
							ToastUtil.showToast(mContext,"发布成功！");
							if (isfromlocation == true) {
								DialogManager.showLoadingDialog((Activity) mContext, "正在删除...");			
								new Thread(new Runnable() {
									@Override
									public void run() {
										NotepadDao dao = new NotepadDao(mContext);
										long Sid = 0;
										try {
											Sid = Long.valueOf(notepad.getSid());
										} catch (Exception e) {
											Log.i("blueimage", "exception:" + e.toString());
										}
										Log.i("blueimage", "sid:" + Sid);
										int ret = dao.deleteNotepad(Sid);

										if (mHandler != null) {
											Message message = new Message();
											message.what = 4000;
											message.arg1 = (int) ret;
											mHandler.sendMessage(message);
										}
									}
								}).start();
							}
							finish();
						} else {		
							// A publish rejected by the server or a request error both offer to
							// save the note locally through the same dialog.
							IsSaveDialog isloginDialog = new IsSaveDialog(CreateNotesActivity.this, DensityUtil.getScreenWidth(CreateNotesActivity.this), mHandler,
									"发布失败,是否保存到本地");
							isloginDialog.show();
						}
					}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				IsSaveDialog isloginDialog = new IsSaveDialog(CreateNotesActivity.this, DensityUtil.getScreenWidth(CreateNotesActivity.this), mHandler,
						"发布失败,是否保存到本地");
				isloginDialog.show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	private AddnotesBean addnotejson(String json) {
		Gson gson = new Gson();
		addnotesBean = gson.fromJson(json, AddnotesBean.class);
		return addnotesBean;
	}

	/**
	 * Created with the no-argument constructor while the activity is being built on the main
	 * thread, so it runs on the main looper. Worker threads and the save dialog report here, and
	 * UI changes for their results happen only in this handler.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WATCH_TEXT_INPUT:
				// Reschedules itself every 500 ms until preTime is set and at least 1000 ms old:
				// with now - preTime = 1200 it stops, with 600 it posts again.
				if ((System.currentTimeMillis() - preTime) >= 1000 && preTime != 0) {
					removeMessages(WATCH_TEXT_INPUT);
				} else {	
					sendEmptyMessageDelayed(WATCH_TEXT_INPUT, 500);

				}
				break;

			// arg1 of -1 means the DAO failed; any other value counts as success and sets isSaved,
			// so the next save updates the same row.
			case SAVE_NEWPAD_RESULT:
				DialogManager.closeLoadingDialog();
				if (!isSaved) {
					if (msg.arg1 == -1) {
						Toast.makeText(CreateNotesActivity.this, "暂存失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CreateNotesActivity.this, "暂存成功", Toast.LENGTH_SHORT).show();
						isSaved = true;
					}
				} else {
					if (msg.arg1 == -1) {
						Toast.makeText(CreateNotesActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CreateNotesActivity.this, "暂存更新成功", Toast.LENGTH_SHORT).show();
						isSaved = true;
					}
				}
				break;
			// 上传失败
			case UPLOAD_FAIL:
				DialogManager.closeLoadingDialog();
				Toast.makeText(CreateNotesActivity.this, "上传失败", Toast.LENGTH_LONG).show();
				break;

			// arg2 is the attachment number and obj its server sid; results 1 and 0 are handled
			// the same. The loading dialog closes once mDetailFileIndex reaches
			// mDetailFileListSize.
			case DOWNLOAD_FILE: {
				int ret = msg.arg1;
				++mDetailFileIndex;
				if (ret == 1) {
					mUploadFileSid.put(msg.arg2, (String) msg.obj);
					mFileIsUploaded.put(msg.arg2, true);
					++mExtraNum;

				} else if (ret == 0) {
					mUploadFileSid.put(msg.arg2, (String) msg.obj);
					mFileIsUploaded.put(msg.arg2, true);
					++mExtraNum;
				}

				if (mDetailFileIndex == mDetailFileListSize) {
					DialogManager.closeLoadingDialog();
				}
				break;
			}
			// On success RESULT_OK is returned only when isOperation is set, and the screen
			// finishes either way.
			case DELETE_NEWPAD_RESULT:
				DialogManager.closeLoadingDialog();
				if (msg.arg1 == -1) {
					Toast.makeText(CreateNotesActivity.this, "同步失败", Toast.LENGTH_SHORT).show();
				} else {
					isSyncSuccess = true;
					Toast.makeText(CreateNotesActivity.this, "同步成功", Toast.LENGTH_SHORT).show();

					Intent intent = new Intent();
					if (isOperation) {
						setResult(RESULT_OK, intent);
					}
					finish();
				}
				break;
			// 保存到本地
			case DIALOG_SAVE:
				saveNotepad();
				break;
				
			// arg1 is the number of rows deleted, so any value above zero means the local copy was
			// removed.
			case 4000:
				DialogManager.closeLoadingDialog();
				if (msg.arg1 > 0) {
					Toast.makeText(CreateNotesActivity.this, "本地删除成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CreateNotesActivity.this, "本地删除失败", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}

	};
}
