/*
 * Shows one year of a company's annual report. onCreateView inflates the layout, lets xUtils fill
 * the @ViewInject fields, then calls initview, which reads a year title and a serialized list of
 * report beans from the fragment arguments. initview keeps the first bean and walks three of its
 * record lists: base data, shareholders and change records. It keeps only the records whose year
 * string contains the title. Matching base and shareholder records are written straight into
 * TextViews, while matching change records are gathered into one list shown through
 * ChangeInfoAdapter.
 */
package com.belrador.attractinvestmentnote.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrador.attractinvestmentnote.R;
import com.belrador.attractinvestmentnote.adapter.ChangeInfoAdapter;
import com.belrador.attractinvestmentnote.base.BaseFragment;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportBaseBean;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportBean;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportInvestmentBean;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportShareChangeBean;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportShareholderBean;
import com.belrador.attractinvestmentnote.javabean.CompanyYearreportchangeBean;
import com.belrador.attractinvestmentnote.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YearReportFargment extends BaseFragment {

    /**
     * Root of the inflated layout; the same view is handed to xUtils for injection and returned to
     * the framework as this fragment's view.
     */
    private View view;
    @ViewInject(R.id.mlv_changeinfolist)
    private MyListView mlv_changeinfolist;

    //企业年报标题
    @ViewInject(R.id.tv_fmyp_annual_report_code)
    private TextView tv_fmyp_annual_report_code;

    @ViewInject(R.id.tv_fmyp_annual_report_operating_status)
    private TextView tv_fmyp_annual_report_operating_status;

    /**
     * Contact and staffing fields of the matching base record; if no base record matches the year,
     * these keep whatever text the layout gives them.
     */
    @ViewInject(R.id.tv_fmri_annual_report_phone_number)
    private TextView tv_fmri_annual_report_phone_number;
    @ViewInject(R.id.tv_fmri_annual_report_mail)
    private TextView tv_fmri_annual_report_mail;
    @ViewInject(R.id.tv_fmri_annual_report_postal_code)
    private TextView tv_fmri_annual_report_postal_code;
    @ViewInject(R.id.tv_fmri_annual_report_employee_number)
    private TextView tv_fmri_annual_report_employee_number;
    @ViewInject(R.id.tv_fmri_annual_report_share_transfer)
    private TextView tv_fmri_annual_report_share_transfer;

    @ViewInject(R.id.tv_fmyp_annual_report_investment)
    private TextView tv_fmyp_annual_report_investment;

    @ViewInject(R.id.tv_fmyp_annual_report_contact_address)
    private TextView tv_fmyp_annual_report_contact_address;

    /**
     * Financial figures of the matching base record, set as the strings the bean returns, with no
     * number formatting or parsing here.
     */
    @ViewInject(R.id.tv_fmyp_annual_report_asset_total_asset)
    private TextView tv_fmyp_annual_report_asset_total_asset;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_total_owner_equity)
    private TextView tv_fmyp_annual_report_asset_total_owner_equity;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_gross_revenue)
    private TextView tv_fmyp_annual_report_asset_gross_revenue;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_total_profit)
    private TextView tv_fmyp_annual_report_asset_total_profit;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_main_operating_revenue)
    private TextView tv_fmyp_annual_report_asset_main_operating_revenue;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_net_profit)
    private TextView tv_fmyp_annual_report_asset_net_profit;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_total_amount_tax)
    private TextView tv_fmyp_annual_report_asset_total_amount_tax;
    @ViewInject(R.id.tv_fmyp_annual_report_asset_total_amount_liability)
    private TextView tv_fmyp_annual_report_asset_total_amount_liability;

    /**
     * There is one set of shareholder fields for the whole year: when several shareholders match,
     * each overwrites the previous one, so only the last matching shareholder in list order stays
     * visible.
     */
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_name)
    private TextView tv_fmyp_annual_report_shareholder_name;
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_subscribe_amount)
    private TextView tv_fmyp_annual_report_shareholder_subscribe_amount;
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_subscribe_time)
    private TextView tv_fmyp_annual_report_shareholder_subscribe_time;
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_subscribe_method)
    private TextView tv_fmyp_annual_report_shareholder_subscribe_method;
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_paidin_amount)
    private TextView tv_fmyp_annual_report_shareholder_paidin_amount;
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_paidin_time)
    private TextView tv_fmyp_annual_report_shareholder_paidin_time;
    @ViewInject(R.id.tv_fmyp_annual_report_shareholder_paidin_method)
    private TextView tv_fmyp_annual_report_shareholder_paidin_method;

    /**
     * These start as empty lists, but three of them are replaced in initview by whatever the
     * bean's getters return.
     */
    private List<CompanyYearreportBaseBean> enterprise_annual_report_base = new ArrayList<CompanyYearreportBaseBean>();
    private List<CompanyYearreportchangeBean> enterprise_annual_report_change_record = new ArrayList<CompanyYearreportchangeBean>();
    private List<CompanyYearreportInvestmentBean> enterprise_annual_report_foreign_investment = new ArrayList<CompanyYearreportInvestmentBean>();
    private List<CompanyYearreportShareChangeBean> enterprise_annual_report_share_change = new ArrayList<CompanyYearreportShareChangeBean>();
    private List<CompanyYearreportShareholderBean> enterprise_annual_report_shareholder = new ArrayList<CompanyYearreportShareholderBean>();
    /**
     * The change records of the selected year. The foreign-investment and share-change lists are
     * never filled in this class.
     */
    private List<CompanyYearreportchangeBean> list = new ArrayList<>();
    /**
     * Rebuilt for every matching change record; all instances wrap the same list, so the last one
     * built covers every match.
     */
    private ChangeInfoAdapter changeInfoAdapter;
    /**
     * First element of the argument list; any later elements are ignored.
     */
    private CompanyYearreportBean companyYearreportBean;
    /**
     * Year title from the arguments, used as the substring searched for in each record's year.
     */
    private String mTITLESs;

    /**
     * The order matters: injection needs the inflated view, and initview writes into the injected
     * fields, so swapping the steps would leave those fields null when they are written.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout root without attaching it, but the
        // root's layout_ attributes then have no parent to generate layout params from.
        view = inflater.inflate(R.layout.fragment_yearreport, null);
        x.view().inject(this, view);
        initview();
        return view;
    }

    private void initview() {

        // Arguments must be set and carry TITLES: missing arguments throw here, and a null title
        // makes the first indexOf call on a non-empty list throw NullPointerException.
        mTITLESs = getArguments().getString("TITLES");
        Log.e("Tag", "mTITLESs:-------------" + mTITLESs);
        // The value under companyYearreportBean must be an ArrayList of report beans; another type
        // fails the cast, and an empty list makes get(0) throw IndexOutOfBoundsException.
        ArrayList<CompanyYearreportBean> companyyearreportBeanX = (ArrayList<CompanyYearreportBean>) getArguments().getSerializable("companyYearreportBean");
        companyYearreportBean = companyyearreportBeanX.get(0);

        // Only the base, shareholder and change-record lists are taken from the bean; a null from
        // any of these getters would make its size() check below throw.
        enterprise_annual_report_base = companyYearreportBean.getEnterprise_annual_report_base();
        enterprise_annual_report_shareholder = companyYearreportBean.getEnterprise_annual_report_shareholder();
        enterprise_annual_report_change_record = companyYearreportBean.getEnterprise_annual_report_change_record();
        //年报基础信息
        if (enterprise_annual_report_base.size() != 0) {
            for (int i = 0; i < enterprise_annual_report_base.size(); i++) {

                String annual_report_year = enterprise_annual_report_base.get(i).getAnnual_report_year();

                // Matching is by substring, not equality: with title 2016, a year of 2016 matches
                // and so does any longer year string containing 2016, while 2015 does not. Every
                // match rewrites all fields, so the last matching base record wins.
                if (annual_report_year.indexOf(mTITLESs) != -1) {
                    tv_fmyp_annual_report_code.setText(enterprise_annual_report_base.get(i).getAnnual_report_code());
                    tv_fmyp_annual_report_operating_status.setText(enterprise_annual_report_base.get(i).getAnnual_report_operating_status());
                    tv_fmri_annual_report_phone_number.setText(enterprise_annual_report_base.get(i).getAnnual_report_phone_number());
                    tv_fmri_annual_report_mail.setText(enterprise_annual_report_base.get(i).getAnnual_report_mail());
                    tv_fmri_annual_report_postal_code.setText(enterprise_annual_report_base.get(i).getAnnual_report_postal_code());
                    tv_fmri_annual_report_employee_number.setText(enterprise_annual_report_base.get(i).getAnnual_report_employee_number());
                    tv_fmri_annual_report_share_transfer.setText(enterprise_annual_report_base.get(i).getAnnual_report_share_transfer());
                    tv_fmyp_annual_report_investment.setText(enterprise_annual_report_base.get(i).getAnnual_report_investment());
                    tv_fmyp_annual_report_contact_address.setText(enterprise_annual_report_base.get(i).getAnnual_report_contact_address());
                    tv_fmyp_annual_report_asset_total_asset.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_total_asset());
                    tv_fmyp_annual_report_asset_total_owner_equity.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_total_owner_equity());

                    tv_fmyp_annual_report_asset_gross_revenue.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_gross_revenue());
                    tv_fmyp_annual_report_asset_total_profit.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_total_profit());
                    tv_fmyp_annual_report_asset_main_operating_revenue.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_main_operating_revenue());
                    tv_fmyp_annual_report_asset_net_profit.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_net_profit());

                    tv_fmyp_annual_report_asset_total_amount_tax.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_total_amount_tax());
                    tv_fmyp_annual_report_asset_total_amount_liability.setText(enterprise_annual_report_base.get(i).getAnnual_report_asset_total_amount_liability());
                }
            }
        }
        //股东信息
        if (enterprise_annual_report_shareholder.size() != 0) {

            for (int j = 0; j < enterprise_annual_report_shareholder.size(); j++) {
                String annual_report_year = enterprise_annual_report_shareholder.get(j).getAnnual_report_year();
                // Same substring rule as the base records, applied to each shareholder row.
                if (annual_report_year.indexOf(mTITLESs) != -1) {
                    tv_fmyp_annual_report_shareholder_name.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_name());
                    tv_fmyp_annual_report_shareholder_subscribe_amount.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_subscribe_amount());
                    tv_fmyp_annual_report_shareholder_subscribe_time.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_subscribe_time());
                    tv_fmyp_annual_report_shareholder_subscribe_method.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_subscribe_method());
                    tv_fmyp_annual_report_shareholder_paidin_amount.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_paidin_amount());
                    tv_fmyp_annual_report_shareholder_paidin_time.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_paidin_time());
                    tv_fmyp_annual_report_shareholder_paidin_method.setText(enterprise_annual_report_shareholder.get(j).getAnnual_report_shareholder_paidin_method());
                }
            }
        }

        //股权变更
        list.clear();

        // The list was cleared just above, so running initview again on this instance, for example
        // when the view is recreated, starts from no rows instead of appending a second copy.
        if (enterprise_annual_report_change_record.size() != 0) {

            for (int k = 0; k < enterprise_annual_report_change_record.size(); k++) {
                String annual_report_year = enterprise_annual_report_change_record.get(k).getAnnual_report_year();
                // Records are added in the order the bean lists them, and the adapter shows them
                // in that order.
                if (annual_report_year.indexOf(mTITLESs) != -1) {
                    list.add(enterprise_annual_report_change_record.get(k));
                    // A new adapter is created and set on each match rather than once after the
                    // loop. With three records of which two match, two adapters are built, and the
                    // second one, holding both rows, is left on the list view.
                    changeInfoAdapter = new ChangeInfoAdapter(getActivity(), list);
                    mlv_changeinfolist.setAdapter(changeInfoAdapter);
                }
            }
        }

    }


}
