/* Replacement for the app's payment backend (payapi.php/Home/...), which can't be had: a small HTTPS server with real
 * state kept while it runs. Each reply is computed from what was sent before; seed.json holds what a fresh install needs.
 * SMS codes are written to its log (the SMS gateway is a device it stands in for).
 * Run: java -cp <classes and gson> server.PayServer PORT KEYSTORE SEED_FILE UPLOAD_DIR */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PayServer {

    /** One endpoint: the request's parameters in, the whole reply out. */
    public interface Route {
        Object handle(Request request) throws IOException;
    }

    /** The parameters of a form, a multipart form (files are saved under the upload folder) or a query. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    static final String PREFIX = "/payapi.php/Home/";
    static final String ROOT = "https://www.pay.example/";
    static final Map<String, Route> routes = new HashMap<>();
    static File uploads;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        uploads = new File(args[3]);
        uploads.mkdirs();
        Store store = new Store(new File(args[2]));
        Accounts.register(routes, store);
        Verify.register(routes, store);
        Merchant.register(routes, store);
        Money.register(routes, store);
        Collect.register(routes, store);
        Messages.register(routes, store);

        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", PayServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        log("listening on port " + port);
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (!path.startsWith(PREFIX)) {
                File file = new File(uploads, path.replace("..", ""));
                if (!file.isFile() && path.startsWith("/images/"))
                    image(file);
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            // Controller/action, then key/value pairs in the path: ApiVone/ApiH5/type/4
            String[] parts = path.substring(PREFIX.length()).split("/");
            Request request = new Request(path);
            for (int i = 2; i + 1 < parts.length; i += 2)
                request.params.put(parts[i], parts[i + 1]);
            parseQuery(exchange.getRequestURI().getRawQuery(), request);
            readBody(exchange, request);
            Route route = parts.length >= 2 ? routes.get(parts[0] + "/" + parts[1]) : null;
            if (route == null) {
                send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (routes) {
                reply = route.handle(request);
            }
            log(exchange.getRequestMethod() + " " + path + " " + request.params.keySet() + " -> " + reply);
            if (reply instanceof JsonElement)
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            else
                send(exchange, 200, "text/html; charset=utf-8", String.valueOf(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Writes the QR or bar code of the content as a PNG under the upload folder; returns its path there. */
    static String code(String path, String content, com.google.zxing.BarcodeFormat format) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter().encode(content, format,
                    format == com.google.zxing.BarcodeFormat.QR_CODE ? 240 : 320, format == com.google.zxing.BarcodeFormat.QR_CODE ? 240 : 80);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++)
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            File file = new File(uploads, path);
            file.getParentFile().mkdirs();
            javax.imageio.ImageIO.write(image, "png", file);
            return path;
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An image the seed data names (posters, heads, plates): one solid square, its colour taken from its name. */
    private static void image(File file) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x404040 | (file.getName().hashCode() & 0xBFBFBF)));
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "png", file);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String query, Request request) throws IOException {
        if (query == null || query.isEmpty())
            return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        InputStream in = exchange.getRequestBody();
        while ((n = in.read(chunk)) != -1)
            buffer.write(chunk, 0, n);
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0)
            return;
        if (type.startsWith("multipart/form-data"))
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        else
            parseQuery(new String(body, StandardCharsets.UTF_8), request);
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String saved = "upload/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                File file = new File(uploads, saved);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                request.files.put(name, saved);
                request.params.put(name, saved);
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The reply envelope that model/BaseResponse.fromJson reads: status 1 is success, data always an array. */
    public static JsonObject reply(int status, String msg, JsonElement... data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        JsonArray array = new JsonArray();
        for (JsonElement element : data)
            array.add(element);
        reply.add("data", array);
        return reply;
    }

    public static JsonObject ok(String msg, JsonElement... data) {
        return reply(1, msg, data);
    }

    public static JsonObject fail(String msg) {
        return reply(0, msg);
    }

    /** A reply whose data is a whole list. */
    public static JsonObject list(String msg, JsonArray data) {
        JsonObject reply = reply(1, msg);
        reply.add("data", data);
        return reply;
    }
}
