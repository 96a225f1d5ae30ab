// Stands in for the app's backend server, which can't be had: serves the calls of
// com.bralerix.request.ThemeApi from stubs/backend/data.json, plus /files/ (theme packs, images).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class BackendServer {

    private HttpServer server;
    private String base;

    /** Starts on the loopback port (0: any free one) and returns the base URL to give the app. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private JsonObject data() throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/backend/data.json");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Gson().fromJson(text.replace("{base}", base), JsonObject.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject data = data();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonElement result = null;
        if (path.equals("/themes")) {
            JsonObject list = new JsonObject();
            list.add("themeList", data.get("themes"));
            result = list;
        } else if (path.equals("/tabs")) {
            result = data.get("tabs");
        } else if (path.equals("/theme")) {
            result = themeByKey(data, query.get("key"));
        } else if (path.equals("/page")) {
            JsonArray pages = data.getAsJsonObject("pages").getAsJsonArray(query.getOrDefault("key", ""));
            if (pages != null && page >= 1 && page <= pages.size()) {
                result = pages.get(page - 1);
            }
        } else if (path.equals("/wallpapers")) {
            result = page == 1 ? data.get("wallpapers") : new JsonArray(); // one page
        } else if (path.startsWith("/files/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path.substring(11, path.length() - 4)));
            return;
        } else if (path.startsWith("/files/pack/") && path.endsWith(".zip")) {
            JsonElement theme = themeByKey(data, path.substring(12, path.length() - 4));
            if (theme != null) {
                send(exchange, 200, "application/zip", pack(theme.getAsJsonObject().get("name").getAsString()));
                return;
            }
        }
        // An unknown path, key or page is a 404 with an error body
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", result == null ? 404 : 0);
        body.addProperty("errorMsg", result == null ? "not found: " + exchange.getRequestURI() : "");
        body.add("data", result);
        send(exchange, result == null ? 404 : 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement themeByKey(JsonObject data, String key) {
        for (JsonElement theme : data.getAsJsonArray("themes")) {
            if (theme.getAsJsonObject().get("key").getAsString().equals(key)) {
                return theme;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** A small PNG of one colour given as rrggbb. */
    private static byte[] png(String hex) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = hex.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(hex, 16) : 0x808080;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A theme pack: keyboard_preview.png placeholder and theme.json {"name": ...}. */
    private static byte[] pack(String name) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("keyboard_preview.png"));
            zip.write(png(String.format("%06x", name.hashCode() & 0xffffff)));
            zip.putNextEntry(new ZipEntry("theme.json"));
            zip.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String url = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement serving at " + url);
    }
}
