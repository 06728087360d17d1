/*
 * Shows the signed-in user's profile and lets them replace their head image. onCreate restores the
 * camera target file and MediaStore URI that onSaveInstanceState stored, injects the views, and
 * posts the cached userid to fetch the profile fields. Tapping the head image opens a popup with
 * camera, album and cancel choices. The camera and album choices set fileNameheadimg and start an
 * activity for result. onActivityResult decodes the returned image, scales and compresses it into
 * fileNameheadimg, and posts that file with the userid as a multipart upload through headwork. The
 * upload reply supplies the new image URL that is loaded into iv_fmy_img.
 */
package com.belrador.attractinvestmentnote.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.AppConfig;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.PersonInfoBean;
import com.belrador.attractinvestmentnote.javabean.UploadHeadIconBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.BitmapUtil;
import com.belrador.attractinvestmentnote.utils.DirUtils;
import com.belrador.attractinvestmentnote.utils.ImageFactory;
import com.belrador.attractinvestmentnote.utils.ImagerLoaderUtils;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fields marked with ViewInject are filled by x.view().inject in onCreate, so they stay null until
 * that call has run.
 */
@ContentView(R.layout.activity_personinfo)
public class PersonInfoActivity extends SwipeBackActivity implements OnClickListener {

    @ViewInject(R.id.iv_fmy_img)
    private ImageView iv_fmy_img;//头像
    @ViewInject(R.id.tv_personinfo_phone)
    private TextView tv_personinfo_phone;//电话
    @ViewInject(R.id.tv_personinfo_name)
    private TextView tv_personinfo_name;//名字
    @ViewInject(R.id.tv_personinfo_position)
    private TextView tv_personinfo_position;//职务
    @ViewInject(R.id.tv_personinfo_companyname)
    private TextView tv_personinfo_companyname;//公司名
    @ViewInject(R.id.tv_personinfo_department)
    private TextView tv_personinfo_department;//部门名
    /**
     * Holds the last parsed profile reply; personinfo both writes this field and returns it.
     */
    private PersonInfoBean mPersonInfoBean;
    private UploadHeadIconBean mUploadHeadIconBean;
    /**
     * onActivityResult reassigns this only on its decode branches for the camera result, so it
     * keeps its earlier value when none of those branches run.
     */
    private Bitmap bitmap = null;//获取头像图片数据
    private ImageFactory factory;
    /**
     * Shared target for the camera and album flows; it is set before each external activity is
     * launched and then read again in onActivityResult, which is why it is saved and restored
     * across recreation.
     */
    private File fileNameheadimg;//拍照后图片存储路径
    /**
     * Set only on API 24 and above, where the camera writes into an inserted MediaStore row;
     * onActivityResult reads it as the last fallback source for the bitmap.
     */
    private Uri cameraUri;//拍照输出的媒体库地址
    /**
     * Latest head image URL, taken from either the profile reply or the upload reply.
     */
    private String headicon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system may recreate this activity while the camera or gallery is in front; restoring
        // here keeps fileNameheadimg and cameraUri set for the onActivityResult that follows.
        if (savedInstanceState != null) {
            String savedPath = savedInstanceState.getString("fileNameheadimg");
            if (savedPath != null) {
                fileNameheadimg = new File(savedPath);
            }
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before initview and the profile request, because both touch injected views.
        x.view().inject(this);
        initview();
        personinfowork(AppConfig.GETUSERINFO_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreate; cameraUri is stored even when it is null.
        if (fileNameheadimg != null) {
            outState.putString("fileNameheadimg", fileNameheadimg.getPath());
        }
        outState.putParcelable("cameraUri", cameraUri);
    }

    private void initview() {
        iv_fmy_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the head image is registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.iv_fmy_img:
                showuploadimgPopwindow(this, iv_fmy_img);
                break;
        }
    }

