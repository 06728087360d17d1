/*
 * Holds one department's data: a list of child departments, a list of note entries, and two counts
 * kept as text. The constructor starts both lists empty, so neither getter returns null on a fresh
 * bean.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentdataBean {
	private List<ChildDepartmentBean> childDepartment;
	private List<FindnotesBean.HomepageListBean> notepadList;
	/**
	 * The counts are independent of the lists, and setting a list never updates them;
	 * departmentCount can read "5" while childDepartment is empty.
	 */
	private String departmentCount;
	private String notepadCount;
	public DepartmentdataBean() {
		childDepartment = new ArrayList<ChildDepartmentBean>();
		notepadList = new ArrayList<FindnotesBean.HomepageListBean>();
		
	}
	public List<FindnotesBean.HomepageListBean> getNotepadList() {
		return notepadList;
	}
	public void setNotepadList(List<FindnotesBean.HomepageListBean> notepadList) {
		this.notepadList = notepadList;
	}
	public List<ChildDepartmentBean> getChildDepartment() {
		return childDepartment;
	}
	public void setChildDepartment(List<ChildDepartmentBean> childDepartment) {
		this.childDepartment = childDepartment;
	}
	public String getDepartmentCount() {
		return departmentCount;
	}
	public void setDepartmentCount(String departmentCount) {
		this.departmentCount = departmentCount;
	}
	public String getNotepadCount() {
		return notepadCount;
	}
	public void setNotepadCount(String notepadCount) {
		this.notepadCount = notepadCount;
	}
	@Override
	public String toString() {
		return "DepartmentdataBean [childDepartment=" + childDepartment
				+ ", notepadList=" + notepadList + ", departmentCount=" + departmentCount
				+ ", notepadCount=" + notepadCount + "]";
	}
	
	
}
