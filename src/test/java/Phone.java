import static org.junit.Assert.assertEquals;

import java.util.function.Supplier;

import org.microemu.app.Headless;

// Starts the MIDlet FW in the emulator with no window and presses its keys as the host does
public class Phone {

    public static void start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
        // line is set once the main screen is drawn and the loop runs
        expect(true, () -> M.line > 0);
    }

    // Waits up to 10 s for the value to become the expected one
    public static void expect(Object expected, Supplier<Object> actual) {
        long end=System.currentTimeMillis()+10000;
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals(expected, actual.get());
    }

    // Presses each key and waits until a loop of M has taken it
    public static void press(String keys) {
        for (char key : keys.toCharArray()) {
            press(key);
        }
    }

    public static void press(int code) {
        M.T.keyPressed(code);
        M.T.keyReleased(code);
        expect(0, () -> M.KC);
    }

    // Types a number afresh and gives its lookup's result, read while the menu holds the loop
    public static String lookup(String digits) {
        press("*"+digits+"#");
        String result=M.str;
        press('#');
        return result;
    }

}
