import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Resource, text and image helpers for M
public class S {

    // Opens a bundled resource; null where there is none
    public static InputStream r(String name) {
        return S.class.getResourceAsStream(name);
    }

    public static void r(InputStream in) throws Exception {
        if (in != null) {
            in.close();
        }
    }

    // Reads the next line without its end; each byte becomes one char, sign kept, as encode()
    // expects
    public static String nl(InputStream in) throws Exception {
        StringBuffer line=new StringBuffer();
        int b=in.read();
        while (b != -1 && b != '\n') {
            line.append((char)(byte)b);
            b=in.read();
        }
        return line.toString();
    }

    // Code of the character at index, or 0 outside the text
    public static int gc(String text, int index) {
        if (index < 0 || index >= text.length()) {
            return 0;
        }
        return text.charAt(index);
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text);
    }

    // Copy of a part of the off-screen buffer
    public static Image snapshot(int x, int y, int width, int height) {
        return Image.createImage(M.I, x, y, width, height, Sprite.TRANS_NONE);
    }

}
