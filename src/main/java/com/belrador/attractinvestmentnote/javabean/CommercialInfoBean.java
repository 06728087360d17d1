/*
 * Groups four lists of enterprise data (base registration entries, shareholders, key persons and
 * change records) with a status string. Each list starts empty and is replaced wholesale by its
 * setter, which stores the caller's list itself. Later changes to that list therefore show through
 * this bean. toString nests each element's own toString.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class CommercialInfoBean {
	/**
	 * Nothing here guarantees a base entry, so callers taking the first one must check for an
	 * empty list.
	 */
	private List<RegistrationInfoBean> enterprise_base = new ArrayList<RegistrationInfoBean>();
	private List<ShareholderBean> enterprise_shareholder_person = new ArrayList<ShareholderBean>();
	private List<MainPersonBean> enterprise_key_person = new ArrayList<MainPersonBean>();
	private List<ChangeRecordBean> enterprise_change_record = new ArrayList<ChangeRecordBean>();
	/**
	 * status is not tied to the lists; any status may sit beside empty or filled lists.
	 */
	private String status;

	public List<RegistrationInfoBean> getEnterprise_base() {
		return enterprise_base;
	}

	public void setEnterprise_base(List<RegistrationInfoBean> enterprise_base) {
		this.enterprise_base = enterprise_base;
	}

	public List<ShareholderBean> getEnterprise_shareholder_person() {
		return enterprise_shareholder_person;
	}

	public void setEnterprise_shareholder_person(List<ShareholderBean> enterprise_shareholder_person) {
		this.enterprise_shareholder_person = enterprise_shareholder_person;
	}

	public List<MainPersonBean> getEnterprise_key_person() {
		return enterprise_key_person;
	}

	public void setEnterprise_key_person(List<MainPersonBean> enterprise_key_person) {
		this.enterprise_key_person = enterprise_key_person;
	}

	public List<ChangeRecordBean> getEnterprise_change_record() {
		return enterprise_change_record;
	}

	public void setEnterprise_change_record(List<ChangeRecordBean> enterprise_change_record) {
		this.enterprise_change_record = enterprise_change_record;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// With nothing set, each list prints as empty brackets and status as null, e.g.
		// enterprise_base=[].
		return "CommercialInfoBean [enterprise_base=" + enterprise_base + ", enterprise_shareholder_person="
				+ enterprise_shareholder_person + ", enterprise_key_person=" + enterprise_key_person
				+ ", enterprise_change_record=" + enterprise_change_record + ", status=" + status + "]";
	}

	

}
