/*
 * Lets the user pick people from a department and user tree built from cached JSON, and returns
 * their names and ids as result extras. onCreate reads the exceptfupa flag, then LoadJsonData
 * flattens departments and their users into mDatas, and initView wraps that list in a
 * SimpleTreeAdapter. Each check change rebuilds the parallel name and id lists shown in the
 * horizontal strip. The confirm button joins them, with each user's department id and name, into
 * comma-separated strings. initDatas runs before initView because the adapter is built from mDatas
 * as it stands then.
 */
package com.belrador.attractinvestmentnote.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.CommonOneAdapter;
import com.belrador.attractinvestmentnote.adapter.SimpleTreeAdapter;
import com.belrador.attractinvestmentnote.base.ChioseDeptEntry;
import com.belrador.attractinvestmentnote.base.ChioseUsrEntry;
import com.belrador.attractinvestmentnote.base.SwipeBackActivity;
import com.belrador.attractinvestmentnote.manager.CacheManager;
import com.belrador.attractinvestmentnote.utils.ImmonsionUtils;
import com.belrador.attractinvestmentnote.utils.TextUtils;
import com.belrador.attractinvestmentnote.view.HorizontalListView;
import com.belrador.attractinvestmentnote.view.treeview.Bean;
import com.belrador.attractinvestmentnote.view.treeview.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.x;

public class ChoiceUserActivity extends SwipeBackActivity  implements View.OnClickListener{

    private ListView mTree;

