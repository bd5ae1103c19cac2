/*
 * Feeds QuotationLoadCallback a hand-written JSON page of two quotations, then records what
 * TwoQuotationPresenter passes on to a view set through setView.
 */
package cn.zalmerix.lovequotations.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.zalmerix.lovequotations.bean.MyQuotations;
import cn.zalmerix.lovequotations.ui.view.TwoQuotationsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a page response becomes list entries, for pages the server stand-in does not send.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationLoadCallbackTest {

    @Test
    public void aFirstPageOfFewerThanSevenQuotationsReachesTheViewWithItsAds() {
        TwoQuotationPresenter presenter = new TwoQuotationPresenter();
        List<MyQuotations> shown = new ArrayList<>();
        presenter.setView(new TwoQuotationsView() {
            @Override
            public void showQuotations(List<MyQuotations> quotations) {
                shown.addAll(quotations);
            }

            @Override
            public void showDownloadResult(int type, File file) {
            }
        });
        new QuotationLoadCallback(presenter).onSuccess("{\"data\":[{\"title\":\"a\"},{\"title\":\"b\"}]}");
        // Two quotations become six entries, with a at 0 and b at 2. The four other entries are
        // added around them, so a short first page still gets entries that are not quotations.
        assertEquals(6, shown.size());
        assertEquals("a", shown.get(0).t.title);
        assertEquals("b", shown.get(2).t.title);
    }
}
