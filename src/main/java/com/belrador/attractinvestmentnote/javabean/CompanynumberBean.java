/*
 * Gathers, for one company, a set of per-category totals such as court documents, branches,
 * brands, patents and dishonesty records, together with the company id, an update time and a
 * version value. Each total is a String rather than a number, so a count of zero, an empty string
 * and an unset null are three different values, and nothing here converts between them. Fields are
 * only read and written through plain getter and setter pairs, and toString prints them all in
 * declaration order for logging.
 */
package com.belrador.attractinvestmentnote.javabean;

//企业的众数集合
public class CompanynumberBean {

	private String _version_;
	/**
	 * Like the other totals, this one is text, so joining two of them with + concatenates instead
	 * of adding: "3" + "4" gives "34". Parse the values before doing arithmetic.
	 */
	private String adjudicative_document;//裁判文书
	private String affiliate;		//分支机构
	private String brand; 	//品牌数
	private String certificate;   //证书数
	private String change_record;   //变更记录
	private String company_id;
	private String copyright; 	//著作权
	private String court_announcement;   //法院公告
	private String foreign_investment;    //对外投资
	private String lawsuit_subject_person;  //法律诉讼
	private String operating_abnormal;  //异常经营记录
	private String patent;    //专利
	private String software_copyright;  //软件著作权
	private String unpromise_record; 	//失信记录
	/**
	 * updatetime is stored as given, and this class imposes no date format on it.
	 */
	private String updatetime;
	
	/**
	 * website is declared after updatetime, breaking the alphabetical order of the other fields,
	 * and toString likewise prints it last.
	 */
	private String website; //网站
	public String get_version_() {
		return _version_;
	}
	public void set_version_(String _version_) {
		this._version_ = _version_;
	}
	public String getAdjudicative_document() {
		return adjudicative_document;
	}
	public void setAdjudicative_document(String adjudicative_document) {
		this.adjudicative_document = adjudicative_document;
	}
	public String getAffiliate() {
		return affiliate;
	}
	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public String getChange_record() {
		return change_record;
	}
	public void setChange_record(String change_record) {
		this.change_record = change_record;
	}
	public String getCompany_id() {
		return company_id;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public String getCopyright() {
		return copyright;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	public String getCourt_announcement() {
		return court_announcement;
	}
	public void setCourt_announcement(String court_announcement) {
		this.court_announcement = court_announcement;
	}
	public String getForeign_investment() {
		return foreign_investment;
	}
	public void setForeign_investment(String foreign_investment) {
		this.foreign_investment = foreign_investment;
	}
	public String getLawsuit_subject_person() {
		return lawsuit_subject_person;
	}
	public void setLawsuit_subject_person(String lawsuit_subject_person) {
		this.lawsuit_subject_person = lawsuit_subject_person;
	}
	public String getOperating_abnormal() {
		return operating_abnormal;
	}
	public void setOperating_abnormal(String operating_abnormal) {
		this.operating_abnormal = operating_abnormal;
	}
	public String getPatent() {
		return patent;
	}
	public void setPatent(String patent) {
		this.patent = patent;
	}
	public String getSoftware_copyright() {
		return software_copyright;
	}
	public void setSoftware_copyright(String software_copyright) {
		this.software_copyright = software_copyright;
	}
	public String getUnpromise_record() {
		return unpromise_record;
	}
	public void setUnpromise_record(String unpromise_record) {
		this.unpromise_record = unpromise_record;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	/**
	 * Unset totals print as null rather than 0, so a log line separates counts that were never
	 * filled in from ones explicitly set to "0".
	 */
	@Override
	public String toString() {
		return "CompanynumberBean [_version_=" + _version_
				+ ", adjudicative_document=" + adjudicative_document
				+ ", affiliate=" + affiliate + ", brand=" + brand
				+ ", certificate=" + certificate + ", change_record="
				+ change_record + ", company_id=" + company_id + ", copyright="
				+ copyright + ", court_announcement=" + court_announcement
				+ ", foreign_investment=" + foreign_investment
				+ ", lawsuit_subject_person=" + lawsuit_subject_person
				+ ", operating_abnormal=" + operating_abnormal + ", patent="
				+ patent + ", software_copyright=" + software_copyright
				+ ", unpromise_record=" + unpromise_record + ", updatetime="
				+ updatetime + ", website=" + website + "]";
	}
	
	
}
