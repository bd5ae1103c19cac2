package cn.zalmerix.lovequotations.ui.presenter;

import cn.zalmerix.lovequotations.bean.MyQuotations;
import cn.zalmerix.lovequotations.bean.Quotations;
import cn.zalmerix.lovequotations.helper.Analytics;
import cn.zalmerix.lovequotations.ui.model.RequestModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a quotation page response into list entries for the presenter's view. It reads
 * presenter.page when the response arrives, not when the request was sent.
 */
final class QuotationLoadCallback implements RequestModel.QuotationCallback {

    final TwoQuotationPresenter presenter;

    QuotationLoadCallback(TwoQuotationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(String json) {
        try {
            List<MyQuotations> listData = new ArrayList<>();
            JSONObject object = new JSONObject(json);
            // getJSONArray throws if "data" is missing or not an array; the catch below reports it
            // as a failure.
            JSONArray jsonArray = object.getJSONArray("data");
            Gson gson = new Gson();
            List<Quotations> data = gson.fromJson(jsonArray.toString(), new QuotationListTypeToken(this).getType());
            // An empty page reaches the view as an empty list, as a failure does.
            if (data == null || data.size() == 0) {
                onFailure();
                return;
            }
            for (Quotations quotations : data) {
                MyQuotations myQuotations = new MyQuotations(false, "");
                myQuotations.t = quotations;
                myQuotations.setShowAd(false);
                listData.add(myQuotations);
            }
            // the first page gets four ad entries mixed into the list
            if (presenter.page == 0) {
                // Must hold at least four ids, one for each ad entry inserted below.
                int[] posIds = Analytics.getAdPositionIds();
                for (int i = 0; i < 4; i++) {
                    MyQuotations myQuotations = new MyQuotations(true, String.valueOf(posIds[i]));
                    myQuotations.setShowAd(true);
                    // Ads land at indices 1, 4, 7 and 10, since each insert lies after the earlier
                    // ones. A page of fewer than 7 quotations gets the later ones at its end.
                    listData.add(Math.min(i == 0 ? 1 : i * 3 + 1, listData.size()), myQuotations);
                }
            }
            // cancelRequests clears the view, so a response arriving after teardown is dropped.
            if (presenter.getView() != null) {
                presenter.getView().showQuotations(listData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure();
        }
    }

    @Override
    public final void onFailure() {
        try {
            if (presenter.getView() != null) {
                // Failure is reported as an empty list; the fragments treat size 0 as a connection
                // failure.
                presenter.getView().showQuotations(new ArrayList<MyQuotations>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
