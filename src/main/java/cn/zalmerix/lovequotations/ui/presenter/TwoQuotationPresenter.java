/*
 * Presenter that records the requested page and sends every request through getRequestQueue under
 * one tag of its own. QuotationLoadCallback and FileDownloadCallback answer the view. Subclasses
 * change only the type they pass to loadQuotations(page, type).
 */
package cn.zalmerix.lovequotations.ui.presenter;

import android.os.Environment;

import cn.zalmerix.lovequotations.ui.base.BasePresenter;
import cn.zalmerix.lovequotations.ui.view.TwoQuotationsView;

import java.io.File;

/**
 * Loads the pages of the second tab (type 2) and saves quotation pictures. The other presenters
 * extend it for the first tab and the detail screen.
 */
public class TwoQuotationPresenter extends BasePresenter<TwoQuotationsView> {

    /**
     * The page of the last request; QuotationLoadCallback reads it when the response arrives.
     */
    int page;

    /**
     * The tag is taken once when the presenter is built, so every request uses the same tag that
     * getRequestTags returns.
     */
    private final String requestTag = toString();

    @Override
    public String[] getRequestTags() {
        return new String[]{requestTag};
    }

    public void loadQuotations(int page) {
        loadQuotations(page, 2);
    }

    public void loadQuotations(int page, int type) {
        // With overlapping calls, only the later page stays here for the callback to read.
        this.page = page;
        getRequestQueue().loadQuotations(requestTag, type, page, new QuotationLoadCallback(this));
    }

    /**
     * Saves the picture at url in the app's folder on external storage. A picture saved before
     * is reported as 1 at once; else it is downloaded into the folder's tmp folder, and
     * FileDownloadCallback moves it up and reports the outcome.
     */
    public void downloadImage(String url) {
        File folder = new File(Environment.getExternalStorageDirectory(), "LoveQuotations");
        // The name is the text after the last slash, so a URL ending in /a/b.jpg gives b.jpg; when
        // there is no slash, the whole URL is used.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(folder, name);
        if (file.exists()) {
            getView().showDownloadResult(1, file);
            return;
        }
        getRequestQueue().downloadFile(requestTag, url, new File(new File(folder, "tmp"), name), new FileDownloadCallback(this));
    }
}
