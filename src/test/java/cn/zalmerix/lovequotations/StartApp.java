/*
 * Robolectric run that builds the manifest's launcher activity from its launch intent, waits until
 * the first tab's list has rows, and lets image loads settle. It then prints the tab and row
 * titles and renders the whole window into a PNG.
 */
package cn.zalmerix.lovequotations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the quotation server stand-in, then the app in its host as
 * the launcher does, waits for the first page, prints the tab titles and the first rows of the
 * list, and saves a picture of the screen as target/main-screen.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("quotation server: " + TestSupport.startServer());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() moves the activity through create, start, resume and visible, so its views are
        // attached and laid out before they are looked up.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView list = activity.findViewById(R.id.one_fragment_recycler);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // let Glide bring the pictures of the visible rows
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_quotations_title);
            // isShown skips rows whose title is hidden, such as ad entries whose content block the
            // adapter sets to GONE.
            if (title.isShown()) {
                System.out.println("row: " + title.getText());
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the configured
        // qualifiers: 360 dp at xhdpi's factor of 2 gives 720 pixels of width.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder is relative to the working directory and is not created here, so it
        // must already exist.
        File picture = new File("target", "main-screen.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + picture.getAbsolutePath());
    }
}
