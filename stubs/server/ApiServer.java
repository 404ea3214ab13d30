// Stand-in for the app's API server (ad config, wallpapers, VPN servers, error reports, IP lookup) on 127.0.0.1, answering from the data files beside it.
package server;

import com.dorvevio.model_base.net.BaseRetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers the paths of AdApi, WallpaperApi and VpnApiService. start() sets the system property
 * api.base.url, which BaseRetrofitClient follows instead of the code's own base URLs.
 */
public final class ApiServer {
    private static final String BASE_URL_PROPERTY = BaseRetrofitClient.BASE_URL_PROPERTY;
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String baseUrl;
    private static final List<JsonObject> errorReports = new ArrayList<>();

    private ApiServer() {
    }

    /** Starts the server once (later calls reuse it) and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            HttpServer s;
            try {
                s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            s.createContext("/v1/app/mobile/conf", ex -> handle(ex, ApiServer::adConfig));
            s.createContext("/v1/cs/materialList", ex -> handle(ex, ApiServer::wallpapers));
            s.createContext("/v1/vpn/list", ex -> handle(ex, (e, body) -> ok(servers(e))));
            s.createContext("/v1/vpn/info", ex -> handle(ex, ApiServer::vpnInfo));
            s.createContext("/v1/vpn/error", ex -> handle(ex, ApiServer::errorReport));
            s.createContext("/v1/vpn/errors", ex -> handle(ex, (e, body) -> ok(GSON.toJsonTree(errorReports()))));
            s.createContext("/json", ex -> handle(ex, ApiServer::ipInfo));
            s.createContext("/img/", ApiServer::image);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(BASE_URL_PROPERTY);
        synchronized (errorReports) {
            errorReports.clear();
        }
    }

    /** The error reports received so far, oldest first. */
    public static List<JsonObject> errorReports() {
        synchronized (errorReports) {
            return new ArrayList<>(errorReports);
        }
    }

    interface Route {
        JsonObject answer(HttpExchange exchange, JsonObject body) throws IOException;
    }

    private static void handle(HttpExchange exchange, Route route) throws IOException {
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(route.answer(exchange, body)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failed(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** The config of the asking app's package. */
    private static JsonObject adConfig(HttpExchange exchange, JsonObject body) throws IOException {
        if (!body.has("pkg")) return failed(400, "pkg missing");
        String pkg = body.get("pkg").getAsString();
        JsonObject configs = data("ad_config.json").getAsJsonObject();
        return configs.has(pkg) ? ok(configs.get(pkg)) : failed(404, "no ad config for " + pkg);
    }

    /** Page `page` (from 0) of `size` wallpapers; a page past the end is empty. */
    private static JsonObject wallpapers(HttpExchange exchange, JsonObject body) throws IOException {
        int page = body.has("page") ? body.get("page").getAsInt() : 0;
        int size = body.has("size") ? body.get("size").getAsInt() : 10;
        JsonArray all = data("wallpapers.json").getAsJsonArray();
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(0, page * size); i < Math.min(all.size(), (page + 1) * size); i++) {
            JsonObject item = all.get(i).getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", item.get("id").getAsInt());
            bean.addProperty("imgUrl", url(exchange, item.get("img").getAsString()));
            pageItems.add(bean);
        }
        return ok(pageItems);
    }

    /** The server list as the list screen's rows. */
    private static JsonArray servers(HttpExchange exchange) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data("servers.json").getAsJsonArray()) {
            JsonObject s = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("b01", s.get("id").getAsInt());
            row.addProperty("b02", s.get("name").getAsString());
            row.addProperty("b03", s.get("host").getAsString());
            row.addProperty("b04", url(exchange, s.get("flag").getAsString()));
            row.add("countryCode", s.get("countryCode"));
            row.add("region", s.get("region"));
            row.addProperty("serverName", s.get("name").getAsString());
            row.addProperty("ipAddr", s.get("host").getAsString());
            row.add("isVip", s.get("vip"));
            row.addProperty("status", 1);
            rows.add(row);
        }
        return rows;
    }

    /** Connection details of server `id`; id 0 is the default (first) server. */
    private static JsonObject vpnInfo(HttpExchange exchange, JsonObject body) throws IOException {
        int id = body.has("id") ? body.get("id").getAsInt() : 0;
        JsonArray all = data("servers.json").getAsJsonArray();
        for (JsonElement element : all) {
            JsonObject s = element.getAsJsonObject();
            if (id == 0 || s.get("id").getAsInt() == id) {
                JsonObject info = new JsonObject();
                info.addProperty("b01", String.valueOf(s.get("id").getAsInt()));
                info.addProperty("b02", s.get("name").getAsString());
                info.addProperty("b03", s.get("host").getAsString());
                info.add("b04", s.get("user"));
                info.add("b05", s.get("password"));
                info.add("uuid", s.get("uuid"));
                info.add("countryCode", s.get("countryCode"));
                info.addProperty("flag", url(exchange, s.get("flag").getAsString()));
                return ok(info);
            }
        }
        return failed(404, "no server " + id);
    }

    private static JsonObject errorReport(HttpExchange exchange, JsonObject body) {
        JsonObject report = body.deepCopy();
        int id;
        synchronized (errorReports) {
            id = errorReports.size() + 1;
            report.addProperty("id", id);
            errorReports.add(report);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ok(data);
    }

    /** Where the asking address is, as ip_info.json places it ("default" for any other). */
    private static JsonObject ipInfo(HttpExchange exchange, JsonObject body) throws IOException {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject places = data("ip_info.json").getAsJsonObject();
        JsonObject info = places.has(address) ? places.getAsJsonObject(address).deepCopy() : places.getAsJsonObject("default").deepCopy();
        info.addProperty("status", "success");
        info.addProperty("query", address);
        return info;
    }

    /** A plain PNG whose colour comes from its name, for wallpapers and flags. */
    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        send(exchange, 200, "image/png", png(32, 48, name.hashCode() | 0xFF000000));
    }

    private static String url(HttpExchange exchange, String path) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
    }

    private static JsonElement data(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/server/" + name));
        }
        try (InputStream stream = in) {
            return JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] png(int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
