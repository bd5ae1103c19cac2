/*
 * Checks the edit screen for nickname and head picture as MainActivity starts it. A tap on the
 * drawer header's head image records a start-for-result request, and openFromDrawer builds
 * EditNicknameOrHeadActivity from that recorded intent. One test saves, hands the result back to
 * MainActivity and checks the header. The other refuses an empty nickname and leaves through Up.
 * Both read the stored user through UserInfoManager. The server is started first because
 * MainActivity is built in each test.
 */
package cn.zalmerix.lovequotations.ui;

import static cn.zalmerix.lovequotations.TestSupport.shownColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.TestSupport;
import cn.zalmerix.lovequotations.bean.UserInfo;
import cn.zalmerix.lovequotations.util.UserInfoManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The edit screen, opened from the drawer header of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNicknameOrHeadActivityTest {

    /**
     * Set by openFromDrawer. The main activity, its header view and the request that started the
     * edit screen are kept so a test can return the edit result to that same MainActivity and read
     * its header.
     */
    private MainActivity main;
    private View header;
    private ShadowActivity.IntentForResult editRequest;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    private EditNicknameOrHeadActivity openFromDrawer() {
        main = Robolectric.setupActivity(MainActivity.class);
        header = main.mNavigationView.getHeaderView(0);
        header.findViewById(R.id.main_header_headImg).performClick();
        // Robolectric does not launch the started activity. This takes the recorded intent and
        // request code so the test can build the target itself from that intent.
        editRequest = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditNicknameOrHeadActivity.class, editRequest.intent).setup().get();
    }

    /**
     * The border width marks the selected head: 8 on the chosen one and 0 on the rest, as the
     * assertions show. The main looper is idled first so pending main-thread work has run before
     * the holder is looked up.
     */
    private static int borderOf(EditNicknameOrHeadActivity activity, int position) {
        ShadowLooper.idleMainLooper();
        View item = activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((CircleImageView) item.findViewById(R.id.head_item_image)).getBorderWidth();
    }

    @Test
    public void aSavedEditReachesTheDrawerHeader() throws Exception {
        EditNicknameOrHeadActivity edit = openFromDrawer();
        assertEquals(main.getString(R.string.default_nickname), edit.nicknameEdit.getText().toString());
        // Nine heads on a three-column grid make three rows of three; head 0 starts selected with
        // border 8.
        assertEquals(9, edit.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) edit.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(8, borderOf(edit, 0));

        // Selecting head 7 moves the border: position 0 drops to 0 and position 7 gets 8, so only
        // one head is marked at a time.
        edit.recyclerView.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(0, borderOf(edit, 0));
        assertEquals(8, borderOf(edit, 7));
        edit.nicknameEdit.setText("Juliet");
        edit.findViewById(R.id.edit_userinfo_save).performClick();
        // Saving finishes the screen with result code 11, which is handed back to MainActivity
        // below.
        assertTrue(edit.isFinishing());
        assertEquals(11, shadowOf(edit).getResultCode());

        UserInfo saved = UserInfoManager.getInstance().getUserInfo();
        assertEquals("Juliet", saved.nickName);
        assertEquals(7, saved.headNum);
        // Robolectric does not deliver the result by itself, so receiveResult passes code 11 and
        // the result intent to MainActivity. The header must then show the new nickname and the
        // colour expected for head 7.
        shadowOf(main).receiveResult(editRequest.intent, 11, shadowOf(edit).getResultIntent());
        assertEquals("Juliet", ((TextView) header.findViewById(R.id.main_header_nickname)).getText().toString());
        assertEquals(Color.rgb(216, 27, 96), shownColor((ImageView) header.findViewById(R.id.main_header_headImg)));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndUpLeavesWithoutSaving() {
        EditNicknameOrHeadActivity edit = openFromDrawer();
        edit.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        edit.nicknameEdit.setText("");
        edit.findViewById(R.id.edit_userinfo_save).performClick();
        // An empty nickname only shows the nickname_null toast and keeps the screen open; head 2,
        // picked before, is not saved.
        assertEquals(edit.getString(R.string.nickname_null), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // Up finishes the screen without saving, so the stored user keeps the default nickname and
        // head 0.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        assertTrue(edit.isFinishing());
        UserInfo saved = UserInfoManager.getInstance().getUserInfo();
        assertEquals(main.getString(R.string.default_nickname), saved.nickName);
        assertEquals(0, saved.headNum);
    }
}
