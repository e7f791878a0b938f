import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// The MIDlet: sets up M's canvas and buffer, starts its loop and hands commands to M
public class FW extends MIDlet implements CommandListener {

    public static FW fw;
    // Form that paste() shows
    public static Form F;
    // Displayable now current
    public static Displayable CD;
    // Last command; paste() reads it in a loop on M's thread
    public static volatile Command LC;

    public FW() {
        fw=this;
        F=new Form(new String());
    }

    protected void startApp() {
        M.T=new M();
        M.I=Image.createImage(M.T.getWidth(), M.T.getHeight());
        M.G=M.I.getGraphics();
        Display.getDisplay(this).setCurrent(M.T);
        CD=M.T;
        new Thread(M.T).start();
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void commandAction(Command command, Displayable displayable) {
        LC=command;
    }

}
