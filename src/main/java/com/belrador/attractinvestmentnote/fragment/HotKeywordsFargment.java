/*
 * Shows a titled set of keyword labels in a flow layout, built once from the fragment arguments
 * when the view is created. Tapping a label opens the enterprise detail screen with the keyword's
 * trimmed URL as the company id. This happens only if the login flag cached in CacheManager was
 * true at the last resume; otherwise the tap does nothing.
 */
package com.belrador.attractinvestmentnote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.EnterPriseDetailsActivity;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.KeyWordBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 热门关键字
 */
public class HotKeywordsFargment extends BaseFragment {
	private View view;
	private List<KeyWordBean> keyWordBeans = new ArrayList<KeyWordBean>();
	/**
	 * Read from the cache in onResume, so a login change takes effect the next time this fragment
	 * resumes. It stays false until the first resume.
	 */
	private boolean islogin;
	private TextView tv_hotkeywords_title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_hotkeywords, null);
		init();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		islogin = CacheManager.getInstance(getActivity()).getBooleanData(
				CacheKey.islogin);
	}

	// 初始化视图
	private void init() {
		tv_hotkeywords_title = (TextView) view
				.findViewById(R.id.tv_hotkeywords_title);
		Bundle bundle = getArguments();
		String vtitle = (String) bundle.get("title");
		tv_hotkeywords_title.setText(vtitle);
		List<KeyWordBean> vkeyWordBeans = new ArrayList<KeyWordBean>();
		// The "arrkeywordbeans" argument is a wrapper list whose element 0 is the keyword list
		// itself.
		vkeyWordBeans = (List<KeyWordBean>) ((ArrayList<KeyWordBean>) bundle
				.getSerializable("arrkeywordbeans")).get(0);
		keyWordBeans = vkeyWordBeans;
		Log.e("Tag", "keyWordBeans:" + keyWordBeans.toString());
		initChildViews();
	}

	private XCFlowLayout xcFlowLayout;

	private void initChildViews() {
		xcFlowLayout = (XCFlowLayout) view.findViewById(R.id.flowLayout);
		// One params object is shared by every label: 25 left and top margins, 15 right and bottom
		// margins.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.leftMargin = 25;
		lp.rightMargin = 15;
		lp.topMargin = 25;
		lp.bottomMargin = 15;
		for (int i = 0; i < keyWordBeans.size(); i++) {
			TextView textView = new TextView(getActivity());
			textView.setText(keyWordBeans.get(i).getKeyword_name());
			textView.setTextSize(12);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(getResources().getColor(R.color.deftextcolor));
			// Captured per iteration as a final local, so each label's listener keeps its own
			// company id.
			final String keyword_url = keyWordBeans.get(i).getKeyword_url()
					.toString().trim();
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (islogin) {// 已经登录
						// 企业详细
						Intent intent = new Intent(getActivity(),
								EnterPriseDetailsActivity.class);
						intent.putExtra("companyid", keyword_url);
						startActivity(intent);
					}
				}
			});
			xcFlowLayout.addView(textView, lp);
		}

	}
}
