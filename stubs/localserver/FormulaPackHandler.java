// Stand-in for the host of the formula and symbol packs (appSubUrl, and the symbol pack's host in
// LearnFragment): GET <path><Category>.zip for the 16 formula categories and MathSymbol.zip, each a
// zip of small placeholder images, one "<title>.webp" per formula or symbol, made here. Anything
// else is 404.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FormulaPackHandler implements HttpHandler {

    /** Served under this path: appSubUrl is LocalServer.baseUrl(server) + PATH. */
    public static final String PATH = "Formula/";

    /** Pack name (the app's category name with "_" for spaces) → the titles of its images. */
    static final Map<String, String[]> PACKS = new LinkedHashMap<>();

    static {
        PACKS.put("Algebra", new String[]{"Quadratic Formula", "Binomial Theorem", "Laws of Exponents"});
        PACKS.put("Analytical_Geometry", new String[]{"Distance Formula", "Equation of a Line", "Equation of a Circle"});
        PACKS.put("Betagamma", new String[]{"Gamma Function", "Beta Function", "Beta Gamma Relation"});
        PACKS.put("Derivative", new String[]{"Power Rule", "Product Rule", "Chain Rule"});
        PACKS.put("Equations", new String[]{"Linear Equation", "Quadratic Equation", "Cubic Equation"});
        PACKS.put("Fourier", new String[]{"Fourier Series", "Fourier Transform", "Inverse Fourier Transform"});
        PACKS.put("Geometry", new String[]{"Area of Circle", "Pythagorean Theorem", "Volume of Sphere"});
        PACKS.put("Integration", new String[]{"Integration by Parts", "Power Rule of Integration", "Substitution Rule"});
        PACKS.put("Laplace", new String[]{"Laplace Transform", "Inverse Laplace Transform", "Laplace of a Derivative"});
        PACKS.put("Matrices_and_Determinants", new String[]{"Matrix Product", "Determinant of 2x2", "Inverse Matrix"});
        PACKS.put("Numerical_Methods", new String[]{"Newton Raphson Method", "Simpson Rule", "Trapezoidal Rule"});
        PACKS.put("Probability", new String[]{"Bayes Theorem", "Binomial Distribution", "Conditional Probability"});
        PACKS.put("Series", new String[]{"Arithmetic Series", "Geometric Series", "Taylor Series"});
        PACKS.put("Trigonometry", new String[]{"Pythagorean Identity", "Law of Sines", "Law of Cosines"});
        PACKS.put("Vector_Calculus_Identities", new String[]{"Gradient", "Divergence", "Curl"});
        PACKS.put("Z-Transform", new String[]{"Z-Transform Definition", "Inverse Z-Transform", "Z-Transform Properties"});
        // the symbol screen's eleven tiles, in the (alphabetical) order of its tiles
        PACKS.put("MathSymbol", new String[]{"Algebra Symbols", "Basic Math Symbols", "Calculus Symbols",
                "Combinatorics Symbols", "Geometry Symbols", "Greek Alphabets", "Linear Algebra Symbols",
                "Logic Symbols", "Probability Symbols", "Roman Numerals", "Set Theory Symbols"});
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String[] titles = path.equals("/" + PATH + name) && name.endsWith(".zip")
                ? PACKS.get(name.substring(0, name.length() - 4)) : null;
        if (titles == null || !exchange.getRequestMethod().equals("GET")) {
            LocalServer.sendText(exchange, 404, "not found");
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String title : titles) {
                zip.putNextEntry(new ZipEntry(title + ".webp"));
                zip.write(solidWebp(320, 120, title.hashCode() | 0xFF808080));
                zip.closeEntry();
            }
        }
        LocalServer.send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    /** A lossless WebP (VP8L) of one colour: each prefix code has a single symbol, so no pixel takes a bit. */
    static byte[] solidWebp(int width, int height, int argb) {
        BitSet bits = new BitSet();
        int n = 0;
        int[][] fields = {
                {0x2f, 8}, {width - 1, 14}, {height - 1, 14}, {0, 4}, // signature, size, no alpha, version 0
                {0, 3},                                             // no transform, colour cache, meta codes
                {5, 3}, {(argb >> 8) & 0xFF, 8},                    // green: simple code, one 8-bit symbol
                {5, 3}, {(argb >> 16) & 0xFF, 8},                   // red
                {5, 3}, {argb & 0xFF, 8},                           // blue
                {5, 3}, {argb >>> 24, 8},                           // alpha
                {1, 4},                                             // distance: one 1-bit symbol, 0
        };
        for (int[] field : fields) {
            for (int i = 0; i < field[1]; i++, n++) {
                bits.set(n, ((field[0] >> i) & 1) == 1);
            }
        }
        byte[] body = Arrays.copyOf(bits.toByteArray(), (n + 7) / 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLe32(out, 4 + 8 + body.length + body.length % 2);
        out.writeBytes("WEBPVP8L".getBytes(StandardCharsets.US_ASCII));
        writeLe32(out, body.length);
        out.writeBytes(body);
        if (body.length % 2 == 1) out.write(0);
        return out.toByteArray();
    }

    private static void writeLe32(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write((v >>> (8 * i)) & 0xFF);
    }
}
