// Stand-in for Google Data Transport's upload server (the CCT log endpoint that
// app.support.CallbackAdapter.postRequest posts to): POST /v0cc/log/batch with a gzip-compressed
// JSON body. A body that is not gzip JSON answers 400, any other method 405; a good one answers 200
// with {"nextRequestWaitMillis": N}, gzip-compressed when the client accepts it. N, the wait the
// server asks for before the next upload, is the setting "transport.nextRequestWaitMillis" (0).
package localserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class TransportUploadHandler implements HttpHandler {

    public static final String PATH = "v0cc/log/batch";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = LocalServer.body(exchange);
        if (!exchange.getRequestMethod().equals("POST")) {
            LocalServer.sendText(exchange, 405, "POST only");
            return;
        }
        try (InputStreamReader json = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(body)), StandardCharsets.UTF_8)) {
            new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception notGzipJson) {
            LocalServer.sendText(exchange, 400, "expected a gzip JSON object");
            return;
        }
        byte[] answer = ("{\"nextRequestWaitMillis\":\"" + Long.getLong("transport.nextRequestWaitMillis", 0L) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(answer);
            }
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            answer = zipped.toByteArray();
        }
        LocalServer.send(exchange, 200, "application/json", answer);
    }
}
