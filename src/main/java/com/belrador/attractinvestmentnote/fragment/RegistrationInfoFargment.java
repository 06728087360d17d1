/*
 * Shows a company's registration details as read-only text. onCreateView inflates the layout and
 * injects the annotated TextViews, then initview copies each field of the RegistrationInfoBean
 * passed under the "enterprise_base" argument into its matching view. No data is loaded or edited
 * here. The arguments must hold that bean before the view is created.
 */
package com.belrador.attractinvestmentnote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.activity.CommercialInfoBaseBean;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.RegistrationInfoBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @des 工商信息中的注册信息
 */
public class RegistrationInfoFargment extends BaseFragment {
	@ViewInject(R.id.tv_fmri_business_scope)
	private TextView tv_fmri_business_scope;// 企业经营范围
	@ViewInject(R.id.tv_fmri_domicile)
	private TextView tv_fmri_domicile;// 企业住所
	@ViewInject(R.id.tv_fmri_industry)
	private TextView tv_fmri_industry;// 企业所属行业
	@ViewInject(R.id.tv_fmri_company_type)
	private TextView tv_fmri_company_type;// 企业企业类型
	@ViewInject(R.id.tv_fmri_license_time)
	private TextView tv_fmri_license_time;// 企业核准时间
	@ViewInject(R.id.tv_fmri_registration_authority)
	private TextView tv_fmri_registration_authority;// 企业登记机关
	@ViewInject(R.id.tv_fmri_operation_term)
	private TextView tv_fmri_operation_term;// 企业营业期限
	@ViewInject(R.id.tv_fmri_company_old_name)
	private TextView tv_fmri_company_old_name;// 企业曾用名
	@ViewInject(R.id.tv_fmri_operating_status)
	private TextView tv_fmri_operating_status;// 企业经营状态
	@ViewInject(R.id.tv_fmri_registration_code)
	private TextView tv_fmri_registration_code;// 企业注册号
	@ViewInject(R.id.tv_fmri_organization_code)
	private TextView tv_fmri_organization_code;// 企业组织机构代码
	@ViewInject(R.id.tv_fmri_unity_social_credit_code)
	private TextView tv_fmri_unity_social_credit_code;// 企业统一社会信用代码证
	@ViewInject(R.id.tv_fmri_registerdate)
	private TextView tv_fmri_registerdate;// 企业注册日期
	@ViewInject(R.id.tv_fmri_register_capital)
	private TextView tv_fmri_register_capital;// 企业注册资本
	@ViewInject(R.id.tv_fmri_legal_representative)
	private TextView tv_fmri_legal_representative;// 企业法定代表人
	private CommercialInfoBaseBean.CommercialInfoBaseResultData mCommercialInfoBaseResultData;
	/**
	 * Read from the arguments in initview and used only to fill the text views.
	 */
	private RegistrationInfoBean registrationInfoBean;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout parameters declared on the layout's root element are not
		// applied.
		this.view = inflater.inflate(R.layout.fragment_registrationinfo, null);
		// Injection has to come before initview, because the annotated TextView fields stay null
		// until it runs.
		x.view().inject(this, view);
		initview();// 初始化页面
		return view;
	}

	private void initview() {
		// The value stored under "enterprise_base" must be a RegistrationInfoBean, or the cast
		// throws. A missing value leaves the field null, and the first getter call on the next
		// line then throws.
		registrationInfoBean = (RegistrationInfoBean) getArguments().getSerializable("enterprise_base");
		// Each setter pairs one bean getter with the view of the same meaning, so adding a field
		// means adding the view, its injection annotation and one line here.
		tv_fmri_legal_representative.setText(registrationInfoBean.getLegal_representative());
		tv_fmri_register_capital.setText(registrationInfoBean.getRegister_capital());
		tv_fmri_registerdate.setText(registrationInfoBean.getRegisterDate());
		tv_fmri_unity_social_credit_code.setText(registrationInfoBean.getUnity_social_credit_code());
		tv_fmri_organization_code.setText(registrationInfoBean.getOrganization_code());
		tv_fmri_registration_code.setText(registrationInfoBean.getRegistration_code());
		tv_fmri_operating_status.setText(registrationInfoBean.getOperating_status());
		tv_fmri_company_old_name.setText(registrationInfoBean.getCompany_old_name());
		tv_fmri_operation_term.setText(registrationInfoBean.getOperation_term());
		tv_fmri_registration_authority.setText(registrationInfoBean.getRegistration_authority());
		tv_fmri_license_time.setText(registrationInfoBean.getLicense_time());
		tv_fmri_company_type.setText(registrationInfoBean.getCompany_type());
		tv_fmri_industry.setText(registrationInfoBean.getIndustry());
		tv_fmri_domicile.setText(registrationInfoBean.getDomicile());
		tv_fmri_business_scope.setText(registrationInfoBean.getBusiness_scope());
	}

}
