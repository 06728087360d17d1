/*
 * Records a progress update for one investment task and posts it to the server. The task bean,
 * starting percentage and status arrive in the launching intent; initview turns the percentage
 * into minprogressnum, a floor the seek bar cannot go below. Images picked from the camera or the
 * album are uploaded one at a time as soon as they are chosen, and the server path returned for
 * each is kept in mUploadFilePathList under a number taken from mExtraNum. The update button, and
 * the confirm dialog through mHandler, both run getUI and then merchantsprogresswork, which joins
 * those paths into the attachment field; the dialog route sends task status "1" instead of "0".
 */
package com.belrador.attractinvestmentnote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.BaseActivity;
import com.belrador.attractinvestmentnote.config.AppConfig;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CodeBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsProgressBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskListBean;
import com.belrador.attractinvestmentnote.javabean.PhotoBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.manager.UILogicJudgeManager;
import com.belrador.attractinvestmentnote.utils.AndroidFileUtil;
import com.belrador.attractinvestmentnote.utils.ApplicationUtil;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.DirUtils;
import com.belrador.attractinvestmentnote.utils.ImageFactory;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.IsTaskFinishDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_merchantsprogress)
public class MerchantsProgressActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.tv_merchantsprogress_personname)
	private TextView tv_merchantsprogress_personname;
	@ViewInject(R.id.tv_merchantsprogress_department)
	private TextView tv_merchantsprogress_department;
	@ViewInject(R.id.ll_tv_merchantsprogress_back)
	private LinearLayout ll_tv_merchantsprogress_back;
	@ViewInject(R.id.ll_tv_merchantsprogress_finish)
	private LinearLayout ll_tv_merchantsprogress_finish;
	@ViewInject(R.id.tv_merchantsprogress_companyname)
	private TextView tv_merchantsprogress_companyname;
	@ViewInject(R.id.tv_merchantsprogress_projectname)
	private TextView tv_merchantsprogress_projectname;
	@ViewInject(R.id.tv_merchantsprogress_progress)
	private TextView tv_merchantsprogress_progress;
	@ViewInject(R.id.tv_merchantsprogress_updata)
	private TextView tv_merchantsprogress_updata;
	
	@ViewInject(R.id.tv_merchantsprogress_state)  //状态
	private TextView tv_merchantsprogress_state;
	
	@ViewInject(R.id.iv_merchantsprogress_add)
	private ImageView iv_merchantsprogress_add;
	
	@ViewInject(R.id.sb_merchantsprogress_progress)
	private SeekBar sb_merchantsprogress_progress;
	
	@ViewInject(R.id.et_merchantsprogress_theme)
	private EditText et_merchantsprogress_theme;
	@ViewInject(R.id.et_merchantsprogress_content)
	private EditText et_merchantsprogress_content;
	
	/**
	 * Container that gets one row per uploaded attachment from addExtraFileLayout; the row's close
	 * icon removes it again.
	 */
	@ViewInject(R.id.note_extra)
	private LinearLayout mExtraLinear;
	
	
	/**
	 * The initial 20 never reaches the screen, because initview sets this field on both of its
	 * branches before the seek bar is configured.
	 */
	private int minprogressnum=20;
	private String progress;
	/**
	 * Raw intent value: it is copied to the percentage label even when it fails the numeric check
	 * that gates the parse.
	 */
	private String process;   //招商任务中最小的进度值
	
	private String enterprise_name;
	private String investment_project;
	private String username;
	private String deptname;
	private String createtime;
	private String charge_dept;		//行业主管部门
	
	private String id;
	private String status;		//招商任务的状态 
	private String strproject;
	private String strcontent;
	public static final int TAKE_PICTURE = 1000;
	public static final int CHOOSE_PICTURE = 2000;
	/**
	 * Target file for the camera capture; onSaveInstanceState and onCreate carry its path across
	 * activity recreation, so onActivityResult can still find it after the camera app returns.
	 */
	private File fileNameheadimg;
	private ImageFactory factory;
	/**
	 * Rebuilt from scratch on every merchantsprogresswork call, so earlier joins never leak into a
	 * later request.
	 */
	private String fujianString ="";
	
	private PhotoBean photoBean;
	private Bitmap bitmap = null;
	/**
	 * Each successful upload appends its server path followed by ';'.
	 */
	private String resultphotourl = "";    //上传图片接口返回的图片路径拼接一起
	private MerchantsTaskListBean mMerchantsTaskListBean;
	private MerchantsProgressBean mMerchantsProgressBean;
	private CodeBean mCodeBean;
	/**
	 * Written only by the seek bar listener, so it stays null until the bar changes after the
	 * listener is attached.
	 */
	private String updataprogress;
	
	/**
	 * Key is the attachment number from mExtraNum and value is the server file path; its values
	 * become the attachment parameter, and removing a row removes its key here.
	 */
	private Map<Integer,String> mUploadFilePathList ;
	private Map<Integer,Boolean> mFileIsUploaded;
	/**
	 * Collects sids of removed attachments, taken from mUploadFileSid when the close icon is
	 * tapped.
	 */
	private List<String> mDeleteFileSid;
	private Map<Integer,ImageView> mFileImageView;
	/**
	 * Incremented before each new key, so keys start at 1; it resets to 0 once mUploadFilePathList
	 * is empty, so numbering starts over at 1.
	 */
	private int mExtraNum = 0;
	private Map<Integer, LinearLayout> mExtraLayout;
	private Map<Integer, String> mUploadFileSid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On KitKat and later the status bar is drawn translucent over the layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){      
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);          
		}
		// Must run before initview, which dereferences the injected views straight away.
		x.view().inject(this);
		// Restores the capture target when the system recreated the activity while the camera was
		// open.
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
	 * The intent must carry extras, because getExtras() is dereferenced directly. Example: process
	 * "35" gives minprogressnum 35, the label "35%" and the bar at 35; a blank or non-digit value
	 * gives a floor of 0.
	 */
	private void initview() {
		mMerchantsTaskListBean = (MerchantsTaskListBean) getIntent().getExtras().getSerializable("MerchantsTaskListBean");
		process = getIntent().getStringExtra("process");  //进度
		Log.e("Tag", "---" + process);
		
		if(StringUtil.isNotBlank(process)&&isNumeric(process)){  
			minprogressnum = Integer.parseInt(process);
		}else {
			minprogressnum = 0;
		}
		tv_merchantsprogress_progress.setText(process + "%");
		
		//招商任务本身的状态status　
		status = getIntent().getStringExtra("status");
		// INVISIBLE rather than GONE keeps the space of the finish button in the header for the
		// other statuses.
		if("1".equals(status)){ //对接中,显示完成按钮
			ll_tv_merchantsprogress_finish.setVisibility(View.VISIBLE);
		}else{	//已完成或是已终止没有完成按钮
			ll_tv_merchantsprogress_finish.setVisibility(View.INVISIBLE);
		}
		setstatus(status,tv_merchantsprogress_state);
		
		// The maps are created here, before any click or upload callback can read them.
		mUploadFilePathList = new HashMap<>();
		mExtraLayout = new HashMap<>();
		mUploadFileSid = new HashMap<>();
		mDeleteFileSid = new ArrayList<>();
		mFileIsUploaded = new HashMap<>();
		mFileImageView = new HashMap<>();

		
		if(mMerchantsTaskListBean!=null){
			id = mMerchantsTaskListBean.getId();
			enterprise_name = mMerchantsTaskListBean.getEnterprise_name();
			investment_project = mMerchantsTaskListBean.getInvestment_project();
			username = mMerchantsTaskListBean.getUsername();
			deptname = mMerchantsTaskListBean.getDeptname();
			createtime = mMerchantsTaskListBean.getCreatetime();
			charge_dept = mMerchantsTaskListBean.getCharge_dept();
			
			tv_merchantsprogress_companyname.setText(""+enterprise_name);
			tv_merchantsprogress_projectname.setText(""+investment_project);
			tv_merchantsprogress_personname.setText(""+username);
			tv_merchantsprogress_department.setText("(" + deptname + ")");
		}
		
		
		ll_tv_merchantsprogress_back.setOnClickListener(this);
		ll_tv_merchantsprogress_finish.setOnClickListener(this);
		tv_merchantsprogress_updata.setOnClickListener(this);
		iv_merchantsprogress_add.setOnClickListener(this);
		
		
		
		// The initial position is set before the listener exists, so this call does not fire it
		// and updataprogress stays null.
		sb_merchantsprogress_progress.setProgress(minprogressnum);
		sb_merchantsprogress_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Clamps drags below the floor. With a floor of 35, dragging to 20 snaps back to
				// 35 and sends "35", while 60 shows "60%" and sends "60". The nested setProgress
				// call re-enters with progress equal to the floor and takes this same branch once
				// more.
				if(progress<=minprogressnum){
					seekBar.setProgress(minprogressnum);
					tv_merchantsprogress_progress.setText(minprogressnum+"%");
					updataprogress = minprogressnum+"";
				}else {
					tv_merchantsprogress_progress.setText(progress+"%");
					updataprogress = progress+"";
				}
				
			}
		});
		
		sb_merchantsprogress_progress.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Returning false leaves the touch to the SeekBar, so dragging still works.
				return false;
			}
		});
	}
	
	/**
	 * 判断进度值为数字类型
	 */
	public boolean isNumeric(String str){
		   // The pattern must match the whole string, so "12" passes while "-5" and "3.5" fail;
		   // the empty string also matches, which is why callers test for blank first.
		   Pattern pattern = Pattern.compile("[0-9]*");
		   Matcher isNum = pattern.matcher(str);
		   if( !isNum.matches() ){
		       return false;
		   } 
		   return true; 
		}
	
	/**
	 * Maps status codes "1" to "4" to a bracketed label and a colour resource; any other value
	 * leaves the view's text and colour untouched.
	 */
	private void setstatus(String status, TextView tv_merchantstaskdetails_state) {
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
		// Both network-bound actions reuse the same order: form check, then device connectivity,
		// then network reachability, with a toast and early return at the first failure.
		switch (v.getId()) {
		case R.id.ll_tv_merchantsprogress_back:
			finish();
			break;
		case R.id.ll_tv_merchantsprogress_finish:  //弹出确认任务完成的对话框
			// The dialog gets mHandler; the status "1" update is sent only from that handler's
			// DIALOG_FINISH case.
			IsTaskFinishDialog istaskfinishdialog = new IsTaskFinishDialog(
					MerchantsProgressActivity.this, DensityUtil.getScreenWidth(MerchantsProgressActivity.this), mHandler, "招商任务即将结束，企业已落地，是否确认？");
			istaskfinishdialog.show();
			break;
		case R.id.iv_merchantsprogress_add:   //点击添加按钮弹出选择图片方式
			showidcardzmPopwindow(mContext);
			break;
		case R.id.tv_merchantsprogress_updata://更新
			if(!getUI()){
				return;
			}
			if (!NetUtil.isNetDeviceAvailable(mContext)) {
				ToastUtil.showToast(mContext , "网络无连接！");
				return;
			}
			if(!NetUtil.isNetworkAvailable(mContext)){
				ToastUtil.showToast(mContext , "网络不可用！");
				return;
			}
			
			// Status "0" records progress without completing the task.
			merchantsprogresswork(AppConfig.UPDATEZHAOSHANGRECORD_URL,"0");
			break;

		default:
			break;
		}
		
	}
	
	 /** 
     * 选择照片 
     */  
    public void showidcardzmPopwindow (final Context mContext) {  
        // Builds a full-screen picker popup with camera, album and cancel rows; each row dismisses
        // the popup after its action.
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext  
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        View view = mLayoutInflater.inflate(  
                R.layout.popwindow_selectpic, null);  
  
        final PopupWindow window = new PopupWindow(view,android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);  
        // Focusable lets the popup take key events such as back; the background drawable is set so
        // the window has something to draw behind the rows.
        window.setFocusable(true);  
        int bgcolor = 0xB0000000;
        ColorDrawable dw = new ColorDrawable(bgcolor);  
        window.setBackgroundDrawable(dw);  
        window.showAtLocation((View) ((Activity) mContext).findViewById(R.id.iv_merchantsprogress_add), Gravity.BOTTOM, 0,0);  
  
        LinearLayout llcamera = (LinearLayout) view.findViewById(R.id.ll_camera);  
        llcamera.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                // AppConfig.init() runs first so TACKPIC_FILE is ready before it is checked,
                // cleared and recreated.
                AppConfig.init();  
                // 调用系统的拍照功能  
                String state = Environment.getExternalStorageState();  
                // The capture is written to external storage, so without mounted media only a
                // toast is shown.
                if (state.equals(Environment.MEDIA_MOUNTED)) {  
                    if (AppConfig.TACKPIC_FILE.exists()) {  
                        DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);  
                    }   
                    // "hh" is the 12-hour field, so a photo taken at 2 PM gets "02" in that
                    // position.
                    String nowDate = DateFormat.format("yyyyMMddhhmmss",  
                            Calendar.getInstance(Locale.CHINA)) + ".jpg";  
                    AppConfig.TACKPIC_FILE.mkdirs();  
                    fileNameheadimg = new File(AppConfig.TACKPIC_FILE  
                            .getPath(), nowDate);  
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);  
                    // EXTRA_OUTPUT makes the camera write the full image to fileNameheadimg;
                    // onActivityResult reads that file when the returned intent carries no URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,  
                            Uri.fromFile(fileNameheadimg));
            
                    ((Activity) mContext).startActivityForResult(intent,TAKE_PICTURE);  
    
                } else {  
                    ToastUtil.showToast(mContext, "内存卡不存在");  
                }  
                window.dismiss();  
            }  
        });  
        LinearLayout llalbum = (LinearLayout) view.findViewById(R.id.ll_album);  
        llalbum.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                AppConfig.init();  
                String state = Environment.getExternalStorageState();  
                if (state.equals(Environment.MEDIA_MOUNTED)) {  
                    if (AppConfig.TACKPIC_FILE.exists()) {  
                        DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);  
                    }  
                    String nowDate = DateFormat.format("yyyyMMddhhmmss",  
                            Calendar.getInstance(Locale.CHINA)) + ".jpg";  
                    AppConfig.TACKPIC_FILE.mkdirs();  
                    fileNameheadimg = new File(AppConfig.TACKPIC_FILE  
                            .getPath(), nowDate);  
                    Intent openAlbumIntent = new Intent(  
                            "android.intent.action.GET_CONTENT");  
                    openAlbumIntent.setType("image/*");  
                    startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);  
                } else {  
                    ToastUtil.showToast(mContext, "内存卡不存在");  
                }  
                  
                   window.dismiss();
            }
 
        });  
        LinearLayout llcancle = (LinearLayout) view.findViewById(R.id.ll_piccancle);  
        llcancle.setOnClickListener(new View.OnClickListener() {  
  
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
    
    @Override  
    protected void onActivityResult(int requestCode, int resultCode,  
            Intent data) {
		
		// Cancelled or failed picks are ignored altogether.
		if (resultCode == RESULT_OK) {
			Uri mImageCaptureUri;
	        switch (requestCode) {
			case TAKE_PICTURE:   //相机
				mImageCaptureUri = null;    
				// A URI returned by the camera takes priority; otherwise the file passed through
				// EXTRA_OUTPUT is decoded.
				if (data != null&& data.getData() != null) {  
                	mImageCaptureUri = data.getData();  
                	bitmap = BitmapFactory.decodeFile(mImageCaptureUri.getPath());  
                }  
                if (mImageCaptureUri == null&& fileNameheadimg.getPath() != null) {  
                	bitmap = BitmapFactory.decodeFile(fileNameheadimg.getPath());
                }  
                factory = new ImageFactory();
                // The bitmap is resized and then compressed back over the same path before the
                // upload, so the file sent is the compressed one.
                factory.ratio(bitmap, 800.0f, 480.0f);
    			try {
    				factory.compressAndGenImage(bitmap,fileNameheadimg.getPath(), 500);
    			} catch (IOException e) {
    				// A compression failure is only logged; the upload below still runs on
    				// whatever is at that path.
    				e.printStackTrace();
    			}
				File file = new File(fileNameheadimg.getPath());
				photowork(AppConfig.UPLOADFILEIMG,file);
				
				
				break;
			case CHOOSE_PICTURE:      //相册
				handleUpload(data);	
				break;

			default:
				break;
			}
		}
	}

    /**
     * Stores the trimmed title and content in fields that merchantsprogresswork reads, so it has
     * to run before every update request.
     */
    private boolean getUI() {
		strproject = et_merchantsprogress_theme.getText().toString().trim();  //招商内容
		strcontent = et_merchantsprogress_content.getText().toString().trim();  //进度
		return UILogicJudgeManager.checkmerchantsprogressinfo(mContext, strproject, strcontent);
	}
    
    /**
     * Runs on the main thread, so the same form and network checks as the update button can touch
     * views and show toasts directly.
     */
    private Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
			switch (msg.what) {   //消息处理
			case DIALOG_FINISH:
				if(!getUI())
					return;
				if (!NetUtil.isNetDeviceAvailable(mContext)) {
					ToastUtil.showToast(mContext , "网络无连接！");
					return;
				}
				if(!NetUtil.isNetworkAvailable(mContext)){
					ToastUtil.showToast(mContext , "网络不可用！");
					return;
				}
				// Status "1" sends the update and marks the task complete in a single request.
				merchantsprogresswork(AppConfig.UPDATEZHAOSHANGRECORD_URL,"1");
				break;
			}
    	}
	};	
	
	
    private static final int DIALOG_FINISH = 521;//完成
	/**
	 * 进度管理网络层请求
	 * @param path 请求地址
	 * @param status 任务状态
	 */
    public void merchantsprogresswork(String path, String status){
    	// The loading dialog is closed in onSuccess and onError.
    	DialogManager.showLoadingDialog(MerchantsProgressActivity.this, "请稍等");
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("taskId", id+"");  //任务ID
        params.addBodyParameter("taskStatus", status+"");
        params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid)+"");  //用户ID
        params.addBodyParameter("title", strproject);  //招商内容
        params.addBodyParameter("content", strcontent);  //进度内容
        // The attachments are joined with ';' and the trailing separator is cut off. Example:
        // {1:"a.jpg", 2:"b.jpg"} becomes "a.jpg;b.jpg", sent as "fujian&&&a.jpg;b.jpg"; an empty
        // map sends "fujian&&&". HashMap iteration order decides the sequence.
        params.addBodyParameter("progress", updataprogress);  //进度条选的进度，没拖动时为null不发送
        fujianString = "";
        for (String v :  mUploadFilePathList.values()) {
        	fujianString += v + ";";
        }
        if(StringUtil.isNotBlank(fujianString)){
        	fujianString = fujianString.substring(0, fujianString.length() - 1);
        }
        Log.e("Tag", "fu_file" + fujianString);
        Log.e("Tag", "taskid" + id);
        
        params.addBodyParameter("attachment", "fujian&&&"+fujianString);  //附件
        // Connect timeout in milliseconds for this request only.
        params.setConnectTimeout(30000);
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
            	DialogManager.closeLoadingDialog();
            	if ( result != null) {
                     Log.e("Tag","responseInfo" + result.toString());
                     mMerchantsProgressBean = json(result);
                    // Only a successful response closes the screen; on failure the user keeps the
                    // form and attachments to retry.
                    if(mMerchantsProgressBean.isSuccess()){
                    	ToastUtil.showToast(mContext , "进度更新成功！");
                    	finish();
                    }else {
                    	ToastUtil.showToast(mContext , "进度更新失败！");
					}
            	}
            }
            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
            	 ToastUtil.showdiyshortToast(MerchantsProgressActivity.this ,"服务器繁忙呀!");
            	 Log.e("Tag","httpException" + httpException.toString());
            	 DialogManager.closeLoadingDialog();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
        });
    }
    
    /**
	 * 更新进度返回值JSON解析
	 */
    public MerchantsProgressBean json(String json) {
    	// Besides returning the parsed bean, it overwrites mMerchantsProgressBean.
    	Gson gson = new Gson();
    	mMerchantsProgressBean = gson.fromJson(json, MerchantsProgressBean.class);
    	return 	mMerchantsProgressBean;	
	}
	
    /**
     * 上传图片
     * @param path 上传地址
     * @param url 图片文件
     */
	public void photowork(String path,final File url){
    	// Sends the file as multipart field "is". Only a response status of "1" registers the
    	// attachment. Example: the first success stores key 1 and the second stores key 2; after
    	// both rows are removed the next success stores key 1 again.
    	DialogManager.showLoadingDialog(MerchantsProgressActivity.this, "上传图片中...");
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("is", url);
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
            	DialogManager.closeLoadingDialog();
            	if ( result != null) {
                     Log.e("Tag",  "..............."+ result);
                     photoBean = photojson(result);
                     if("1".equals(photoBean.getStatus())){
                    	 resultphotourl = resultphotourl + photoBean.getFileInfo() + ";";
                    	 ToastUtil.showToast(mContext , "图片上传成功");
                    	 mExtraNum++;
						mUploadFilePathList.put(mExtraNum, photoBean.getFileInfo());
						Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
						mFileIsUploaded.put(mExtraNum, false);
                         Log.e("Tag",  "fu_file"+ mUploadFilePathList.toString());
						// The row shows the local file path, while the map keeps the server path
						// returned in fileInfo.
						addExtraFileLayout(mExtraNum,url.getPath(),true);

                     }
            	}
            }
            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
            	DialogManager.closeLoadingDialog();
            	 ToastUtil.showdiyshortToast(MerchantsProgressActivity.this , "服务器繁忙!请稍后再试...");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
        });
	}
	
	private PhotoBean photojson(String json) {
		Gson gson = new Gson();
		photoBean = gson.fromJson(json, PhotoBean.class);
		return photoBean;	
	}
	
	/**
	 * Builds one attachment row with the file name and a close icon, and records the row and icon
	 * under extraNum so the close handler can find them.
	 */
	private void addExtraFileLayout(final int extraNum,
									final String filePath,boolean isImageViewVisible) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		LinearLayout layout = new LinearLayout(this);
		TextView textView = new TextView(this);
		textView.setText(AndroidFileUtil.getFileName(filePath));
		textView.setTextSize(15);
		textView.setTextColor(Color.parseColor("#262626"));
		final ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.close);

		// The text width is capped to the screen width minus a 62dp margin; for example, if dip2px
		// returns 186 for 62 on a 1080px screen, widths above 894 are clipped to 894.
		int textWidth = (int) getTextWidth(this,filePath,
							ApplicationUtil.dip2px(this, 15));
		int realWidth = dm.widthPixels - ApplicationUtil.dip2px(this, 62);
		if (textWidth > realWidth) {
			textWidth = realWidth;
		}

		Log.i("blueimage", "addExtraFileLayout, textWidth:" + textWidth
				+ ", width:" + dm.widthPixels);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				textWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

		textView.setLayoutParams(textParams);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		imageParams.leftMargin = ApplicationUtil.dip2px(this, 10);
		imageView.setLayoutParams(imageParams);
		

		textView.setClickable(true);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the name opens the local file at filePath.
				AndroidFileUtil.openFile(MerchantsProgressActivity.this, filePath);
			}
		});

		imageView.setClickable(true);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ImageView imgView = (ImageView)view;
				// The tag set below carries the attachment number, so one listener can serve every
				// row.
				int num = (Integer)imgView.getTag();

				mUploadFilePathList.remove(num);
				Log.e("Tag", "mUploadFilePathList.toString:"+ mUploadFilePathList.toString());
				mExtraLinear.removeView(mExtraLayout.get(num));
				// Resetting the counter only when every attachment is gone keeps the remaining
				// keys unique.
				if (mUploadFilePathList.size() == 0) {
					mExtraNum = 0;
				}
                if (mUploadFileSid.size()>0){
					String sid = mUploadFileSid.get(num);
					Log.i("blueimage", "delete file, sid:" + sid);
					if(!TextUtils.isEmpty(sid)){
						mDeleteFileSid.add(sid);
                        mUploadFileSid.remove(num);
					}
                }
			}
		});

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		layoutParams.leftMargin = ApplicationUtil.dip2px(this, 10);
		layoutParams.topMargin = ApplicationUtil.dip2px(this,10);
		layoutParams.bottomMargin = ApplicationUtil.dip2px(this,10);
		layout.setLayoutParams(layoutParams);
		if(isImageViewVisible) {
			imageView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.GONE);
		}
		// The icon is hidden when isImageViewVisible is false, which leaves that row without a way
		// to be removed.
		mFileImageView.put(extraNum,imageView);

		layout.addView(textView);
		layout.addView(imageView);

		// The tag has to be set before the user can tap, and it is, because the row is attached
		// only on the next line.
		imageView.setTag(extraNum);
		mExtraLinear.addView(layout);

		mExtraLayout.put(extraNum, layout);
	}
	
	/**
	 * Returns the pixel width of text drawn at the given pixel size.
	 */
	private float getTextWidth(Context context, String text, int textSize) {
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(textSize);
		return textPaint.measureText(text);
	}
	
	private String getPath(Uri uri){
		Log.i("blueimage", "uri scheme:" + uri.getScheme() + ", path:" + uri.getPath());

		// Resolves the chosen URI to an absolute file path through AndroidFileUtil; an empty
		// result skips the upload in handleUpload.
		String path = AndroidFileUtil.getImageAbsolutePath(this, uri);
		Log.i("blueimage", "getPath, path:" + path);
		return path;
	}
	
	private void handleUpload(Intent data) {
		// data must be non-null here; RESULT_OK alone is the only check before this call.
		final Uri uri = data.getData();
		String path = getPath(uri);

		Log.i("blueimage", "extra file path:" + path + ", mExtraNum:" + mExtraNum);
		boolean isExist = false;
		// The do-while(false) block lets break jump past the upload and the duplicate scan when no
		// path was resolved.
		do {
			if (TextUtils.isEmpty(path))
				break;

			File file = new File(path);
			// The upload starts before the scan, and it runs asynchronously, so the path it
			// produces is not yet in the map while the scan below runs.
			photowork(AppConfig.UPLOADFILEIMG,file);
			String tmpPath = "";
			Iterator<Map.Entry<Integer, String>> iter = mUploadFilePathList.entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry<Integer, String> entry = iter.next();
				tmpPath = entry.getValue();
				Log.i("blueimage", "tmp file path:" + tmpPath);
				// A match only shows the "already uploaded" toast after the loop; it does not
				// cancel the request that was already sent.
				if(path.equals(tmpPath)) {
					isExist = true;
					break;
				}
			}
		} while (false);
		if(!isExist) {
		}else{
			Toast.makeText(this, "该文件已经上传", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 确认企业已落地，任务完成
	 * @param path 请求地址
	 */
    public void prostatuswork(String path){
    	// Posts the task id as target_enterprise_id and, on status "1", moves the floor, label and
    	// seek bar to the returned progress.
    	DialogManager.showLoadingDialog(MerchantsProgressActivity.this, "请稍等");
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("target_enterprise_id", id+"");  //企业ID
        params.setConnectTimeout(30000);
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
            	if ( result != null) {
                     Log.e("Tag","responseInfo" + result.toString());
                     DialogManager.closeLoadingDialog();
                     mCodeBean = prostatusjson(result);
                     if(mCodeBean!=null&&"1".equals(mCodeBean.getStatus())){
                    	 if(StringUtil.isNotBlank(mCodeBean.getProgress())&&isNumeric(mCodeBean.getProgress())){
             				minprogressnum = Integer.parseInt(mCodeBean.getProgress());
                    	 }else {
                    		 minprogressnum = 0;
                    	 }
                    	 tv_merchantsprogress_progress.setText(mCodeBean.getProgress()+"%");
 						 // The seek bar listener is attached by now, so this call can fire it and
 						 // set updataprogress to the new value.
 						 sb_merchantsprogress_progress.setProgress(minprogressnum);
                     }
            	}
            }
            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
            	 ToastUtil.showdiyshortToast(MerchantsProgressActivity.this ,  "服务器繁忙呀!");
            	 Log.e("Tag","httpException" + httpException.toString());
            	 DialogManager.closeLoadingDialog();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
        });
    }
    
    /**
	 * 确认企业已落地，任务完成JSON解析
	 */
    public CodeBean prostatusjson(String json) {
    	// Besides returning the parsed bean, it overwrites mCodeBean.
    	Gson gson = new Gson();
    	mCodeBean = gson.fromJson(json, CodeBean.class);
    	return 	mCodeBean;	
	}
}
