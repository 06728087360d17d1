/*
 * Builds the account screen: it shows the cached user name, fills several count labels, and routes
 * taps either to other activities or to tabs of MainActivity. onCreateView injects the views and
 * then runs initview, which reads the user name, wires the click listeners and registers a
 * broadcast receiver that onDestroyView unregisters. Every onResume refreshes all the counts. The
 * local draft count is read on a worker thread and posted back through mHandler. The other four
 * counts come from xUtils POST requests whose callbacks parse the JSON with Gson and write the
 * matching TextView. Logout clears the cached login flag and the badge, stops JPush, opens
 * LoginActivity and finishes MainActivity.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.ChangepasswordActivity;
import com.belrador.attractinvestmentnote.activity.CollectionActivity;
import com.belrador.attractinvestmentnote.activity.ConcernActivity;
import com.belrador.attractinvestmentnote.activity.LoginActivity;
import com.belrador.attractinvestmentnote.activity.MainActivity;
import com.belrador.attractinvestmentnote.activity.MessageCenterActivity;
import com.belrador.attractinvestmentnote.activity.PersonInfoActivity;
import com.belrador.attractinvestmentnote.activity.StatisticslistActivity;
import com.belrador.attractinvestmentnote.activity.ThelocaldraftActivity;
import com.belrador.attractinvestmentnote.activity.VersionInfoActivity;
import com.belrador.attractinvestmentnote.badgeIntent.ShortcutBadger;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.db.Notepad;
import com.belrador.attractinvestmentnote.db.NotepadDao;
import com.belrador.attractinvestmentnote.javabean.CollectionListBean;
import com.belrador.attractinvestmentnote.javabean.FindcollectionBean;
import com.belrador.attractinvestmentnote.javabean.FindnotesBean;
import com.belrador.attractinvestmentnote.javabean.MerchantsTaskCountBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyFargment extends BaseFragment implements View.OnClickListener {

	private View view;

	@ViewInject(R.id.tv_myfragment_name)
	private TextView tv_myfragment_name;
	@ViewInject(R.id.ll_merchantstask)
	private LinearLayout ll_merchantstask;
	@ViewInject(R.id.iv_myfragment_messagecenter)
	private ImageView iv_myfragment_messagecenter;
	@ViewInject(R.id.ll_mynotes)
	private LinearLayout ll_mynotes;
	@ViewInject(R.id.ll_localdraft)
	private LinearLayout ll_localdraft;
	@ViewInject(R.id.ll_statisticslist_click)
	private LinearLayout ll_statisticslist_click;
	@ViewInject(R.id.ll_changepassword)
	private LinearLayout ll_changepassword;
	@ViewInject(R.id.ll_mycollection)
	private LinearLayout ll_mycollection;
	@ViewInject(R.id.ll_myattention)
	private LinearLayout ll_myattention;
	@ViewInject(R.id.bt_logout)
	private Button bt_logout;
	@ViewInject(R.id.ll_versioninfo)
	private LinearLayout ll_versioninfo;
	@ViewInject(R.id.tv_mylistlablenum)
	private TextView tv_mylistlablenum;
	@ViewInject(R.id.tv_merchantstasknum)
	private TextView tv_merchantstasknum;
	@ViewInject(R.id.tv_mylocationlistnum)
	private TextView tv_mylocationlistnum;
	@ViewInject(R.id.tv_mycollectionnum)
	private TextView tv_mycollectionnum;
	@ViewInject(R.id.tv_myattentionnum)
	private TextView tv_myattentionnum;
	@ViewInject(R.id.iv_zhaoshangtask_isshow)
	private ImageView iv_zhaoshangtask_isshow;

	/**
	 * Read once in initview and later passed to GetLocalData from onResume, so it depends on
	 * onCreateView having run first.
	 */
	private String username;

	/**
	 * Created and registered in initview; onDestroyView unregisters it and sets it to null, and
	 * its null check stops a second unregister.
	 */
	private BroadcastReceiver mReceiver;
	private NotepadDao mNotepadDao;
	/**
	 * The worker thread in GetLocalData replaces this list as a whole; mHandler reads only its
	 * size, on the main thread.
	 */
	private List<Notepad> mNotepadList = new ArrayList<>();

	private FindnotesBean findnotesBean;
	/**
	 * The parse helpers and the request callbacks both assign these bean fields, so each one holds
	 * the last response that was parsed.
	 */
	private MerchantsTaskCountBean mMerchantsTaskCountBean;
	private FindcollectionBean findcollectionBean;
	private CollectionListBean collectionListBean;
	private boolean islogin;
	private boolean istaskredpointshow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my, null);
		// Must run before initview, because initview calls setText and setOnClickListener on the
		// injected fields.
		x.view().inject(this, view);
		initview();
		return view;
	}

	// 重启fragment 刷新数据
	@Override
	public void onResume() {
		// Runs each time the fragment returns to the foreground, so counts changed in the screens
		// opened from onClick show up here.
		super.onResume();
		// 本地草稿箱数量
		GetLocalData(username);

		// 服务器数量
		merchantstaskcountwork(AppConfig.MYZHAOSHANGCOUNT_URL);
		noteslistwork(AppConfig.MYNOTEPAD_URL);
		mycollectionlistwork(AppConfig.COLLECTLIST_URL);
		myattentionnumwork(AppConfig.ATTENTIONLIST_URL);

		// 红点
		istaskredpointshow = CacheManager.getInstance(getActivity())
				.getBooleanData(CacheKey.istaskredpointshow);
		// A stored true shows the red point; any other value hides it with INVISIBLE, which keeps
		// its layout space.
		if (istaskredpointshow) {
			iv_zhaoshangtask_isshow.setVisibility(View.VISIBLE);
		} else {
			iv_zhaoshangtask_isshow.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		// The receiver was registered on the host activity, so it must be removed there before the
		// view goes away.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		super.onDestroyView();
	}

	private void initview() {
		// 读取缓存的用户名
		username = CacheManager.getInstance(getActivity()).getJsonData(
				CacheKey.username);
		tv_myfragment_name.setText(username);
		mNotepadDao = new NotepadDao(getActivity());

		// 添加点击监听
		ll_merchantstask.setOnClickListener(this);
		iv_myfragment_messagecenter.setOnClickListener(this);
		ll_mynotes.setOnClickListener(this);
		ll_localdraft.setOnClickListener(this);
		ll_statisticslist_click.setOnClickListener(this);
		ll_changepassword.setOnClickListener(this);
		bt_logout.setOnClickListener(this);
		ll_versioninfo.setOnClickListener(this);
		ll_mycollection.setOnClickListener(this);
		ll_myattention.setOnClickListener(this);
		tv_myfragment_name.setOnClickListener(this);

		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast without the extra falls back to false and is ignored; only a true
				// value refreshes, and only the task count.
				boolean isrefresh = intent.getBooleanExtra("isrefresh", false);
				if (isrefresh) {
					merchantstaskcountwork(AppConfig.MYZHAOSHANGCOUNT_URL);
				}
			}
		};
		// The filter matches Intent.ACTION_MAIN only.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
		getActivity().registerReceiver(mReceiver, intentFilter);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Every id handled here had its listener set in initview; any other id falls through to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.tv_myfragment_name:
			Intent personinfointent = new Intent(getActivity(),
					PersonInfoActivity.class);
			startActivity(personinfointent);
			break;
		case R.id.iv_myfragment_messagecenter:// 推送消息
			Intent messagecenterintent = new Intent(getActivity(),
					MessageCenterActivity.class);
			startActivity(messagecenterintent);
			break;
		case R.id.ll_merchantstask:// 商家任务
			// Tab switching goes through the static MainActivity.mainActivity instance: reset the
			// bottom bar, check a tab, then show its fragment. The task tab uses index 1 and the
			// home tab uses index 0.
			MainActivity.mainActivity.restartBotton();
			MainActivity.mainActivity.setTaskChecked();
			MainActivity.mainActivity.initFragment(1);
			break;

		case R.id.ll_mynotes:// 我的列表
			MainActivity.mainActivity.restartBotton();
			MainActivity.mainActivity.setHomepageChecked();
			MainActivity.mainActivity.initFragment(0);
			break;
		case R.id.ll_localdraft:// 本地草稿箱
			Intent thelocaldraftintent = new Intent(getActivity(),
					ThelocaldraftActivity.class);
			startActivity(thelocaldraftintent);
			break;
		case R.id.ll_mycollection:// 我的收藏
			Intent collectionintent = new Intent(getActivity(),
					CollectionActivity.class);
			startActivity(collectionintent);
			break;
		case R.id.ll_myattention:// 我的关注
			Intent concernintent = new Intent(getActivity(),
					ConcernActivity.class);
			startActivity(concernintent);
			break;
		case R.id.ll_statisticslist_click:// 统计列表
			Intent statisticslistintent = new Intent(getActivity(),
					StatisticslistActivity.class);
			startActivity(statisticslistintent);
			break;
		case R.id.ll_changepassword:// 修改密码
			Intent changepasswordintent = new Intent(getActivity(),
					ChangepasswordActivity.class);
			startActivity(changepasswordintent);
			break;
		case R.id.ll_versioninfo:// 版本信息
			Intent versioninfointent = new Intent(getActivity(),
					VersionInfoActivity.class);
			startActivity(versioninfointent);
			break;
		case R.id.bt_logout:// 注销登录
			islogin = CacheManager.getInstance(getActivity()).getBooleanData(
					CacheKey.islogin);
			// If the cached flag is already false, the tap does nothing.
			if (islogin) {

				// The flag is written before leaving, so anything that reads it later sees the
				// logged-out state.
				CacheManager.getInstance(getActivity()).putBoolean(
						CacheKey.islogin, false);

				// 清除桌面角标
				ShortcutBadger.removeCount(getActivity());

				// LoginActivity is started before MainActivity is finished, so the task still has
				// a screen to show.
				intent = new Intent(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
				// 关闭极光推送，不接收消息
				JPushInterface.stopPush(getActivity().getApplicationContext());
				MainActivity.mainActivity.finish();

			}
			break;
		default:
			break;
		}

	}

	// /////////////////////////////////获取数据//////////////////////////////////////////////////

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// The Handler is created with the fragment on the main thread, so handleMessage runs there
		// and may safely update tv_mylocationlistnum.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 3000 is the only what value sent, by GetLocalData once its query returns; the label
			// shows the size of the list that query produced.
			case 3000:
				tv_mylocationlistnum.setText(mNotepadList.size() + "");
				break;
			default:
				break;
			}

		}
	};

	/*
	 * 获取本地数据
	 */
	private synchronized void GetLocalData(final String creatoruser) {
		// synchronized covers only creating and starting the thread; the DAO query itself runs on
		// that background thread, off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// creatoruser is the cached user name; 0 and 8 are passed straight to getNotepad.
				mNotepadList = mNotepadDao.getNotepad(creatoruser, 0, 8);
				if (mNotepadList.size() >= 0) {
					// The UI is not touched from this thread; the message hands the update to
					// mHandler on the main thread.
					mHandler.sendEmptyMessage(3000);
				}
			}
		}).start();
	}

	// 商家任务数量
	public void merchantstaskcountwork(String path) {
		// The cached user id is concatenated with an empty string, so a null id would be sent as
		// the text "null".
		RequestParams params = new RequestParams(path);
		params.addBodyParameter(
				"userid",
				CacheManager.getInstance(getActivity()).getJsonData(
						CacheKey.userid)
						+ "");
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				// On failure the user gets a toast and the task count label keeps its previous
				// text.
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
				Log.e("Tag", "httpException" + httpException.toString());

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				if (result != null) {
					Log.e("Tag", "merchantstaskcount" + result.toString());
					mMerchantsTaskCountBean = merchantstaskjson(result
							.toString());
					String status = mMerchantsTaskCountBean.getStatus();
					// The label changes only when the parsed status is "1"; any other status
					// leaves it as it was.
					if ("1".equals(status)) {
						String numFound = mMerchantsTaskCountBean.getSize()
								+ "";
						tv_merchantstasknum.setText(numFound);
					}
				}

			}
		});
	}

	/**
	 * Besides returning the parsed bean, it stores it in mMerchantsTaskCountBean, the same field
	 * onSuccess assigns.
	 */
	public MerchantsTaskCountBean merchantstaskjson(String json) {
		Gson gson = new Gson();
		mMerchantsTaskCountBean = gson.fromJson(json,
				MerchantsTaskCountBean.class);
		return mMerchantsTaskCountBean;
	}

	// 服务器获取数量
	public void noteslistwork(String path) {
		// 显示进度条
		DialogManager.showLoadingDialog(getActivity(), "请稍等");
		RequestParams params = new RequestParams(path);
		params.addBodyParameter(
				"userid",
				CacheManager.getInstance(getActivity()).getJsonData(
						CacheKey.userid)
						+ "");
		// pageNo is always sent as an empty string.
		params.addBodyParameter("pageNo", "");
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙呀!");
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
					Log.e("Tag", "noteslistwork" + result.toString());
					findnotesBean = json(result.toString());
					// Unlike the other three requests, this one checks no status; getAllCount is
					// written to the label as soon as a result arrives.
					String numFound = findnotesBean.getAllCount() + "";
					tv_mylistlablenum.setText(numFound);
				}

			}
		});
	}

	public FindnotesBean json(String json) {
		Gson gson = new Gson();
		findnotesBean = gson.fromJson(json, FindnotesBean.class);
		return findnotesBean;
	}

	// 我的收藏数量
	public void mycollectionlistwork(String path) {
		RequestParams params = new RequestParams(path);
		String userid = CacheManager.getInstance(getActivity()).getJsonData(
				CacheKey.userid);
		// This request uses the key userId, while the two requests above use userid. The id is
		// sent as read from the cache, with no empty string appended.
		params.addBodyParameter("userId", userid);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				if (result != null) {
					Log.e("Tag", "responseInfo" + result.toString());
					findcollectionBean = findcollectionjson(result);
					String status = findcollectionBean.getStatus();
					if ("1".equals(status)) {
						String numFound = findcollectionBean.getNumFound();
						tv_mycollectionnum.setText(numFound);
					}
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				// Errors here are only logged: no toast is shown and the collection count keeps
				// its old text.
				Log.e("Tag", "httpException" + httpException.toString());
			}

			@Override
			public void onCancelled(CancelledException arg0) {
			}

		});

	}

	/**
	 * Parses into FindcollectionBean and also stores it in findcollectionBean, which onSuccess
	 * then reads for its status and getNumFound.
	 */
	public FindcollectionBean findcollectionjson(String json) {
		Gson gson = new Gson();
		findcollectionBean = gson.fromJson(json, FindcollectionBean.class);
		return findcollectionBean;
	}

	// 我的关注数量
	public void myattentionnumwork(String path) {
		RequestParams params = new RequestParams(path);
		params.addBodyParameter(
				"userId",
				CacheManager.getInstance(getActivity()).getJsonData(
						CacheKey.userid)
						+ "");
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				if (result != null) {
					Log.e("Tag", "..............." + result);
					collectionListBean = collectionListBeanjson(result);
					String status = collectionListBean.getStatus();
					if ("1".equals(status)) {
						String numFound = collectionListBean.getNumFound();
						tv_myattentionnum.setText(numFound);
					}
				}
			}

			@Override
			public void onFinished() {

			}

			// Errors are ignored, so on failure the attention count simply keeps whatever it last
			// showed.
			@Override
			public void onError(Throwable httpException, boolean arg1) {
			}

			@Override
			public void onCancelled(CancelledException arg0) {
			}

		});

	}

	/**
	 * Parses the attention response into CollectionListBean, the same type used for the collection
	 * count, and keeps it in collectionListBean.
	 */
	public CollectionListBean collectionListBeanjson(String json) {
		Gson gson = new Gson();
		collectionListBean = gson.fromJson(json, CollectionListBean.class);
		return collectionListBean;
	}

}
