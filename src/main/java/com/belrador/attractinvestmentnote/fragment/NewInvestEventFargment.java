/*
 * Shows a titled list of investment events passed in through the fragment arguments, and opens
 * InvestEventDetailsActivity for a tapped row. init reads "title" and "arrnewinvestEvent" from the
 * arguments and treats element 0 of the serialized list as the bean list. It hands that list to
 * NewInvestEventAdapter and wires an item listener that forwards the tapped bean's fields and the
 * title as extras. The creator must set both argument keys before the view is created.
 */
package com.belrador.attractinvestmentnote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.InvestEventDetailsActivity;
import com.belrador.attractinvestmentnote.adapter.NewInvestEventAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.NewinvestEventBean;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class NewInvestEventFargment extends BaseFragment implements
		View.OnClickListener {

	private View view;
	private List<String> lablelist;
	private String title;
	private TextView tv_newinvesteventtitle;
	private MyListView lv_newinvesteventlist;
	private NewInvestEventAdapter newInvestEventAdapter;

	private List<NewinvestEventBean> newinvestEventBeans = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_newinvestevent, null);
		init();
		return view;
	}

	private void init() {
		lablelist = new ArrayList<String>();
		lablelist.add("阿里资本");
		lablelist.add("软银中国");
		lablelist.add("P2P");
		lablelist.add("P2P");

		tv_newinvesteventtitle = (TextView) view
				.findViewById(R.id.tv_newinvesteventtitle);
		lv_newinvesteventlist = (MyListView) view
				.findViewById(R.id.lv_newinvesteventlist);

		// getArguments is dereferenced directly, so a fragment created without arguments fails
		// here.
		Bundle arguments = getArguments();
		title = (String) arguments.get("title");
		tv_newinvesteventtitle.setText(title);

		// The outer list is expected to hold the bean list as its first element; the cast is
		// unchecked, and an empty outer list would throw.
		ArrayList arrnewinvestEvent = (ArrayList) arguments
				.getSerializable("arrnewinvestEvent");
		newinvestEventBeans = (List<NewinvestEventBean>) arrnewinvestEvent
				.get(0);

		Log.e("Tag", "newinvestEventBeans:" + newinvestEventBeans.toString());

		newInvestEventAdapter = new NewInvestEventAdapter(getActivity(),
				newinvestEventBeans);
		lv_newinvesteventlist.setAdapter(newInvestEventAdapter);

		// With focus off, the list does not take focus on its own.
		lv_newinvesteventlist.setFocusable(false);
		lv_newinvesteventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes newinvestEventBeans, the same list the adapter was built
				// with, so rows map one to one to beans.
				if (newinvestEventBeans != null
						&& newinvestEventBeans.size() != 0) {
					Intent intent = new Intent(getActivity(),
							InvestEventDetailsActivity.class);
					// The details screen receives url, id and sequence from the tapped bean, plus
					// this fragment's title as name.
					intent.putExtra("url", newinvestEventBeans.get(position)
							.getInvestment_source());
					intent.putExtra("id",
							newinvestEventBeans.get(position).getId());
					intent.putExtra("sequence",
							newinvestEventBeans.get(position).getSequence());
					intent.putExtra("name", title);
					startActivity(intent);

				} else {
					ToastUtil.showshortToast(getActivity(), "服务器异常，请稍后再试！");
				}

			}
		});

	}

	/**
	 * Empty: no view in this fragment registers this listener.
	 */
	@Override
	public void onClick(View v) {

	}

}
