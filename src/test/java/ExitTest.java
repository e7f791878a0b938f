import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Phone.start();
        // 2 moves up from the first item round to the last, Выход
        Phone.press("#25");
        Phone.expect(true, () -> MIDletBridge.getCurrentMIDlet() != FW.fw);
    }

}
