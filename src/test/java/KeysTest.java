/*
 * Types digits, erase keys and menu choices on one phone started for the whole class; each test
 * opens with '*' so that a number left by another test does not carry over.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeysTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void digitsStopAtEleven() {
        // Twelve digits follow '*', and only the twelfth is dropped.
        Phone.press("*790112345678");
        assertEquals("79011234567", M.phone);
    }

    @Test
    public void eraseKeysDeleteTheLastDigitAndStarClears() {
        Phone.press("*7901");
        Phone.press(-8);
        Phone.expect("790", () -> M.phone);
        Phone.press(-3);
        Phone.press(-2);
        Phone.press(-61);
        Phone.expect("", () -> M.phone);
        // An erase on an empty number leaves it empty.
        Phone.press(-8);
        Phone.press("5");
        Phone.expect("5", () -> M.phone);
        Phone.press("*");
        Phone.expect("", () -> M.phone);
    }

    @Test
    public void menuContinueKeepsTheNumberAndClearEmptiesIt() {
        Phone.press("*7916#5");
        Phone.press("1");
        Phone.expect("79161", () -> M.phone);
        Phone.press("#85");
        Phone.expect("", () -> M.phone);
    }

}
