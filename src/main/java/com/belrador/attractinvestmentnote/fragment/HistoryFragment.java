/*
 * Shows a list of history records passed in through the fragment arguments, and opens a notes
 * detail screen when a row is tapped. The list is read from the "history" argument when the view
 * is built and again on each resume. The click listener indexes into the field, so it uses
 * whichever list was read most recently.
 */
package com.belrador.attractinvestmentnote.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.NotesDetailsActivity;
import com.belrador.attractinvestmentnote.adapter.HistoryAdapter;
import com.belrador.attractinvestmentnote.javabean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 历史记录列表
 */
@SuppressLint("NewApi")
public class HistoryFragment extends Fragment {
	private LinearLayout ll_entergroup;
	private ViewPager mMainFoundVP;
	private View view;
	@ViewInject(R.id.mylv_history_listview)
	private ListView mylv_history_listview;
	private HistoryAdapter historyAdapter;
	private List<HistoryBean> history = new ArrayList<HistoryBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// xUtils injection has to run right after inflation so that the @ViewInject list view is
		// found in this view before initview uses it.
		view = inflater.inflate(R.layout.fragment_history, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		List<HistoryBean> vhistory = new ArrayList<HistoryBean>();
		// The "history" argument is a wrapper list whose element 0 is the record list itself.
		// Re-reading it here replaces the field that taps index into after a resume.
		vhistory = (List<HistoryBean>) ((ArrayList<HistoryBean>) getArguments()
				.getSerializable("history")).get(0);
		history = vhistory;
		historyAdapter.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	private void initview() {
		List<HistoryBean> vhistory = new ArrayList<HistoryBean>();
		vhistory = (List<HistoryBean>) ((ArrayList<HistoryBean>) getArguments()
				.getSerializable("history")).get(0);
		history = vhistory;
		mylv_history_listview.setFocusable(false);
		historyAdapter = new HistoryAdapter(getActivity(), history);
		mylv_history_listview.setAdapter(historyAdapter);
		mylv_history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent(getActivity(),
						NotesDetailsActivity.class);
				// Id and company name are sent as strings, and the + "" turns a null into "null".
				// The type is always the fixed value "3".
				mIntent.putExtra("id", history.get(position).getId() + "");
				mIntent.putExtra("companyname",history.get(position).getCompany_name()+"");
				mIntent.putExtra("type", "3");
				startActivity(mIntent);
			}
		});
	}
}
