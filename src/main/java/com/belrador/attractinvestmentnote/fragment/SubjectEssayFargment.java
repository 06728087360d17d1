/*
 * Shows a titled list of essays built from a JSON array passed in the fragment arguments, and lets
 * the user swap in a new set from the server. init reads "code", "title" and "objstr", parses
 * objstr into the shared subjectEssayBeans list and binds it to SubjectEssayAdapter. Tapping
 * ll_refresh posts the code as "module" to NEXTRANDOM_URL and, when the reply's status is "1",
 * parses the array stored under the key equal to that code and hands it to the adapter. Tapping an
 * essay opens InvestEventDetailsActivity.
 */
package com.belrador.attractinvestmentnote.fragment;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.InvestEventDetailsActivity;
import com.belrador.attractinvestmentnote.adapter.SubjectEssayAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.SubjectEssayBean;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SubjectEssayFargment extends BaseFragment implements
		View.OnClickListener {

	private TextView tv_subjectessaytitle;
	private View view;
	private MyListView lv_subjectessaylist;
	private LinearLayout ll_refresh;
	/**
	 * One list instance reused by every parse: subjectEssayjson clears, refills and returns it, so
	 * assigning its result back here keeps the same object.
	 */
	private List<SubjectEssayBean> subjectEssayBeans = new ArrayList<SubjectEssayBean>();
	private SubjectEssayAdapter adapter;

	/**
	 * code is both the "module" request value and the JSON key of the refreshed array; title is
	 * shown in the header and forwarded as the detail screen's "name".
	 */
	private String code,title;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_subjectessay, null);
		init();
		return view;
	}

	private void init() {
		ll_refresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
		tv_subjectessaytitle = (TextView) view
				.findViewById(R.id.tv_subjectessaytitle);
		lv_subjectessaylist = (MyListView) view
				.findViewById(R.id.lv_subjectessaylist);
		Bundle bundle = getArguments();
		code = (String) bundle.get("code");
		title = (String)bundle.get("title");
		// objstr must be JSON text; a value that is not an array leaves the list empty.
		String objstr = (String) bundle.get("objstr");
		subjectEssayBeans = subjectEssayjson(objstr);
		tv_subjectessaytitle.setText(title);
		lv_subjectessaylist.setFocusable(false);
		adapter = new SubjectEssayAdapter(getActivity(),
				subjectEssayBeans);
		lv_subjectessaylist.setAdapter(adapter);

		lv_subjectessaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						InvestEventDetailsActivity.class);
				// Unlike the statistics list, positions here index the backing list directly, with
				// no offset.
				intent.putExtra("url", subjectEssayBeans.get(position).getUrl());
				intent.putExtra("id", subjectEssayBeans.get(position).getId());
				intent.putExtra("sequence", subjectEssayBeans.get(position)
						.getSequence());
				intent.putExtra("name", title);
				startActivity(intent);
			}
		});

		ll_refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_refresh:
			nextRandomwork(AppConfig.NEXTRANDOM_URL, code);
			break;

		default:
			break;
		}
	}

	public void nextRandomwork(String paths, final String module) {
		RequestParams paramss = new RequestParams(paths);
		paramss.addBodyParameter("module",module+"");
		x.http().post(paramss, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String responseInfo) {
				if (responseInfo != null) {
					Log.e("Tag", "..............." + responseInfo);
					try {
						JSONObject jsonObject = new JSONObject(responseInfo);
						String status = (String) jsonObject.get("status");
						// Only the string status "1" counts as success; anything else keeps the
						// current items and shows a toast.
						if ("1".equals(status)) {

							Object object = jsonObject.get(module);

							// toString turns the JSON value back into text so the same Gson
							// parsing used for the arguments applies.
							subjectEssayBeans = subjectEssayjson(object.toString());
							
							adapter.setList(subjectEssayBeans);
						} else {
							ToastUtil.showToast(getActivity(), "数据请求错误,请稍后再试！");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A network failure leaves the current list shown and only raises a toast.
				ToastUtil.showdiyshortToast(getActivity(), "服务器繁忙!请稍后再试...");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	public List<SubjectEssayBean> subjectEssayjson(String json) {
		// Clearing first means every call, even one with non-array input, discards the previous
		// items.
		subjectEssayBeans.clear();
		Gson gson = new Gson();
		JsonArray jsonArray = null;
		JsonParser parser = new JsonParser();
		JsonElement el = parser.parse(json);
		if (el.isJsonArray()) {
			jsonArray = el.getAsJsonArray();
		}
		// anything other than an array yields an empty list
		if (jsonArray == null) {
			return subjectEssayBeans;
		}
		Iterator<JsonElement> it = jsonArray.iterator();
		// Each array element becomes one SubjectEssayBean, appended in array order.
		while (it.hasNext()) {
			JsonElement e = it.next();
			SubjectEssayBean subjectEssayBean = gson.fromJson(e,
					SubjectEssayBean.class);
			subjectEssayBeans.add(subjectEssayBean);
		}
		return subjectEssayBeans;
	}
}
