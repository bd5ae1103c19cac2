/*
 * Overrides the one-argument loadQuotations so that the same request path asks for type 1 instead
 * of type 2.
 */
package cn.zalmerix.lovequotations.ui.presenter;

/**
 * Loads the pages of the first tab (type 1).
 */
public class OneQuotationPresenter extends TwoQuotationPresenter {

    @Override
    public void loadQuotations(int page) {
        loadQuotations(page, 1);
    }
}
