// Stand-in for the separation server, which can't be had here: a small HTTP server on this
// machine's loopback. No served package separates voice from music, so the vocal and the
// instrumental track that it writes are both the uploaded mp3 itself.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SeparationServer {
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * Starts the server, once a JVM, on a free loopback port and points the app at it (the
     * system property api.base.url, which MyAPI reads). Returns that base URL.
     */
    public static synchronized String start() throws IOException {
        String baseUrl = System.getProperty("api.base.url");
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", SeparationServer::handle);
            server.start();
            InetSocketAddress address = server.getAddress();
            baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
            System.setProperty("api.base.url", baseUrl);
        }
        return baseUrl;
    }

    /**
     * POST /process stores the upload under a new name beside its two tracks and answers their
     * paths, or 400 with a message when it is empty; GET and HEAD of a stored path serve it, 404
     * otherwise.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        int status = 200;
        byte[] answer;
        if (method.equals("POST")) {
            byte[] mp3 = exchange.getRequestBody().readAllBytes();
            String name = "files/" + UUID.randomUUID();
            if (mp3.length == 0) {
                status = 400;
                answer = "{\"message\":\"The mp3 is empty\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                files.put(name + ".mp3", mp3);
                files.put(name + "-vocal.mp3", mp3);
                files.put(name + "-instrumental.mp3", mp3);
                answer = ("{\"vocal_path\":\"" + name + "-vocal.mp3\",\"instrumental_path\":\"" + name
                        + "-instrumental.mp3\"}").getBytes(StandardCharsets.UTF_8);
            }
        } else {
            answer = files.get(exchange.getRequestURI().getPath().substring(1));
            if (answer == null) {
                status = 404;
                answer = new byte[0];
            }
        }
        boolean head = method.equals("HEAD") || answer.length == 0;
        exchange.sendResponseHeaders(status, head ? -1 : answer.length);
        if (!head) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }
}
