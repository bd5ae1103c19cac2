package cn.zalmerix.lovequotations.ui.presenter;

/**
 * The detail screen's presenter: it names the type with each page, loadQuotations(page, type).
 */
public class QuotationPresenter extends TwoQuotationPresenter {
}
