/*
 * Wraps a single list of LableInfo entries under the property lable; the list starts empty and the
 * setter swaps in the caller's list as is.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class SelectLableBean {
	private List<LableInfo> lable = new ArrayList<LableInfo>();

	@Override
	public String toString() {
		return "SelectLableBean [lable=" + lable + "]";
	}

	public List<LableInfo> getLable() {
		return lable;
	}

	public void setLable(List<LableInfo> lable) {
		this.lable = lable;
	}

	
}
