// Stand-in for the separation server, which can't be had here: an HTTP server on this machine's
// loopback. No served package separates voice from music, so the vocal and the instrumental
// track that it writes are both the uploaded mp3 itself.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SeparationServer {
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Starts the server once a JVM, on a free port, and points api.base.url, which MyAPI reads, at it. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("api.base.url") == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", SeparationServer::handle);
            server.start();
            InetSocketAddress address = server.getAddress();
            System.setProperty("api.base.url", "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/");
        }
    }

    /**
     * POST /process stores the upload under a new name with its two tracks and answers their paths,
     * or 400 with a message when it is empty. GET and HEAD serve a stored path, else 404.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        if (exchange.getRequestMethod().equals("POST")) {
            answer = exchange.getRequestBody().readAllBytes();
            String name = "files/" + UUID.randomUUID();
            if (answer.length == 0) {
                status = 400;
                answer = "{\"message\":\"The mp3 is empty\"}".getBytes();
            } else {
                files.put(name + ".mp3", answer);
                files.put(name + "-vocal.mp3", answer);
                files.put(name + "-instrumental.mp3", answer);
                answer = String.format("{\"vocal_path\":\"%s-vocal.mp3\",\"instrumental_path\":\"%<s-instrumental.mp3\"}", name).getBytes();
            }
        } else {
            answer = files.getOrDefault(exchange.getRequestURI().getPath().substring(1), new byte[0]);
            status = answer.length == 0 ? 404 : 200;
        }
        boolean empty = exchange.getRequestMethod().equals("HEAD") || answer.length == 0;
        exchange.sendResponseHeaders(status, empty ? -1 : answer.length);
        if (!empty) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }
}
