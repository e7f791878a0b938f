/*
 * Checks that formatting a long text ends the first line at the "~~" marker, follows it with an
 * empty line, and wraps the rest to width into more lines than scr.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InfoAreaTest {

    @Test
    public void longTextWrapsToFitBreaksAtMarkerAndIsPaged() throws Exception {
        Phone.start();
        String words="";
        for (int k=0; k < 30; k++) {
            words=words+"Слово"+k+" ";
        }
        M.str="Начало~~"+words;
        M.format();
        assertEquals("Начало", M.w[0]);
        assertEquals("", M.w[1]);
        String joined="";
        for (int k=2; k < M.max; k++) {
            assertTrue(M.w[k], M.G.getFont().stringWidth(M.w[k].trim()) < M.wi-M.ch);
            joined=joined+M.w[k];
        }
        // Joining the wrapped lines, trailing spaces kept, must give back every word, so wrapping
        // loses no characters.
        assertEquals(words, joined);
        assertTrue(M.max > M.scr);
        Phone.expect(M.scr, () -> M.j);
    }

}
