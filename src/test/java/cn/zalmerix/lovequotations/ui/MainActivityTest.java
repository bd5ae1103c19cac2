/*
 * Checks MainActivity as setupActivity builds it. It covers the two tabs, the drawer header filled
 * from the user saved through UserInfoManager, the toolbar button that opens the drawer, the
 * nickname tap that starts the edit screen for a result, and the two-step exit on the back key.
 * drawFrames supplies the drawn frames a display would give, and pressBack supplies the down and
 * up events of a real key press.
 */
package cn.zalmerix.lovequotations.ui;

import static cn.zalmerix.lovequotations.TestSupport.shownColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.TestSupport;
import cn.zalmerix.lovequotations.bean.UserInfo;
import cn.zalmerix.lovequotations.util.UserInfoManager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The main screen as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Started even though these tests make no request assertions, because the tabs of MainActivity
     * begin loading quotations as soon as the activity is set up.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Draws the screen for a second of the clock, as the display would; the drawer slides only
     * while it is drawn.
     */
    private static void drawFrames(MainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view. A zero-sized window would make
        // createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms make the one second named above; each round runs what fell due on
        // the looper and then draws a frame.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }

    @Test
    public void opensWithBothTabsAndTheSavedUserInTheDrawer() throws Exception {
        // Saved before the activity is built, so the header reads this user when it is created.
        UserInfo saved = new UserInfo();
        saved.nickName = "Romeo";
        saved.headNum = 4;
        UserInfoManager.getInstance().saveUserInfo(saved);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        String[] titles = activity.getResources().getStringArray(R.array.item);
        assertEquals(2, tabs.getTabCount());
        assertEquals(titles[0], tabs.getTabAt(0).getText());
        assertEquals(titles[1], tabs.getTabAt(1).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Selecting the second tab must set the activity's tabIndex to 1.
        tabs.getTabAt(1).select();
        assertEquals(1, activity.tabIndex);

        View header = activity.mNavigationView.getHeaderView(0);
        TextView nickname = header.findViewById(R.id.main_header_nickname);
        assertEquals("Romeo", nickname.getText().toString());
        // Head 4 is expected to show this colour; shownColor waits until the picture has loaded.
        assertEquals(Color.rgb(0, 172, 193), shownColor((ImageView) header.findViewById(R.id.main_header_headImg)));

        // The toolbar menu button opens the drawer. Without drawFrames the slide never completes
        // and isDrawerOpen stays false.
        activity.findViewById(R.id.main_toolbar_menu).performClick();
        drawFrames(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        // With the drawer open, tapping the nickname starts the edit screen for a result with
        // request code 1. This is the same path the head image tap takes in
        // EditNicknameOrHeadActivityTest.
        nickname.performClick();
        IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditNicknameOrHeadActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.requestCode);
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View exit = activity.findViewById(R.id.main_exit);

        // The first back press shows the main_exit view at once. After 500 ms of looper time the
        // view is gone again and a dialog asks for confirmation.
        pressBack(activity);
        assertEquals(View.VISIBLE, exit.getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, exit.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.main_exit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button carries the cancel text. Pressing positive therefore keeps the app
        // open and pressing negative leaves, and these asserts pin that order.
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dismissal triggered by the button click run before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second round: back again, wait the same 500 ms for a fresh dialog, then press the
        // negative button, which finishes the activity.
        pressBack(activity);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * The events are sent as a down then up pair, as a real key press would be. The framework's
     * own back handling acts on the up event of a key whose down it tracked.
     */
    private static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
