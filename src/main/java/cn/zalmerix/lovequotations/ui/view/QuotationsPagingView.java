/*
 * View contract that redeclares TwoQuotationsView's two methods: show a page of quotations, and
 * report a download result by code and file.
 */
package cn.zalmerix.lovequotations.ui.view;

import cn.zalmerix.lovequotations.bean.MyQuotations;

import java.io.File;
import java.util.List;

public interface QuotationsPagingView extends TwoQuotationsView {

    void showQuotations(List<MyQuotations> quotations);

    void showDownloadResult(int type, File file);
}
