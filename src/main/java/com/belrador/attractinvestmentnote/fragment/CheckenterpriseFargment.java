/*
 * Builds a home page out of child fragments stacked in one container, driven by a comma-separated
 * list of module codes and a matching list of titles kept in the cache. When the view is created
 * it may ask the server for the latest version, writes the default code and title lists, and posts
 * a request for the module data. A successful reply is cached and turned into fragments by
 * selectaddfragment. onResume rebuilds the fragments from the cached reply and fetches again while
 * the cached refresh flag is set. jsonObject holds the latest parsed reply and is shared by the
 * network callback, onResume and the fragment builder.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.EnterPriseActivity;
import com.belrador.attractinvestmentnote.activity.EntrepreneurshipActivity;
import com.belrador.attractinvestmentnote.activity.MainActivity;
import com.belrador.attractinvestmentnote.activity.SearchEnterpriseActivity;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.KeyWordBean;
import com.belrador.attractinvestmentnote.javabean.NewinvestEventBean;
import com.belrador.attractinvestmentnote.javabean.SubjectEssayBean;
import com.belrador.attractinvestmentnote.javabean.VersionBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.NetUtil;
import com.belrador.attractinvestmentnote.utils.StringUtil;
import com.belrador.attractinvestmentnote.utils.SystemUtil;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CheckenterpriseFargment extends BaseFragment implements View.OnClickListener{
	private View view;
	@ViewInject(R.id.rlayout)
	private RelativeLayout rlayout;
	private MyScrollView myScrollView;
	@ViewInject(R.id.tv_homepageedit)
	private TextView tv_homepageedit;
	@ViewInject(R.id.ll_enterprise)
	private LinearLayout ll_enterprise;
	@ViewInject(R.id.ll_entrepreneurship)
	private LinearLayout ll_entrepreneurship;
	@ViewInject(R.id.search01)
	private LinearLayout search01;
	@ViewInject(R.id.search02)
	private LinearLayout search02;
	@ViewInject(R.id.iv_homepage_logo)
	private ImageView iv_homepage_logo;
	private int searchLayoutTop;
	/**
	 * Latest home page reply, keyed by module code. selectaddfragment looks up each module's data
	 * here, so this must be set before that method runs.
	 */
	private JSONObject jsonObject;
	private List<KeyWordBean> keyWordBeans = new ArrayList<>();
	private HotKeywordsFargment hotKeywordsFargment;
	private List<NewinvestEventBean> newinvestEventBeans = new ArrayList<>();
	private NewInvestEventFargment newInvestEventFargment;
	private SubjectEssayFargment subjectEssayFargment;
	private List<SubjectEssayBean> subjectEssayBeans = new ArrayList<>();
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Comma-separated module codes such as "0,9,10", split in the same order as
	 * homepagecustomlisttitle.
	 */
	private String homepagecustomcode;
	private String homepagecustomlisttitle;
	private VersionBean versionbean;
	@ViewInject(R.id.ll_fragmentgroup)
	private LinearLayout ll_fragmentgroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without a parent, so the root layout params are not resolved against a
		// container.
		view = inflater.inflate(R.layout.fragment_checkenterprise, null);
		x.view().inject(this, view);
		// The version check runs only when a network is available. The module request below is
		// sent either way and reports its own failure.
		boolean networkisyes = NetUtil.networkisyes(getActivity());
		if (networkisyes){
			verificationcodework(AppConfig.GETLATESTVERSION_URL);
		}
		// These reads happen before init writes the default lists, so they see whatever was cached
		// earlier. onResume reads them again after the defaults are written.
		homepagecustomcode = CacheManager.getInstance(getActivity()).getJsonData(CacheKey.homepagecustomlistcode);
		homepagecustomlisttitle = CacheManager.getInstance(getActivity()).getJsonData(CacheKey.homepagecustomlisttitle);
		init();
		homepagemodulework(AppConfig.INDEX_URL);
		return view;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void onResume() {
		super.onResume();
		homepagecustomcode = CacheManager.getInstance(getActivity()).getJsonData(CacheKey.homepagecustomlistcode);
		homepagecustomlisttitle = CacheManager.getInstance(getActivity()).getJsonData(CacheKey.homepagecustomlisttitle);
		// Rebuilds from the reply cached by the last successful request, so the page shows data
		// without waiting for the network. A cached string that fails to parse leaves the previous
		// jsonObject in place.
		String HomepageData = CacheManager.getInstance(getActivity()).getJsonObjData("HomepageData");
		if (StringUtil.isNotBlank(HomepageData)){
			try {
				jsonObject  = new JSONObject(HomepageData.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			selectaddfragment();
		}
		// Both outcomes of homepagemodulework clear this flag, so a set flag causes refetches on
		// resume only until one request finishes.
		boolean ishomepageRefresh = CacheManager.getInstance(getActivity()).getBooleanData(CacheKey.ishomepageRefresh);
		if (ishomepageRefresh){
			homepagemodulework(AppConfig.INDEX_URL);
		}
	}

	/**
	 * Wires the click handlers and resets the cached module lists to codes 0, 9 and 10 with three
	 * matching titles, overwriting whatever was stored before.
	 */
	private void init() {
		myScrollView = (MyScrollView) view.findViewById(R.id.myScrollView);
		tv_homepageedit.setOnClickListener(this);
		ll_enterprise.setOnClickListener(this);
		ll_entrepreneurship.setOnClickListener(this);

		CacheManager.getInstance(getActivity()).getBooleanData(CacheKey.isfrist);

		CacheManager.getInstance(getActivity()).putJsonData(CacheKey.homepagecustomlistcode ,"0,9,10");
		CacheManager.getInstance(getActivity()).putJsonData(CacheKey.homepagecustomlisttitle ,"热搜关键词,产业链分析,投资事件");


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.tv_homepageedit:
			startActivity(SearchEnterpriseActivity.class);
			break;
		case R.id.ll_enterprise:
			startActivity(new Intent(getActivity(),EnterPriseActivity.class));
			break;
		case R.id.ll_entrepreneurship:
			startActivity(new Intent(getActivity(),EntrepreneurshipActivity.class));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the fixed module list "0,9,10". On status "1" the whole reply is cached as
	 * HomepageData along with its timestamp, the refresh flag is cleared and the fragments are
	 * rebuilt; any other status changes nothing. A network error shows a toast and also clears the
	 * flag.
	 */
	public void homepagemodulework(String path){
		RequestParams params = new RequestParams(path);
		params.addBodyParameter("module","0,9,10");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (result != null){
					Log.e("Tag","..............."+result);
					try {
						jsonObject = new JSONObject(result);
						String status = (String) jsonObject.get("status");
						String timestamp = (String) jsonObject.get("timestamp");
						if ("1".equals(status)){
							CacheManager.getInstance(getActivity()).putJsonData(CacheKey.HomepageData ,jsonObject);
							CacheManager.getInstance(getActivity()).putJsonData(CacheKey.timestamp ,timestamp);
							CacheManager.getInstance(getActivity()).putBoolean(CacheKey.ishomepageRefresh,false);
							selectaddfragment();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Tag", "httpException:"+ex.toString());
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙!请稍后再试...");
				CacheManager.getInstance(getActivity()).putBoolean(CacheKey.ishomepageRefresh,false);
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
	 * Parses a JSON array into KeyWordBean objects with Gson. The returned list is the
	 * keyWordBeans field itself, cleared at the start of every call, so a later call empties the
	 * list handed out earlier.
	 */
	public List<KeyWordBean> keywordjson(String json){
		keyWordBeans.clear();
		KeyWordBean keyWordBean;
		Gson gson = new Gson();
		JsonArray jsonArray = null;
		JsonParser parser = new JsonParser();
		JsonElement el = parser.parse(json);
		if (el.isJsonArray()){
			jsonArray = el.getAsJsonArray();
		}
		Iterator<JsonElement> it = jsonArray.iterator();
		while(it.hasNext()){
			JsonElement e = (JsonElement)it.next();
			keyWordBean = gson.fromJson(e,KeyWordBean.class);
			keyWordBeans.add(keyWordBean);
		}
		return keyWordBeans;
	}

	/**
	 * Same pattern as keywordjson for NewinvestEventBean, reusing and clearing the
	 * newinvestEventBeans field on each call.
	 */
	public List<NewinvestEventBean> newinvestEventjson(String json){
		newinvestEventBeans.clear();
		NewinvestEventBean newinvestEventBean;
		Gson gson = new Gson();
		JsonArray jsonArray = null;
		JsonParser parser = new JsonParser();
		JsonElement el = parser.parse(json);
		if (el.isJsonArray()){
			jsonArray = el.getAsJsonArray();
		}
		Iterator<JsonElement> it = jsonArray.iterator();
		while(it.hasNext()){
			JsonElement e = (JsonElement)it.next();
			newinvestEventBean = gson.fromJson(e,NewinvestEventBean.class);
			newinvestEventBeans.add(newinvestEventBean);
		}
		return newinvestEventBeans;
	}

	/**
	 * Same pattern for SubjectEssayBean. selectaddfragment does not call it, because essay modules
	 * receive their raw JSON text instead.
	 */
	public List<SubjectEssayBean> subjectEssayjson(String json){
		subjectEssayBeans.clear();
		SubjectEssayBean subjectEssayBean;
		Gson gson = new Gson();
		JsonArray jsonArray = null;
		JsonParser parser = new JsonParser();
		JsonElement el = parser.parse(json);
		if (el.isJsonArray()){
			jsonArray = el.getAsJsonArray();
		}
		Iterator<JsonElement> it = jsonArray.iterator();
		while(it.hasNext()){
			JsonElement e = (JsonElement)it.next();
			subjectEssayBean = gson.fromJson(e,SubjectEssayBean.class);
			subjectEssayBeans.add(subjectEssayBean);
		}
		return subjectEssayBeans;
	}

	/**
	 * Replaces every fragment in ll_fragmentgroup with one fragment per module code, in code
	 * order. It first snapshots the container's current child views, because the remove operations
	 * queued below only take effect at commit. The snapshotted views are then detached directly
	 * just before the commit.
	 */
	private void selectaddfragment(){
		List<View> list = new ArrayList<View>();
		for (int i=0;i<ll_fragmentgroup.getChildCount();i++){
			View childAt = ll_fragmentgroup.getChildAt(i);
			list.add(childAt);
		}
		fragmentManager = getFragmentManager();
		// Nothing is rebuilt when there is no fragment manager or when the host is not the
		// MainActivity.mainActivity instance.
		if (fragmentManager != null && getActivity() == MainActivity.mainActivity){
			fragmentTransaction = fragmentManager.beginTransaction();
			List<Fragment> oldFragments = fragmentManager.getFragments();
			if (oldFragments != null){
				for (Fragment oldFragment : oldFragments){
					if (oldFragment != null && oldFragment.getId() == R.id.ll_fragmentgroup){
						fragmentTransaction.remove(oldFragment);
					}
				}
			}
			// Codes and titles are matched by index, so the title list needs at least as many
			// entries as the code list. With the defaults, "0" yields a hot-keyword fragment with
			// the first title, "9" an essay fragment with the second, and "10" an investment-event
			// fragment with the third.
			String[] codesplit = homepagecustomcode.split(",");
			String[] titlesplit = homepagecustomlisttitle.split(",");
			for (int i = 0;i<codesplit.length;i++){
				if (codesplit[i] != null){
					if (codesplit[i].equals("0")){//0代表是热搜关键词
						hotKeywordsFargment = new HotKeywordsFargment();
						Bundle bundle = new Bundle();
						bundle.putString("title",titlesplit[i]);
						// The parsed list is wrapped in a one-element ArrayList so it can go into
						// the Bundle as a Serializable.
						ArrayList<Object> arrkeyWordBeans = new ArrayList<Object>();
						try {
							Object object = jsonObject.get(codesplit[i]);
							List<KeyWordBean> keyWordBeans = keywordjson(object.toString());
							arrkeyWordBeans.add(keyWordBeans);
							bundle.putSerializable("arrkeywordbeans", arrkeyWordBeans);
							hotKeywordsFargment.setArguments(bundle);
							fragmentTransaction.add(R.id.ll_fragmentgroup,hotKeywordsFargment);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else if (codesplit[i].equals("10")){//10代表是投资事件
						newInvestEventFargment = new NewInvestEventFargment();
						Bundle bundle = new Bundle();
						bundle.putString("title",titlesplit[i]);
						ArrayList<Object> arrnewinvestEvent = new ArrayList<Object>();
						try {
							Object object = jsonObject.get(codesplit[i]);
							List<NewinvestEventBean> newinvestEventBeans = newinvestEventjson(object.toString());
							arrnewinvestEvent.add(newinvestEventBeans);
							bundle.putSerializable("arrnewinvestEvent", arrnewinvestEvent);
							newInvestEventFargment.setArguments(bundle);
							fragmentTransaction.add(R.id.ll_fragmentgroup,newInvestEventFargment);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else {
						Object object = null;
						try {
							object = jsonObject.get(codesplit[i]);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (object != null){
							SubjectEssayFargment subjectEssayFargment = new SubjectEssayFargment();
							Bundle bundle = new Bundle();
							bundle.putString("code",codesplit[i]);
							bundle.putString("title",titlesplit[i]);
							bundle.putString("objstr",object.toString());
							subjectEssayFargment.setArguments(bundle);
							fragmentTransaction.add(R.id.ll_fragmentgroup, subjectEssayFargment);
						}
					}
				}
			}
			// Detaches the views of the old fragments, captured before the new fragments were
			// queued.
			if (list.size() != 0){
				for (int i = 0;i<list.size();i++){
					View childAt = (View) list.get(i);
					ll_fragmentgroup.removeView(childAt);
				}
			}
			// Commits while allowing state loss, because this runs from network callbacks and
			// onResume and may run after the activity's state was saved.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 启动网络获取首页版本号
	 */
	public void verificationcodework(String path){
		// Posts with no body and parses the reply as a VersionBean. On status "1" the server's app
		// version is compared with the installed version name; on any other status the server's
		// message is shown as a toast. Network errors are only logged.
		RequestParams params = new RequestParams(path);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (result != null){
					versionbean = verificationcodejson(result);
					String status = versionbean.getStatus();
					if ("1".equals(status)){
						versionbean.getAppVersion().getApp_version().equals(SystemUtil.getAppVersionName(getActivity()));
					}else {
						ToastUtil.showdiyshortToast(getActivity(), versionbean.getMessage());
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Tag", "httpException"+ex.toString());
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
	 * 解析获取版本号的json
	 *  json 类型
	 * @return javabean类型
	 */
	public VersionBean verificationcodejson(String json){
		// Also stores the parsed bean in the versionbean field, besides returning it.
		Gson gson = new Gson();
		versionbean = gson.fromJson(json,VersionBean.class);
		return versionbean;
	}
}
