// Stand-in for the app's own API server (the paths of api.ApiService, under /math/):
//   POST /math/scan    multipart "math_image" (+ "operation" = "latex"): reads the printed
//                      equation with Debian's tesseract (package tesseract-ocr) and answers the
//                      NewResponseModel fields; nothing readable -> "success": false
//   GET  /math/answer  ?question=<LaTeX>: the same fields for a question; HTTP 422 when it
//                      cannot be computed
//   GET  /math/steps   ?q=<LaTeX>: this server's page of the steps it took for that question
// Answers are computed with exp4j when the question is arithmetic; there are no canned answers.
package localserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import net.objecthunter.exp4j.ExpressionBuilder;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MathApiHandler implements HttpHandler {

    private static final byte[] HEADERS_END = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    private static final java.util.regex.Pattern PART_NAME = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        switch (path) {
            case "/math/scan":
                scan(exchange, base);
                return;
            case "/math/answer": {
                String question = query.getOrDefault("question", "");
                String answer = evaluate(question);
                if (answer == null) {
                    fail(exchange, 422, "No result found");
                } else {
                    json(exchange, 200, result(base, question, answer));
                }
                return;
            }
            case "/math/steps":
                steps(exchange, query.getOrDefault("q", ""));
                return;
            default:
                LocalServer.sendText(exchange, 404, "not found");
        }
    }

    private void scan(HttpExchange exchange, String base) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        byte[] operation = parts.get("operation");
        byte[] image = parts.get("math_image");
        if (image == null || operation == null || !"latex".equals(new String(operation, StandardCharsets.UTF_8).trim())) {
            fail(exchange, 400, "Send the picture as \"math_image\" with operation \"latex\"");
            return;
        }
        String text = recognise(image);
        if (text.isEmpty()) {
            fail(exchange, 200, "Equation not detected");
            return;
        }
        String latex = toLatex(text);
        json(exchange, 200, result(base, latex, evaluate(latex)));
    }

    private static JsonObject result(String base, String latex, String answer) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", answer == null ? "No result found" : "Solved");
        reply.addProperty("value", latex);
        reply.addProperty("answer", answer);
        reply.addProperty("get_result", base + "math/steps?q=" + encode(latex));
        reply.addProperty("google", "https://www.google.com/search?q=" + encode(latex));
        reply.addProperty("youtube", "https://www.youtube.com/results?search_query=" + encode(latex));
        return reply;
    }

    private void steps(HttpExchange exchange, String latex) throws IOException {
        String expression = toExpression(latex);
        String answer = evaluateExpression(expression);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Steps</title></head>"
                + "<body style=\"font-family:sans-serif;color:var(--text-white,#212121);background:var(--bg-primary,#fff)\">"
                + "<h3>Steps</h3><ol>");
        page.append("<li>The question: ").append(html(latex)).append("</li>");
        page.append("<li>Written for the evaluator: ").append(html(expression)).append("</li>");
        if (answer != null) {
            page.append("<li>Evaluated with exp4j: ").append(html(expression)).append(" = ").append(html(answer)).append("</li>");
            page.append("</ol><p>Answer: <b>").append(html(answer)).append("</b></p>");
        } else {
            page.append("<li>It is not arithmetic that can be evaluated.</li></ol><p>No result found.</p>");
        }
        page.append("</body></html>");
        LocalServer.send(exchange, answer == null ? 404 : 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The text tesseract reads in the picture, its lines joined by spaces ("" for none). */
    static String recognise(byte[] image) throws IOException {
        File file = File.createTempFile("scan", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getAbsolutePath(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] out = process.getInputStream().readAllBytes();
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return "";
            }
            return new String(out, StandardCharsets.UTF_8).trim().replaceAll("\\s*\\R\\s*", " ");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        } finally {
            file.delete();
        }
    }

    /** Printed maths as LaTeX: the operators that LaTeX writes as commands. */
    static String toLatex(String text) {
        return text.replace("×", "\\times ").replace("*", "\\times ").replace("÷", "\\div ")
                .replace("·", "\\cdot ").replace("−", "-").replace("–", "-").trim();
    }

    /** LaTeX as an exp4j expression (a trailing "=" or "=?" dropped). */
    static String toExpression(String latex) {
        String s = latex.replaceAll("\\\\left|\\\\right", "").replaceAll("=\\s*\\??\\s*$", "");
        s = s.replace("\\times", "*").replace("\\cdot", "*").replace("\\div", "/").replace("\\pi", "pi")
                .replace("×", "*").replace("÷", "/").replace("−", "-");
        int at;
        while ((at = s.indexOf("\\frac{")) >= 0) {
            int numeratorEnd = closing(s, at + 5);
            int denominatorEnd = numeratorEnd < 0 || numeratorEnd + 1 >= s.length() || s.charAt(numeratorEnd + 1) != '{'
                    ? -1 : closing(s, numeratorEnd + 1);
            if (denominatorEnd < 0) break;
            s = s.substring(0, at) + "((" + s.substring(at + 6, numeratorEnd) + ")/(" + s.substring(numeratorEnd + 2, denominatorEnd)
                    + "))" + s.substring(denominatorEnd + 1);
        }
        s = s.replace("\\sqrt", "sqrt").replace('{', '(').replace('}', ')');
        return s.replaceAll("\\s+", "");
    }

    /** The answer to arithmetic LaTeX, or null when it is no arithmetic (variables, "=", errors). */
    static String evaluate(String latex) {
        return evaluateExpression(toExpression(latex));
    }

    private static String evaluateExpression(String expression) {
        if (expression.isEmpty() || expression.contains("=") || expression.contains("\\")) return null;
        try {
            double value = new ExpressionBuilder(expression).build().evaluate();
            if (Double.isNaN(value) || Double.isInfinite(value)) return null;
            return new BigDecimal(value).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int closing(String s, int open) {
        int depth = 0;
        for (int i = open; i < s.length(); i++) {
            if (s.charAt(i) == '{') depth++;
            else if (s.charAt(i) == '}' && --depth == 0) return i;
        }
        return -1;
    }

    /** The parts of a multipart/form-data request body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = LocalServer.body(exchange);
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) break;
            int headersEnd = indexOf(body, HEADERS_END, headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                int contentStart = headersEnd + 4;
                int contentEnd = Math.max(contentStart, next - 2);
                byte[] content = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The fields of a query string or a form-encoded body. */
    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static void fail(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        json(exchange, status, reply);
    }

    static void json(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        LocalServer.send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
