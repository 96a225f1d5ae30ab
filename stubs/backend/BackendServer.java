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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String text = new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = new Gson().fromJson(text.replace("\"files/", "\"" + base + "files/"), JsonObject.class);
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonElement result = null;
        if (path.equals("/themes")) {
            result = data.get("themes");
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
        } else if (path.matches("/files/img/[0-9a-f]{6}\\.png")) {
            send(exchange, 200, png(path.substring(11, path.length() - 4)));
            return;
        } else if (path.startsWith("/files/pack/") && path.endsWith(".zip")) {
            JsonElement theme = themeByKey(data, path.substring(12, path.length() - 4));
            if (theme != null) {
                send(exchange, 200, pack(theme.getAsJsonObject().get("name").getAsString()));
                return;
            }
        }
        // An unknown path, key or page is a 404
        String body = result == null ? "{}" : "{\"data\":" + result + "}";
        send(exchange, result == null ? 404 : 200, body.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement themeByKey(JsonObject data, String key) {
        for (JsonElement theme : data.getAsJsonObject("themes").getAsJsonArray("themeList")) {
            if (theme.getAsJsonObject().get("key").getAsString().equals(key)) {
                return theme;
            }
        }
        return null;
    }

    /** A small PNG of one colour given as rrggbb. */
    private static byte[] png(String hex) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            image.setRGB(i % 16, i / 16, Integer.parseInt(hex, 16));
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

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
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
