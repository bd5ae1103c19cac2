/*
 * Wraps either a quotation or an ad slot for the list adapter: isAd and adPosId are fixed when the
 * entry is built, while t and showAd are set afterwards through the field and the setter.
 */
package cn.zalmerix.lovequotations.bean;

import java.io.Serializable;

/**
 * A list entry: a quotation in t, or an ad slot (t stays null) for the ad position adPosId.
 */
public class MyQuotations implements Serializable {

    public Quotations t;

    private final boolean isAd;

    private final String adPosId;

    private boolean showAd;

    public MyQuotations(boolean isAd, String adPosId) {
        this.isAd = isAd;
        this.adPosId = adPosId;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
}
