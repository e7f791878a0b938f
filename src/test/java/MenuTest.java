/*
 * Drives the menu on one shared phone: pasting a number through the form, paging the help text and
 * opening the about text, each path ending back at number entry.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

public class MenuTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    // Chooses the paste form's only command as the host does when it is pressed
    private static void paste(String text) {
        // Two moves down from the first item and a select open the paste form.
        Phone.press("*79#885");
        DisplayAccess display=MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Waits until the form is current with its single command before its field is set.
        Phone.expect(1, () -> display.getCurrentUI().getCommandsUI().size());
        assertEquals("Вставка номера...", FW.F.getTitle());
        ((TextField)FW.F.get(0)).setString(text);
        Command command=((CommandUI)display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
        assertEquals("Вставить", command.getLabel());
        display.commandAction(command, display.getCurrent());
    }

    // The screen once the reader has drawn it: an unused key is taken only after the drawing
    private static int[] screen() {
        Phone.press('1');
        int[] pixels=new int[M.wi*M.hi];
        M.I.getRGB(pixels, 0, M.wi, 0, 0, M.wi, M.hi);
        return pixels;
    }

    @Test
    public void pasteTakesTheLastElevenDigitsAndLooksThemUp() {
        // "+38 044 1234567" holds twelve digits; keeping the last eleven gives "80441234567".
        paste("+38 044 1234567");
        Phone.expect("80441234567", () -> M.phone);
        Phone.expect("Киев, Украина ", () -> M.str);
    }

    @Test
    public void emptyPasteEmptiesTheNumber() {
        paste("");
        Phone.expect("", () -> M.phone);
    }

    @Test
    public void helpPagesDownAndUpAndReturns() {
        Phone.press("*#8885");
        int[] first=screen();
        // '8' must change the screen; '2' must bring back the first picture exactly.
        Phone.press('8');
        assertFalse(Arrays.equals(first, screen()));
        Phone.press('2');
        assertArrayEquals(first, screen());
        // '5' leaves the text, and '7' showing up as the number proves that keys reach number
        // entry again.
        Phone.press("57");
        Phone.expect("7", () -> M.phone);
    }

    @Test
    public void aboutShowsTheDataDate() {
        // Two moves up from the first item reach the one before the last.
        Phone.press("*#22");
        Phone.press('5');
        Phone.expect(true, () -> M.str.contains("16.12.2026"));
        Phone.press("57");
        Phone.expect("7", () -> M.phone);
    }

}
