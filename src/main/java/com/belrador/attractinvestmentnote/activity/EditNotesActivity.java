/*
 * Edits an existing visit note passed in through the intent: the form is prefilled from a
 * NotesDetailsBean.Datadetails, and the user can change fields, pick team members and a demand in
 * other activities, and attach photos. Each photo is posted to the upload endpoint as soon as it
 * is taken or chosen. Each success appends the returned URL to resultphotourl and adds a removable
 * row to mExtraLinear, and all attachment maps are keyed by the running mExtraNum counter.
 * Publishing first snapshots and validates the form, then posts every field together with the
 * combined file URLs. When leaving with changes, or after a failed publish, an IsSaveDialog is
 * given mHandler, and a DIALOG_SAVE message on it fills a Notepad and writes it to the local
 * database on a worker thread, which reports back through mHandler.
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.PhotoAdapter;
import com.belrador.attractinvestmentnote.adapter.PlateAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.AppConfig;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDao;
import com.belrador.attractinvestmentnote.javabean.AddnotesBean;
import com.belrador.attractinvestmentnote.javabean.NotesDetailsBean;
import com.belrador.attractinvestmentnote.javabean.Photo;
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
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ScreenUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.DateTimePickerDialog;
import com.belrador.attractinvestmentnote.view.IsSaveDialog;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.PhotoDialog;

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
import java.util.Map.Entry;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_editnotes)
public class EditNotesActivity extends SwipeBackActivity implements OnClickListener {
	/**
	 * Kept between taps so a new preview dialog is built only when none is currently showing.
	 */
	private PhotoDialog photoDialog;
	@ViewInject(R.id.tv_cm_enterprisesource)
	private TextView tv_cm_enterprisesource;
	@ViewInject(R.id.ll_cm_enterprisesource)
	private LinearLayout ll_cm_enterprisesource;
	@ViewInject(R.id.tv_cm_companylable)
	private TextView tv_cm_companylable;
	/**
	 * Request codes must stay distinct, because onActivityResult dispatches on them alone: 1000,
	 * 2000, 0x1000 (4096), 4100, 0x1001 (4097) and 0x1002 (4098).
	 */
	public static final int CHOOSE_PICTURE = 2000;
	@ViewInject(R.id.tv_cm_demand)
	private TextView tv_cm_demand;
	@ViewInject(R.id.tv_cm_myperson)
	private TextView tv_cm_myperson;
	@ViewInject(R.id.tv_edit_companyname)
	private TextView tv_edit_companyname;
	@ViewInject(R.id.tv_edit_linkname)
	private TextView tv_edit_linkname;
	@ViewInject(R.id.tv_edit_linkphone)
	private TextView tv_edit_linkphone;
	@ViewInject(R.id.mylv_edit_photo)
	private MyListView mylv_edit_photo;
	@ViewInject(R.id.tv_cm_time)
	private TextView tv_cm_time;
	@ViewInject(R.id.ll_tv_edit_publish)
	private LinearLayout ll_tv_edit_publish;
	@ViewInject(R.id.note_edit_extra)
	private LinearLayout mExtraLinear;
	@ViewInject(R.id.ed_edit_address)
	private EditText ed_edit_address;
	@ViewInject(R.id.ed_edit_otherperson)
	private EditText ed_edit_otherperson;
	@ViewInject(R.id.ed_edit_theme)
	private EditText ed_edit_theme;
	@ViewInject(R.id.ed_edit_content)
	private EditText ed_edit_content;
	@ViewInject(R.id.ll_tv_editnotes_back)
	private LinearLayout ll_tv_editnotes_back;
	@ViewInject(R.id.tv_edit_new_addextra)
	private TextView tv_edit_new_addextra;
	@ViewInject(R.id.lv_popplate)
	private ListView lv_popplate;
	/**
	 * contentView, pWindow, mCover and mRoot belong to showcompanyplatePop; mRoot is nulled on
	 * dismiss so the next call rebinds it to the new popup content.
	 */
	private View contentView;
	private PopupWindow pWindow;
	private FrameLayout mCover;
	private ViewGroup mRoot;
	private int screenHeigh;
	private int screenWidth;
	public static final int TAKE_PICTURE = 1000;
	/**
	 * Target file for the camera and for the compressed image that is uploaded; its path is
	 * written to the saved-instance bundle so it survives the activity being recreated while the
	 * camera is open.
	 */
	private File fileNameheadimg;// photo file
	/**
	 * Read by the WATCH_TEXT_INPUT loop; while it stays 0 the loop keeps rescheduling itself.
	 */
	private long preTime = 0;
	private static final int WATCH_TEXT_INPUT = 512;
	private static final int SAVE_NEWPAD_RESULT = 513;
	private static final int UPLOAD_FAIL = 514;
	private static final int UPLOAD_SUCCESS = 515;
	private static final int DOWNLOAD_FILE = 517;
	/**
	 * 0x1000 is 4096, so FILE_SELECTFILE_CODE is 4100.
	 */
	private static final int FILE_SELECT_CODE = 0x1000;
	private static final int FILE_SELECTFILE_CODE = FILE_SELECT_CODE + 4;
	private static final int DELETE_NEWPAD_RESULT = 518;
	private static final int DETECT_SOFTWARE_KEYBOARD = 519;
	private static final int DIALOG_SAVE = 520;
	private static final int UPLOAD_FINISHED = 516;
	private static final int CHOOSE_OURSIDE_USER = 0x1001;
	private static final int CHOOSE_OURSIDE_USER_AT = 0x1002;
	/**
	 * isSaved chooses between insert and update in saveNotepad; it is set by isSavetoLocal when a
	 * local copy exists and by a successful save.
	 */
	private boolean isSyncSuccess = false;
	private boolean isOperation = false;
	private boolean isSaved = false;
	private int message_start = -1;
	/**
	 * Filled from ChoiceUserActivity's result and written into the Notepad by fillNotepad; they
	 * stay null until a member is chosen.
	 */
	private String selectedSidList;
	private String selectedEmployeeList;
	private String selectedDeptSidList;
	private String selectedDeptNameList;
	private boolean isSelectPeople = false;
	private int preAtSize = 0;
	/**
	 * Server id of the note, copied from the "id" extra; it is used to find an existing local
	 * draft.
	 */
	private String mNoteServerSid;
	private long mNoteServerSidl;
	private long mNotepadSid;// the corresponding sid in notepad table
	private Notepad mNotePad;
	private String mCreator;
	private String mUserSid;
	private NotepadDao mDao;
	private String mModifyTime;
	private String mCreateTime;
	private String mFileUpload;
	private String mCreatorName;
	/**
	 * The maps below share one key space: the attachment number taken from mExtraNum when the
	 * attachment was added.
	 */
	private Map<Integer, String> mUploadFilePathList;// local paths of the uploaded files, keyed by attachment number
	private Map<Integer, String> mUploadFileSid;
	private Map<Integer, LinearLayout> mExtraLayout;
	private List<String> mDeleteFileSid;
	private int mDetailFileIndex;
	private int mDetailFileListSize;
	private Map<Integer, Boolean> mFileIsUploaded;
	private Map<Integer, ImageView> mFileImageView;
	private List<Photo> photo = new ArrayList<Photo>();
	private PhotoAdapter photoAdapter;
	private List<PlateBean> list = new ArrayList<PlateBean>();
	private PlateAdapter plateAdapter;
	/**
	 * Incremented before each use, so the first attachment is number 1; it is reset to 0 once
	 * every attachment row has been removed.
	 */
	private int mExtraNum = 0;
	private PhotoBean photoBean;
	private Bitmap bitmap = null;
	private String lable;
	private String demand;
	/**
	 * Comma-terminated list of uploaded URLs, e.g. "u1,u2,"; the close button rebuilds it when a
	 * row is removed.
	 */
	private String resultphotourl = "";
	private Map<Integer, String> mUploadFileUrl = new HashMap<Integer, String>();// server urls of the uploaded files, keyed by attachment number

	private NotesDetailsBean.Datadetails datadetails;
	private AddnotesBean addnotesBean;
	private NotesDetailsBean notesDetailsBean;
	
	private DateTimePickerDialog dlg;
	
	private ImageFactory factory;
	private String straddressinfo;
	private String strdemand;
	private String strotherperson;
	private String strenterprisename;
	private String strlinkname;
	private String strlinkphone;
	private String strcompanylable;
	private String strenterprisesource;
	private String strmyperson;
	private String strtheme;
	private String strnotedetails;
	/**
	 * Snapshots of the form filled by getUIinfo and getfinishinfo, then read by addnotework, so
	 * one of them must run before a publish.
	 */
	private String strtv_cni_time;
	private String strenterprise_one_label;
	private String strenterprise_two_label;
	private String id;

	/**
	 * Runs on the main thread; the worker threads in saveNotepad and isSavetoLocal post here so
	 * that toasts, dialogs and finish() happen on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WATCH_TEXT_INPUT:
				// Polling loop: once preTime is set and at least 1000 ms have passed since it,
				// pending copies are removed and the loop stops; otherwise it re-posts itself
				// every 500 ms.
				long currentTime = System.currentTimeMillis();

				/** compare the two difference is greater than 1 seconds **/
				if (currentTime - preTime >= 1000 && preTime != 0) {
					removeMessages(WATCH_TEXT_INPUT);
				} else {
					sendEmptyMessageDelayed(WATCH_TEXT_INPUT, 500);
				}
				break;
			case UPLOAD_FAIL:
				DialogManager.closeLoadingDialog();
				Toast.makeText(EditNotesActivity.this, "上传失败", Toast.LENGTH_LONG).show();
				break;
			// arg1 carries the DAO result, and -1 means failure; isSaved picks the first-save or
			// update wording, and a success sets it so the next save becomes an update.
			case SAVE_NEWPAD_RESULT:
				DialogManager.closeLoadingDialog();
				if (!isSaved) {
					if (msg.arg1 == -1) {
						Toast.makeText(EditNotesActivity.this, "暂存失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(EditNotesActivity.this, "暂存成功", Toast.LENGTH_SHORT).show();
						isSaved = true;
					}
				} else {
					if (msg.arg1 == -1) {
						Toast.makeText(EditNotesActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(EditNotesActivity.this, "暂存更新成功", Toast.LENGTH_SHORT).show();
						isSaved = true;
					}
				}
				break;
			// On success the activity closes, and RESULT_OK is set for the caller only when
			// isOperation is true.
			case DELETE_NEWPAD_RESULT:
				DialogManager.closeLoadingDialog();
				if (msg.arg1 == -1) {
					Toast.makeText(EditNotesActivity.this, "同步失败", Toast.LENGTH_SHORT).show();
				} else {
					isSyncSuccess = true;
					Toast.makeText(EditNotesActivity.this, "同步成功", Toast.LENGTH_SHORT).show();

					Intent intent = new Intent();
					if (isOperation) {
						setResult(RESULT_OK, intent);
					}

					finish();
				}
				break;
			// Counts finished downloads of existing attachments; both outcomes store the server
			// sid (obj) under attachment number arg2 and mark it uploaded, and the loading dialog
			// closes once mDetailFileIndex reaches mDetailFileListSize.
			case DOWNLOAD_FILE:
				mDetailFileIndex++;
				int what = msg.arg1;
				if (what == 1) {
					mUploadFileSid.put(msg.arg2, (String) msg.obj);
					mFileIsUploaded.put(msg.arg2, true);
					mExtraNum++;
				} else if (what == 0) {
					mUploadFileSid.put(msg.arg2, (String) msg.obj);
					mFileIsUploaded.put(msg.arg2, true);
					mExtraNum++;
				}
				if (mDetailFileIndex == mDetailFileListSize) {
					DialogManager.closeLoadingDialog();
				}
				break;
			// Sent through the handler that is given to IsSaveDialog.
			case DIALOG_SAVE:
				saveNotepad();
				break;

			}
		}
	};
	/**
	 * Injection must come before initview, which reads the injected views immediately.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		ImmonsionUtils.applyKitKatTranslucency(this);
		// Restores the camera target path so that a TAKE_PICTURE result delivered after recreation
		// can still read the photo.
		if (savedInstanceState != null && savedInstanceState.getString("fileNameheadimg") != null) {
			fileNameheadimg = new File(savedInstanceState.getString("fileNameheadimg"));
		}
		initview();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (fileNameheadimg != null) {
			outState.putString("fileNameheadimg", fileNameheadimg.getPath());
		}
	}
	
	/**
	 * Creates the attachment maps before any upload callback can write to them.
	 */
	private void initview() {
		mUploadFilePathList = new HashMap<Integer, String>();
		mUploadFileSid = new HashMap<Integer, String>();
		mExtraLayout = new HashMap<Integer, LinearLayout>();
		mDeleteFileSid = new ArrayList<String>();
		mFileIsUploaded = new HashMap<Integer, Boolean>();
		mFileImageView = new HashMap<Integer, ImageView>();
		mDao = new NotepadDao(this);
		mNotePad = new Notepad();
		// The caller must pass a serializable notesDetails extra; this method dereferences it
		// unconditionally.
		datadetails = (NotesDetailsBean.Datadetails) getIntent().getSerializableExtra("notesDetails");
		id = getIntent().getStringExtra("id");
		
		mNoteServerSid = id;
		
		// Runs on its own thread, so isSaved and mNotepadSid are only set once that lookup
		// finishes, after initview has returned.
		isSavetoLocal();
		
		Log.e("Tag", datadetails.toString());
		ll_tv_editnotes_back.setOnClickListener(this);
		ll_tv_edit_publish.setOnClickListener(this);
		tv_cm_myperson.setOnClickListener(this);
		tv_cm_companylable.setOnClickListener(this);
		tv_cm_enterprisesource.setOnClickListener(this);
		tv_cm_demand.setOnClickListener(this);
		tv_cm_time.setOnClickListener(this);
		tv_edit_new_addextra.setOnClickListener(this);

		// screenHeigh and screenWidth are stored here; no other shown code reads them.
		screenHeigh = ScreenUtils.getScreenHeight(mContext);
		screenWidth = ScreenUtils.getScreenWidth(mContext);

		// Choices shown by the plate popup in showcompanyplatePop; their names are copied into the
		// chosen TextView.
		PlateBean bean1 = new PlateBean();
		bean1.setName("标准版");
		list.add(bean1);
		PlateBean bean2 = new PlateBean();
		bean2.setName("孵化版");
		list.add(bean2);
		PlateBean bean3 = new PlateBean();
		bean3.setName("大创版");
		list.add(bean3);
		PlateBean bean4 = new PlateBean();
		bean4.setName("科创版");
		list.add(bean4);
		PlateBean bean5 = new PlateBean();
		bean5.setName("创新版");
		list.add(bean5);

		// Set the default system time format
		Calendar c = Calendar.getInstance(Locale.CHINA);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mCreateTime = sdf.format(c.getTime());
		mModifyTime = mCreateTime;
		tv_cm_time.setText(mCreateTime);
		
		dlg = new DateTimePickerDialog(this);

		tv_edit_companyname.setText(datadetails.getCompany_name());
		tv_edit_linkname.setText(datadetails.getContact());
		tv_edit_linkphone.setText(datadetails.getContact_tel());

		// Shown as "one,two"; addnotework splits this text back into the two labels, so the comma
		// separator must be kept.
		tv_cm_companylable.setText(datadetails.getEnterprise_one_label() + "," + datadetails.getEnterprise_two_label());
		
		/** 企业来源信息 **/
		if (StringUtil.isNotBlank(datadetails.getCompany_from())) {
			ll_cm_enterprisesource.setVisibility(View.VISIBLE);
			tv_cm_enterprisesource.setText(datadetails.getCompany_from());
		} else {
			ll_cm_enterprisesource.setVisibility(View.GONE);
		}

		tv_cm_time.setText(datadetails.getMeet_time());
		ed_edit_address.setText(datadetails.getMeet_address());
		ed_edit_otherperson.setText(datadetails.getOther_person());
		tv_cm_myperson.setText(datadetails.getMy_person());
		ed_edit_theme.setText(datadetails.getSubject());
		tv_cm_demand.setText(datadetails.getDemand());
		ed_edit_content.setText(datadetails.getContent());

		/** 更新编辑界面的附件信息 **/
		if (datadetails.getPhoto().size() != 0) {
			photo = datadetails.getPhoto();
			photoAdapter = new PhotoAdapter(mContext, photo);
			mylv_edit_photo.setFocusable(false);
			mylv_edit_photo.setAdapter(photoAdapter);
			
			mylv_edit_photo.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (photoDialog == null || !photoDialog.isshowing()) {
						photoDialog = new PhotoDialog(EditNotesActivity.this, DensityUtil.getScreenWidth( EditNotesActivity.this),
								datadetails.getPhoto().get(position).getPhotoUrl());

					}
					if (!photoDialog.isshowing()) {
						photoDialog.show();
					}
				}
			});
		}
	}
	/**
	 * Back asks about saving a draft only when getfinishinfo reports something worth saving.
	 * Publish runs getUIinfo first, which both validates and fills the str* fields that
	 * addnotework sends.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tv_editnotes_back:
			boolean finishinfo = getfinishinfo();
			if(finishinfo){   
				IsSaveDialog isloginDialog=new IsSaveDialog(this,DensityUtil.getScreenWidth(this),mHandler,"是否将草稿保存到本地");
				isloginDialog.show();
			}else {
				EditNotesActivity.this.finish();
			}
			break;
		case R.id.ll_tv_edit_publish:
			boolean UIinfo = getUIinfo();
			if(UIinfo){
					addnotework(AppConfig.ADDNOTEPAD_URL);
			}
			break;

		case R.id.tv_cm_time:
			// The picker writes the chosen date-time straight into tv_cm_time, which publishing
			// and saving read back.
			dlg.dateTimePicKDialog(tv_cm_time,0);
			break;

		case R.id.tv_cm_myperson:
			Intent intent = new Intent(EditNotesActivity.this, ChoiceUserActivity.class);
			startActivityForResult(intent, CHOOSE_OURSIDE_USER);
			break;

		case R.id.tv_cm_demand:
			Intent demandintent = new Intent(EditNotesActivity.this, DemandActivity.class);
			startActivityForResult(demandintent, CHOOSE_OURSIDE_USER_AT);
			break;
			
		case R.id.tv_edit_new_addextra:
			// Attachments are added through the camera or album popup; each one is uploaded as
			// soon as it arrives in onActivityResult.
			showidcardzmPopwindow(mContext);
			break;
		}
	}
	
	/**
	 * Full-screen popup over a semi-transparent black background, offering camera, album or
	 * cancel; every choice dismisses it.
	 */
	public void showidcardzmPopwindow(final Context mContext) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popwindow_selectpic, null);
		final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(dw);
		window.showAtLocation((View) ((Activity) mContext).findViewById(R.id.tv_edit_new_addextra), Gravity.BOTTOM, 0, 0);

		view.findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AppConfig.init();
						// Check the sdcard state
						String cacheFileStatus = Environment.getExternalStorageState();
						
						// Only continue when external storage is mounted
						if (cacheFileStatus.equals(Environment.MEDIA_MOUNTED)) {
							// Clear the picture folder if it already exists
							if (AppConfig.TACKPIC_FILE.exists()) {
								// Empties the picture folder first, so earlier captures are
								// deleted before the new one is written.
								DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);
								
							}
							// Build the file name from the current time
							CharSequence hmn = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA));
							String headimgname = hmn + ".jpg"; // headimgname is the name of the picture
							// Create files directory file
							AppConfig.TACKPIC_FILE.mkdirs();
							// Create picture file
							fileNameheadimg = new File(AppConfig.TACKPIC_FILE.getPath(), headimgname);
							Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// With EXTRA_OUTPUT the camera writes to fileNameheadimg, and
							// onActivityResult falls back to that path when the result carries no
							// URI.
							takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileNameheadimg));
							((Activity) mContext).startActivityForResult(takePhotoIntent, TAKE_PICTURE);
							
						} else {
							ToastUtil.showToast(mContext, "内存卡不存在");
							
						}
						window.dismiss();
						
					}
					
				});
				
		view.findViewById(R.id.ll_album).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConfig.init();
				// Check the sdcard state
				String cacheFileStatus = Environment.getExternalStorageState();
				// Only continue when external storage is mounted
				if (cacheFileStatus.equals(Environment.MEDIA_MOUNTED)) {
					// Clear the picture folder if it already exists
					if (AppConfig.TACKPIC_FILE.exists()) {
						// The album branch also prepares fileNameheadimg, although the
						// CHOOSE_PICTURE result uploads the picked file through handleUpload
						// instead.
						DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);
						
					}
					// Build the file name from the current time
					CharSequence hmn = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA));
					String headimgname = hmn + ".jpg"; // headimgname is the name of the picture
					// Create files directory file
					AppConfig.TACKPIC_FILE.mkdirs();
					// Create picture file
					fileNameheadimg = new File(AppConfig.TACKPIC_FILE.getPath(), headimgname);
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
					intent.setType("image/*"); 																	
					startActivityForResult(intent, CHOOSE_PICTURE);
					
				} else {
					ToastUtil.showToast(mContext, "内存卡不存在");
					
				}
				window.dismiss();
				
			}
			
		});
		view.findViewById(R.id.ll_piccancle).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});

	}

	/**
	 * Drop-down list of plate choices under anchor, the width of textView; the arrow icon flips to
	 * up while it is open and back to down on dismiss.
	 */
	private void showcompanyplatePop(View anchor, final TextView textView) {
		// Switch the arrow icon to the "up" state
		Drawable img = getResources().getDrawable(R.drawable.selectup);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
		textView.setCompoundDrawables(null, null, img, null);
		contentView = View.inflate(this, R.layout.popwindow_plate, null);

		pWindow = new PopupWindow(contentView, textView.getWidth(), LayoutParams.MATCH_PARENT);
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (mRoot != null) {
					// Removes the grey cover and clears mRoot, so the next call attaches a fresh
					// cover to the new popup's content view.
					if (mRoot.indexOfChild(mCover) != -1) {// remove the mask layer
						mRoot.removeView(mCover);
						mRoot = null;
						Drawable img = getResources().getDrawable(R.drawable.selectdown);
						img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
						textView.setCompoundDrawables(null, null, img, null);
						
					}
					
				}
			}
		});

		if (mRoot == null) {
			mRoot = (ViewGroup) contentView;
			
		}
		if (mCover == null) {// a cover layer that greys out the
			// background while the pop-up is shown
			mCover = new FrameLayout(this);
			// Alpha 163 of 255 gives a mostly opaque black cover.
			mCover.setBackgroundColor(Color.argb(163, 0, 0, 0));
			
		}
		// Detaches the shared mCover from any earlier parent before adding it, since a view cannot
		// be added to two parents.
		if (mRoot != null && mRoot.indexOfChild(mCover) != -1) {
			mRoot.removeView(mCover);
			
		}
		mRoot.addView(mCover, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Any touch on the content dismisses the popup; returning false still lets the list
		// receive the touch.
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
				// Reads the label from the row's radio button and writes it into the target
				// TextView before closing.
				RadioButton rbutton = (RadioButton) lv_popplate.getChildAt(position).findViewById(R.id.rb_item_plate);
				String trim = rbutton.getText().toString().trim();
				textView.setText(trim);
				pWindow.dismiss();
				
			}
		});
		pWindow.showAsDropDown(anchor);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri = null;
		Log.i("blueimage", "onActivityResult");

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FILE_SELECTFILE_CODE:
				// Upload the chosen file, then continue with the photo handling below
				if (resultCode == RESULT_OK) {
					handleUpload(data);
					
				}
			// A URI from the camera is decoded from its path; otherwise the photo is read from
			// fileNameheadimg.
			case TAKE_PICTURE:
				if (data != null) {
					if (data.getData() != null) {
						uri = data.getData();
						
						// Gets the photo stored in the album file path
						bitmap = BitmapFactory.decodeFile(uri.getPath());
					}
				}
				// The camera returns no uri, so read the photo from the save path
				if (uri == null) {
					if (fileNameheadimg.getPath() != null) {
						bitmap = BitmapFactory.decodeFile(fileNameheadimg.getPath());
					}
				}
				// Create the image factory
				factory = new ImageFactory();
				// Scale the image down to at most 800x480
				factory.ratio(bitmap, 800, 480);
				// The scaled bitmap is compressed back onto fileNameheadimg's path, and that file
				// is what gets uploaded, whichever source was decoded.
				try {
					// Compress the picture to 500kb and write it to the file path
					factory.compressAndGenImage(bitmap, fileNameheadimg.getPath(), 500);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Upload the compressed picture
				photowork(AppConfig.UPLOADFILE, new File(fileNameheadimg.getPath()));
				break;

			// Photo is selected after processing
			case CHOOSE_PICTURE:
				// Album picks are uploaded from their original path, without the scaling and
				// compression used for camera shots.
				handleUpload(data);
				break;

			case FILE_SELECT_CODE:
				lable = data.getStringExtra("lable");
				tv_cm_companylable.setText(lable);

				break;

			// The four extras are kept for fillNotepad; only the names are shown on screen.
			case CHOOSE_OURSIDE_USER:
				//  select project team members of response
				selectedEmployeeList = data.getStringExtra("UserNameList");
				selectedSidList = data.getStringExtra("UserSidList");
				selectedDeptNameList = data.getStringExtra("DeptNameList");
				selectedDeptSidList = data.getStringExtra("DeptSidList");
				tv_cm_myperson.setText(selectedEmployeeList);
				break;
				
			case CHOOSE_OURSIDE_USER_AT:
				// selected demand
				demand = data.getStringExtra("demand");
				tv_cm_demand.setText(demand);
				break;
			}
		}
	}
	/**
	 * Lets the user pick a file of any type through a system chooser; with no handler installed a
	 * toast is shown instead.
	 */
	private void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(Intent.createChooser(intent, "选择文件上传"), FILE_SELECTFILE_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Resolves a content or file URI to a filesystem path through AndroidFileUtil; an empty result
	 * makes handleUpload skip the upload.
	 */
	private String getPath(Uri uri) {
		Log.i("blueimage", "uri scheme:" + uri.getScheme() + ", path:" + uri.getPath());

		String path = AndroidFileUtil.getImageAbsolutePath(this, uri);
		Log.i("blueimage", "getPath, path:" + path);
		return path;
	}
	/**
	 * fillNotepad reads the views, so it runs on the main thread before the database work moves to
	 * a background thread.
	 */
	private void saveNotepad() {
		fillNotepad();
		DialogManager.showLoadingDialog(this, "正在保存...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				if (!isSaved) {
					// The long row result is cast to int for arg1; -1 stays -1, so the handler can
					// still detect a failure.
					long ret = mDao.saveNewPad(mNotePad);
					Log.i("blueimage", "save new pad, ret:" + ret);
					message.what = SAVE_NEWPAD_RESULT;
					// if 'saveNewPadResult' equals -1, indicates save failed
					message.arg1 = (int) ret;
				} else {
					int ret = mDao.updateNotepad(mNotepadSid, mNotePad);
					message.what = SAVE_NEWPAD_RESULT;
					message.arg1 = ret;
				}

				mHandler.sendMessage(message);

			}
		}).start();
	}
	/**
	 * Looks up a local draft by the server id; a non-empty result marks the note as saved and
	 * keeps its local sid so later saves update that row.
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
	/****file upload****/
	private void handleUpload(Intent data) {

		Uri uri = data.getData();
		// Get the absolute path of the file
		String path = getPath(uri);
		Log.i("blueimage", "extra file path:" + path + ", mExtraNum:" + mExtraNum);
		boolean pathExist = false;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			photowork(AppConfig.UPLOADFILE, file);
			Iterator<Entry<Integer, String>> iter = mUploadFilePathList.entrySet().iterator();
			// The current file's path is only recorded in the success callback, which runs later,
			// so the scan compares against earlier uploads only.
			while (iter.hasNext()) {
				Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iter.next();
				String tmpPath = entry.getValue();
				Log.i("blueimage", "tmp file path:" + tmpPath);
				if (path.equals(tmpPath)) {
					pathExist = true;
					break;
				}
			}
		}
		if (pathExist) {
			Toast.makeText(this, "该文件已经上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fills mNotePad with the current contents of the form
	 **/
	private void fillNotepad() {

		String filepath = "";
		Iterator<Entry<Integer, String>> iter = mUploadFilePathList.entrySet().iterator();
		// Joins local paths with commas and no trailing comma, e.g. {1:"/a.jpg", 2:"/b.jpg"} gives
		// "/a.jpg,/b.jpg", in the map's iteration order.
		while (iter.hasNext()) {
			Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iter.next();
			String path = entry.getValue();
			filepath += path;
			if (iter.hasNext()) {
				filepath += ",";
				
			}
			
		}
		Log.i("blueimage", "fillNotepad, filepath:" + filepath);
		long sid = 0;
		// A new draft takes the last local sid plus one, e.g. "7" gives 8 and an empty table gives
		// 1; an existing draft keeps its sid and only refreshes the modify time.
		if (!isSaved) {
			String lastSid = mDao.getLastSid();
			if (!TextUtils.isEmpty(lastSid)) {
				sid = Long.valueOf(lastSid);
				
			}
			Log.i("blueimage", "fillNotepad, lastSid:" + sid);
			mNotepadSid = ++sid;
			
		} else {
			// Already saved: only refresh the modify time
			Calendar c = Calendar.getInstance(Locale.CHINA);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			mModifyTime = sdf.format(c.getTime());
			
		}

		String username = CacheManager.getInstance(mContext).getJsonData(CacheKey.username);
		mCreator =username;
		mCreatorName ="demo_user";
		
		mNotePad.setSid(mNotepadSid + "");
		mNotePad.setServersid(mNoteServerSid);
		mNotePad.setCreatoruser(mCreator);
		mNotePad.setCreatorusername(mCreatorName);
		// fileupload holds the server URLs, while filepath below holds the local paths of the same
		// attachments.
		mNotePad.setFileupload(resultphotourl);
		mNotePad.setCreatorsid(mUserSid);
		mNotePad.setEnterprisename(tv_edit_companyname.getText().toString());
		mNotePad.setEnterprisecontactname(tv_edit_linkname.getText().toString());
		mNotePad.setEnterprisecontactphone(tv_edit_linkphone.getText().toString());
		mNotePad.setSeedate(tv_cm_time.getText().toString());
		mNotePad.setSeepersonnel(ed_edit_otherperson.getText().toString());
		mNotePad.setSeeplace(ed_edit_address.getText().toString());
		mNotePad.setTheme(ed_edit_theme.getText().toString());
		mNotePad.setExplanation(ed_edit_content.getText().toString());
		mNotePad.setRequired(tv_cm_demand.getText().toString());
		mNotePad.setOurdeptname(selectedDeptNameList);
		mNotePad.setOurdeptsid(selectedDeptSidList);
		mNotePad.setOurpersonnelsid(selectedSidList);
		mNotePad.setOurpersonnel(tv_cm_myperson.getText().toString());
		
		mNotePad.setCreatetime(mCreateTime);
		mNotePad.setModifytime(mModifyTime);
		
		// Path of local information
		mNotePad.setFilepath(filepath);
		mNotePad.setEnterpriselable(tv_cm_companylable.getText().toString());
		mNotePad.setEnterprisesource(tv_cm_enterprisesource.getText().toString());
		// Scores come unchanged from the original details and are turned into strings by
		// concatenation.
		mNotePad.setTeam(datadetails.getTeam_score()+"");
		mNotePad.setOperation(datadetails.getYewu_score()+"");
		mNotePad.setBusiness(datadetails.getShangye_score()+"");
		mNotePad.setScoredetails(datadetails.getDescription());
		
		Log.e("TAG", mNotePad.toString());
	}

	// The dynamic display with attachments list
	@SuppressWarnings("deprecation")
	private void addExtraFileLayout(final int extraNum, final String filePath, boolean isImageViewVisible) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		LinearLayout layout = new LinearLayout(this);
		TextView textView = new TextView(this);
		textView.setText(AndroidFileUtil.getFileName(filePath));
		textView.setTextSize(15);
		textView.setTextColor(Color.parseColor("#262626"));
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.close);

		// Give the TextView a fixed width, at most the available screen width
		int textWidth = (int) (getTextWidth(this, filePath, ApplicationUtil.dip2px(this, 15)));
		int realWidth = dm.widthPixels - ApplicationUtil.dip2px(this, 62);
		if (textWidth > realWidth) {
			textWidth = realWidth;
			
		}
		Log.i("blueimage", "addExtraFileLayout, textWidth:" + textWidth + ", width:" + dm.widthPixels);
		LayoutParams params = new LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		// scrolling text
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params1.leftMargin = ApplicationUtil.dip2px(this, 10);
		imageView.setLayoutParams(params1);

		textView.setClickable(true);
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				AndroidFileUtil.openFile(EditNotesActivity.this, filePath);
			}
		});

		imageView.setClickable(true);
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				ImageView imgView = (ImageView) view;
				// The tag set below carries the attachment number, so removal needs no lookup by
				// view.
				int num = (Integer) imgView.getTag();
				mUploadFilePathList.remove(num);
				String removedUrl = mUploadFileUrl.remove(num);
				if (removedUrl != null) {
					// A leading comma lets the first URL match too: removing "a" from "a,b," gives
					// ",a,b," then ",b," and finally "b,".
					resultphotourl = ("," + resultphotourl).replace("," + removedUrl + ",", ",").substring(1);
				}
				mExtraLinear.removeView(mExtraLayout.get(num));
				// Once no attachment is left, numbering starts again at 1.
				if (mUploadFilePathList.size() == 0) {
					mExtraNum = 0;
					
				}
				// Only a file with a sid is added to the delete list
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

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		param.leftMargin = ApplicationUtil.dip2px(this, 10);
		param.topMargin = ApplicationUtil.dip2px(this, 10);
		param.bottomMargin = ApplicationUtil.dip2px(this, 10);

		layout.setLayoutParams(param);

		// Passing false hides the close icon, so that row cannot be removed.
		if (isImageViewVisible) {
			imageView.setVisibility(View.VISIBLE);
			
		} else {
			imageView.setVisibility(View.GONE);
			
		}
		mFileImageView.put(extraNum, imageView);
		layout.addView(textView);
		layout.addView(imageView);

		imageView.setTag(extraNum);
		mExtraLinear.addView(layout);

		mExtraLayout.put(extraNum, layout);
	}

	// Measures the width of the text at the given text size
	private float getTextWidth(Context context, String text, int textSize) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(textSize);
		float width = paint.measureText(text);
		
		return width;
	}
	/**
	 * Reads the form fields and checks them before publishing
	 */

	public boolean getUIinfo(){
		strenterprisename = tv_edit_companyname.getText().toString().trim();
		strlinkname = tv_edit_linkname.getText().toString().trim();
		strlinkphone = tv_edit_linkphone.getText().toString().trim();
		strcompanylable = tv_cm_companylable.getText().toString().trim();
		strenterprisesource = tv_cm_enterprisesource.getText().toString().trim();
		straddressinfo = ed_edit_address.getText().toString().trim();
		strotherperson = ed_edit_otherperson.getText().toString().trim();
		strmyperson = tv_cm_myperson.getText().toString().trim();
		strtheme = ed_edit_theme.getText().toString().trim();
		strdemand = tv_cm_demand.getText().toString().trim();
		strnotedetails = ed_edit_content.getText().toString().trim();
		strtv_cni_time = tv_cm_time.getText().toString().trim();
		boolean checkcreatnotesinfo = UILogicJudgeManager.checkcreatnotesinfo(this, 
				strenterprisename, strlinkname, strlinkphone, strcompanylable, straddressinfo,
				strotherperson, strmyperson, strtheme, strdemand, strnotedetails,datadetails.getTeam_score()+"",datadetails.getYewu_score()+"",datadetails.getShangye_score()+"");
		return checkcreatnotesinfo;
	}
	/**
	 * Reads the form fields and checks them when leaving the screen
	 */

	public boolean getfinishinfo(){
		strenterprisename = tv_edit_companyname.getText().toString().trim();
		strlinkname = tv_edit_linkname.getText().toString().trim();
		strlinkphone = tv_edit_linkphone.getText().toString().trim();
		strcompanylable = tv_cm_companylable.getText().toString().trim();
		strenterprisesource = tv_cm_enterprisesource.getText().toString().trim();
		straddressinfo = ed_edit_address.getText().toString().trim();
		strotherperson = ed_edit_otherperson.getText().toString().trim();
		strmyperson = tv_cm_myperson.getText().toString().trim();
		strtheme = ed_edit_theme.getText().toString().trim();
		strdemand = tv_cm_demand.getText().toString().trim();
		strnotedetails = ed_edit_content.getText().toString().trim();
		strtv_cni_time = tv_cm_time.getText().toString().trim();
		boolean checkcreatnotesinfo = UILogicJudgeManager.checkeditnotesfinishinfo(this, 
				strenterprisename, strlinkname, strlinkphone, strcompanylable,strenterprisesource, straddressinfo,
				strotherperson, strmyperson, strtheme, strdemand, strnotedetails,datadetails.getTeam_score()+"",datadetails.getYewu_score()+"",datadetails.getShangye_score()+"",datadetails.getDescription(),strtv_cni_time,datadetails);
		return checkcreatnotesinfo;
	}
	
	// Photo upload interface upload
	public void photowork(String url, final File file) {
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("is", file);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(EditNotesActivity.this,"服务器繁忙!请稍后再试...");
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				DialogManager.closeLoadingDialog();
				if (arg0 != null) {
					Log.e("Tag", "..............." + arg0);
					photoBean = photojson(arg0);
					
					// Each URL is stored with a trailing comma, so a later fu_file can be appended
					// directly after it.
					resultphotourl += photoBean.getUrl() + ",";
					ToastUtil.showToast(mContext, "图片上传成功");
					// The counter is bumped first, and the same new number keys the path, the URL,
					// the uploaded flag and the row, which keeps removal consistent.
					mExtraNum++;
					mUploadFilePathList.put(mExtraNum, file.getPath());
					mUploadFileUrl.put(mExtraNum, photoBean.getUrl());
					Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
					// Newly uploaded files are marked false, while files recorded through
					// DOWNLOAD_FILE are marked true.
					mFileIsUploaded.put(mExtraNum, false);
					addExtraFileLayout(mExtraNum,file.getPath(),true);
				}
			}
		});
		
	}

	/**
	 * Parses the upload response and also stores it in photoBean.
	 */
	private PhotoBean photojson(String arg0) {
		Gson gson = new Gson();
		photoBean = gson.fromJson(arg0, PhotoBean.class);
		return photoBean;
	}
	// Submits the edited note to the server
		public void addnotework(String url) {
			DialogManager.showLoadingDialog(this, "请稍等...");
			RequestParams params = new RequestParams(url);

			String userid = CacheManager.getInstance(mContext).getJsonData(CacheKey.userid);
			String username = CacheManager.getInstance(mContext).getJsonData(CacheKey.username);
			String departmentName = CacheManager.getInstance(mContext).getJsonData(CacheKey.departmentName);
			// To intercept two labels
			String[] split = strcompanylable.split(",");
			if (2 == split.length) {
				strenterprise_one_label = split[0];
				strenterprise_two_label = split[1];
				
			}
			// New URLs come first, then the note's existing files, e.g. "u1," + "old1,old2" gives
			// "u1,old1,old2".
			String fu_file = datadetails.getFu_file();
			String fileurls = resultphotourl;
			if(StringUtil.isNotBlank(fu_file)){
				fileurls +=fu_file;
			}
			Log.e("Tag", fileurls);

			params.addBodyParameter("userid", userid);
			params.addBodyParameter("user_name", username);
			params.addBodyParameter("id", id);
			params.addBodyParameter("bumenId", "");
			params.addBodyParameter("bumen_name", departmentName);
			params.addBodyParameter("company_name", strenterprisename);
			params.addBodyParameter("content", strnotedetails);
			params.addBodyParameter("subject", strtheme);
			params.addBodyParameter("meet_time", strtv_cni_time);
			params.addBodyParameter("meet_address", straddressinfo);
			params.addBodyParameter("other_person", strotherperson);
			params.addBodyParameter("my_person", strmyperson);
			params.addBodyParameter("demand", strdemand);
			params.addBodyParameter("fu_file", fileurls);
			params.addBodyParameter("enterprise_one_label", strenterprise_one_label);
			params.addBodyParameter("enterprise_two_label", strenterprise_two_label);
			// createtime is sent with the same value as meet_time.
			params.addBodyParameter("createtime", strtv_cni_time);
			params.addBodyParameter("contact", strlinkname);
			params.addBodyParameter("contact_tel", strlinkphone);
			params.addBodyParameter("shangye_score", datadetails.getShangye_score() + "");
			params.addBodyParameter("team_score", datadetails.getTeam_score() + "");
			params.addBodyParameter("yewu_score", datadetails.getYewu_score() + "");
			params.addBodyParameter("description",datadetails.getDescription());

			x.http().post(params, new CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					DialogManager.closeLoadingDialog();
					//add a new prompt box
					IsSaveDialog isloginDialog=new IsSaveDialog(EditNotesActivity.this,DensityUtil.getScreenWidth(EditNotesActivity.this),mHandler,"发布失败,是否将草稿保存到本地");
					isloginDialog.show();
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String arg0) {
					DialogManager.closeLoadingDialog();
					if (arg0 != null) {
						Log.e("Tag", "..............." + arg0);
						addnotesBean = addnotejson(arg0);
						if (addnotesBean!=null) {
							// Only status "1" counts as success, which closes both this screen and
							// the details screen through its static instance; any other status
							// offers the save-draft dialog, as a network error does.
							if ("1".equals(addnotesBean.getStatus())){
								ToastUtil.showToast(mContext, "修改成功！");
								// close this screen and the details page
								finish();
								NotesDetailsActivity.notesDetailsActivity.finish();
							}else {
								//add a new prompt box
								IsSaveDialog isloginDialog=new IsSaveDialog(EditNotesActivity.this,DensityUtil.getScreenWidth(EditNotesActivity.this),mHandler,"发布失败,是否将草稿保存到本地");
								isloginDialog.show();
							}
						}
					}
				}
			});
			
		}

		/**
		 * Parses the publish response and also stores it in addnotesBean.
		 */
		private AddnotesBean addnotejson(String arg0) {
			Gson gson = new Gson();
			addnotesBean = gson.fromJson(arg0, AddnotesBean.class);
			return addnotesBean;

}
}
