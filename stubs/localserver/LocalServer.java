// Stand-in for the app's servers (its API, the update information and the formula/symbol packs):
// one plain JDK HTTP server on this machine only (127.0.0.1). Tests start it on a free port;
// the start command starts it too. Each job's handler is its own class in this package.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LocalServer {

    /** Starts the server on 127.0.0.1:port (0 = any free port); getAddress().getPort() tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // one context per job:
        server.createContext("/" + TransportUploadHandler.PATH, new TransportUploadHandler());
        server.createContext("/" + UpdateInfoHandler.PATH, new UpdateInfoHandler());
        server.createContext("/math/", new MathApiHandler());
        server.createContext("/" + FormulaPackHandler.PATH, new FormulaPackHandler());
        server.createContext("/math/solve", new SolveHandler());
        server.start();
        return server;
    }

    /** Base URL of a started server, ending in "/". */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The whole request body. */
    static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Local server at " + baseUrl(server));
    }
}
