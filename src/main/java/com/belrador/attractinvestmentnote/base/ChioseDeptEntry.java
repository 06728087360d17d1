package com.belrador.attractinvestmentnote.base;

import java.util.List;

/**
 * Department list for the user pickers, parsed with Gson from the cached JSON
 * {"departmentList":[{"departmentId","departmentName","fid","select"}]}.
 */
public class ChioseDeptEntry {

	private List<ChoiseDeptInfo> departmentList;

	public List<ChoiseDeptInfo> getDepartmentList() {
		return departmentList;
	}

	/** One department; fid is the parent department's id. */
	public static class ChoiseDeptInfo {
		private String departmentId;
		private String departmentName;
		private String fid;
		private boolean select;

		public String getDepartmentId() {
			return departmentId;
		}

		public String getDepartmentName() {
			return departmentName;
		}

		public String getFid() {
			return fid;
		}

		public boolean isSelect() {
			return select;
		}
	}
}
