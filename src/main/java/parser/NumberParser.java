package parser;

import java.util.Iterator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

/**
 * The calculator's evaluator for the text its keys type: javaluator's DoubleEvaluator (+ - * / ^ %,
 * brackets, log = log10, ln, sin ...) plus the functions the keys write as symbols: "√(" square
 * root, "³√(" cube root and "log₂(" logarithm to base 2. A minus right after '^', as in the
 * "*10^-5" text the percent key makes of "1.0E-5", is read as the exponent's sign.
 */
public class NumberParser extends DoubleEvaluator {

    private static final Function SQUARE_ROOT = new Function("\u221a", 1);
    private static final Function CUBE_ROOT = new Function("\u00b3\u221a", 1);
    private static final Function LOG2 = new Function("log\u2082", 1);
    private static final Parameters PARAMETERS = DoubleEvaluator.getDefaultParameters();

    static {
        PARAMETERS.add(SQUARE_ROOT);
        PARAMETERS.add(CUBE_ROOT);
        PARAMETERS.add(LOG2);
    }

    public NumberParser() {
        super(PARAMETERS);
    }

    @Override
    public Double evaluate(String expression, Object evaluationContext) {
        // javaluator alone reads "10^-5" wrongly, so a signed exponent gets its own brackets.
        return super.evaluate(expression.replaceAll("\\^-(\\d+(\\.\\d+)?)", "^(-$1)"), evaluationContext);
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        if (function == SQUARE_ROOT) {
            return Math.sqrt(arguments.next());
        } else if (function == CUBE_ROOT) {
            return Math.cbrt(arguments.next());
        } else if (function == LOG2) {
            return Math.log(arguments.next()) / Math.log(2);
        }
        return super.evaluate(function, arguments, evaluationContext);
    }
}
