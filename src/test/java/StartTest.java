/*
 * A fresh start must leave the number empty and show text opening with a tip.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsEmptyNumberAndATip() {
        Phone.start();
        assertEquals("", M.phone);
        assertTrue(M.str, M.str.startsWith("Совет: "));
    }

}
