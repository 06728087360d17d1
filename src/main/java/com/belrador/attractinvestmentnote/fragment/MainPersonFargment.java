package com.belrador.attractinvestmentnote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.MainPersonAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.MainPersonBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 工商信息中的主要人员
 */
public class MainPersonFargment extends BaseFragment {
	@ViewInject(R.id.lv_mainperson)
	private ListView lv_mainperson;// 主要人员列表
	private List<MainPersonBean> enterprise_key_person = new ArrayList<MainPersonBean>();
	private MainPersonAdapter mainPersonAdapter;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_mainperson, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	private void initview() {
		// "enterprise_key_person" is an ArrayList whose element 0 is the person list.
		ArrayList arrkey_person = (ArrayList) getArguments().getSerializable("enterprise_key_person");
		enterprise_key_person = (List<MainPersonBean>) arrkey_person.get(0);
		mainPersonAdapter = new MainPersonAdapter(getActivity(), enterprise_key_person);
		lv_mainperson.setAdapter(mainPersonAdapter);
	}

}