    private TextView mImgFinish;
    private Button mButton;
    private HorizontalListView mSelectedEmployeeListView;
    private SimpleTreeAdapter<Bean> mAdapter;
    private CommonOneAdapter mSelectedAdapter;
    private List<Bean> mDatas = new ArrayList<Bean>();
    protected Map<Integer, Node> mSelectedMap = new HashMap<Integer, Node>();
    private ChioseUsrEntry mChioseUsrEntry;
    private ChioseDeptEntry mDeptEntry;
    private ProgressDialog progressDialog;
    /**
     * Index i of this list and of mSelectedSidList belong to the same user: onCheckChange fills
     * both together and onClick reads them in pairs.
     */
    List<String> mSelectedEmployeeList;
    List<String> mSelectedSidList;
    /**
     * Defaults to false when the extra is absent; when true, LoadJsonData keeps only users whose
     * function id passes TextUtils.stringSet.
     */
    private boolean  exceptfupa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        ImmonsionUtils.applyKitKatTranslucency(this);
        setContentView(R.layout.activity_choice_user);
        exceptfupa = getIntent().getBooleanExtra("exceptfupa",false);
        initDatas();
        initView();
        registerListener();
    }

    private void registerListener() {
        mImgFinish.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    /**
     * Collects the key of each checked node, in the key-set order of the adapter's check map.
     */
    private List<String> getCheckDataList() {
        List<String> checkList = new ArrayList<String>();
        Map<Integer, Node> checkMap = mAdapter.getCheckData();
        Set<Integer> keySet = checkMap.keySet();
        for (Object temp : keySet) {
            Node values = checkMap.get(temp);
            String nameskey = values.getKey();
            checkList.add(nameskey);
        }
        return checkList;
    }

    /**
     * A parent's key is the child's key minus its last character, so "123" looks for a bean keyed
     * "12" and returns its id. Returns 0 when nothing matches or deptId is empty, and the last
     * match when several do.
     */
    int getParentDeptId(String deptId){
        int parentId = 0;

        for (int i = 0; i < mDatas.size(); i++) {
            String parentDeptId = mDatas.get(i).getKey();
            if(parentDeptId.length() == deptId.length()-1){
                if(parentDeptId.equals(deptId.substring(0,deptId.length()-1))){
                    parentId = mDatas.get(i).getId();
                }
            }
        }
        return parentId;
    }
    /**
     * Sets the parent id on every bean whose key equals deptid; with no match nothing changes.
     */
    void  setDeptParentId(String deptid,int parentid ){
        for (int i = 0; i < mDatas.size(); i++) {
            String id = mDatas.get(i).getKey();
            if(deptid.equals(id)){
                mDatas.get(i).setpId(parentid);
            }
        }
    }

    /**
     * Each department bean is added, followed at once by the users whose department id equals it,
     * so mDatas groups users after their department. Department and user ids are parsed with
     * Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    void LoadJsonData(){
        String jsonDept = CacheManager.getInstance(mContext).getJsonData("ChioseDepEntry");
        String jsonUsr = CacheManager.getInstance(mContext).getJsonData("ChioseUsrEntry");
        Gson gson = new Gson();
        mDeptEntry = gson.fromJson(jsonDept,ChioseDeptEntry.class);
        mChioseUsrEntry = gson.fromJson(jsonUsr,ChioseUsrEntry.class);

        // seq and usrSeq only feed the log lines and do not affect the built tree.
        int seq =1;
        int usrSize  = mChioseUsrEntry.getUserList().size();
        int deptSize = mDeptEntry.getDepartmentList().size();
        int usrSeq = 0;
        for (int i = 0; i < deptSize; i++) {
            ChioseDeptEntry.ChoiseDeptInfo dept = mDeptEntry.getDepartmentList().get(i);
            String deptId = dept.getDepartmentId();

            seq++;

            // Department "1" becomes the root with parent id 0; every other department takes its
            // parent from its fid.
            if(deptId.equals("1")){
                mDatas.add(new Bean(1,0,dept.getDepartmentName(),"",0,deptId,dept.isSelect()));
            }else{
                mDatas.add(new Bean(Integer.parseInt(dept.getDepartmentId()),Integer.parseInt(dept.getFid()),dept.getDepartmentName(),"",0,deptId,dept.isSelect()));
            }
            Log.e("TAG"," seq=: "+seq +" deptname:="+dept.getDepartmentName()+" deptseq:="+ String.valueOf(i+1));

            for (int j = 0; j < usrSize; j++) {

                ChioseUsrEntry.ChoiseUserInfo  usr = mChioseUsrEntry.getUserList().get(j);
                String unitsid = usr.getDepartmentId();
                // Since && binds tighter than ||, this reads (same department and flag off) or
                // (same department, flag on and function id set). Users whose department is not in
                // the department list are never added.
                if((unitsid.equals(deptId)&&!exceptfupa)||
                        (unitsid.equals(deptId)&&exceptfupa)&& TextUtils.stringSet(usr.getFunctionid())
                        ){
                    usrSeq++;
                    seq++;
                    // user node ids get a "999" suffix so they don't collide with department ids
                    mDatas.add(new Bean(Integer.parseInt(usr.getUserId()+""+999),
                            Integer.parseInt(usr.getDepartmentId()),usr.getUsername(),usr.getPosition(),1,usr.getUserId(),usr.isSelect()));
                    Log.e("TAG"," seq=: "+seq +" username:="+usr.getUsername()+" userduty:="+usr.getPosition()+" deptseq:="+ String.valueOf(i+1)+" usrSeq:= "+ String.valueOf(usrSeq) );
                }

            }
        }

    }

    private void initDatas() {
        LoadJsonData();
    }

    private void initView() {
        mTree = (ListView) findViewById(R.id.lv_tree);
        mSelectedEmployeeListView = (HorizontalListView) findViewById(R.id.lv_selected_user);
        mButton = (Button) findViewById(R.id.btn_confirm);
        mImgFinish = (TextView) findViewById(R.id.img_finish);
        try {
            mAdapter = new SimpleTreeAdapter<Bean>(mTree, ChoiceUserActivity.this, mDatas, 1);
            mSelectedEmployeeList = new ArrayList<String>();
            mSelectedSidList = new ArrayList<String>();
            mSelectedAdapter = new CommonOneAdapter(ChoiceUserActivity.this, mSelectedEmployeeList);
            mSelectedEmployeeListView.setAdapter(mSelectedAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTree.setAdapter(mAdapter);

        mAdapter.setOnItemChangeListener(new SimpleTreeAdapter.OnItemChangeListener() {
            @Override
            public void onCheckChange() {
                // Both selected lists are cleared and rebuilt from the adapter's full check map on
                // every change, not updated incrementally.
                Map<Integer, Node> tempMap = mAdapter.getCheckData();
                int mapSize = tempMap.size();
                int size = mSelectedMap.size();
                // The count is every checked node, departments included, so it can exceed the
                // number of names shown in the strip.
                mButton.setText("确定" + "(" + mapSize + ")");
                int type = mAdapter.getChangeType();
                mSelectedEmployeeList.clear();
                mSelectedSidList.clear();

                if (type == 0) {
                    for (Map.Entry<Integer, Node> entry : tempMap
                            .entrySet()) {
                        System.out.println("key= " + entry.getKey()
                                + " and value= " + entry.getValue());
                        Node node = entry.getValue();
                        node.setExpand(false);
                        // Only leaf nodes are listed, so checked departments never reach the name
                        // or id lists. The key is the raw user id set in LoadJsonData, which lets
                        // onClick match it against getUserId.
                        if (node.isLeaf()) {
                            String name = node.getName();
                            String key = node.getKey();
                            mSelectedEmployeeList.add(name);
                            mSelectedSidList.add(key);
                        }
                    }
                } else {
                    for (Map.Entry<Integer, Node> entry : tempMap
                            .entrySet()) {
                        System.out.println("key= " + entry.getKey()
                                + " and value= " + entry.getValue());
                        Node node = entry.getValue();
                        node.setExpand(false);
                        if (node.isLeaf()) {
                            String name = node.getName();
                            String key = node.getKey();
                            mSelectedEmployeeList.add(name);
                            mSelectedSidList.add(key);
                        }
                    }
                }

                mSelectedAdapter.setInfos(mSelectedEmployeeList);
                mSelectedAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // With no selected names the result carries no extras, but RESULT_OK is still set.
        if (v == mButton) {
            Intent it = new Intent();
            int size = mSelectedEmployeeList.size();
            if (size > 0) {
                String selectedEmployeeList = "";
                String selectedSidList = "";
                String selectedDeptSidList = "";
                String selectedDeptNameList = "";
                for (int i = 0; i < size; i++) {
                    List<ChioseUsrEntry.ChoiseUserInfo> choiseUserInfos = mChioseUsrEntry.getUserList();
                    List<ChioseDeptEntry.ChoiseDeptInfo> choiseDeptInfos = mDeptEntry.getDepartmentList();
                    String usrSid = mSelectedSidList.get(i);
                    // Looks up the selected id among users to find its department. If no user
                    // matches, that entry adds no department id, name or comma, so the department
                    // strings can list fewer items than the user strings.
                    for (int j = 0; j < choiseUserInfos.size(); j++) {
                        ChioseUsrEntry.ChoiseUserInfo usr = choiseUserInfos.get(j);
                        if (usr.getUserId().equals(usrSid)) {
                            String deptSid = usr.getDepartmentId();
                            selectedDeptSidList += deptSid;
                            // Appends the first department with a matching id. If none matches,
                            // the name is skipped, yet the comma below is still added.
                            for (int k = 0; k < choiseDeptInfos.size(); k++) {
                                ChioseDeptEntry.ChoiseDeptInfo dept = choiseDeptInfos.get(k);
                                if (dept.getDepartmentId().equals(deptSid)) {
                                    String deptName = dept.getDepartmentName();
                                    selectedDeptNameList += deptName;
                                    break;
                                }
                            }
                            // Commas go between entries only. For example, users in departments
                            // "12" and "3" give DeptSidList "12,3".
                            if (i != size - 1) {
                                selectedDeptSidList += ",";
                                selectedDeptNameList += ",";
                            }
                            break;
                        }
                    }

                    selectedEmployeeList += mSelectedEmployeeList
                            .get(i);
                    selectedSidList += mSelectedSidList.get(i);
                    if (i != size - 1) {
                        selectedEmployeeList += ",";
                        selectedSidList += ",";
                    }
                }
                it.putExtra("UserNameList", selectedEmployeeList);
                it.putExtra("UserSidList", selectedSidList);
                it.putExtra("DeptNameList", selectedDeptNameList);
                it.putExtra("DeptSidList", selectedDeptSidList);
            }
            setResult(RESULT_OK, it);
            finish();
        } else if (v == mImgFinish) {
            // Closing without setResult leaves the default RESULT_CANCELED for the caller.
            finish();
        }
    }

}