    /**
     * 头像上传选择
     */
    public void showuploadimgPopwindow(final Context mContext, ImageView iv_feedback_img) {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.popwindow_selectpic, null);
        // MATCH_PARENT in both directions covers the whole window, and setting it focusable lets
        // the popup take touches and the back key until it is dismissed.
        final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        //在底部显示
        window.showAtLocation(iv_feedback_img, Gravity.BOTTOM, 0, 0);
        //拍照
        view.findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppConfig.init runs before HEADPIC_FILE is read below.
                AppConfig.init();
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // Any existing HEADPIC_FILE entry is deleted before a new capture;
                    // showCameraAction then recreates the directory with mkdirs.
                    if (AppConfig.HEADPIC_FILE.exists()) {
                        DirUtils.DeleteFile(AppConfig.HEADPIC_FILE);
                    }
                    showCameraAction();
                } else {
                    ToastUtil.showToast(mContext, "内存卡不存在");
                }
                // The popup is dismissed on every branch, including when no card is mounted.
                window.dismiss();
            }
        });

        //相册选择
        view.findViewById(R.id.ll_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The file name is the current time formatted as yyyyMMddhhmmss plus .jpg, so
                    // each pick gets its own name inside HEADPIC_FILE.
                    String filename = DateFormat.format("yyyyMMddhhmmss",
                            Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    // Only the target path is fixed here; the picked image is written to it later,
                    // in the CHOOSE_PICTURE branch of onActivityResult.
                    fileNameheadimg = new File(AppConfig.HEADPIC_FILE.getPath(), filename);
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                    openAlbumIntent.setType("image/*");
                    startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                } else {
                    ToastUtil.showToast(mContext, "内存卡不存在");
                }
                window.dismiss();
            }
        });
        //取消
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
     * Request codes passed to startActivityForResult; onActivityResult switches on them to choose
     * the decode path.
     */
    public static final int TAKE_PICTURE = 1000;//拍照
    public static final int CHOOSE_PICTURE = 2000;//从相册选择

    //调用系统的拍照功能
    private void showCameraAction() {
        // 跳转到系统照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle ACTION_IMAGE_CAPTURE, the method does nothing and shows no message.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            AppConfig.HEADPIC_FILE.mkdirs();
            String filename = DateFormat.format("yyyyMMddhhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
            String filePath = AppConfig.HEADPIC_FILE.getPath();
            fileNameheadimg = new File(filePath, filename);
            android.util.Log.e("Tag", "" + fileNameheadimg);
            if (fileNameheadimg != null) {
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                android.util.Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // Below API 24 the camera gets a file URI directly. From API 24 a file URI in an
                // intent is rejected for apps targeting it, so a MediaStore row is inserted with
                // DATA set to the file's absolute path, and that row's content URI is passed
                // instead and kept in cameraUri.
                if (currentapiVersion < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileNameheadimg));
                    startActivityForResult(intent, TAKE_PICTURE);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, fileNameheadimg.getAbsolutePath());
                    Uri uri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraUri = uri;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, TAKE_PICTURE);
                }
            } else {
                Toast.makeText(this, "没有图片返回", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 拍照或相册选择的回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RequestParams params;
        // Any result other than RESULT_OK, such as a cancelled camera or gallery, is ignored, so
        // nothing is compressed or uploaded.
        if (resultCode == Activity.RESULT_OK) { // 如果返回码是可以用的
            switch (requestCode) {
                case TAKE_PICTURE:  //拍照返回
                    Uri uri = null;
                    // Three sources are tried in order. The first is the path of a URI returned in
                    // the intent. The second is fileNameheadimg, used only when no URI came back.
                    // The third is cameraUri through the ContentResolver, used when the bitmap is
                    // still null. For example, on API 24 with no data returned, the file is
                    // decoded first and cameraUri is read only if that decode gives null.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                        bitmap = BitmapFactory.decodeFile(uri.getPath());
                    }

                    if (uri == null && fileNameheadimg.getPath() != null) {
                        bitmap = BitmapFactory.decodeFile(fileNameheadimg.getPath());
                    }

                    if (bitmap == null && cameraUri != null) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    //压缩等操作
                    factory = new ImageFactory();
                    // The image is scaled with the 800 by 480 arguments, then compressAndGenImage
                    // writes the result over fileNameheadimg, which is the exact file uploaded
                    // below.
                    factory.ratio(bitmap, 800f, 480f);
                    try {
                        factory.compressAndGenImage(bitmap, fileNameheadimg.getPath(), 500);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // The multipart body carries the cached userid and the image file under the
                    // part name "is", with a sixty-second connect timeout.
                    params = new RequestParams(AppConfig.UPLOADHEADURL_URL);
                    params.addBodyParameter("userid", CacheManager.getInstance(PersonInfoActivity.this).getJsonData(CacheKey.userid) + "");
                    params.addBodyParameter("is", new File(fileNameheadimg.getPath()));
                    params.setMultipart(true);
                    params.setConnectTimeout(60 * 1000);
                    headwork(params);//头像上传
                    break;

                case CHOOSE_PICTURE:  //从相册选择返回
                    ContentResolver resolver = getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        if (photo != null) {
                            // The bitmap is first written to fileNameheadimg by BitmapUtil and
                            // then compressed again into the same path, so the second write
                            // determines the uploaded file.
                            BitmapUtil.fileToBitmapComp(photo, fileNameheadimg.getPath());
                            //压缩等操作
                            factory = new ImageFactory();
                            factory.ratio(photo, 800f, 480f);
                            try {
                                factory.compressAndGenImage(photo, fileNameheadimg.getPath(), 500);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            params = new RequestParams(AppConfig.UPLOADHEADURL_URL);
                            params.addBodyParameter("userid", CacheManager.getInstance(PersonInfoActivity.this).getJsonData(CacheKey.userid) + "");
                            params.addBodyParameter("is", new File(fileNameheadimg.getPath()));
                            params.setMultipart(true);
                            params.setConnectTimeout(60 * 1000);
                            headwork(params);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    //头像上传
    private void headwork(RequestParams params) {
        // The loading dialog is closed in the non-null branch of onSuccess and in onError; the
        // null-result branch leaves it open.
        DialogManager.showLoadingDialog(PersonInfoActivity.this, "正在上传");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    android.util.Log.e("Tag", "..............." + result + "000000000000000");
                    DialogManager.closeLoadingDialog();
                    // The reply is parsed into mUploadHeadIconBean, and its head URL replaces
                    // headicon. The image is then reloaded with addheadicon as the placeholder.
                    mUploadHeadIconBean = uploadheadiconjson(result.toString());
                    headicon = mUploadHeadIconBean.getHeadUrl();
                    ImagerLoaderUtils.getInstance(mContext).loaderIamge(headicon, iv_fmy_img, true, R.drawable.addheadicon);
                } else {
                    ToastUtil.showToast(PersonInfoActivity.this, "图片上传中断");
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                android.util.Log.e("Tag", httpException.toString());
                ToastUtil.showToast(PersonInfoActivity.this, "图片上传失败，请稍后再试");
                DialogManager.closeLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private UploadHeadIconBean uploadheadiconjson(String result) {
        // Gson maps the raw JSON reply onto UploadHeadIconBean; the parsed result is stored in the
        // field as well as returned.
        Gson gson = new Gson();
        mUploadHeadIconBean = gson.fromJson(result, UploadHeadIconBean.class);
        return mUploadHeadIconBean;
    }

    /**
     * 获取个人信息接口
     */
    public void personinfowork(String url) {
        RequestParams params = new RequestParams(url);
        // The userid comes from the CacheManager JSON cache; concatenating it with "" turns it
        // into a string, even when the cached value is null.
        params.addBodyParameter("userid", CacheManager.getInstance(PersonInfoActivity.this).getJsonData(CacheKey.userid) + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    android.util.Log.e("Tag", "responseInfo" + result);
                    mPersonInfoBean = personinfo(result);
                    // Only status "1" updates the screen; any other status leaves the views as
                    // they were, with no message.
                    if ("1".equals(mPersonInfoBean.getStatus())) {
                        String departmentname = mPersonInfoBean.getInfo().getDepartmentName();
                        if (StringUtil.isNotBlank(departmentname)) {
                            // The department name is split on "/". For example, "A/B" puts "A" in
                            // the company view and "B" in the department view. One part, or three
                            // parts, leaves both views unchanged.
                            String[] split = departmentname.split("/");
                            if (split.length == 2) {
                                tv_personinfo_companyname.setText(split[0]);
                                tv_personinfo_department.setText(split[1]);
                            }
                        }

                        headicon = mPersonInfoBean.getInfo().getHeadUrl();
                        tv_personinfo_name.setText(mPersonInfoBean.getInfo().getUsername());
                        tv_personinfo_position.setText(mPersonInfoBean.getInfo().getPosition());
                        tv_personinfo_phone.setText(mPersonInfoBean.getInfo().getPhone());
                        ImagerLoaderUtils.getInstance(mContext).loaderIamge(headicon, iv_fmy_img, true, R.drawable.addheadicon);
                    }
                }
            }

            @Override
            public void onError(Throwable httpException, boolean isOnCallback) {
                // A failed request only shows a short toast, so the views keep their layout
                // defaults.
                ToastUtil.showdiyshortToast(PersonInfoActivity.this, "服务器繁忙呀!");
                android.util.Log.e("Tag", "httpException" + httpException.toString());
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private PersonInfoBean personinfo(String result) {
        // Gson maps the reply onto PersonInfoBean, and the result is stored in mPersonInfoBean as
        // well as returned.
        Gson gson = new Gson();
        mPersonInfoBean = gson.fromJson(result, PersonInfoBean.class);
        return mPersonInfoBean;
    }
}
