package com.belrador.attractinvestmentnote.base;

import java.util.List;

/**
 * User list for the user pickers, parsed with Gson from the cached JSON
 * {"userList":[{"userId","departmentId","username","position","functionid","select"}]}.
 */
public class ChioseUsrEntry {

	private List<ChoiseUserInfo> userList;

	public List<ChoiseUserInfo> getUserList() {
		return userList;
	}

	/** One user and the department it belongs to. */
	public static class ChoiseUserInfo {
		private String userId;
		private String departmentId;
		private String username;
		private String position;
		private String functionid;
		private boolean select;

		public String getUserId() {
			return userId;
		}

		public String getDepartmentId() {
			return departmentId;
		}

		public String getUsername() {
			return username;
		}

		public String getPosition() {
			return position;
		}

		public String getFunctionid() {
			return functionid;
		}

		public boolean isSelect() {
			return select;
		}
	}
}
