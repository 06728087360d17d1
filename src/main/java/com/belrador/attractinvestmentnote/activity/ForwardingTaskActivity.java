/*
 * Lets the user forward an investment task to chosen colleagues. A department and user tree is
 * rebuilt from two cached JSON lists, and the task summary comes from intent extras. Checking
 * nodes in the tree refills two parallel lists of chosen names and ids. On confirm, onClick joins
 * the ids with semicolons, and forwardingtaskwork posts the task id, enterprise id, current user
 * id, those ids and a note to the forwarding URL. A successful reply closes the screen.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.CommonOneAdapter;
import com.belrador.attractinvestmentnote.adapter.ForwardingTreeAdapter;
import com.belrador.attractinvestmentnote.base.ChioseDeptEntry;
import com.belrador.attractinvestmentnote.base.ChioseUsrEntry;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.config.CacheKey;
import com.belrador.attractinvestmentnote.javabean.CodeBean;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.manager.UILogicJudgeManager;
import com.belrador.attractinvestmentnote.utils.TextUtils;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.MyListView;
import com.belrador.attractinvestmentnote.view.treeview.Bean;
import com.belrador.attractinvestmentnote.view.treeview.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_forwardingtask)
public class ForwardingTaskActivity extends SwipeBackActivity implements View.OnClickListener {
	@ViewInject(R.id.ll_tv_forwarding_back)
	private LinearLayout ll_tv_forwarding_back;    // 取消

	@ViewInject(R.id.ll_tv_forwarding_ok)
	private LinearLayout ll_tv_forwarding_ok;      // 确定

	@ViewInject(R.id.tv_forwarding_title)
	private TextView tv_forwarding_title;         // 操作类型

	@ViewInject(R.id.tv_forwarding_companyname)
	private TextView tv_forwarding_companyname;       // 公司名称

	@ViewInject(R.id.tv_forwarding_state)
	private TextView tv_forwarding_state;          // 当前状态

	@ViewInject(R.id.tv_forwarding_projectname)
	private TextView tv_forwarding_projectname;          // 任务名称

	@ViewInject(R.id.tv_forwarding_personname)
	private TextView tv_forwarding_personname;           // 发布人

	@ViewInject(R.id.tv_forwarding_department)
	private TextView tv_forwarding_department;           // 主责部门

	@ViewInject(R.id.tv_forwarding_date)
	private TextView tv_forwarding_date;              // 任务时间

	@ViewInject(R.id.et_forwarding_instructions)
	private EditText et_forwarding_instructions;        // 转发说明

	@ViewInject(R.id.mylv_forwardingtask_deptuser)
	private MyListView mylv_forwardingtask_deptuser;     // 部门、人员


	/**
	 * Trimmed note, captured by getUI and sent by forwardingtaskwork as forwardDesc.
	 */
	private String strforwarding_instructions;//转发说明
	private String id, enterprise_name, enterprise_id, status, investment_project,
			username, deptname, createtime, charge_dept;

	/**
	 * Flat node list ordered as each department followed by its users, filled once by LoadJsonData
	 * and handed to the tree adapter.
	 */
	private List<Bean> mDatas = new ArrayList<Bean>();
	protected Map<Integer, Node> mSelectedMap = new HashMap<Integer, Node>();
	private ForwardingTreeAdapter mAdapter;
	/**
	 * Parallel to mSelectedSidList: index i of each list holds the name and the id of the same
	 * checked user.
	 */
	List<String> mSelectedEmployeeList;
	List<String> mSelectedSidList;
	private CommonOneAdapter mSelectedAdapter;
	private ChioseUsrEntry mChioseUsrEntry;
	private ChioseDeptEntry mDeptEntry;

	private CodeBean mCodeBean;
	/**
	 * Semicolon-joined ids of the chosen users, e.g. "7;9", sent as forwardPersonIds and reset to
	 * empty on every confirm.
	 */
	private String mselectedSidList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Binds the layout and the @ViewInject fields; the views are null until this runs, so it
		// must come before initview.
		x.view().inject(this);

		// The cached tree must be in mDatas before initview builds the adapter over that list.
		initDatas();
		initview();
	}


	/**
	 * Maps status codes "1" to "4" to a label and colour; any other value, null included, leaves
	 * the view's text as it was, since equals on the literal does not throw on null.
	 */
	private void setstatus(String status, TextView tv_merchantstaskdetails_state) {
		if ("1".equals(status)) {
			tv_merchantstaskdetails_state.setText("[对接中]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.duijiezhong_color));
		} else if ("2".equals(status)) {
			tv_merchantstaskdetails_state.setText("[未对接]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.weiduijie_color));
		} else if ("3".equals(status)) {
			tv_merchantstaskdetails_state.setText("[已完成]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.finished_color));
		} else if ("4".equals(status)) {
			tv_merchantstaskdetails_state.setText("[已撤销]");
			tv_merchantstaskdetails_state.setTextColor(getResources().getColor(R.color.yichexiao_color));
		}
	}

	private void initview() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		enterprise_name = intent.getStringExtra("enterprise_name");
		enterprise_id = intent.getStringExtra("enterprise_id");
		status = intent.getStringExtra("status");
		investment_project = intent.getStringExtra("investment_project");
		username = intent.getStringExtra("username");
		deptname = intent.getStringExtra("deptname");
		createtime = intent.getStringExtra("createtime");
		charge_dept = intent.getStringExtra("charge_dept");//主责部门

		//数据填充
		tv_forwarding_companyname.setText(enterprise_name);
		setstatus(status, tv_forwarding_state);
		tv_forwarding_projectname.setText(investment_project);
		tv_forwarding_personname.setText(username);
		tv_forwarding_department.setText(deptname);
		tv_forwarding_date.setText(createtime);

		//监听事件
		ll_tv_forwarding_back.setOnClickListener(this);
		ll_tv_forwarding_ok.setOnClickListener(this);

		try {
			mAdapter = new ForwardingTreeAdapter<Bean>(mylv_forwardingtask_deptuser, this, mDatas, 1);
			mSelectedEmployeeList = new ArrayList<>();//当前选择的员工列表
			mSelectedSidList = new ArrayList<>();//当前选择的员工Sid
			mSelectedAdapter = new CommonOneAdapter(this, mSelectedEmployeeList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		mylv_forwardingtask_deptuser.setAdapter(mAdapter);
		mAdapter.setOnItemChangeListener(new ForwardingTreeAdapter.OnItemChangeListener() {
			@Override
			public void onCheckChange() {
				// Rebuilds the selection from scratch on every change. Both lists are cleared,
				// then each checked leaf node (a user rather than a department) adds its name and
				// key at the same index, so the two lists stay aligned in the map's iteration
				// order. Checked nodes are also collapsed.
				Map<Integer, Node> tempMap = mAdapter.getCheckData();
				int size = tempMap.size();
				int selectSize = mSelectedMap.size();
				int type = mAdapter.getChangeType();
				mSelectedEmployeeList.clear();
				mSelectedSidList.clear();
				if (type == 0) {
					for (Map.Entry<Integer, Node> entry : tempMap.entrySet()) {
						System.out.println("key= " + entry.getKey() + " and value= "
								+ entry.getValue());
						Node node = entry.getValue();
						node.setExpand(false);
						if (node.isLeaf()) {
							String tempName = node.getName();
							String tempSid = node.getKey();
							mSelectedEmployeeList.add(tempName);
							mSelectedSidList.add(tempSid);
						}
					}
				} else {
					for (Map.Entry<Integer, Node> entry : tempMap.entrySet()) {
						System.out.println("key= " + entry.getKey() + " and value= "
								+ entry.getValue());
						Node node = entry.getValue();
						node.setExpand(false);
						if (node.isLeaf()) {
							String tempName = node.getName();
							String tempSid = node.getKey();
							mSelectedEmployeeList.add(tempName);
							mSelectedSidList.add(tempSid);
						}
					}
				}

				mSelectedAdapter.setInfos(mSelectedEmployeeList);//更新适配器
				mSelectedAdapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * Returns the id of the bean whose key is this id minus its last character, so "123" finds the
	 * bean keyed "12". With several matches the last one wins. With no match, or with an empty id
	 * (length minus one is -1), it returns 0 without calling substring.
	 */
	int getParentDeptId(String id) {
		int nRet = 0;
		for (int i = 0; i < mDatas.size(); i++) {
			String departmentId = mDatas.get(i).getKey();
			if (departmentId.length() == id.length() - 1) {
				String str = id.substring(0, id.length() - 1);
				if (departmentId.equals(str)) {
					nRet = mDatas.get(i).getId();
				}
			}
		}
		return nRet;
	}

	/**
	 * Sets the parent id of every bean whose key equals id; if nothing matches, nothing changes.
	 */
	void setDeptParentId(String id, int parentId) {
		for (int i = 0; i < mDatas.size(); i++) {
			String departmentId = mDatas.get(i).getKey();
			if (id.equals(departmentId)) {
				mDatas.get(i).setpId(parentId);
			}
		}
	}

	/**
	 * Adds each department, then every user whose department id matches it, so users follow their
	 * department in mDatas. Users whose department is absent from the list are never added.
	 * Integer.parseInt on the ids and fid throws NumberFormatException for non-numeric values.
	 */
	void LoadJsonData() {
		String json = CacheManager.getInstance(mContext).getJsonData(CacheKey.getDeptListByDeptId);
		String json_user = CacheManager.getInstance(mContext).getJsonData(CacheKey.getUserListByDeptId);
		mDeptEntry = new Gson().fromJson(json, ChioseDeptEntry.class);
		mChioseUsrEntry = new Gson().fromJson(json_user, ChioseUsrEntry.class);
		int usrSize = mChioseUsrEntry.getUserList().size();
		int deptSize = mDeptEntry.getDepartmentList().size();
		// seq and usrSeq only feed the log lines and do not affect the tree.
		int seq = 1;
		int usrSeq = 0;
		//遍历部门
		for (int i = 0; i < deptSize; ++i) {

			ChioseDeptEntry.ChoiseDeptInfo item = mDeptEntry.getDepartmentList().get(i);
			String departmentId = item.getDepartmentId();
			seq++;
			// Department "1" becomes the root with parent 0 whatever its fid; the others use their
			// numeric id and fid as node id and parent.
			if (departmentId.equals("1")) {
				mDatas.add(new Bean(1, 0, item.getDepartmentName(), "", 0, departmentId, item.isSelect()));
			} else {
				mDatas.add(new Bean(Integer.parseInt(item.getDepartmentId()),
						Integer.parseInt(item.getFid()), item.getDepartmentName(), "", 0, departmentId, item.isSelect()));
			}
			Log.e("TAG", " seq=: " + seq + " deptname:=" + item.getDepartmentName() + " deptseq:=" + String.valueOf(i + 1));


			for (int j = 0; j < usrSize; ++j) {
				ChioseUsrEntry.ChoiseUserInfo users = mChioseUsrEntry.getUserList().get(j);
				String unitsid = users.getDepartmentId();
				if (unitsid.equals(departmentId)) {
					usrSeq++;
					seq++;
					// A user's node id is the user id with "999" appended, so user 42 becomes
					// 42999 rather than 42. Its parent is the numeric department id, and the fifth
					// argument is 1 where departments pass 0.
					mDatas.add(new Bean(Integer.parseInt(users.getUserId() + "" + 999), Integer.parseInt(users.getDepartmentId()),
							users.getUsername(), users.getPosition(), 1, users.getUserId(), users.isSelect()));
					Log.e("TAG", " seq=: " + seq + " username:=" + users.getUsername() + " userduty:=" + users.getPosition()
							+ " deptseq:=" + String.valueOf(i + 1) + " usrSeq:= " + String.valueOf(usrSeq));
				} else if (unitsid.equals(departmentId) && TextUtils.stringSet(users.getFunctionid())) {
					usrSeq++;
					seq++;
					mDatas.add(new Bean(Integer.parseInt(users.getUserId() + "" + 999), Integer.parseInt(users.getDepartmentId()),
							users.getUsername(), users.getPosition(), 1, users.getUserId(), users.isSelect()));
					Log.e("TAG", " seq=: " + seq + " username:=" + users.getUsername() + " userduty:=" + users.getPosition()
							+ " deptseq:=" + String.valueOf(i + 1) + " usrSeq:= " + String.valueOf(usrSeq));
				}
			}

		}
	}

	private void initDatas() {
		LoadJsonData();
	}


	/**
	 * 有返回值的事件封装
	 */
	private boolean getUI() {
		// Stores the trimmed note in the field that forwardingtaskwork later sends; the check's
		// result decides whether confirming submits anything.
		strforwarding_instructions = et_forwarding_instructions.getText().toString().trim();

		return UILogicJudgeManager.checkforwardingtaskinfo(mContext, strforwarding_instructions);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_tv_forwarding_back:
				finish();
				break;
			case R.id.ll_tv_forwarding_ok:
				if (getUI()) {
					int size = mSelectedEmployeeList.size();
					// An earlier attempt's ids are never sent again.
					mselectedSidList = "";
					if (size > 0) {
						String strUserList = "";
						String strSidList = "";
						String strDeptList = "";
						String strDeptSidList = "";
						// Each chosen user id is looked up in the cached user list to find its
						// department id and name. Names and ids are appended with ";" between
						// entries and none after the last, so names A, B with ids 7, 9 give "A;B"
						// and "7;9". The department strings are only logged.
						for (int i = 0; i < size; i++) {
							List<ChioseUsrEntry.ChoiseUserInfo> userList = mChioseUsrEntry.getUserList();
							List<ChioseDeptEntry.ChoiseDeptInfo> deptList = mDeptEntry.getDepartmentList();
							String userSid = mSelectedSidList.get(i);
							for (int j = 0; j < userList.size(); j++) {
								ChioseUsrEntry.ChoiseUserInfo item = userList.get(j);
								if (item.getUserId().equals(userSid)) {
									String deptSid = item.getDepartmentId();//保存部门Sid
									strDeptSidList += deptSid;
									for (int k = 0; k < deptList.size(); k++) {
										ChioseDeptEntry.ChoiseDeptInfo deptItem = deptList.get(k);
										if (deptItem.getDepartmentId().equals(deptSid)) {
											String deptName = deptItem.getDepartmentName();//保存部门名称
											strDeptList += deptName;
											break;
										}
									}
									// This separator is added only for users found in the cached
									// list, so an unmatched user adds nothing to the department
									// strings.
									if (i != size - 1) {
										strDeptSidList += ";";
										strDeptList += ";";
									}
									break;
								}
							}
							strUserList += mSelectedEmployeeList.get(i);
							strSidList += mSelectedSidList.get(i);
							if (i != size - 1) {
								strUserList += ";";
								strSidList += ";";
							}
						}
						Log.e("Tag", "UserNameList" + strUserList);
						Log.e("Tag", "UserSidList" + strSidList);
						Log.e("Tag", "DeptNameList" + strDeptList);
						Log.e("Tag", "DeptSidList" + strDeptSidList);
						mselectedSidList = strSidList;//保存最终字符串
					}
					// Sent even when no user is selected; the server then refuses the empty id list.
					forwardingtaskwork(AppConfig.FORWORDPERSON_URL);

				}
				break;
			default:
				break;
		}
	}

	/**
	 * 转发任务
	 */
	public void forwardingtaskwork(String path) {
		// The dialog is closed again in onSuccess and in onError.
		DialogManager.showLoadingDialog(this, "请稍等！");
		RequestParams params = new RequestParams(path);

		// Concatenating with "" turns a null value into the text "null" instead of leaving the
		// parameter out.
		params.addBodyParameter("taskId", id + "");//转发任务id
		params.addBodyParameter("enterpriseId", enterprise_id + "");//转发企业id
		params.addBodyParameter("userId", CacheManager.getInstance(mContext).getJsonData(CacheKey.userid) + "");//转发人ID
		params.addBodyParameter("forwardPersonIds", mselectedSidList + "");//被转发人ID
		params.addBodyParameter("forwardDesc", strforwarding_instructions + "");//转发说明
		Log.e("Tag", "id：" + id + ",charge_person:" + CacheManager.getInstance(mContext).getJsonData(CacheKey.userid)
				+ ",forward_person:" + mselectedSidList + ",forword_describe:" + strforwarding_instructions);

		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DialogManager.closeLoadingDialog();
				// A null body closes the dialog but shows no message and keeps the screen open.
				if (result != null) {
					Log.e("Tag", "..............." + result);
					mCodeBean = codejson(result);
					// The screen closes only when the parsed reply reports success; otherwise it
					// stays open so the user can confirm again.
					if (mCodeBean.isSuccess()) {
						ToastUtil.showToast(mContext, "转发成功！");
						finish();
					} else {
						ToastUtil.showToast(mContext, "转发失败！");
					}

				}
			}

			@Override
			public void onError(Throwable httpException, boolean b) {
				Log.e("Tag", "..............." + httpException.toString());
				DialogManager.closeLoadingDialog();
				ToastUtil.showdiyshortToast(ForwardingTaskActivity.this, "服务器繁忙!请稍后再试...");
			}

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Parses the reply into a CodeBean and also keeps it in mCodeBean.
	 */
	private CodeBean codejson(String result) {
		Gson gson = new Gson();
		mCodeBean = gson.fromJson(result, CodeBean.class);
		return mCodeBean;
	}
}
