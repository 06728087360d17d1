/*
 * Holds one enterprise's relation data: a list of outward investments, a list of affiliated
 * enterprises and a status code. Both lists start empty and are exposed by reference through their
 * getters.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class EnterRelationInfoBean {
	/**
	 * The getter returns this ArrayList itself, and the setter replaces the reference, so passing
	 * null makes toString print null for this list.
	 */
	private List<ForeignInvestmentBean> enterprise_foreign_investment = new ArrayList<>(); //对外投资
	private List<AffiliateBean> enterprise_affiliate = new ArrayList<>(); //关联企业
	private String status; //状态码

	public List<ForeignInvestmentBean> getEnterprise_foreign_investment() {
		return enterprise_foreign_investment;
	}

	public void setEnterprise_foreign_investment(List<ForeignInvestmentBean> enterprise_foreign_investment) {
		this.enterprise_foreign_investment = enterprise_foreign_investment;
	}

	public List<AffiliateBean> getEnterprise_affiliate() {
		return enterprise_affiliate;
	}

	public void setEnterprise_affiliate(List<AffiliateBean> enterprise_affiliate) {
		this.enterprise_affiliate = enterprise_affiliate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "EnterRelationInfoBean [enterprise_foreign_investment="
				+ enterprise_foreign_investment + ", enterprise_affiliate="
				+ enterprise_affiliate + ", status=" + status + "]";
	}

}
