package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.javabean.LableInfo;

import java.util.List;

/**
 * 选择标签的二级列表：组为一级标签（LableInfo），子项为其下的二级标签（InfoBean）
 */
public class SelectLableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<LableInfo> list;

	/**
	 * The caller's list is kept, so refilling it and calling notifyDataSetChanged shows the new
	 * labels.
	 */
	public SelectLableAdapter(Context context, List<LableInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getLabel().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getLabel().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_selectlable_frist, parent, false);
		}
		TextView tv_itemfrist = (TextView) convertView.findViewById(R.id.tv_itemfrist);
		tv_itemfrist.setText(list.get(groupPosition).getTitle());
		// 与SelectLableActivity点击组时的颜色一致：展开为蓝色，收起为黑色
		tv_itemfrist.setTextColor(isExpanded ? 0xFF29AAE3 : 0xFF000000);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_selectlable_second, parent, false);
		}
		TextView tv_itemsecond = (TextView) convertView.findViewById(R.id.tv_itemsecond);
		tv_itemsecond.setText(list.get(groupPosition).getLabel().get(childPosition).getTitle());
		return convertView;
	}

	/**
	 * 子项可选，onChildClick才会被调用
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
