/*
 * Gives the Robolectric tests one shared HTTP server and the polling helpers they use to wait on
 * work that ends off the main thread. The server runs as a separate JVM process launched from
 * stubs/server/QuotationServer.java, and is found through the port it prints on its first line.
 * startServer must run before a screen is built, because it sets the quotations.server system
 * property. waitUntil drives the main looper and backs shownColor and savedPicture, and
 * savedPicture reads the dialog text through latestDialogMessage.
 */
package cn.zalmerix.lovequotations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests and the start class share: the quotation server stand-in (stubs/server), started
 * once per JVM on a free port of this machine, and waiting for work that other threads hand to
 * the main looper.
 */
public final class TestSupport {

    /**
     * Shared by every test class in the JVM. It is null until the first startServer; after that
     * the same base URL is reused, so the server process starts only once.
     */
    private static String serverUrl;

    /**
     * Starts the server stand-in if it is not running and points the app's quotations.server
     * setting at it.
     */
    public static synchronized String startServer() throws IOException {
        if (serverUrl == null) {
            // Uses the java launcher of the JVM running the tests, so the single-file source
            // launch needs no separate build step; argument 0 asks for the free port.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process process = new ProcessBuilder(java, "stubs/server/QuotationServer.java", "0")
                    .redirectErrorStream(true).start();
            // Kills the server process when the test JVM exits; nothing else stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Blocks until the server prints its first line. Standard error is merged into that
            // stream, so a startup error arrives here as the first line and ends up in the
            // exception message.
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (line == null || !line.startsWith("listening on port ")) {
                throw new IOException("the quotation server did not start: " + line);
            }
            serverUrl = "http://localhost:" + line.substring("listening on port ".length());
        }
        // Set on every call, not only the first, because a test such as
        // unreachableServerShowsConnectFail overwrites the property, and the next test's @Before
        // must point it back at the server.
        System.setProperty("quotations.server", serverUrl);
        return serverUrl;
    }

    /**
     * Runs the main looper, its clock going on with the real one, until condition holds, for 10 s
     * at the most.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper clock 50 ms and runs any messages that fall due, then
        // sleeps 50 ms of real time so background threads can post their results. The condition is
        // checked right after the idle, so results posted during the sleep are run before it is
        // read.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The colour at the middle of the picture an ImageView shows, once Glide has put it there.
     */
    public static int shownColor(ImageView image) throws InterruptedException {
        // The loaded picture arrives later from another thread. Until then getDrawable is not a
        // BitmapDrawable and the cast below would fail.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Only the middle pixel is read, so the tests compare one colour per picture; a 100 by 100
        // bitmap gives pixel (50, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Needed before a save, so that the app's check for these storage permissions finds them
     * granted.
     */
    public static void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Waits for the dialog that says where a picture was saved, and gives that file.
     */
    public static File savedPicture() throws InterruptedException {
        // The success message is this string followed directly by the file path. For example, the
        // prefix followed by /sdcard/LoveQuotations/a.png gives that File.
        String saved = RuntimeEnvironment.getApplication().getString(R.string.download_success);
        waitUntil(() -> latestDialogMessage() != null);
        String message = latestDialogMessage();
        // The message is passed as the assertion text, so a failure shows what the dialog actually
        // said.
        assertTrue(message, message.startsWith(saved));
        return new File(message.substring(saved.length()));
    }

    /**
     * Gives null when no dialog has been shown yet. It reads the standard android.R.id.message
     * view, so it fits dialogs whose text was set as their message.
     */
    public static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
