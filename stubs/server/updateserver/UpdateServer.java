// Stand-in for the app's own back end (not here), for tests and the start: on a free loopback port it
// answers the update check's form POST from the data that it was started with (a JSON object keyed by
// package name), and serves by GET the files of its folder; a logo given as a file name is answered
// as this server's URL for it.
package updateserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
    private final HttpServer server;
    private final JsonObject data;
    private final File folder;

    public UpdateServer(String json, File folder) throws IOException {
        this.data = JsonParser.parseString(json).getAsJsonObject();
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts with the sample data, folder's apps.json. */
    public UpdateServer(File folder) throws IOException {
        this(Files.readString(new File(folder, "apps.json").toPath()), folder);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        String packageName = null;
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("package=")) {
                packageName = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        if (packageName == null) {
            send(exchange, 400, new byte[0]);
            return;
        }
        JsonElement app = data.get(packageName);
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", String.valueOf(app != null));
        answer.addProperty("message", app != null ? "Version info" : "Unknown package");
        if (app != null) {
            app = app.deepCopy();
            for (JsonElement ad : app.getAsJsonObject().getAsJsonArray("bannerads")) {
                String logo = ad.getAsJsonObject().get("logo").getAsString();
                ad.getAsJsonObject().addProperty("logo", logo.contains("://") ? logo : url() + logo);
            }
            answer.add("data", app);
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
