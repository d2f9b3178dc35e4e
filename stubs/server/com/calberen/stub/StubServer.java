package com.calberen.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server, for tests and the start: a small HTTP server on
 * 127.0.0.1 that answers the app's calls from its own seed data (stub-server-seed.json) and keeps
 * what clients change in memory.
 */
public class StubServer {

    /** One request: its method, path and its form or query parameters, and its raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        /** The body's bytes as sent (an uploaded file's bytes are in a multipart body). */
        public final byte[] bytes;

        Request(String method, String path, Map<String, String> params, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** An answer outside 2xx: its status and the body sent with it. */
    public static class Refusal {
        final int status;
        final Object body;

        Refusal(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static final ObjectMapper MAPPER = new ObjectMapper();

    /** The server's data: the seed, changed in memory by the clients' calls. */
    public final ObjectNode data;

    /** Images served under /images/ by their path: the uploaded ones, kept as sent. */
    final Map<String, byte[]> images = new HashMap<>();

    private final HttpServer server;

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server-seed.json")) {
            data = (ObjectNode) MAPPER.readTree(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(new String(bytes, StandardCharsets.UTF_8)));
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, bytes);
        Object answer;
        synchronized (data) {
            answer = Routes.answer(this, request);
        }
        int status = answer == null ? 404 : answer instanceof Refusal ? ((Refusal) answer).status : 200;
        if (answer instanceof Refusal) answer = ((Refusal) answer).body;
        boolean image = answer instanceof byte[];
        byte[] out = answer == null ? new byte[0] : image ? (byte[]) answer : MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", image ? "image/*" : "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated key keeps every value, joined by commas.
            map.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** An image under /images/: the one uploaded at that path, else the seed's plain image for any path but an upload's. */
    byte[] image(String path) throws IOException {
        if (images.containsKey(path)) return images.get(path);
        if (path.startsWith("/images/community/")) return null;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-image.png")) {
            return readAll(in);
        }
    }

    JsonNode user(String userId) {
        for (JsonNode user : data.withArray("users")) {
            if (user.path("customerId").asText().equals(userId)) return user;
        }
        return null;
    }
}
