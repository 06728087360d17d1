/*
 * Holds a status string and a list of TradeinfoBean entries, each with brand_name, brand_type,
 * brand_status and brand_picture strings. The list starts as an empty ArrayList and the setter
 * swaps in the caller's list reference, null included. TradeinfoBean is a non-static inner class,
 * so entries are created through an existing TrademarkBean.
 */
package com.belrador.attractinvestmentnote.javabean;

import java.util.ArrayList;
import java.util.List;

public class TrademarkBean {
	private String status;
	public List<TradeinfoBean> getEnterprise_brand() {
		return enterprise_brand;
	}

	public void setEnterprise_brand(List<TradeinfoBean> enterprise_brand) {
		this.enterprise_brand = enterprise_brand;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "TrademarkBean [enterprise_brand=" + enterprise_brand
				+ ", status=" + status + "]";
	}

	/**
	 * Declared after the accessors but initialised when the object is built, so
	 * getEnterprise_brand() on a fresh bean returns an empty list, not null.
	 */
	private List<TradeinfoBean> enterprise_brand = new ArrayList<TradeinfoBean>();
	public class TradeinfoBean{
		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public String getBrand_type() {
			return brand_type;
		}

		public void setBrand_type(String brand_type) {
			this.brand_type = brand_type;
		}

		public String getBrand_status() {
			return brand_status;
		}

		public void setBrand_status(String brand_status) {
			this.brand_status = brand_status;
		}

		public String getBrand_picture() {
			return brand_picture;
		}

		public void setBrand_picture(String brand_picture) {
			this.brand_picture = brand_picture;
		}

		private String brand_name;
		private String brand_type;
		private String brand_status;
		private String brand_picture;
		/**
		 * Prints all four brand fields, with null shown as "null".
		 */
		@Override
		public String toString() {
			return "TradeinfoBean [brand_name=" + brand_name + ", brand_type="
					+ brand_type + ", brand_status=" + brand_status
					+ ", brand_picture=" + brand_picture + "]";
		}
		
		
	}
	
	

}
