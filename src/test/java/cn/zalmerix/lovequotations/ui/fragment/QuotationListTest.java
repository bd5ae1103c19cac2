/*
 * Runs the first and second tab fragments of MainActivity against the quotation server. It covers
 * paging and ads, pull-to-refresh, a failed connection, cancelling requests when the screen is
 * destroyed, copying a title and saving a picture through the row buttons. openTab builds the
 * activity, selects a tab, finds that tab's fragment and waits until its list has rows; clickInRow
 * then presses a button inside one row. Network and file results arrive on other threads and are
 * awaited through waitUntil, while delayed dialogs are reached by idling the main looper.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import static cn.zalmerix.lovequotations.TestSupport.latestDialogMessage;
import static cn.zalmerix.lovequotations.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.TestSupport;
import cn.zalmerix.lovequotations.ui.MainActivity;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The two tabs of the main screen against the quotation server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationListTest {

    /**
     * Kept so a test can drive the activity's lifecycle through to destroy; activity is also used
     * for strings and the clipboard.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    private <T extends Fragment> T openTab(Class<T> type) throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        // Only OneFragment maps to the first tab and one_fragment_recycler; any other type is
        // taken as the second tab.
        boolean first = type == OneFragment.class;
        ((TabLayout) activity.findViewById(R.id.main_tablayout)).getTabAt(first ? 0 : 1).select();
        // Fragments are searched by type because the manager may hold both tabs' fragments. The
        // first match is returned once its list has rows.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(first ? R.id.one_fragment_recycler : R.id.two_fragment_recycler);
                waitUntil(() -> list.getAdapter().getItemCount() > 0);
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void clickInRow(RecyclerView list, int position, int viewId) {
        // The row must be laid out before its holder can be found; the idle runs that layout.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void firstPageShowsWithAdsAndScrollingLoadsTheLastPage() throws Exception {
        OneFragment fragment = openTab(OneFragment.class);
        // Nineteen rows: 15 quotations plus ads at rows 1, 4, 7 and 10, which are the rows whose t
        // is null.
        assertEquals(19, fragment.quotations.size());
        for (int i = 0; i < fragment.quotations.size(); i++) {
            boolean ad = i == 1 || i == 4 || i == 7 || i == 10;
            assertEquals("row " + i, ad, fragment.quotations.get(i).t == null);
        }
        assertEquals("You are the first thought of my morning and the last of my night.", fragment.quotations.get(0).t.title);

        // Binding row 18, the last row, triggers load-more. The second page adds 5 quotations and
        // no ads, making 24 rows, and page goes from 0 to 1.
        fragment.recyclerView.scrollToPosition(18);
        waitUntil(() -> fragment.quotations.size() == 24);
        assertEquals(1, fragment.page);
        assertEquals("Wherever you go, take my heart with you; it knows the way back.", fragment.quotations.get(23).t.title);

        // five entries were fewer than a page: scrolling to the end again asks for no more
        fragment.recyclerView.scrollToPosition(23);
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragment.page);
    }

    @Test
    public void pullToRefreshReplacesTheListAndStopsTheSpinner() throws Exception {
        TwoFragment fragment = openTab(TwoFragment.class);
        // Loads the second page first, so the refresh below has more than one page to throw away.
        fragment.recyclerView.scrollToPosition(18);
        waitUntil(() -> fragment.quotations.size() == 24);
        fragment.recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();

        // The refresh must drop both pages: page returns to 0, and both the list and the adapter
        // hold the 19 rows of the first page again.
        pullToRefresh(fragment.refreshLayout);
        waitUntil(() -> !fragment.refreshLayout.isRefreshing());
        assertEquals(0, fragment.page);
        assertEquals(19, fragment.quotations.size());
        assertEquals(19, fragment.recyclerView.getAdapter().getItemCount());
    }

    /**
     * What SwipeRefreshLayout does when a pull is let go: the spinner turns, and the listener the
     * fragment registered is called. (Its own animation does not run under Robolectric.)
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Set to true first, so that the fragment turning the spinner off when its load ends can
        // be observed.
        layout.setRefreshing(true);
        // getDeclaredField throws NoSuchFieldException if the library's private field has another
        // name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void unreachableServerShowsConnectFail() throws Exception {
        // Nothing is expected to listen on port 1, so the request fails and the connect_fail toast
        // appears. The next test's @Before sets the property back.
        System.setProperty("quotations.server", "http://localhost:1");
        activity = Robolectric.setupActivity(MainActivity.class);
        String connectFail = activity.getString(R.string.connect_fail);
        waitUntil(() -> connectFail.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingTheScreenCancelsItsRequests() throws Exception {
        // A bound ServerSocket that never accepts: the OS queues the connections but nothing ever
        // answers, so the screen's requests stay running.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("quotations.server", "http://localhost:" + silent.getLocalPort());
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
            // Waits for the two requests the screen starts on setup.
            waitUntil(() -> dispatcher.runningCallsCount() == 2);
            List<Call> calls = dispatcher.runningCalls();
            // The calls were taken before destroy, while they were still listed as running.
            screen.pause().stop().destroy();
            for (Call call : calls) {
                // The failure message is the request's tag, so it shows which request was left
                // running.
                assertTrue(call.request().tag().toString(), call.isCanceled());
            }
        }
    }

    @Test
    public void copyPutsTheTitleOnTheClipboardAndSaysSo() throws Exception {
        OneFragment fragment = openTab(OneFragment.class);
        // Row 2 is a quotation; rows 1 and 4 are ads.
        clickInRow(fragment.recyclerView, 2, R.id.item_quotations_copy_layout);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(fragment.quotations.get(2).t.title, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No dialog right after the click. The confirmation only appears after the second of
        // looper time below.
        assertNull(latestDialogMessage());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.copy_success), latestDialogMessage());
    }

    @Test
    public void copyAndSaveDialogsDueAfterTheScreenIsLeftAreDropped() throws Exception {
        TestSupport.grantStoragePermissions();
        OneFragment fragment = openTab(OneFragment.class);
        String pic = fragment.quotations.get(0).t.pic;
        // The picture is saved under LoveQuotations in external storage, named after the URL's
        // last segment. lastIndexOf keeps the leading slash, so a segment such as /a.png is
        // appended directly.
        File picture = new File(Environment.getExternalStorageDirectory(), "LoveQuotations" + pic.substring(pic.lastIndexOf('/')));
        clickInRow(fragment.recyclerView, 0, R.id.item_quotations_share_layout);
        // Waiting for the file means that, when the screen is destroyed, the save's result dialog
        // is still pending, like the copy dialog queued next.
        waitUntil(picture::exists);
        clickInRow(fragment.recyclerView, 2, R.id.item_quotations_copy_layout);
        // Destroying the screen before the delayed dialogs fall due must drop them: after a second
        // of looper time none has been shown.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(latestDialogMessage());
    }

    @Test
    public void savingAPictureStoresItOnceInTheAppFolder() throws Exception {
        TestSupport.grantStoragePermissions();
        TwoFragment fragment = openTab(TwoFragment.class);
        clickInRow(fragment.recyclerView, 0, R.id.item_quotations_share_layout);
        // savedPicture waits for the success dialog and returns the file whose path it names.
        File file = TestSupport.savedPicture();
        assertTrue(file.getPath(), file.isFile());
        assertEquals("LoveQuotations", file.getParentFile().getName());
        // No copy may remain in the app folder's tmp subfolder once the save has finished.
        assertFalse(new File(file.getParentFile(), "tmp/" + file.getName()).exists());

        // A second save of the same row finds the file already there and reports file_existed
        // after the dialog delay.
        clickInRow(fragment.recyclerView, 0, R.id.item_quotations_share_layout);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.file_existed), latestDialogMessage());
    }

    @Test
    public void aPictureTheServerLacksIsReportedAsFailed() throws Exception {
        TestSupport.grantStoragePermissions();
        OneFragment fragment = openTab(OneFragment.class);
        // Pointing the row's picture at a path the server does not have makes the download fail,
        // which must be reported with download_fail.
        fragment.quotations.get(0).t.pic = System.getProperty("quotations.server") + "/pics/missing.png";
        clickInRow(fragment.recyclerView, 0, R.id.item_quotations_share_layout);
        String failed = activity.getString(R.string.download_fail);
        waitUntil(() -> failed.equals(latestDialogMessage()));
    }
}
