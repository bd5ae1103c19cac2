/*
 * Checks QuotationDetailActivity as the first tab starts it. openFromRow waits for the list to
 * load from the server, remembers the tapped row's title, taps the row and builds the detail
 * screen from the intent MainActivity recorded. The tests then check the pager's starting page and
 * its loading of the next page once the last page is reached. They also check the copy button, and
 * the share button that saves the shown picture, which is found through TestSupport.savedPicture.
 */
package cn.zalmerix.lovequotations.ui;

import static cn.zalmerix.lovequotations.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.TestSupport;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail screen, opened from a row of the first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationDetailActivityTest {

    /**
     * Title read from the tapped row before the click; it is later compared with what the detail
     * screen shows or copies.
     */
    private String tappedTitle;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Taps the row at position in the first tab and opens the detail screen it asks for. Rows 1
     * and 4 of the first page are ads, so row 5 is the fourth quotation.
     */
    private QuotationDetailActivity openFromRow(int position) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.one_fragment_recycler);
        // Rows come from the server on another thread, so the adapter stays empty until waitUntil
        // has run the callback.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Scrolled first because findViewHolderForAdapterPosition gives null for a row that is not
        // laid out; the idle lets that layout run.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        tappedTitle = ((TextView) row.itemView.findViewById(R.id.item_quotations_title)).getText().toString();
        row.itemView.performClick();
        // getNextStartedActivity holds the intent the row click sent, so building from it gives
        // the detail screen what a real launch would.
        return Robolectric.buildActivity(QuotationDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String shownTitle(QuotationDetailActivity detail) {
        return detail.quotations.get(detail.viewPager.getCurrentItem()).t.title;
    }

    @Test
    public void opensAtTheTappedQuotationAndLoadsTheNextPageAtTheEnd() throws Exception {
        QuotationDetailActivity detail = openFromRow(5);
        assertEquals(detail.getString(R.string.detail_info), detail.toolbar.getTitle().toString());
        // Fifteen pages: the 19 rows of the first list page minus its four ads. Row 5 has the ads
        // at rows 1 and 4 before it, so it is page 3.
        assertEquals(15, detail.viewPager.getAdapter().getCount());
        assertEquals(3, detail.viewPager.getCurrentItem());
        assertEquals(tappedTitle, shownTitle(detail));

        // Moving to the last page starts loading the next one. The loading dialog shows at once
        // and is dismissed when the 5 further quotations arrive, giving 20.
        detail.viewPager.setCurrentItem(14);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> detail.viewPager.getAdapter().getCount() == 20);
        assertFalse(loading.isShowing());
        assertEquals(detail.getString(R.string.loading_success), ShadowToast.getTextOfLatestToast());
        assertEquals(20, detail.quotations.size());

        // the server has no third page of type 1
        detail.viewPager.setCurrentItem(19);
        // Reaching page 19 asks again. The failure toast is awaited, and the loading dialog must
        // be gone after that too.
        String loadingFail = detail.getString(R.string.loading_fail);
        waitUntil(() -> loadingFail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void copyPutsTheShownTitleOnTheClipboard() throws Exception {
        QuotationDetailActivity detail = openFromRow(5);
        // Copy takes the title of the current page, which is the title of the tapped row.
        detail.findViewById(R.id.quotations_detail_copy_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tappedTitle, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Checked after a second of looper time, so a confirmation shown after a delay has fallen
        // due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(detail.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesTheShownPicture() throws Exception {
        // Granted before the screen is built so the save can go ahead.
        TestSupport.grantStoragePermissions();
        QuotationDetailActivity detail = openFromRow(5);
        detail.findViewById(R.id.quotations_detail_share_layout).performClick();
        File file = TestSupport.savedPicture();
        assertTrue(file.getPath(), file.isFile());
        String pic = detail.quotations.get(detail.viewPager.getCurrentItem()).t.pic;
        // The saved file is named after the last path segment of the picture URL; for example,
        // .../pics/abc.jpg gives abc.jpg.
        assertEquals(pic.substring(pic.lastIndexOf('/') + 1), file.getName());
    }
}
