package cn.zalmerix.lovequotations;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the quotation server stand-in (stubs/server) once per JVM on a free port of this machine
 * and points the app's quotations.server setting at it.
 */
public final class QuotationServerProcess {

    private static String url;

    public static synchronized String start() throws IOException {
        if (url == null) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process process = new ProcessBuilder(java, "stubs/server/QuotationServer.java", "0")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (line == null || !line.startsWith("listening on port ")) {
                throw new IOException("the quotation server did not start: " + line);
            }
            url = "http://localhost:" + line.substring("listening on port ".length());
        }
        System.setProperty("quotations.server", url);
        return url;
    }
}
