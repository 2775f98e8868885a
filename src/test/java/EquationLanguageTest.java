/*
 * Checks the equation language end to end: each case turns an infix string into postfix with
 * PostfixEq and evaluates it through GraphPanel.function with t and, where used, u and v taken
 * from the trailing arguments.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EquationLanguageTest {
    // Parses as the Draw button does and evaluates as a plot does.
    static double eval(boolean surface, String eq, double... args) {
        // The surface flag decides where v is read: in the tests below v is the second argument
        // when the flag is false and the third when it is true.
        return new GraphPanel(null, surface, false).function(new PostfixEq(eq).getPostfixEq(), args);
    }

    @Test
    void operatorsBracketsAndFunctionsGiveTheRightValues() {
        assertEquals(3 + Math.pow(Math.sin(2), 2), eval(false, "3+sin(t)^2", 2), 1e-9);
        assertEquals(1, eval(false, "sin(t)*sin(t)+cos(t)*cos(t)", 2), 1e-9);
        assertEquals(1 + Math.exp(2) * 2, eval(false, "1+exp(t)*2", 2), 1e-9);
        assertEquals(18, eval(false, "t*(t+1)^2", 2), 1e-9);
        assertEquals(5, eval(false, "2*t+1", 2), 1e-9);
        assertEquals(3, eval(false, "(t+1)*(t-1)", 2), 1e-9);
        assertEquals(6, eval(false, "10-t-2", 2), 1e-9);
        assertEquals(2.5, eval(false, "10/t/2", 2), 1e-9);
        // The expected 64 means ^ groups from the left here: (2^3)^2 = 64, not 2^9 = 512.
        assertEquals(64, eval(false, "2^3^2", 2), 1e-9);
        assertEquals(Math.sin(4), eval(false, "sin(2*t)", 2), 1e-9);
        // The expectation treats gan as tangent.
        assertEquals(Math.tan(2) + Math.log(2), eval(false, "gan(t)+log(t)", 2), 1e-9);
        // mod is expected to give the absolute value: t-5 = -3 gives 3.
        assertEquals(3, eval(false, "mod(t-5)", 2), 1e-9);
        assertEquals(-4, eval(false, "-t*2", 2), 1e-9);
        assertEquals(1, eval(false, "-t+3", 2), 1e-9);
    }

    @Test
    void uAndVAreReadFromTheirArguments() {
        assertEquals(5 * Math.cos(2) * Math.sin(3), eval(true, "5*cos(t)*sin(u)", 2, 3), 1e-9);
        assertEquals(12, eval(false, "t*v", 2, 6), 1e-9);
        // With surface true, t=2, u=3 and v=7, so 2+3*7 = 23.
        assertEquals(23, eval(true, "t+u*v", 2, 3, 7), 1e-9);
    }
}
