// Stand-in for the app's update-information server (the main screen's update check, getAppInfo,
// under the base https://apps.example/AppData/More_Database_App/): any GET or POST under
// /AppData/More_Database_App/ answers a JSON object with the fields the app reads, taken from a
// settings file named by the system property "updateinfo.file" (Java properties):
//   Message=...  New_App_Url=...  New_App_Logo=...  New_App_Title=...  Status=1|2|3  Version_Code=17
// Status and Version_Code are sent as JSON numbers when they are whole numbers; a key missing from
// the file is missing from the answer. Without the property or the file the answer is 404.
// The file is read on every request, so a change applies at once.
package localserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class UpdateInfoHandler implements HttpHandler {

    /** Served under this path: the update check's base URL is LocalServer.baseUrl(server) + PATH. */
    public static final String PATH = "AppData/More_Database_App/";
    public static final String SETTING = "updateinfo.file";

    static final String[] TEXT_FIELDS = {"Message", "New_App_Url", "New_App_Logo", "New_App_Title"};
    static final String[] NUMBER_FIELDS = {"Status", "Version_Code"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        LocalServer.body(exchange);
        String method = exchange.getRequestMethod();
        String file = System.getProperty(SETTING);
        Path path = file == null ? null : Paths.get(file);
        if (!(method.equals("GET") || method.equals("POST")) || path == null || !Files.isRegularFile(path)) {
            LocalServer.sendText(exchange, 404, "no update information");
            return;
        }
        Properties settings = new Properties();
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(path), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        for (String field : TEXT_FIELDS) {
            if (settings.containsKey(field)) info.put(field, settings.getProperty(field));
        }
        for (String field : NUMBER_FIELDS) {
            if (!settings.containsKey(field)) continue;
            String value = settings.getProperty(field).trim();
            try {
                info.put(field, Integer.parseInt(value));
            } catch (NumberFormatException notWhole) {
                info.put(field, value);
            }
        }
        LocalServer.send(exchange, 200, "application/json; charset=utf-8",
                new GsonBuilder().disableHtmlEscaping().create().toJson(info).getBytes(StandardCharsets.UTF_8));
    }
}
