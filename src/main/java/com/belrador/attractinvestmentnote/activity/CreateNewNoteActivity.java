/*
 * Lets the user fill in a meeting note (company, subject, time, address, content), attach up to
 * four photos, and save, continue or publish it to the server. The intent extra "notestatus" picks
 * the start path. "newenterprise" and "enterprise" ask NEWADDNOTEPAD_URL for a fresh record.
 * "homepagelist" loads an existing note from NEWNOTEPADDETAIL_URL, read-only until the edit toggle
 * is pressed. Photos come from the camera or the album through onActivityResult and are uploaded
 * by photowork; each result is appended to the photo lists, the attachment rows built by
 * addExtraFileLayout, and the comma-joined resultphotourl sent as fu_file. addnotework needs
 * mNewNotesDetailsBean to be loaded first, because the note id comes from it.
 */
package com.belrador.attractinvestmentnote.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.AppConfig;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CodeBean;
import com.belrador.attractinvestmentnote.javabean.NewNotesDetailsBean;
import com.belrador.attractinvestmentnote.javabean.Photo;
import com.belrador.attractinvestmentnote.javabean.PhotoBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.manager.UILogicJudgeManager;
import com.belrador.attractinvestmentnote.utils.AndroidFileUtil;
import com.belrador.attractinvestmentnote.utils.ApplicationUtil;
import com.belrador.attractinvestmentnote.utils.DensityUtil;
import com.belrador.attractinvestmentnote.utils.DirUtils;
import com.belrador.attractinvestmentnote.utils.ImageFactory;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.DateTimePickerDialog;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Desc：新建会议纪要
 */
