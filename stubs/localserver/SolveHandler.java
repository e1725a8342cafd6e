// Stand-in for the app's own API server, the math chat's solve (api.ApiService.solve):
//   POST /math/solve   form fields latex, action, asciimath, algebra, device: computes the answer
//                      of the question with exp4j (MathApiHandler.evaluate) and answers the
//                      KeyboardResultModel fields. What it cannot compute gets the answer
//                      "no result found", the app's own "No result found" row; there are no canned
//                      answers.
package localserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SolveHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = MathApiHandler.query(new String(LocalServer.body(exchange), StandardCharsets.UTF_8));
        String latex = form.get("latex");
        if (!"POST".equals(exchange.getRequestMethod()) || latex == null) {
            LocalServer.sendText(exchange, 400, "POST the form fields latex, action, asciimath, algebra, device");
            return;
        }
        // the question as typed (asciimath) when its LaTeX is no arithmetic
        String answer = MathApiHandler.evaluate(latex);
        if (answer == null && form.get("asciimath") != null) {
            answer = MathApiHandler.evaluate(form.get("asciimath"));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String query = URLEncoder.encode(latex, StandardCharsets.UTF_8);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", answer == null ? "No result found" : "Solved");
        reply.addProperty("latex", latex);
        reply.addProperty("answer", answer == null ? "no result found" : answer);
        reply.addProperty("error_message", "");
        reply.addProperty("result", answer == null ? "" : base + "math/steps?q=" + query);
        reply.addProperty("google", "https://www.google.com/search?q=" + query);
        reply.addProperty("youtube", "https://www.youtube.com/results?search_query=" + query);
        MathApiHandler.json(exchange, 200, reply);
    }
}
