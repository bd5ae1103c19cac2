/*
 * Stand-in for the quotation server the app was made for, which is gone. It serves the
 * quotations of quotations.tsv (one a line: type, picture file, text; tab-separated) and the
 * placeholder pictures in pics/, on this machine only.
 *
 *   GET /quotations?type=T&page=P  ->  {"data":[{"title":"..","pic":"http://HOST/pics/N.png"}, ..]}
 *                                      15 a page, pages counted from 0; past the end: "data":[]
 *   GET /pics/NAME                 ->  the picture, or 404
 *
 * Run from the project folder: java stubs/server/QuotationServer.java [PORT [FOLDER]]
 * (PORT 8080 by default, 0 for a free one; FOLDER stubs/server). It prints "listening on port N".
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class QuotationServer {

    static final int PAGE_SIZE = 15;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/server");
        List<String[]> entries = Files.readAllLines(folder.resolve("quotations.tsv"), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank())
                .map(line -> line.split("\t", 3))
                .collect(Collectors.toList());

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/quotations", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            int type;
            int page;
            try {
                type = Integer.parseInt(query.get("type"));
                page = Integer.parseInt(query.get("page"));
            } catch (NumberFormatException e) {
                send(exchange, 400, "text/plain", "type and page must be numbers".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String data = entries.stream()
                    .filter(entry -> entry[0].equals(String.valueOf(type)))
                    .skip((long) Math.max(page, 0) * PAGE_SIZE)
                    .limit(page < 0 ? 0 : PAGE_SIZE)
                    .map(entry -> "{\"title\":\"" + json(entry[2]) + "\",\"pic\":\"http://" + host + "/pics/" + json(entry[1]) + "\"}")
                    .collect(Collectors.joining(","));
            send(exchange, 200, "application/json; charset=utf-8", ("{\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/pics/", exchange -> {
            String name = Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
            Path picture = folder.resolve("pics").resolve(name);
            if (Files.isRegularFile(picture)) {
                send(exchange, 200, "image/png", Files.readAllBytes(picture));
            } else {
                send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("listening on port " + server.getAddress().getPort());
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        return values;
    }

    static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
