/*
 * Runs the second step of writing a note for an enterprise. It collects four contact fields, one
 * enterprise source from a single-choice tag row and any number of demands from a multi-choice tag
 * row, then posts them to the note update endpoint. The launching intent's notestatus picks the
 * mode. For "newenterprise" or "enterprise" it loads both tag lists and leaves the form editable.
 * For "homepagelist" it first fetches the note's details, fills the fields, then loads the tag
 * lists with the saved values pre-checked and locks the form until the edit toggle is pressed.
 * Before addnotework runs, getUI must copy the text fields into their string fields, and
 * selectlable must have flattened tag selections into strdemand and strenterpirse.
 */
package com.belrador.attractinvestmentnote.activity;

import com.belrador.attractinvestmentnote.config.AppConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.DemandAdapter;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.javabean.CodeBean;
import com.belrador.attractinvestmentnote.javabean.DemandBean;
import com.belrador.attractinvestmentnote.javabean.EnterpriseSourceBean;
import com.belrador.attractinvestmentnote.javabean.EnterpriseSourceListBean;
import com.belrador.attractinvestmentnote.javabean.NeedsBean;
import com.belrador.attractinvestmentnote.javabean.NewNotesDetailsBean;
import com.belrador.attractinvestmentnote.manager.DialogManager;
import com.belrador.attractinvestmentnote.utils.ToastUtil;
import com.belrador.attractinvestmentnote.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is bound through the xUtils ContentView annotation, and the ViewInject fields stay
 * null until x.view().inject runs in onCreate.
 */
@ContentView(R.layout.activity_createnewnotenext)
public class CreateNewNoteNextActivity extends SwipeBackActivity implements OnClickListener{

    //头部
	@ViewInject(R.id.rl_tv_createnewnotenext_back)
	private RelativeLayout rl_tv_createnewnotenext_back;
	@ViewInject(R.id.rl_tv_createnewnotenext_edit)
	private RelativeLayout rl_tv_createnewnotenext_edit; 
	
	/**
	 * Holds the last parsed save response; codejson writes it and the addnotework callback reads
	 * it.
	 */
	private CodeBean mCodeBean;
    /**
     * Holds the parsed details response used to prefill the form in "homepagelist" mode.
     */
    private NewNotesDetailsBean mNewNotesDetailsBean;
	
	@ViewInject(R.id.et_cnnn_linkperson)
	private EditText et_cnnn_linkperson;
	/**
	 * This and the other str_ fields are snapshots taken by getUI; addnotework sends these, not
	 * the live EditText contents.
	 */
	private String str_cnnn_linkperson;
	
	@ViewInject(R.id.et_cnnn_linkphone)
	private EditText et_cnnn_linkphone;
	private String str_cnnn_linkphone;
	
	@ViewInject(R.id.et_cnnn_otherperson)
	private EditText et_cnnn_otherperson;
	private String str_cnnn_otherperson;
	
	@ViewInject(R.id.et_cnnn_myperson)
	private EditText et_cnnn_myperson;
	private String str_cnnn_myperson;
	
	@ViewInject(R.id.btn_cnnn_finish)
	private Button btn_cnnn_finish;
	@ViewInject(R.id.btn_cnnn_publish)
	private Button btn_cnnn_publish;

	@ViewInject(R.id.tv_cnnn_edit)
	private TextView tv_cnnn_edit;
	/**
	 * On a successful needs request demandBeans is replaced by the parsed list, and its ischecked
	 * flags track the checkbox row index for index.
	 */
	private DemandBean demandBean;                              //解析需求服务 
	private List<NeedsBean> demandBeans = new ArrayList<NeedsBean>(); 
	private NeedsBean  needsBean;
	
	private EnterpriseSourceBean mEnterpriseSourceBean;        //解析企业服务 
	/**
	 * Child i of the source row is built from item i of this list, so both must stay in the same
	 * order.
	 */
	private List<EnterpriseSourceListBean> mEnterpriseSourceListBeans = new ArrayList<EnterpriseSourceListBean>(); 
	
