// Stand-in for the app's ordering backend: the HTTP side (JDK com.sun.net.httpserver on localhost) - API envelope, placeholder images, PDF menus, start/stop/main.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's ordering backend: a small HTTP server on localhost (JDK
 * com.sun.net.httpserver) that answers every path of Api.java under /manage/api/ with the
 * {"status", "message", "data"} envelope the app parses, serves a plain placeholder PNG under
 * /images/NAME.png and the branches' PDF menus under /files/NAME.pdf. The work behind each path
 * is done by {@link Backend} on state in memory seeded from stubs/backend/data.json.
 * <p>
 * Start it with {@link #start(int)} (0 picks a free port) or from the command line:
 * {@code java backend.Server [port] [data.json]} (port 8089 by default). The seed file is the
 * system property backend.data when set, else the second argument, else
 * stubs/backend/data.json found from the working directory upwards.
 */
public final class Server {

    public static final String API_PREFIX = "/manage/api/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();
    /** The Accept-Language header of the last request to each API path. */
    private final Map<String, String> languages = new ConcurrentHashMap<>();

    private Server(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /** Starts a server on the given port (0 = any free port) with the default seed file. */
    public static Server start(int port) {
        return start(port, defaultDataFile());
    }

    /** Starts a server on the given port (0 = any free port) seeded from the given file. */
    public static Server start(int port, Path dataFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            String host = "http://localhost:" + http.getAddress().getPort() + "/";
            Backend backend = new Backend(JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject(), host);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-backend");
                t.setDaemon(true);
                return t;
            });
            Server server = new Server(http, pool, backend);
            http.createContext(API_PREFIX, server::api);
            http.createContext("/images/", server::image);
            http.createContext("/files/", server::pdf);
            http.createContext("/", ex -> send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://localhost:PORT/manage/api/" */
    public String baseUrl() {
        return "http://localhost:" + port() + API_PREFIX;
    }

    /** The language the app asked for (Accept-Language) in its last call of an API path, or null. */
    public String requestLanguage(String path) {
        return languages.get(path);
    }

    /** The state behind the server, for tests that want to look at it (codes, orders). */
    public Backend backend() {
        return backend;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = System.getProperty("backend.data") == null && args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        Server server = start(port, data);
        System.out.println(server.baseUrl());
    }

    /** backend.data if set, else stubs/backend/data.json in the working directory or a parent. */
    static Path defaultDataFile() {
        String prop = System.getProperty("backend.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs/backend/data.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        return Paths.get("stubs/backend/data.json");
    }

    // ---- /manage/api/... ----

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(API_PREFIX.length());
            JsonObject body = new JsonObject();
            byte[] raw = readAll(ex.getRequestBody());
            if (raw.length > 0) {
                try {
                    var parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) {
                        body = parsed.getAsJsonObject();
                    }
                } catch (RuntimeException badJson) {
                    send(ex, 400, "application/json; charset=utf-8",
                            Backend.fail("The request body is not valid JSON.").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            String language = ex.getRequestHeaders().getFirst("Accept-Language");
            if (language != null) {
                languages.put(path, language);
            }
            Backend.Answer answer = backend.handle(ex.getRequestMethod(), path, body, token);
            send(ex, answer.httpStatus(), "application/json; charset=utf-8", answer.json().toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Backend.fail("Internal error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- /images/NAME.png: one solid colour per name ----

    private void image(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/images/".length());
        if (!file.endsWith(".png") || !backend.knowsImage(file.substring(0, file.length() - 4))) {
            send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] png = imageCache.computeIfAbsent(file, Server::placeholderPng);
        send(ex, 200, "image/png", png);
    }

    static byte[] placeholderPng(String name) {
        float hue = (Math.abs(name.hashCode()) % 360) / 360f;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- /files/NAME.pdf: a one-page PDF naming the file ----

    private void pdf(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/files/".length());
        String title = file.endsWith(".pdf") ? backend.pdfTitle(file.substring(0, file.length() - 4)) : null;
        if (title == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/pdf", tinyPdf(title));
    }

    static byte[] tinyPdf(String text) {
        String safe = text.replaceAll("[^A-Za-z0-9 .,:-]", " ");
        String stream = "BT /F1 18 Tf 40 780 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- plumbing ----

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
