/*
 * Holds the view reference, a RequestModel and a quotation callback for subclasses. cancelRequests
 * cancels every queued or running call in OkGo's shared OkHttp client whose request tag equals one
 * of getRequestTags, then drops the view. Callbacks must therefore check getView() for null before
 * using it.
 */
package cn.zalmerix.lovequotations.ui.base;

import com.lzy.okgo.OkGo;

import cn.zalmerix.lovequotations.ui.model.RequestModel;

import okhttp3.Call;

public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public final V getView() {
        return view;
    }

    public final void setView(V view) {
        this.view = view;
    }

    private RequestModel requestQueue = new RequestModel();

    /**
     * May return null, or an array with null entries; both are skipped. It is called twice per
     * cancelRequests.
     */
    public abstract String[] getRequestTags();

    public final void cancelRequests() {
        if (getRequestTags() != null) {
            for (String tag : getRequestTags()) {
                OkGo okGo = OkGo.getInstance();
                if (tag != null) {
                    // cancel queued and running calls carrying this tag
                    for (Call call : okGo.getOkHttpClient().dispatcher().queuedCalls()) {
                        // Comparing from the tag side means calls without a tag never match and
                        // never throw.
                        if (tag.equals(call.request().tag())) {
                            call.cancel();
                        }
                    }
                    for (Call call : okGo.getOkHttpClient().dispatcher().runningCalls()) {
                        if (tag.equals(call.request().tag())) {
                            call.cancel();
                        }
                    }
                }
            }
        }
        // The view is cleared even when there are no tags to cancel.
        this.view = null;
    }

    public final RequestModel getRequestQueue() {
        return requestQueue;
    }

    private RequestModel.QuotationCallback listener;

    public final RequestModel.QuotationCallback getListener() {
        return listener;
    }

    public final void setListener(RequestModel.QuotationCallback listener) {
        this.listener = listener;
    }
}
