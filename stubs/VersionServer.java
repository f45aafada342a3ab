// Stand-in for the app's update server, which cannot be had here. mainform asks it at start
// (GET <R.string.serverip>?imei=...&ver=...); it answers with the address of the latest version's
// .apk when the asked version is older, and with an empty body otherwise.
// Run: java stubs/VersionServer.java <port> <latest version>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VersionServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String latest = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, latest));
        server.start();
        System.out.println("VersionServer listening on port " + port + ", latest version " + latest);
    }

    private static void answer(HttpExchange exchange, String latest) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String ver = query.get("ver");
        if (ver == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        System.out.println("check imei=" + query.get("imei") + " ver=" + ver);
        String body = older(ver, latest)
                ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/phonechat-" + latest + ".apk"
                : "";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Compares dotted versions part by part as numbers: 1.9 is older than 1.10.
    static boolean older(String ver, String latest) {
        String[] a = ver.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
