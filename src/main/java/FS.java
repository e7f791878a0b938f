import javax.microedition.lcdui.TextField;

// Text fields of the form FW.F
public class FS {

    // Adds a text field to FW.F and returns its index
    public static int append(String label, String text, int max, int constraints) {
        return FW.F.append(new TextField(label, text, max, constraints));
    }

    public static String getString(int index) {
        return ((TextField)FW.F.get(index)).getString();
    }

}
