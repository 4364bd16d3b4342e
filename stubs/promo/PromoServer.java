/*
 * Answers GET /app_link/<name>/32, or /app_link/<name>/1/32, with the data file's list of that
 * name plus its ac_link and privacy_link. Answers POST /GS/creative_tools with a status that is
 * true only when app_id and device_token are both non-empty. Unknown names and other requests get
 * 404. The system picks the port when the server starts.
 */
package promo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's promo service, which can't be had here: a small HTTP server on
 * 127.0.0.1 serving the app lists of a data file (stubs/promo/lists.json, one list per name) and
 * taking push token registrations. Point AppPrefs.baseUrl at baseUrl().
 */
public final class PromoServer implements HttpHandler {
    private static final Pattern APP_LINK = Pattern.compile("/app_link/(\\w+)(/1)?/32");
    private final HttpServer server;
    private final JsonObject data;

    public PromoServer(File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher appLink = APP_LINK.matcher(path);
        JsonObject lists = data.getAsJsonObject("lists");
        JsonObject answer = new JsonObject();
        if ("GET".equals(exchange.getRequestMethod()) && appLink.matches() && lists.has(appLink.group(1))) {
            answer.addProperty("status", true);
            answer.add("ac_link", data.get("ac_link"));
            answer.add("privacy_link", data.get("privacy_link"));
            answer.add("data", lists.getAsJsonArray(appLink.group(1)));
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/GS/creative_tools")) {
            Map<String, String> form = parseForm(exchange);
            answer.addProperty("status", !isEmpty(form.get("app_id")) && !isEmpty(form.get("device_token")));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
