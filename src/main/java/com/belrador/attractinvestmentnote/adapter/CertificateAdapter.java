/*
 * Lists certificate records from CertificateBean, showing each product name plus its issue and
 * deadline dates behind Chinese labels.
 */
package com.belrador.attractinvestmentnote.adapter;

import android.content.Context;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.base.CommonAdapter;
import com.belrador.attractinvestmentnote.base.ViewHolder;
import com.belrador.attractinvestmentnote.javabean.CertificateBean;

import java.util.List;

public class CertificateAdapter extends CommonAdapter<CertificateBean.Certificateinfo> {

	private List<CertificateBean.Certificateinfo> list;
	private Context context;

	public CertificateAdapter(Context context, List<CertificateBean.Certificateinfo> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_certificate_list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void convert(ViewHolder helper, CertificateBean.Certificateinfo item, int position) {
		// There is no null check here, so every list entry must be non-null or the getter calls
		// throw NullPointerException.
		helper.setText(R.id.tv_cfl_certificate_product_name, item.getCertificate_product_name());
		// The label is joined by plain concatenation, so a null date shows as "发证日期:  null". The
		// two spaces after the colon are part of the label.
		helper.setText(R.id.tv_cfl_certificate_issue_time, "发证日期:  "+item.getCertificate_issue_time());
		helper.setText(R.id.tv_cfl_certificate_deadline, "截止日期:  "+item.getCertificate_deadline());
	}
}
