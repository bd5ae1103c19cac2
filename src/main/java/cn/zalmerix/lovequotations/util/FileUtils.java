/*
 * Static file helpers built on Okio streams: copyFile streams one path into another, and
 * deleteFile removes a single file.
 */
package cn.zalmerix.lovequotations.util;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUtils {

    /**
     * Copies the file at from to to, creating to's folder first. Returns true on success.
     */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        // Both streams close when the block ends, and any IOException is printed and turned into
        // false, so callers only ever see the boolean.
        try (Source source = Okio.source(new File(from)); BufferedSink sink = Okio.buffer(Okio.sink(target))) {
            sink.writeAll(source);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteFile(File file) {
        file.delete();
    }
}
