/*
 * Lets the user pick one label from a two-level list (group, then item) and hands the choice back
 * to the calling screen as a result. At start it fills the list with two local placeholder groups,
 * binds them to the adapter and then posts to the label address. A JSON array reply replaces the
 * placeholders. The list object given to the adapter is never swapped out, only cleared and
 * refilled, so one notifyDataSetChanged call is enough to show new data. Tapping an item returns
 * "group title,item title" and closes the screen.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.SelectLableAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.InfoBean;
import com.belrador.attractinvestmentnote.javabean.LableInfo;
import com.belrador.attractinvestmentnote.javabean.SelectLableBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @details 选择标签
 */
@ContentView(R.layout.activity_selectlable)
public class SelectLableActivity extends SwipeBackActivity implements 
		OnClickListener
{
	/**
	 * Holds the same list object as the field lable, so anything that changes lable in place shows
	 * up after notifyDataSetChanged.
	 */
	private SelectLableAdapter selectLableAdapter;

	private SelectLableBean selectLableBean = new SelectLableBean();
	// 金融企业的成员变量
	private LableInfo lableInfo1 = new LableInfo();
	// 服务企业的成员变量
	private LableInfo lableInfo2 = new LableInfo();
	// 标签列表
	private List<LableInfo> lable = new ArrayList<LableInfo>();
	// 左边的List
	private List<InfoBean> info1 = new ArrayList<InfoBean>();
	// 右边的List
	private List<InfoBean> info2 = new ArrayList<InfoBean>();

	// 返回箭头
	@ViewInject(R.id.ll_tv_sl_back)
	private LinearLayout ll_tv_sl_back;
	// 二级ExpandableListView
	@ViewInject(R.id.eplv_st_selctlable)
	private ExpandableListView eplv_st_selctlable;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//沉浸式状态设置
		x.view().inject(this);
		ImmonsionUtils.applyKitKatTranslucency(this);
		// Runs after x.view().inject, because initview uses the injected views, which are null
		// before injection.
		initview();
	}

	/*加载初始界面*/
	private void initview()
	{
		ll_tv_sl_back.setOnClickListener(this);
		//第一次模拟数据左边
		InfoBean infoBean1 = new InfoBean();
		// Placeholder entries shown until the server replies; "O2O" is placed under both groups on
		// purpose of the sample data, so child titles need not be unique across groups.
		infoBean1.setTitle("智能硬件");
		info1.add(infoBean1);
		InfoBean infoBean2 = new InfoBean();
		infoBean2.setTitle("O2O");
		info1.add(infoBean2);
		
		lableInfo1.setTitle("金融企业");
		lableInfo1.setLabel(info1);
//右边模拟数据
		InfoBean infoBean3 = new InfoBean();
		infoBean3.setTitle("VR");
		info2.add(infoBean3);
		InfoBean infoBean4  = new InfoBean();
		infoBean4.setTitle("O2O");
		info2.add(infoBean4);
		
		lableInfo2.setTitle("企业服务");
		lableInfo2.setLabel(info2);
		
		//添加到总列表
		lable.add(lableInfo1);
        lable.add(lableInfo2);
//去掉列表前面的图标
		eplv_st_selctlable.setGroupIndicator(null);
      //适配器
		selectLableAdapter = new SelectLableAdapter(mContext, lable);
		// The adapter keeps this lable list; later refreshes must refill this same list instead of
		// assigning a new one.
		eplv_st_selctlable.setAdapter(selectLableAdapter);
        //设置子条目点击监听
		eplv_st_selctlable.setOnChildClickListener(new OnChildClickListener() {
	
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// The extra joins the group title and the child title with a comma, for example
				// tapping "O2O" under "金融企业" returns "金融企业,O2O".
				Intent it = new Intent();
				//设置传递的参数
				it.putExtra("lable", lable.get(groupPosition).getTitle() + ","
						+ lable.get(groupPosition).getLabel().get(childPosition).getTitle());
				// 设置返回参数
				setResult(RESULT_OK, it);
				finish();
				return false;
			}
		});
        eplv_st_selctlable.setOnGroupClickListener(new OnGroupClickListener() {
	
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// The colour shows the state after the tap: a group that is expanded now is about
				// to collapse, so it turns black (0xFF000000); a collapsed one is about to open,
				// so it turns blue (0xFF29AAE3).
				TextView textView = (TextView) v.findViewById(R.id.tv_itemfrist);
				if (parent.isGroupExpanded(groupPosition)) {
					textView.setTextColor(0xFF000000);
				} else {
					textView.setTextColor(0xFF29AAE3);
				}
				// Returning false leaves the click unhandled, so the list still expands or
				// collapses the group itself.
				return false;
			}
		});
        //设置列表展开点击监听
        eplv_st_selctlable.setOnGroupExpandListener(new OnGroupExpandListener() {
	
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
		//标签网络loading,真实地址
		lablework(AppConfig.LABELDATA);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tv_sl_back:
			finish();
			break;
		default:
			break;
		}
	}
/*本界面网络请求解析*/
	public void lablework(String path) {
		// loading提示框请稍等
		DialogManager.showLoadingDialog(SelectLableActivity.this, "请稍等");
		// The request carries no body parameters; the loading dialog opened above is closed in
		// onError or in onSuccess.
		RequestParams params = new RequestParams(path);
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable httpException, boolean isOnCallback) {
				ToastUtil.showdiyshortToast(SelectLableActivity.this,
						"服务器繁忙呀!");
				Log.e("Tag", "httpException" + httpException.toString());
				// 关闭loading提示框
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				// 关闭loading提示框
				DialogManager.closeLoadingDialog();
				// A null reply leaves the current list as it is, with the dialog already closed.
				if (result != null)
				{
					Log.e("Tag", "responseInfo" + result);
					//标签json解析
					lable = json(result);
					Log.e("Tag", "lable" + lable.toString());
					// This works because json() refills the same list object that the adapter
					// holds and returns it, so the assignment above does not replace the adapter's
					// list.
					selectLableAdapter.notifyDataSetChanged();

				}
			}

		});
	}
     //标签json解析
	public List<LableInfo> json(String json) {
		Gson gson = new Gson();
		JsonParser parser = new JsonParser();
		JsonElement el = parser.parse(json);
		// 转为Json数组
		JsonArray asJsonArray = null;

		// Only a top-level JSON array is used; any other value, such as an object, returns the
		// current list unchanged, so the placeholder groups stay on screen.
		if (el.isJsonArray()) {
			// 把json对象转为数组
			asJsonArray = el.getAsJsonArray();
		} else {
			return lable;
		}
		// 清除集合
		lable.clear();
		// The list is cleared and refilled in place, in array order, with one LableInfo per
		// element as mapped by Gson. An empty array leaves the list empty.
		Iterator it = asJsonArray.iterator();
		while (it.hasNext()) {
			JsonElement e = (JsonElement) it.next();
			// json 通过解析器和对象的类获得对象  
			// 上面我们获得了每一组对象，拿到对象开始解析  
			//得到LableInfo的javabean类
			LableInfo lableInfo = gson.fromJson(e, LableInfo.class);
			//添加到总集合
			lable.add(lableInfo);
		}
		return lable;
	}
}
