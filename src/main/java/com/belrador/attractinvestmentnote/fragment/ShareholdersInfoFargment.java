package com.belrador.attractinvestmentnote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.ShareholderBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 工商信息中的股东信息
 */
public class ShareholdersInfoFargment extends BaseFragment {
	@ViewInject(R.id.lv_sharehoder)
	private ListView lv_sharehoder;// 股东列表
	private List<ShareholderBean> enterprise_shareholder_person = new ArrayList<ShareholderBean>();
	private ShareholderAdapter shareholderAdapter;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_shareholdersinfo, null);
		x.view().inject(this, view);
		initview();
		return view;
	}

	private void initview() {
		// "enterprise_shareholder_person" is an ArrayList whose element 0 is the shareholder list.
		ArrayList arrshareholder_person = (ArrayList) getArguments().getSerializable("enterprise_shareholder_person");
		enterprise_shareholder_person = (List<ShareholderBean>) arrshareholder_person.get(0);
		shareholderAdapter = new ShareholderAdapter(getActivity(), enterprise_shareholder_person);
		lv_sharehoder.setAdapter(shareholderAdapter);
	}

	/**
	 * 股东行，与主要人员共用item_shareholderinfo_list：名称和股东类型（头像用布局里的默认图）
	 */
	private static class ShareholderAdapter extends CommonAdapter<ShareholderBean> {

		private List<ShareholderBean> list;

		ShareholderAdapter(Context context, List<ShareholderBean> list) {
			super(context, list);
			this.list = list;
		}

		@Override
		public int getLayoutResId() {
			return R.layout.item_shareholderinfo_list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public void convert(ViewHolder helper, ShareholderBean item, int position) {
			if (item != null) {
				helper.setText(R.id.tv_shareholderinfo_person_name, item.getShareholder_person_name());
				helper.setText(R.id.tv_shareholderinfo_person_type, item.getShareholder_person_type());
			}
		}
	}

}
