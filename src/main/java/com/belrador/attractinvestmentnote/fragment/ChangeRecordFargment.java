package com.belrador.attractinvestmentnote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.ChangeRecordAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.ChangeRecordBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 工商信息中的变更记录
 */
public class ChangeRecordFargment extends BaseFragment {
	@ViewInject(R.id.lv_changerecord)
	private ListView lv_changerecord;// 变更记录列表
	private List<ChangeRecordBean> enterprise_change_record = new ArrayList<ChangeRecordBean>();
	private ChangeRecordAdapter changeRecordAdapter;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_changerecord, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	private void initview() {
		// "enterprise_change_record" is an ArrayList whose element 0 is the record list.
		ArrayList arrchange_record = (ArrayList) getArguments().getSerializable("enterprise_change_record");
		enterprise_change_record = (List<ChangeRecordBean>) arrchange_record.get(0);
		changeRecordAdapter = new ChangeRecordAdapter(getActivity(), enterprise_change_record);
		lv_changerecord.setAdapter(changeRecordAdapter);
	}

}