	/**
	 * Comma-joined names of checked demands, each followed by a comma, for example "A,B,";
	 * strenterpirse holds the selected source name.
	 */
	private String strdemand="";
	private String strenterpirse="";
	/**
	 * Note id taken from the intent and sent with every save and details request.
	 */
	private String id;
	/**
	 * Status sent on save; "1" is what publish sends and what hides the publish button, and "0" is
	 * treated as a draft by the edit branch.
	 */
	private String notepad_status;
	private String notestatus;
	
	private DemandAdapter demandAdapter;
	
	private XCFlowLayout flowLayout_cnnn_enterprisesource;          //企业来源
	private XCFlowLayout flowLayout_popdemand;                      //企业需求
	
	private boolean isfrist=true;
	/**
	 * True means the toggle reads 编辑 and the next press unlocks the form; false means the form is
	 * unlocked and the next press saves.
	 */
	private boolean iseditstutas = true; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initview, which dereferences the injected views.
		x.view().inject(this);
		initview();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		 // Every resume resets the edit toggle to its locked-state label and empties demandBeans
		 // until the needs request refills it.
		 isfrist=true;
		 demandBeans = new ArrayList<NeedsBean>();
		 iseditstutas = true;
		 tv_cnnn_edit.setText("编辑");
	}

	private void initview() {
		rl_tv_createnewnotenext_back.setOnClickListener(this);
		rl_tv_createnewnotenext_edit.setOnClickListener(this);
		btn_cnnn_finish.setOnClickListener(this);
		btn_cnnn_publish.setOnClickListener(this);
		
		// The two flow layouts are looked up by hand rather than injected.
		flowLayout_cnnn_enterprisesource= (XCFlowLayout) findViewById(R.id.flowLayout_cnnn_enterprisesource);
		  
		flowLayout_popdemand= (XCFlowLayout) findViewById(R.id.flowLayout_cnnn_enterpriseneed);      
		
		id = getIntent().getStringExtra("id");
		notepad_status = getIntent().getStringExtra("notepad_status");
	    notestatus = getIntent().getStringExtra("notestatus");
	    
	    
	  // If notestatus matches none of the three modes, no request is sent and the tag rows stay
	  // empty.
	  if("newenterprise".equals(notestatus)){            //创建企业
	    	rl_tv_createnewnotenext_edit.setVisibility(View.INVISIBLE); 
	    	demandwork(AppConfig.NEEDLIST, "");               //需求                
	    	enterprisesourcework(AppConfig.ENTERSOURCELIST_URL, "");     //企业来源
	    	
	    	// The tag rows are still empty at this point; the request callbacks apply the enabled
	    	// state again once the tags exist.
	    	chengeeditstutastotrue();
	   }else if("enterprise".equals(notestatus)){
	    	rl_tv_createnewnotenext_edit.setVisibility(View.INVISIBLE); 
	    	demandwork(AppConfig.NEEDLIST, "");               //需求                
	    	enterprisesourcework(AppConfig.ENTERSOURCELIST_URL, "");     //企业来源
	    	
	    	chengeeditstutastotrue();
	    	
	    }else if("homepagelist".equals(notestatus)){       //在列表中进入编辑
	    	rl_tv_createnewnotenext_edit.setVisibility(View.VISIBLE);
	    	id = getIntent().getStringExtra("id");
	    	// Locks the fields before details arrive; the later list callbacks lock the tag rows
	    	// once they are built.
	    	chengeeditstutastofalse();
	    	detailsnetwork(AppConfig.NEWNOTEPADDETAIL_URL);                   //获取详情接口数据
	    }
	  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tv_createnewnotenext_back:
			finish();
			break;
		case R.id.rl_tv_createnewnotenext_edit:
			
			// When false, an earlier press unlocked the form and this press saves. Both status
			// branches do the same work: snapshot the fields, post with the current status and, on
			// success, close the previous screen as well.
			if(!iseditstutas){    //点编辑进来的
				
				if("0".equals(notepad_status)){       //草稿
					    iseditstutas = true;
						tv_cnnn_edit.setText("编辑");
						getUI(); 
						addnotework(AppConfig.NEWUPDATENOTEPAD_URL,notepad_status,true);
					
				}else{                                //保存
					iseditstutas =true;
					tv_cnnn_edit.setText("编辑");
					getUI(); 
					addnotework(AppConfig.NEWUPDATENOTEPAD_URL,notepad_status,true);
				}
				
			}else{
				// The first press only unlocks the fields and tags and relabels the toggle to 完成.
				iseditstutas = false;
				tv_cnnn_edit.setText("完成");
				chengeeditstutastotrue();
			}
			break;
		// Keeps the current notepad_status and, on success, closes only this screen.
		case R.id.btn_cnnn_finish:          //保持，制作草稿
			getUI(); 
			addnotework(AppConfig.NEWUPDATENOTEPAD_URL,notepad_status,false);
			break;
		case R.id.btn_cnnn_publish:         //发布
			getUI(); 
			// Publishing forces status "1" and, on success, closes both this screen and the
			// previous one.
			addnotework(AppConfig.NEWUPDATENOTEPAD_URL,"1",true);
			break;
		default:
			break;
		}
	}

	private void getUI() {
		  str_cnnn_linkperson = et_cnnn_linkperson.getText().toString().trim();
		  str_cnnn_linkphone = et_cnnn_linkphone.getText().toString().trim();
		  str_cnnn_otherperson = et_cnnn_otherperson.getText().toString().trim();
		  str_cnnn_myperson = et_cnnn_myperson.getText().toString().trim();
	}

	/**
	 * The source row's children are cast to RadioButton and the demand row's to CheckBox, so each
	 * row must be passed to its matching helper.
	 */
	private void chengeeditstutastofalse() {
		  et_cnnn_linkperson.setEnabled(false);
		  et_cnnn_linkphone.setEnabled(false);
		  et_cnnn_otherperson.setEnabled(false);
		  et_cnnn_myperson.setEnabled(false);
		  radiobuttonischecked(flowLayout_cnnn_enterprisesource, false);
		  checkedischeked(flowLayout_popdemand, false);
	     
	}
	
	private void chengeeditstutastotrue() {
		  et_cnnn_linkperson.setEnabled(true);
		  et_cnnn_linkphone.setEnabled(true);
		  et_cnnn_otherperson.setEnabled(true);
		  et_cnnn_myperson.setEnabled(true);
		  radiobuttonischecked(flowLayout_cnnn_enterprisesource, true);
		  checkedischeked(flowLayout_popdemand, true);
	     
	}
	
	/**
	 * 初始化云流式布局--企业来源
	 */
	private void initenterprisesourceLable(final List<EnterpriseSourceListBean> list,final XCFlowLayout flowLayout_popdemand) {
		// One params object is shared by every tag, with 25 px margins on every side.
		ViewGroup.MarginLayoutParams lp = new  ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);  
		lp.leftMargin = 25; // 这里的单位为px  
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		
		// One RadioButton per bean in list order, so selectlable can map child i back to list item
		// i.
		for (int i = 0; i < list.size(); i++) {// for循环  
			final RadioButton  view = new RadioButton(this);											//new 要遍历的对象 
			  
			//为View控件赋值  
			view.setText(list.get(i).getName()); 
			view.setTextSize(12);
			// A transparent button drawable hides the radio circle, leaving the selector
			// background and the text color as the only sign of selection.
			view.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
			view.setBackgroundResource(R.drawable.selector_demand_checkbox);
			view.setGravity(Gravity.CENTER);
			// The initial checked state and color come from the bean flag the caller set from the
			// saved value.
			if(list.get(i).isChecked()){
				
				view.setChecked(true);
				view.setTextColor(getResources().getColor(R.color.addbuttoncolor));
			}else{
				view.setChecked(false);
				view.setTextColor(getResources().getColor(R.color.labletextcolor));
				
			}
			  
			//为view设置点击事件  
			view.setOnClickListener(new OnClickListener() { 
				@Override  
				public void onClick(View v) { 
					// The buttons are not in a RadioGroup, so single choice is enforced by hand:
					// clear every child in the row, then check the tapped one.
					for (int i = 0; i < flowLayout_popdemand.getChildCount(); i++) {
						RadioButton  childat = (RadioButton) flowLayout_popdemand.getChildAt(i);
						childat.setChecked(false);           //在这里设置不选中其他
						childat.setTextColor(getResources().getColor(R.color.labletextcolor));
					}
					
					
					view.setChecked(true);                   //然后在设置选中
					view.setTextColor(getResources().getColor(R.color.addbuttoncolor));
					// Copies every child's state back into the beans, sets strenterpirse to the
					// chosen name and shows it in a toast.
					selectlable(flowLayout_popdemand, list);                               //拿到选中的  
					ToastUtil.showToast(CreateNewNoteNextActivity.this, strenterpirse);
				}  
			});  
			
			view.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				}
			});
			flowLayout_popdemand.addView(view, lp);  
		}
	}
	
	

	/**
	 * 初始化云流式布局--企业需求
	 */
	private void initdemandLable(final List<NeedsBean> list,final XCFlowLayout flowLayout_popdemand) { 
		ViewGroup.MarginLayoutParams lp = new  ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);  
		lp.leftMargin = 25; // 这里的单位为px  
		lp.rightMargin = 25;
		lp.topMargin = 25;
		lp.bottomMargin = 25;
		
		// CheckBoxes allow several demands at once; their checked state is set before the listener
		// is attached, so building the row fires no change callbacks.
		for (int i = 0; i < list.size(); i++) {// for循环  
			final CheckBox  view = new CheckBox(this);											//new 要遍历的对象 
			  
			//为View控件赋值  
			view.setText(list.get(i).getName()); 
			view.setTextSize(12);
			view.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
			view.setBackgroundResource(R.drawable.selector_demand_checkbox);
			view.setGravity(Gravity.CENTER);
			if(list.get(i).isIschecked()){
				
				view.setChecked(true);
				view.setTextColor(getResources().getColor(R.color.addbuttoncolor));
			}else{
				view.setChecked(false);
				view.setTextColor(getResources().getColor(R.color.labletextcolor));
				
			}
			  
			//为view设置点击事件  
			view.setOnClickListener(new OnClickListener() { 
				@Override  
				public void onClick(View v) { 
				}  
			});  
			
			// Every toggle, on or off, rebuilds strdemand from the whole row. For example,
			// checking A then B gives "A,B,", and unchecking A afterwards gives "B,".
			view.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						view.setTextColor(getResources().getColor(R.color.addbuttoncolor));
						selectlable(flowLayout_popdemand, 1,list);
					}else{
						view.setTextColor(getResources().getColor(R.color.labletextcolor));
						selectlable(flowLayout_popdemand, 1,list);
					}
					
					
				}
			});
			flowLayout_popdemand.addView(view, lp);  
		}
		
		
	}
	/**
	 * 设置标签是否可用
	 * @param flowLayout_poploacation
	 * @param ischecked
	 */

	private void radiobuttonischecked(XCFlowLayout flowLayout_poploacation,boolean ischecked) {
		// Only enables or disables the tags; their checked state is untouched.
		for (int i = 0; i < flowLayout_poploacation.getChildCount(); i++) {
			RadioButton  view = (RadioButton) flowLayout_poploacation.getChildAt(i);
			view.setEnabled(ischecked);
		}
		
	}
	
	private void  checkedischeked(XCFlowLayout flowLayout_poploacation,boolean ischecked) {
		
		for (int i = 0; i < flowLayout_poploacation.getChildCount(); i++) {
			CheckBox  view = (CheckBox) flowLayout_poploacation.getChildAt(i);
			view.setEnabled(ischecked);
		}
	}
	
	/**
	 * Child i is matched to list item i, so the row must not have more children than the list has
	 * items. Names of all checked children are concatenated, which with single choice is one name.
	 */
	private void selectlable(XCFlowLayout flowLayout_poploacation, List<EnterpriseSourceListBean> list) {
		strenterpirse ="";
		for (int i = 0; i < flowLayout_poploacation.getChildCount(); i++) {
			RadioButton  view = (RadioButton) flowLayout_poploacation.getChildAt(i);
			
			if(view.isChecked()){
				strenterpirse = strenterpirse + list.get(i).getName() ;
				list.get(i).setChecked(true);
				}else{
					list.get(i).setChecked(false);
				}
		}
	}

	/**
	 * With tispe 1 it builds strdemand from each checked box's trimmed text plus a comma. Any
	 * other value clears strenterpirse and appends item codes, but the calls shown here only pass
	 * 1.
	 */
	private void selectlable(XCFlowLayout flowLayout_poploacation,int tispe, List<NeedsBean> list) {
		if(tispe==1){
			strdemand="";
		}else{
			strenterpirse="";
		}
		
		for (int i = 0; i < flowLayout_poploacation.getChildCount(); i++) {
		CheckBox  view = (CheckBox) flowLayout_poploacation.getChildAt(i);
			if(view.isChecked()){
				if(tispe==1){
					strdemand = strdemand +view.getText().toString().trim() + "," ;
					list.get(i).setIschecked(true);
				}else{
					strenterpirse = strenterpirse + list.get(i).getCode() ;
					list.get(i).setIschecked(true);
				}
				
				
			}else{
				list.get(i).setIschecked(false);
			}
		}
	}

	/**
	 * 请求网络需求数据
	 * @param demand 
	 */
	public void demandwork(String requestbaseurl, final String demand) {
		  // The loading dialog is closed in onError or onSuccess; onFinished does nothing.
		  DialogManager.showLoadingDialog(this, "请稍等");
		  
		  RequestParams  params = new RequestParams(requestbaseurl);
		  x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				ToastUtil.showdiyshortToast(CreateNewNoteNextActivity.this, "服务器繁忙呀!");
				Log.e("Tag", "httpException"+httpException.toString());
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onSuccess(String responseInfo) {
				 DialogManager.closeLoadingDialog();
				 // A null response leaves the dialog closed and changes nothing else.
				 if(responseInfo!=null){
					 Log.e("Tag", "responseInfo"+responseInfo);
					 demandBean=demandjson(responseInfo);
					 // Status "1" is treated as success; otherwise the server message is shown and
					 // no tags are built.
					 if("1".equals(demandBean.getStatus())){
						 demandBeans=demandBean.getNeeds();
						 // The saved demand is split on commas and each part is matched by exact
						 // name. For example, "A,B," splits into A and B, because String.split
						 // drops trailing empty strings, so needs named A and B start checked.
						 if(demand!=null&&!"".equals(demand)){
							 
							 String[] attrs=demand.split(",");
							 for (int i = 0; i < attrs.length; i++) {
								 for (int j = 0; j < demandBeans.size(); j++) {
									if(attrs[i].equals(demandBeans.get(j).getName())){
										demandBeans.get(j).setIschecked(true);
									}
								}
								
							}
							    initdemandLable(demandBeans, flowLayout_popdemand);
							    // Rebuilds strdemand from the pre-checked boxes so a save without
							    // touching the tags still sends them.
							    selectlable(flowLayout_popdemand, 1, demandBeans);     //已选的需求也要随保存发送
							 
						 }else{
							 initdemandLable(demandBeans, flowLayout_popdemand);
						 }
						 
						 
						 
						 // Once the tags exist, their enabled state is set to match the mode.
						 if("homepagelist".equals(notestatus)){
							chengeeditstutastofalse(); 
						 }else{
							chengeeditstutastotrue();
						 }
						 
						 
						 
					 }else{
						 
						 ToastUtil.showToast(CreateNewNoteNextActivity.this, demandBean.getMessage()+"");
					 }
					 
	             }
			}
		});
	}
	
	/**
	 * 解析Json
	 */
	public DemandBean demandjson(String responseInfo){
		Gson gson = new Gson();
		// Also stores the result in the demandBean field.
		demandBean = gson.fromJson(responseInfo, DemandBean.class);                                       //解析外面一层
		return demandBean;
		
	}
	 
	
	
	/**
	 * 请求网络企业来源数据
	 * @param enterprisesource  
	 */
	public void enterprisesourcework(String requestbaseurl, final String enterprisesource) {
		  DialogManager.showLoadingDialog(this, "请稍等");
		  
		  RequestParams  params = new RequestParams(requestbaseurl);
		  // A 30-second connect timeout is set on this request only.
		  params.setConnectTimeout(30 * 1000);//超时时间
		  x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable httpException, boolean arg1) {
				ToastUtil.showdiyshortToast(CreateNewNoteNextActivity.this, "服务器繁忙呀!");
				Log.e("Tag", "httpException"+httpException.toString());   
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onSuccess(String responseInfo) {
				 DialogManager.closeLoadingDialog();
				 if(responseInfo!=null){
					 
					 Log.e("Tag", "responseInfo"+responseInfo.toString());
					 
					 mEnterpriseSourceBean=json(responseInfo);
					 
					 // Parsed items are appended to the existing list, and the tags below are
					 // built from everything the list then holds.
					 mEnterpriseSourceListBeans.addAll(mEnterpriseSourceBean.getData());
					 
					 // The saved source is matched by whole name against each item, and every
					 // match is marked checked.
					 if(enterprisesource!=null&&!"".equals(enterprisesource)){
							
						 for(int j = 0;j<mEnterpriseSourceListBeans.size();j++){
							 if(enterprisesource.equals(mEnterpriseSourceListBeans.get(j).getName())){
								 mEnterpriseSourceListBeans.get(j).setChecked(true);
							 }
							 
						 }
						   initenterprisesourceLable(mEnterpriseSourceListBeans, flowLayout_cnnn_enterprisesource);
						   // Sets strenterpirse from the pre-checked tag so an untouched source is
						   // still sent on save.
						   selectlable(flowLayout_cnnn_enterprisesource, mEnterpriseSourceListBeans);     //已选的来源也要随保存发送
					 }else{
						   initenterprisesourceLable(mEnterpriseSourceListBeans, flowLayout_cnnn_enterprisesource);
					 }
					 
					 if("homepagelist".equals(notestatus)){
						 chengeeditstutastofalse(); 
					 }else{
						 chengeeditstutastotrue();
					 }
	             }
			}
		});
	}
	
	
	/**
	 * Also stores the result in mEnterpriseSourceBean.
	 */
	public EnterpriseSourceBean json(String json) {
		Gson gson = new Gson();
		mEnterpriseSourceBean = gson.fromJson(json, EnterpriseSourceBean.class);
		return mEnterpriseSourceBean;
	}
	
	
	/**
	 * 创建企业      编辑企业
	 * 
	 * @param newnoteurl
	 * @param isfinish 笔记状态
	 * @param isfinishsure 是否同时关闭上一个页面
	 */
	public void addnotework(String newnoteurl,String isfinish,final boolean isfinishsure) {
		// Sends the snapshot fields and the two joined selection strings, so getUI and selectlable
		// must already have run.
		DialogManager.showLoadingDialog(CreateNewNoteNextActivity.this, "请稍等......");
		RequestParams params = new RequestParams(newnoteurl);
		
		    params.addBodyParameter("id",id);
		    params.addBodyParameter("notepad_status",isfinish);

		    
			params.addBodyParameter("contact",str_cnnn_linkperson);
			params.addBodyParameter("contact_tel",str_cnnn_linkphone);
			params.addBodyParameter("other_person", str_cnnn_otherperson);
			params.addBodyParameter("my_person", str_cnnn_myperson);
			
			
			
			params.addBodyParameter("company_from",strenterpirse);    //企业来源
		    params.addBodyParameter("demand", strdemand);    //需求
		    
			
		x.http().post(params, new CommonCallback<String>() { 

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Throwable", ex.toString());
				DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onSuccess(String result) {
				 DialogManager.closeLoadingDialog();
				if (result != null) {
					 Log.e("Tag", "..............."+result);
					 DialogManager.closeLoadingDialog();
					mCodeBean = codejson(result.toString());
					 // On success the server message is shown and the screen closes, and
					 // isfinishsure also closes the previous creation screen. On failure only the
					 // message is shown; on a network error the failure is only logged.
					 if(mCodeBean.isSuccess()){
						 ToastUtil.showToast(CreateNewNoteNextActivity.this, mCodeBean.getData().getMessage());
						 
						 if(isfinishsure){
							 // Closes the creation screen through its static instance field, which
							 // must be set when this runs.
							 CreateNewNoteActivity.createnewnoteactivityinstance.finish();    //关闭上一个，
							 finish();                                  //关闭自己
						 }else{                                         //返回笔记详情页面
							 finish();                                  //关闭自己
						 }
						 
					 }else{
						 ToastUtil.showToast(CreateNewNoteNextActivity.this, mCodeBean.getData().getMessage());
					 }
				}
			}
		});
	
		
	}
	
	/**
	 * 解析Json
	 * @param result
	 * @return
	 */
	private CodeBean codejson(String result) {
		Gson gson = new Gson();
		mCodeBean = gson.fromJson(result, CodeBean.class);                                       //解析外面一层
		return mCodeBean;
	}
	/**
	 * 解析Json  获取详情
	 * @param result
	 * @return
	 */
	private NewNotesDetailsBean newnotesdetailsbeanjson(String result){
		Gson gson = new Gson();
		mNewNotesDetailsBean = gson.fromJson(result, NewNotesDetailsBean.class);                                       //解析外面一层
		return mNewNotesDetailsBean;
		
	}
	
	/**
	 *  获取编辑数据
	 * @param baseUrl
	 */
	private void detailsnetwork(final String baseUrl) {
		
		  DialogManager.showLoadingDialog(CreateNewNoteNextActivity.this, "请稍等......");
		 
		  RequestParams params = new RequestParams(baseUrl);
		  params.addBodyParameter("id", id+"");
		  x.http().post(params, new CommonCallback<String>() { 

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Throwable", ex.toString());
				 DialogManager.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				
			}

			@Override
			public void onSuccess(String result) {
				 DialogManager.closeLoadingDialog();
				 if(result!=null){
					 Log.e("Tag", "..............."+result);
					 mNewNotesDetailsBean = newnotesdetailsbeanjson(result.toString());
					 // On success the four fields are filled; an unsuccessful response leaves the
					 // form empty and shows nothing.
					 if(mNewNotesDetailsBean.isSuccess()){
						 
						 et_cnnn_linkperson.setText(mNewNotesDetailsBean.getData().getDetail().getContact());
						 et_cnnn_linkphone.setText(mNewNotesDetailsBean.getData().getDetail().getContact_tel());
						 et_cnnn_otherperson.setText(mNewNotesDetailsBean.getData().getDetail().getOther_person());
						 et_cnnn_myperson.setText(mNewNotesDetailsBean.getData().getDetail().getMy_person());
						 
						 // The publish button is hidden for status "1" and shown otherwise.
						 if("1".equals(notepad_status)){                                //发布的不显示发布按钮
							 btn_cnnn_publish.setVisibility(View.GONE);
						 }else{
							 btn_cnnn_publish.setVisibility(View.VISIBLE);
						 }
						 
						 
						 // The tag lists are requested only after the details arrive, so the saved
						 // demand and source can pre-check them. Both requests run in parallel and
						 // each opens and closes the loading dialog.
						 demandwork(AppConfig.NEEDLIST, mNewNotesDetailsBean.getData().getDetail().getDemand());               //需求                
					     enterprisesourcework(AppConfig.ENTERSOURCELIST_URL, mNewNotesDetailsBean.getData().getDetail().getCompany_from());     //企业来源
					    
					 }
					 
				}
			}
		});
		
	}
	
	
}
