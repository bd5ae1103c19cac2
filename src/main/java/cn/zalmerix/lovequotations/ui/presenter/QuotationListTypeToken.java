/*
 * Gson type token that captures List<Quotations>, so fromJson builds a list of Quotations objects
 * rather than generic maps. It also holds the QuotationLoadCallback that creates it.
 */
package cn.zalmerix.lovequotations.ui.presenter;

import cn.zalmerix.lovequotations.bean.Quotations;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class QuotationListTypeToken extends TypeToken<List<Quotations>> {

    final QuotationLoadCallback loader;

    QuotationListTypeToken(QuotationLoadCallback loader) {
        this.loader = loader;
    }
}
