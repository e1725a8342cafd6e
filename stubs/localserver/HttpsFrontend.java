// Stand-in for the app's hosts as the code names them (https://apps.example/..., the symbol pack's
// https://files.example/...): an HTTPS listener on this machine (127.0.0.1, port 443 as the https
// URLs imply) that hands every request on to a started LocalServer and returns its answer. The
// names reach it through the JVM's hosts setting (-Djdk.net.hosts.file, see src/test/resources/hosts),
// and it presents the certificate of the key store that the build makes (target/local-https.p12,
// for apps.example and files.example), which the JVM trusts through -Djavax.net.ssl.trustStore.
// Settings: localserver.keystore (path), localserver.keystore.password, localserver.https.port.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HttpsFrontend {

    /** Starts the listener in front of backend; 127.0.0.1:443 unless localserver.https.port says otherwise. */
    public static HttpsServer start(HttpServer backend) throws Exception {
        String path = System.getProperty("localserver.keystore", "target/local-https.p12");
        char[] password = System.getProperty("localserver.keystore.password", "changeit").toCharArray();
        int port = Integer.getInteger("localserver.https.port", 443);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // the TLS provider of the runtime the app runs on (Robolectric's is Conscrypt)
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        String target = LocalServer.baseUrl(backend);
        server.createContext("/", exchange -> forward(exchange, target));
        server.start();
        return server;
    }

    private static void forward(HttpExchange exchange, String target) throws IOException {
        try {
            String pathAndQuery = exchange.getRequestURI().getRawPath()
                    + (exchange.getRequestURI().getRawQuery() != null ? "?" + exchange.getRequestURI().getRawQuery() : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(target + pathAndQuery.substring(1)).openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod(exchange.getRequestMethod());
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                if (header.getKey().equalsIgnoreCase("Host") || header.getKey().equalsIgnoreCase("Content-Length")) continue;
                for (String value : header.getValue()) connection.addRequestProperty(header.getKey(), value);
            }
            byte[] body = LocalServer.body(exchange);
            if (body.length > 0) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream answer = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] bytes = answer == null ? new byte[0] : answer.readAllBytes();
            String type = connection.getContentType();
            LocalServer.send(exchange, status, type != null ? type : "application/octet-stream", bytes);
        } catch (IOException e) {
            LocalServer.sendText(exchange, 502, String.valueOf(e));
        }
    }
}