@ContentView(R.layout.activity_createnewnote)
public class CreateNewNoteActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * View fields are filled by x.view().inject in onCreate and stay null until that call has run.
     */
    @ViewInject(R.id.rl_tv_createnewnote_back)
    private RelativeLayout rl_tv_createnewnote_back;
    @ViewInject(R.id.rl_tv_createnewnote_edit)
    private RelativeLayout rl_tv_createnewnote_edit;

    @ViewInject(R.id.tv_cnn_edit)
    private TextView tv_cnn_edit;
    @ViewInject(R.id.et_cnn_companyname)
    private EditText et_cnn_companyname;
    @ViewInject(R.id.et_cnn_subject)
    private EditText et_cnn_subject;
    @ViewInject(R.id.tv_cnn_time)
    private TextView tv_cnn_time;
    @ViewInject(R.id.et_cnn_address)
    private EditText et_cnn_address;
    @ViewInject(R.id.et_cnn_content)
    private EditText et_cnn_content;
    @ViewInject(R.id.tv_cnn_addphoto)
    private TextView tv_cnn_addphoto;
    @ViewInject(R.id.btn_cnn_next)
    private Button btn_cnn_next;
    @ViewInject(R.id.btn_cnn_publicsh)
    private Button btn_cnn_publicsh;

    /**
     * Snapshot of the form, filled only by getUIdata or getUI; addnotework sends these fields, so
     * one of the two must run just before each save.
     */
    private String str_cnn_companyname, str_cnn_subject, str_cnn_time, str_cnn_address, str_cnn_content;

    //照片dialog选择
    public static final int TAKE_PICTURE = 1000;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to pick the
     * camera or the album path.
     */
    public static final int CHOOSE_PICTURE = 2000;

    //Y-M-D
    private DateTimePickerDialog dlg;
    private String mCreateTime;
    private String mModifyTime;

    //照片
    private ImageFactory factory;
    /**
     * Target file for the camera output and the path onActivityResult decodes; it is saved in
     * onSaveInstanceState so it survives if the activity is recreated while the camera is open.
     */
    private File fileNameheadimg;

    /**
     * Server record for the note, set by newaddnotepadnetwork or detailsnetwork; its detail id is
     * the "id" every save sends and the one passed to the next screen.
     */
    private NewNotesDetailsBean mNewNotesDetailsBean;
    private PhotoBean photoBean;
    private CodeBean mCodeBean;
    /**
     * Photos of the note in display order; index i is the attachment row whose key is i + 1, and
     * the delete handler relies on that to turn a row key back into a list index.
     */
    private List<Photo> photo = new ArrayList<Photo>();
    /**
     * Copy of the photos from which chengephoneedit and the delete handler rebuild every
     * attachment row.
     */
    private List<Photo> photoall = new ArrayList<>();
    private PhotoDialog photoDialog = null;

    /**
     * Stays empty for "newenterprise", so newaddnotepadnetwork then sends only the company name.
     */
    private String company_id = "";//新添企业的接口参数
    private String company_name = ""; //新添企业的接口参数
    private Bitmap bitmap = null;

    private static final int DOWNLOAD_FILE = 0x205;

    @ViewInject(R.id.note_extra)
    private LinearLayout mExtraLinear;
    /**
     * Counted up by the handler; the loading dialog closes when it reaches mDetailFileListSize.
     */
    private int mDetailFileIndex;
    private int mDetailFileListSize;
    /**
     * These maps are keyed by the 1-based row number mExtraNum and are cleared and refilled
     * together whenever the rows are rebuilt.
     */
    private Map<Integer, String> mUploadFilePathList;
    private Map<Integer, LinearLayout> mExtraLayout;
    private Map<Integer, Boolean> mFileIsUploaded;
    private Map<Integer, ImageView> mFileImageView;
    /**
     * Number of attachment rows and also the last key used; at 4 or more the add-photo control is
     * disabled.
     */
    private int mExtraNum = 0;

    /**
     * Holds the most recently created instance, assigned in onCreate, so other code can reach it
     * statically.
     */
    public static CreateNewNoteActivity createnewnoteactivityinstance;
    /**
     * One of "newenterprise", "enterprise" or "homepagelist"; it decides the start request in
     * initview and whether editing is gated by the toggle.
     */
    private String notestatus;//newenterprise，跳转的页面
    private String noteid;//详细界面的id


    /**
     * Handles DOWNLOAD_FILE messages on the main thread, so the counters and maps it touches are
     * not changed from other threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_FILE:
                    // arg1 is a result code and arg2 a row key; both 1 and 0 mark the row as
                    // uploaded and add one to mExtraNum, and any other value only advances the
                    // index.
                    int ret = msg.arg1;
                    mDetailFileIndex++;
                    if (ret == 1) {
                        mFileIsUploaded.put(msg.arg2, true);
                        mExtraNum++;
                    } else if (ret == 0) {
                        mFileIsUploaded.put(msg.arg2, true);
                        mExtraNum++;
                    }

                    // Closes the loading dialog once the last expected message has arrived.
                    if (mDetailFileIndex == mDetailFileListSize) {
                        DialogManager.closeLoadingDialog();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initview, which dereferences the injected views.
        x.view().inject(this);

        createnewnoteactivityinstance = this;

        // Restores the pending camera target so the TAKE_PICTURE result can still find the photo
        // after recreation.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the click listeners, creates the row maps before any network callback can use them,
     * and starts the request that matches notestatus.
     */
    private void initview() {

        rl_tv_createnewnote_back.setOnClickListener(this);
        rl_tv_createnewnote_edit.setOnClickListener(this);
        tv_cnn_time.setOnClickListener(this);
        tv_cnn_addphoto.setOnClickListener(this);
        btn_cnn_next.setOnClickListener(this);
        btn_cnn_publicsh.setOnClickListener(this);

        mUploadFilePathList = new HashMap<Integer, String>();
        mExtraLayout = new HashMap<Integer, LinearLayout>();
        mFileIsUploaded = new HashMap<Integer, Boolean>();
        mFileImageView = new HashMap<Integer, ImageView>();

        notestatus = getIntent().getStringExtra("notestatus");
        // Both enterprise modes open a new note; the edit toggle is hidden because the form is
        // editable from the start.
        if ("newenterprise".equals(notestatus)) {

            company_name = getIntent().getStringExtra("company_name");
            et_cnn_companyname.setText(company_name);
            rl_tv_createnewnote_edit.setVisibility(View.INVISIBLE);
            newaddnotepadnetwork(AppConfig.NEWADDNOTEPAD_URL);

        } else if ("enterprise".equals(notestatus)) {

            company_id = getIntent().getStringExtra("company_id");
            company_name = getIntent().getStringExtra("company_name");
            et_cnn_companyname.setText(company_name);

            rl_tv_createnewnote_edit.setVisibility(View.INVISIBLE);
            newaddnotepadnetwork(AppConfig.NEWADDNOTEPAD_URL);

        } else if ("homepagelist".equals(notestatus)) {
            // Existing note: the fields are disabled first, and the detail request then fills them
            // and the photo rows.
            rl_tv_createnewnote_edit.setVisibility(View.VISIBLE);
            noteid = getIntent().getStringExtra("id");

            chengeeditstutastofalse();
            detailsnetwork(AppConfig.NEWNOTEPADDETAIL_URL);

        }

        // Default time shown in the time field, in the pattern yyyy-MM-dd HH:mm:ss; in
        // "homepagelist" mode the detail response later overwrites it with the stored time.
        Calendar d = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mCreateTime = sdf.format(d.getTime());
        mModifyTime = mCreateTime;

        tv_cnn_time.setText(mCreateTime);

        // Picker that writes the chosen date and time into tv_cnn_time when the time field is
        // tapped.
        dlg = new DateTimePickerDialog(this);
    }

    /*
     * 添加删除附件后重新排列
     * mExtraNum,mUploadFilePathList,mFileIsUploaded
     */
    private void chengephoneedit(boolean isedit) {
        // Rebuilds all attachment rows from photoall with keys 1..n, so row tags again match list
        // indexes; isedit decides whether delete icons show.
        mExtraLayout.clear();
        mExtraNum = 0;
        mUploadFilePathList.clear();
        mFileIsUploaded.clear();
        mExtraLinear.removeAllViews();
        // Example: with three photos, keys 1, 2 and 3 are created, mExtraNum ends at 3 and the add
        // control stays enabled, unless the note is in view mode.
        for (int i = 0; i < photoall.size(); i++) {
            mExtraNum++;

            mUploadFilePathList.put(mExtraNum, photoall.get(i).getPhotoUrl());
            Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
            mFileIsUploaded.put(mExtraNum, false);

            addExtraFileLayout(mExtraNum, photoall.get(i).getPhotoName(), photoall.get(i).getPhotoUrl(), isedit);

            // Four is the attachment limit; at that count the add control is greyed out and
            // disabled.
            if (mExtraNum >= 4) {
                tv_cnn_addphoto.setTextColor(this.getResources().getColor(R.color.secondary_text));
                tv_cnn_addphoto.setEnabled(false);
            } else {
                tv_cnn_addphoto.setTextColor(this.getResources().getColor(R.color.fond_color));
                tv_cnn_addphoto.setEnabled(true);

                // iseditstutas is true while the note is being viewed and false while it is being
                // edited, so this keeps adding disabled outside edit mode for existing notes.
                if ("homepagelist".equals(notestatus) && iseditstutas) {
                    tv_cnn_addphoto.setTextColor(this.getResources().getColor(R.color.secondary_text));
                    tv_cnn_addphoto.setEnabled(false);
                }

            }
        }
    }

    /*
     * 编辑状态为false，不能编辑
     */
    private void chengeeditstutastofalse() {
        // The company name field is never touched here or in chengeeditstutastotrue, so it stays
        // as initview left it.
        et_cnn_subject.setEnabled(false);
        tv_cnn_time.setEnabled(false);
        et_cnn_address.setEnabled(false);
        et_cnn_content.setEnabled(false);
        tv_cnn_addphoto.setEnabled(false);
        tv_cnn_addphoto.setTextColor(this.getResources().getColor(R.color.secondary_text));
    }

    /*
       * 编辑状态为true，能编辑
       */
    private void chengeeditstutastotrue() {
        // Re-enables the fields and the add control when edit mode starts; chengephoneedit then
        // re-applies the four-photo limit.
        et_cnn_subject.setEnabled(true);
        tv_cnn_time.setEnabled(true);
        et_cnn_address.setEnabled(true);
        et_cnn_content.setEnabled(true);

        tv_cnn_addphoto.setEnabled(true);
        tv_cnn_addphoto.setTextColor(this.getResources().getColor(R.color.fond_color));

    }

    /*
       * 编辑是否可编辑
       */
    private boolean iseditstutas = true;
    /**
     * Note status sent with each save: "0" by default, replaced by the server value in
     * detailsnetwork; "1" hides the publish button and is what publishing sends.
     */
    private String notepad_status = "0";

    @Override
    public void onClick(View v) {
        // Back closes the screen, the edit label toggles view and edit mode, the time field opens
        // the picker, add-photo opens the source chooser, next saves and moves on, and publish
        // validates and saves as "1".
        switch (v.getId()) {
            case R.id.rl_tv_createnewnote_back:
                this.finish();

                break;
            case R.id.rl_tv_createnewnote_edit:

                // Entering edit mode: the label switches to its finish text, the fields unlock and
                // the rows are rebuilt with delete icons.
                if (iseditstutas == true) {
                    iseditstutas = false;

                    tv_cnn_edit.setText("完成");
                    chengeeditstutastotrue();
                    chengephoneedit(true);

                } else {

                    // Leaving edit mode: a draft ("0") is saved without validation, while any
                    // other status must pass getUI, otherwise the screen stays in edit mode; both
                    // save calls finish the activity on success.
                    if ("0".equals(notepad_status)) {
                        iseditstutas = true;
                        tv_cnn_edit.setText("编辑");
                        getUIdata();
                        addnotework(AppConfig.NEWUPDATENOTEPAD_URL, notepad_status, true);
                    } else {
                        if (getUI()) {
                            iseditstutas = true;
                            tv_cnn_edit.setText("编辑");

                            addnotework(AppConfig.NEWUPDATENOTEPAD_URL, notepad_status, true);
                        }
                    }
                }
                break;
            case R.id.tv_cnn_time:
                // The trailing 0 is passed through to DateTimePickerDialog unchanged.
                dlg.dateTimePicKDialog(tv_cnn_time, 0);
                break;
            case R.id.tv_cnn_addphoto:

                showidcardzmPopwindow(mContext);
                break;
            case R.id.btn_cnn_next:

                // Saves with the current status and isfinish false, so on success the next screen
                // opens instead of this one closing.
                getUIdata();
                addnotework(AppConfig.NEWUPDATENOTEPAD_URL, notepad_status, false);
                break;
            case R.id.btn_cnn_publicsh:
                // Publishing always validates first and sends status "1" whatever notepad_status
                // holds.
                if (getUI()) {
                    addnotework(AppConfig.NEWUPDATENOTEPAD_URL, "1", true);
                }
                break;
        }
    }

    /**
     * Reads the form into the str_ fields without validation.
     */
    private void getUIdata() {
        str_cnn_companyname = et_cnn_companyname.getText().toString().trim();
        str_cnn_subject = et_cnn_subject.getText().toString().trim();
        str_cnn_time = tv_cnn_time.getText().toString().trim();
        str_cnn_address = et_cnn_address.getText().toString().trim();
        str_cnn_content = et_cnn_content.getText().toString().trim();
    }

    /**
     * Same read as getUIdata, then returns UILogicJudgeManager's verdict; a false result blocks
     * the save.
     */
    private boolean getUI() {

        str_cnn_companyname = et_cnn_companyname.getText().toString().trim();
        str_cnn_subject = et_cnn_subject.getText().toString().trim();
        str_cnn_time = tv_cnn_time.getText().toString().trim();
        str_cnn_address = et_cnn_address.getText().toString().trim();
        str_cnn_content = et_cnn_content.getText().toString().trim();

        boolean issuccess = UILogicJudgeManager.checkcreatnewnotesinfo(this, str_cnn_companyname, str_cnn_subject,
                str_cnn_time, str_cnn_address, str_cnn_content);
        return issuccess;

    }


    //拍照获取选择图片dialog
    public void showidcardzmPopwindow(Context mContext) {


        // Full-screen popup over a translucent backdrop with camera, album and cancel choices;
        // every choice dismisses it.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_selectpic, null);
        final PopupWindow window = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        // 设置popWindow弹出窗体可获取焦点
        window.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        // The add-photo view only anchors the popup to this window; Gravity.BOTTOM with zero
        // offsets places the full-size popup.
        window.showAtLocation((View) ((Activity) mContext).findViewById(R.id.tv_cnn_addphoto),
                Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.ll_camera).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // AppConfig.init runs before TACKPIC_FILE is read, so the capture
                        // directory value is set up.
                        AppConfig.init();
                        // Both sources need mounted external storage; otherwise a toast is shown
                        // and nothing starts.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {

                            // An existing TACKPIC_FILE is handed to DirUtils.DeleteFile and then
                            // recreated with mkdirs, so the camera has a directory to write into.
                            if (AppConfig.TACKPIC_FILE.exists() == true) {
                                DirUtils.DeleteFile(AppConfig.TACKPIC_FILE);
                            }

                            // Names use yyyyMMddhhmmss, where hh is the 12-hour clock, so two
                            // captures in the same second get the same name.
                            String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            AppConfig.TACKPIC_FILE.mkdirs();
                            // The camera writes to this file through EXTRA_OUTPUT, and
                            // onActivityResult reads the same path back.
                            fileNameheadimg = new File(AppConfig.TACKPIC_FILE
                                    .getPath(), name);

                            // 调用系统的拍照功能
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // 指定调用相机拍照后照片的储存路径
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                    .fromFile(fileNameheadimg));
                            ((Activity) mContext).startActivityForResult(intent, TAKE_PICTURE);
                        } else {
                            ToastUtil.showToast(mContext, "内存卡不存在");
                        }
                        window.dismiss();
                    }
                });
        view.findViewById(R.id.ll_album).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {

                            String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            // The album branch also sets fileNameheadimg, but handleUpload uploads
                            // the picked file's own path, not this one.
                            fileNameheadimg = new File(AppConfig.TACKPIC_FILE.getPath(), name);

                            Intent openAlbumIntent = new Intent(
                                    Intent.ACTION_PICK);
                            openAlbumIntent.setType("image/*");
                            startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        } else {
                            ToastUtil.showToast(mContext, "内存卡不存在");
                        }
                        window.dismiss();
                    }
                });
        view.findViewById(R.id.ll_piccancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {

            }
        });
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera or picker does nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Some camera apps return a data URI and are decoded from it; otherwise the
                    // file given through EXTRA_OUTPUT is decoded.
                    Uri uri = null;
                    if (data != null) {
                        if (data.getData() != null) {

                            uri = data.getData();
                            bitmap = BitmapFactory.decodeFile(uri.getPath());
                        }
                    }
                    if (uri == null) {
                        if (fileNameheadimg.getPath() != null) {
                            bitmap = BitmapFactory.decodeFile(fileNameheadimg.getPath());
                        }
                    }
                    // The photo is scaled through ImageFactory and re-encoded to the same path
                    // with the limit 500, so the upload sends the processed file.
                    factory = new ImageFactory();
                    factory.ratio(bitmap, 800, 480);

                    try {
                        factory.compressAndGenImage(bitmap, fileNameheadimg.getPath(), 500);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Uploads the file now at fileNameheadimg; the row appears only when the
                    // upload succeeds.
                    photowork(AppConfig.UPLOADFILE, new File(fileNameheadimg.getPath()));

                    break;
                case CHOOSE_PICTURE:
                    handleUpload(data);
                    break;

            }
        }
    }

    //相册的uri获取真实的路径
    private String getPath(Uri uri) {
        Log.i("blueimage", "uri scheme:" + uri.getScheme() + ", path:" + uri.getPath());

        String path = AndroidFileUtil.getImageAbsolutePath(this, uri);

        Log.i("blueimage", "getPath, path:" + path);

        return path;
    }

    //相册
    private void handleUpload(final Intent data) {
        // Resolves the album URI to a file path through AndroidFileUtil.
        Uri uri = data.getData();
        String path = getPath(uri);
        Log.i("blueimage", "extra file path:" + path + ", mExtraNum:" + mExtraNum);

        boolean isExist = false;

        // An empty or null path skips both the upload and the duplicate check.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // The upload starts before the duplicate scan, so a match only produces the toast and
            // does not stop the upload.
            photowork(AppConfig.UPLOADFILE, file);

            // 判断当前上传的文件是否已经在列表中
            Iterator<Map.Entry<Integer, String>> iter = mUploadFilePathList.entrySet().iterator();
            String tmpPath;
            while (iter.hasNext()) {
                Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iter.next();
                tmpPath = entry.getValue();
                Log.i("blueimage", "tmp file path:" + tmpPath);
                if (path.equals(tmpPath)) {
                    isExist = true;
                    break;
                }
            }

        }

        if (isExist) {
            Toast.makeText(CreateNewNoteActivity.this, "该文件已经上传", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 网络访问，上传图片
     */
    public void photowork(String path, File url) {

        // Posts the file as multipart field "is" while a loading dialog is shown; both callbacks
        // close the dialog.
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


                    Log.e("Tag", "..............." + result.toString());

                    // The response also replaces the photoBean field.
                    photoBean = photojson(result.toString());

                    // Appends the raw url plus a comma; for example "a.jpg;u1" turns "" into
                    // "a.jpg;u1,". This string is sent as fu_file on save.
                    resultphotourl += photoBean.getUrl() + ",";

                    String[] photourlandname = null;
                    // The url is read as "name;path" and split on ';'; a null url falls back to
                    // the two placeholder values.
                    if (photoBean.getUrl() != null) {
                        //图片名字;图片路径
                        photourlandname = photoBean.getUrl().split(";");
                    } else {
                        photourlandname = new String[]{"图片.jpg", "图片"};
                    }
                    Photo p = new Photo();
                    p.setPhotoName(photourlandname[0]);
                    p.setPhotoUrl(photourlandname[1]);

                    // The photo is added to photo, and photoall is refreshed as a copy of it, so
                    // both keep the same order.
                    photo.add(p);
                    photoall.clear();
                    photoall.addAll(photo);


                    ToastUtil.showToast(mContext, "图片上传成功");

                    // A row is added for the new photo, but each branch below then calls
                    // chengephoneedit, which rebuilds every row from photoall.
                    mExtraNum++;
                    mUploadFilePathList.put(mExtraNum, photoBean.getUrl());
                    Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
                    mFileIsUploaded.put(mExtraNum, false);
                    addExtraFileLayout(mExtraNum, p.getPhotoName(), p.getPhotoUrl(), true);
                    // Example: the fourth upload brings mExtraNum to 4, so adding is disabled and
                    // the rows are rebuilt without delete icons.
                    if (mExtraNum >= 4) {
                        tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.secondary_text));
                        tv_cnn_addphoto.setEnabled(false);
                        chengephoneedit(false);
                    } else {

                        // View mode of an existing note: adding is disabled and the rows lose
                        // their delete icons.
                        if ("homepagelist".equals(notestatus) && iseditstutas) {
                            tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.secondary_text));
                            tv_cnn_addphoto.setEnabled(false);
                            chengephoneedit(false);

                        } else {
                            tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.fond_color));
                            tv_cnn_addphoto.setEnabled(true);
                            chengephoneedit(true);
                        }

                    }

                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                // On failure no row is added and resultphotourl is left as it was.
                DialogManager.closeLoadingDialog();
                ToastUtil.showdiyshortToast(CreateNewNoteActivity.this, "服务器繁忙!请稍后再试...");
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
     * 添加文件布局
     */
    private void addExtraFileLayout(final int extraNum, String filename, final String filePath,
                                    final boolean isImageViewVisible) {
        // Builds one row with the file name and a delete icon, appends it to mExtraLinear and
        // records it under extraNum.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout layout = new LinearLayout(this);

        // 文件名及右侧的删除图标
        TextView textView = new TextView(this);
        textView.setText(filename);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#262626"));
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.close);

        // 控制TextView的宽度不能太长
        int textWidth = (int) getTextWidth(this, filePath, ApplicationUtil.dip2px(this, 15));
        int realWidth = dm.widthPixels - ApplicationUtil.dip2px(this, 62);

        if (textWidth > realWidth) {
            textWidth = realWidth;
        }
        Log.i("blueimage", "addExtraFileLayout, textWidth:" + textWidth + ", width:" + dm.widthPixels);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setSingleLine(true);
        // One-line text with marquee ellipsis keeps long names within the capped width.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params1.leftMargin = ApplicationUtil.dip2px(this, 10);
        imageView.setLayoutParams(params1);
        textView.setClickable(true);

        // Tapping the name opens PhotoDialog on filePath at full screen width.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog = new PhotoDialog(CreateNewNoteActivity.this,
                        DensityUtil.getScreenWidth(CreateNewNoteActivity.this), filePath);
                if (!photoDialog.isshowing()) {
                    photoDialog.show();
                }
            }
        });
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ImageView imgView = (ImageView) view;
                // The tag is the 1-based row key, so num - 1 is the matching index in photo and
                // photoall.
                int num = (Integer) imgView.getTag();

                Log.e("Tag", "removeresultphotourl_________1:" + resultphotourl);
                //从上传结果中移除该图片
                String[] photoabc = resultphotourl.split(",");
                resultphotourl = "";
                if (photoabc != null && photoabc.length != 0) {
                    for (int i = 0; i < photoabc.length; i++) {

                        if (!StringUtil.isConsistent(photoall.get(num - 1).getPhotoName() + ";" +
                                photoall.get(num - 1).getPhotoUrl(), photoabc[i])) {

                            resultphotourl += photoabc[i] + ",";
                        }
                    }
                }
                //从列表中删除该图片
                photo.remove(num - 1);
                photoall.remove(num - 1);
                mUploadFilePathList.remove(num);


                // 刷新布局
                mExtraLinear.removeAllViews();
                mExtraLayout.clear();
                mExtraNum = 0;
                mUploadFilePathList.clear();
                mFileIsUploaded.clear();

                for (int i = 0; i < photoall.size(); i++) {
                    mExtraNum++;
                    mUploadFilePathList.put(mExtraNum, photoall.get(i).getPhotoUrl());
                    Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
                    mFileIsUploaded.put(mExtraNum, false);

                    addExtraFileLayout(mExtraNum, photoall.get(i).getPhotoName(), photoall.get(i).getPhotoUrl(), true);
                }

                Log.e("Tag", "removeresultphotourl_________2:" + resultphotourl);

                // 删除最后一个附件时，重置
                if (mUploadFilePathList.size() == 0) {
                    mExtraNum = 0;
                }
                if (mExtraNum >= 4) {
                    tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.secondary_text));
                    tv_cnn_addphoto.setEnabled(false);
                } else {
                    tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.fond_color));
                    tv_cnn_addphoto.setEnabled(true);

                    if ("homepagelist".equals(notestatus) && iseditstutas) {
                        tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.secondary_text));
                        tv_cnn_addphoto.setEnabled(false);
                    }
                }
            }
        });

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llp.leftMargin = ApplicationUtil.dip2px(this, 10);
        llp.topMargin = ApplicationUtil.dip2px(this, 10);
        llp.bottomMargin = ApplicationUtil.dip2px(this, 10);
        layout.setLayoutParams(llp);

        // isImageViewVisible false hides the delete icon with GONE, so it takes no space in the
        // row.
        if (isImageViewVisible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Every row's icon is kept in mFileImageView under its key.
        mFileImageView.put(extraNum, imageView);

        layout.addView(textView);
        layout.addView(imageView);

        // The delete handler reads this tag to find which photo to remove.
        imageView.setTag(extraNum);

        mExtraLinear.addView(layout);
        mExtraLayout.put(extraNum, layout);
    }

    /**
     * 返回文字宽度
     */
    private float getTextWidth(Context context, String str, int textSize) {
        // Width in pixels of str at textSize, measured with a default TextPaint.
        TextPaint FontPaint = new TextPaint();
        FontPaint.setTextSize(textSize);
        return FontPaint.measureText(str);
    }

    /**
     * 图片上传成功解析
     */
    private PhotoBean photojson(String json) {
        // Parses the upload response with Gson into a PhotoBean and also stores it in the
        // photoBean field.
        Gson g = new Gson();
        photoBean = g.fromJson(json, PhotoBean.class);
        return photoBean;
    }


    /**
     * 网络访问，保存会议纪要
     */
    public void addnotework(String path, final String notepad_status, final boolean isfinish) {
        // A save needs the note id from the initial response; without it a busy toast is shown and
        // nothing is sent.
        if (mNewNotesDetailsBean == null || mNewNotesDetailsBean.getData() == null
                || mNewNotesDetailsBean.getData().getDetail() == null) {
            ToastUtil.showdiyshortToast(CreateNewNoteActivity.this, "服务器繁忙!请稍后再试...");
            return;
        }
        DialogManager.showLoadingDialog(this, "请稍等......");
        RequestParams params = new RequestParams(path);

        // Posts the note id, the status argument, the five form snapshots and the attachment
        // string.
        params.addBodyParameter("id", mNewNotesDetailsBean.getData().getDetail().getId());
        params.addBodyParameter("notepad_status", notepad_status);
        params.addBodyParameter("company_name", str_cnn_companyname);
        params.addBodyParameter("subject", str_cnn_subject);
        params.addBodyParameter("createtime", str_cnn_time);
        params.addBodyParameter("meet_address", str_cnn_address);
        params.addBodyParameter("content", str_cnn_content);
        // Sends the comma-joined "name;url" attachment list built up by uploads and deletions.
        params.addBodyParameter("fu_file", resultphotourl);

        Log.e("Tag", "resultphotourl___________:" + resultphotourl);
        // True only for a finish-from-edit save of an existing note that keeps its status; for
        // example a draft sending "0" while notepad_status is "0". A failed save of that kind puts
        // the screen back into edit mode, because onClick had already switched it to view mode.
        final boolean isEditSave = isfinish && "homepagelist".equals(notestatus)
                && notepad_status.equals(CreateNewNoteActivity.this.notepad_status);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DialogManager.closeLoadingDialog();
                if (result != null) {
                    Log.e("Tag", "..............." + result.toString());
                    DialogManager.closeLoadingDialog();

                    mCodeBean = codejson(result.toString());
                    // The server's message is shown whether the save succeeded or not.
                    if (mCodeBean.isSuccess()) {
                        ToastUtil.showToast(CreateNewNoteActivity.this, mCodeBean.getData().getMessage());
                        // Edit-toggle and publish saves close the screen; the next button opens
                        // CreateNewNoteNextActivity instead.
                        if (isfinish) {
                            CreateNewNoteActivity.this.finish();
                        } else {
                            //保存成功后，进入下一页
                            Intent mCreateNewNoteNext = new Intent(CreateNewNoteActivity.this,
                                    CreateNewNoteNextActivity.class);
                            // Passes the note id, the status that was sent and the launch mode on
                            // to the next screen.
                            mCreateNewNoteNext.putExtra("id", mNewNotesDetailsBean.getData().getDetail().getId());
                            mCreateNewNoteNext.putExtra("notepad_status", notepad_status);
                            mCreateNewNoteNext.putExtra("notestatus", notestatus);
                            CreateNewNoteActivity.this.startActivity(mCreateNewNoteNext);
                        }

                    } else {
                        ToastUtil.showToast(CreateNewNoteActivity.this, mCodeBean.getData().getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                // Network failure: the error is logged, the dialog closed and a busy toast shown.
                Log.e("Throwable", httpException.toString());
                DialogManager.closeLoadingDialog();
                ToastUtil.showdiyshortToast(CreateNewNoteActivity.this, "服务器繁忙!请稍后再试...");
                if (isEditSave) {
                    iseditstutas = false;
                    tv_cnn_edit.setText("完成");
                }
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
     * 返回结果解析
     */
    private CodeBean codejson(String json) {
        // Parses a save response with Gson and also stores it in mCodeBean.
        Gson g = new Gson();
        mCodeBean = g.fromJson(json, CodeBean.class);
        return mCodeBean;
    }

    /**
     * 网络访问，新建会议纪要界面的初始信息
     */
    private void newaddnotepadnetwork(String path) {
        // Asks for a new note record for the current user and company; the + "" turns each value
        // into a String, so a null becomes the text "null".
        DialogManager.showLoadingDialog(this, "请稍等......");
        RequestParams params = new RequestParams(path);

        params.addBodyParameter("userid", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");
        params.addBodyParameter("company_id", company_id + "");
        params.addBodyParameter("company_name", company_name + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DialogManager.closeLoadingDialog();
                if (result != null) {
                    Log.e("Tag", "..............." + result.toString());
                    // The record is stored whatever it reports; addnotework later checks only that
                    // its data and detail are present.
                    mNewNotesDetailsBean = newnotesdetailsbeanjson(result.toString());
                    mNewNotesDetailsBean.isSuccess();

                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Throwable", httpException.toString());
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
     * 新建会议纪要的初始信息详细解析
     */
    private NewNotesDetailsBean newnotesdetailsbeanjson(String json) {
        // Parses the note record with Gson and also stores it in mNewNotesDetailsBean.
        Gson g = new Gson();
        mNewNotesDetailsBean = g.fromJson(json, NewNotesDetailsBean.class);
        return mNewNotesDetailsBean;
    }

    /**
     * Comma-terminated list of "name;url" entries, grown by photowork, filtered by the delete
     * handler and replaced by the server value in detailsnetwork.
     */
    private String resultphotourl = "";

    /**
     * 网络访问，查看会议记录详细
     */
    private void detailsnetwork(String path) {
        // Loads the stored note by noteid and fills the form, status and attachment rows.
        DialogManager.showLoadingDialog(this, "请稍等......");
        RequestParams params = new RequestParams(path);

        params.addBodyParameter("id", noteid + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DialogManager.closeLoadingDialog();
                if (result != null) {
                    Log.e("Tag", "..............." + result.toString());
                    mNewNotesDetailsBean = newnotesdetailsbeanjson(result.toString());
                    if (mNewNotesDetailsBean.isSuccess()) {
                        // Fields are filled only when the record reports success; otherwise the
                        // form keeps its defaults.
                        et_cnn_companyname.setText(mNewNotesDetailsBean.getData().getDetail().getCompany_name());
                        et_cnn_subject.setText(mNewNotesDetailsBean.getData().getDetail().getSubject());
                        tv_cnn_time.setText(mNewNotesDetailsBean.getData().getDetail().getCreatetime());
                        et_cnn_address.setText(mNewNotesDetailsBean.getData().getDetail().getMeet_address());
                        et_cnn_content.setText(mNewNotesDetailsBean.getData().getDetail().getContent());
                        // From here on this status decides draft versus published behaviour in
                        // onClick and the publish button.
                        notepad_status = mNewNotesDetailsBean.getData().getDetail().getNotepad_status();

                        // photo is replaced by the server's list, and resultphotourl by its
                        // fu_file string, so later edits start from the stored attachments.
                        photo = mNewNotesDetailsBean.getData().getDetail().getPhoto();
                        resultphotourl = mNewNotesDetailsBean.getData().getDetail().getFu_file();


                        photoall.addAll(photo);

                        // A published note ("1") hides the publish button.
                        if ("1".equals(notepad_status)) {
                            btn_cnn_publicsh.setVisibility(View.GONE);
                        } else {
                            btn_cnn_publicsh.setVisibility(View.VISIBLE);
                        }

                        // Builds one row per stored photo; delete icons show only when
                        // !iseditstutas, so on first load in view mode they are hidden and adding
                        // stays disabled.
                        for (int i = 0; i < photo.size(); i++) {
                            mExtraNum++;

                            mUploadFilePathList.put(mExtraNum, photo.get(i).getPhotoUrl());
                            Log.i("blueimage", "mExtraNum:" + mExtraNum + ",size:" + mUploadFilePathList.size());
                            mFileIsUploaded.put(mExtraNum, false);

                            addExtraFileLayout(mExtraNum, photoall.get(i).getPhotoName(), photoall.get(i).getPhotoUrl(), !iseditstutas);
                            if (mExtraNum >= 4) {

                                tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.secondary_text));
                                tv_cnn_addphoto.setEnabled(false);
                            } else {
                                tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.fond_color));
                                tv_cnn_addphoto.setEnabled(true);
                                if ("homepagelist".equals(notestatus) && iseditstutas) {
                                    tv_cnn_addphoto.setTextColor(CreateNewNoteActivity.this.getResources().getColor(R.color.secondary_text));
                                    tv_cnn_addphoto.setEnabled(false);
                                }
                            }
                        }

                    }

                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                Log.e("Throwable", httpException.toString());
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
}
