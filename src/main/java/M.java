import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Canvas whose static fields hold the whole program state; key events feed KC and KP, and paint
 * copies the buffer image I.
 */
public class M extends GameCanvas implements Runnable {

    /**
     * Replaced with a new Random on every main() call and used only there, to pick the tip.
     */
    public static Random RNG;
    // Off-screen buffer that paint() copies to the display
    public static Image I;
    /**
     * Canvas instance that the static routines call repaint and serviceRepaints on, and that paste
     * puts back on the display.
     */
    public static M T;
    /**
     * Graphics the static routines draw with; its current font also decides line, the row height
     * used for paging.
     */
    public static Graphics G;
    // Last pressed key code, consumed by the input loops
    public static int KC;
    /**
     * Set together with KC on press and cleared on release, so it is nonzero only while a key is
     * held.
     */
    public static int KP;
    /**
     * Only IC[0] is used in this class, as the counter of the array-filling loops in R and menu.
     */
    public static int IC[];
    /**
     * Canvas width rounded down to even in R; wrapped lines must stay narrower than wi-ch.
     */
    public static int wi;
    /**
     * Canvas height rounded down to even; it is also the divisor of every gradient color, so it
     * must not be zero.
     */
    public static int hi;
    public static int hh;
    /**
     * Wrap margin set in main: the width of 'W' plus 8 pixels.
     */
    public static int ch;
    /**
     * Small image drawn at the bottom-right of the info box and saved into pg2 with it.
     */
    public static Image ar;
    /**
     * Refreshed from the "/date" path on every pass of R's loop and inserted into the about text.
     */
    public static String date;
    /**
     * Shared loop index used by many methods; any call made inside an i loop may overwrite it, and
     * encode, for one, resets it to 0.
     */
    public static int i;
    /**
     * Index in w of the first line of the info box's current page.
     */
    public static int j;
    /**
     * Tick counter of R's loop, from 0 to 249; the info box is drawn only on ticks where it is 0,
     * and search sets it to -1 so the next tick is 0.
     */
    public static int kk;
    /**
     * Copy of KC taken by a polling loop just before it clears KC.
     */
    public static int key;
    /**
     * Height of G's font, taken on each pass of R's loop while the plain font from sfont is set;
     * cout reuses it.
     */
    public static int line;
    /**
     * Number of text rows that fit in the info box.
     */
    public static int scr;
    /**
     * Number of lines format put into w; R's paging wraps j back to 0 once it passes this.
     */
    public static int max;
    /**
     * One line read from a lookup source in search; a line of just '#' ends the source.
     */
    public static String load;
    /**
     * Length of phone, refreshed only by showphone; R's digit guard and search both read it, so
     * showphone must run after each change to phone.
     */
    public static int plen;
    /**
     * Digits typed or pasted; R's guard and the trim in paste keep it at 11 or fewer.
     */
    public static String phone;
    /**
     * Top of the screen (label and empty number box) saved before any digits are drawn; showphone
     * draws it to erase the old number.
     */
    public static Image pg1;
    // Line break marker inside texts ('~')
    public static int mark;
    /**
     * Info area from y3 down, with its label, empty box and arrow; drawn before each page of text
     * to clear the old one.
     */
    public static Image pg2;
    /**
     * Stream of the lookup in progress; each lookup hands it back to S.r when it is finished.
     */
    public static InputStream res;
    /**
     * Lower bound of a range line in a lookup source.
     */
    public static int smin;
    /**
     * Upper bound of a range line in a mobile-style source.
     */
    public static int smax;
    /**
     * Number formed from phone.substring(4, 7), the key compared against city and range lines.
     */
    public static int sm;
    /**
     * Text being shown: a tip, a lookup result, or the help or about text; format and cout read
     * it.
     */
    public static String str;
    /**
     * Wrapped lines of str for the info box; it has 33 slots, and in the wrapping case format
     * writes at most 16 of them.
     */
    public static String w[];
    /**
     * Plain font height rounded down to even; used as the label height and the menu row spacing.
     */
    public static int y;
    /**
     * Bold font height rounded down to even; each of the two number lines is y2 pixels tall.
     */
    public static int y2;
    /**
     * Top of the info area, equal to 2*y+2*y2; the number box ends just above it.
     */
    public static int y3;

    /**
     * Passing false to GameCanvas keeps key events coming to keyPressed and keyReleased, which are
     * the only sources of KC and KP.
     */
    public M() {
        super(false);
        setFullScreenMode(true);
    }

    public void paint(Graphics gfx) {
        gfx.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Thread body. R loops forever, so the thread ends only through an exception, which is caught
     * here and neither shown nor logged.
     */
    public void run() { try {
        R();
    } catch (Exception e) {
    }}

    /**
     * Stores the code in both fields; the readers clear KC themselves, so a press that has not yet
     * been read is replaced by a newer one.
     */
    public void keyPressed(int code) {
        KP=KC=code;
    }

    /**
     * Clears only KP, so a press stays in KC until a loop takes it.
     */
    public void keyReleased(int code) {
        KP=0;
    }

    /**
     * Resets every static, loads the arrow image, draws the screen through main, then loops
     * forever handling keys and paging the info box.
     */
    public static void R() throws Exception {
        RNG=new Random();
        IC=new int[25];
        KC=0;
        KP=0;
        wi=0;
        hi=0;
        i=0;
        j=0;
        kk=0;
        key=0;
        y=0;
        y2=0;
        y3=0;
        hh=0;
        line=0;
        scr=0;
        max=0;
        plen=0;
        smin=0;
        smax=0;
        sm=0;
        ch=0;
        str=new String();
        phone=new String();
        load=new String();
        date=new String();
        w=new String[33];
        // IC[0] counts from 0 to 32 so that each of the 33 slots of w starts as an empty string.
        IC[0]=0;
        do {
            w[IC[0]]=new String();
            IC[0]++;
        } while (IC[0] <= 32);
        pg1=Image.createImage(1, 1);
        pg2=Image.createImage(1, 1);
        ar=Image.createImage(1, 1);
        mark=0;
        res=null;
        // Width and height are rounded down to even numbers; for example, 241 becomes 240.
        wi=I.getWidth();
        wi=2*(wi/2);
        hi=I.getHeight();
        hi=2*(hi/2);
        mark='~';
        kk=0;
        j=0;
        phone=new String("");
        plen=0;
        ar=Image.createImage("/dn2.png");
        // Draws the fixed screen and sets y, y2, y3, pg1, pg2, ch and the first tip, all of which
        // the loop below needs.
        main();
        while (true) {
            line=G.getFont().getHeight();
            scr=(hi-y3-y-2)/line;
            res=S.r("/date");
            date=new String(S.nl(res));
            S.r(res);
            // Text that fits is drawn from w[0] in place, only on ticks where kk is 0; rows past
            // the text show empty strings.
            if (max <= scr) {
                if (kk == 0) {
                    G.drawImage(pg2, 0, y3, Graphics.TOP | Graphics.LEFT);
                    i=0;
                    while (i <= scr-1) {
                        G.drawString(w[i], 5, y3+y+i*line+2, Graphics.TOP | Graphics.LEFT);
                        i++;
                    }
                }
            } else if (kk == 0) {
                // Text does not fit: show it page by page in turn
                G.drawImage(pg2, 0, y3, Graphics.TOP | Graphics.LEFT);
                i=0;
                while (i <= scr-1) {
                    // Draws rows w[j] to w[j+scr-1] below the label, with the same spacing as the
                    // short-text case.
                    G.drawString(w[j+i], 5, y3+y+i*line+2, Graphics.TOP | Graphics.LEFT);
                    i++;
                }
                // The next page starts scr lines further on and wraps to 0 past max; for example,
                // max 20 and scr 8 show pages starting at 0, 8, 16, then 0 again.
                j+=scr;
                if (j >= max) {
                    j=0;
                }
            }
            // Pushes the buffer to the screen on every pass, even when nothing new was drawn.
            T.repaint();
            T.serviceRepaints();
            // Takes the pending key and clears KC so that the key is handled only once.
            key=KC;
            KC=0;
            if (key != 0) {
                // Each digit key appends its digit while fewer than 11 are entered; showphone
                // refreshes plen, so the next guard sees the new length.
                if (key == '0' && 11 > plen) {
                    phone=new String(phone+'0');
                    showphone();
                }
                if (key == '1' && 11 > plen) {
                    phone=new String(phone+'1');
                    showphone();
                }
                if (key == '2' && 11 > plen) {
                    phone=new String(phone+'2');
                    showphone();
                }
                if (key == '3' && 11 > plen) {
                    phone=new String(phone+'3');
                    showphone();
                }
                if (key == '4' && 11 > plen) {
                    phone=new String(phone+'4');
                    showphone();
                }
                if (key == '5' && 11 > plen) {
                    phone=new String(phone+'5');
                    showphone();
                }
                if (key == '6' && 11 > plen) {
                    phone=new String(phone+'6');
                    showphone();
                }
                if (key == '7' && 11 > plen) {
                    phone=new String(phone+'7');
                    showphone();
                }
                if (key == '8' && 11 > plen) {
                    phone=new String(phone+'8');
                    showphone();
                }
                if (key == '9' && 11 > plen) {
                    phone=new String(phone+'9');
                    showphone();
                }
                // These codes delete the last digit, so 7901 becomes 790; with one digit or none,
                // phone becomes empty.
                if (key == -8 || key == -3 || key == -2 || key == -61) {
                    if (plen > 1) {
                        phone=new String(phone.substring(0, plen-1));
                    } else {
                        phone=new String("");
                    }
                    showphone();
                }
                // These codes open the menu. main then redraws the whole screen over anything the
                // menu, help or about left, and its showphone call brings plen in line with phone
                // after a Clear or a Paste.
                if (key == -22 || key == -7 || key == -4 || key == '#') {
                    menu();
                    main();
                }
                // Clears the whole number.
                if (key == '*') {
                    phone=new String("");
                    showphone();
                }
                // Every nonzero key, including one that matches no branch, reruns the lookup and
                // rewraps str.
                search();
            }
            // About 10 ms per pass; since kk wraps at 250, a long text turns its page at most once
            // per 250 passes, about 2.5 seconds plus drawing time.
            Thread.sleep(10);
            kk++;
            if (kk == 250) {
                kk=0;
            }
        }
    }

    public static void main() throws Exception {
        // Vertical gradient: row hi-i gets green 196*i/hi, so the top row (i=hi) gets 196 and the
        // bottom row gets 0.
        i=hi;
        while (i >= 0) {
            G.setColor(0, 196*i/hi, 0);
            G.drawLine(0, hi-i, wi, hi-i);
            i--;
        }
        sfont();
        // y is the plain font height rounded down to even; for example, 15 gives 14.
        y=G.getFont().getHeight()/2;
        y=2*y;
        G.setColor(0, 0, 0);
        // Each label is drawn in black one pixel down and to the right, then in white, which gives
        // it a shadow.
        G.drawString("Телефон:", 6, 3, Graphics.TOP | Graphics.LEFT);
        G.setColor(255, 255, 255);
        G.drawString("Телефон:", 5, 2, Graphics.TOP | Graphics.LEFT);
        sfont2();
        y2=G.getFont().getHeight()/2;
        y2=2*y2;
        // Number box fill, drawn from row y2*2+5+y up to row y+2 with green 128*(hi-i)/hi, so it
        // brightens toward the top; its height fits the two y2-tall lines that showphone draws.
        i=y2*2+5+y;
        while (y+2 <= i) {
            G.setColor(0, 128*(hi-i)/hi, 0);
            G.drawLine(2, i, wi-4, i);
            i--;
        }
        G.setColor(255, 255, 255);
        G.drawRect(2, y+2, wi-5, y2*2+3);
        // y3 splits the screen between the number and the info; with y 14 and y2 18 it is 64.
        y3=y*2+y2*2;
        // Taken before any digits are drawn, so that showphone can restore an empty box.
        pg1=S.snapshot(0, 0, wi, y3-2);
        sfont();
        G.setColor(0, 0, 0);
        // The info label sits at y3-2 with its shadow at y3-1, just above the info box.
        G.drawString("Информация:", 6, y*2+y2*2-1, Graphics.TOP | Graphics.LEFT);
        G.setColor(255, 255, 255);
        G.drawString("Информация:", 5, y*2+y2*2-2, Graphics.TOP | Graphics.LEFT);
        // Info box from row y3+y-2 down to hi-3, with the same fill as the number box.
        i=hi-3;
        while (y*3+y2*2-2 <= i) {
            G.setColor(0, 128*(hi-i)/hi, 0);
            G.drawLine(2, i, wi-4, i);
            i--;
        }
        G.setColor(255, 255, 255);
        G.drawRect(2, y*3+y2*2-2, wi-5, hi-y*3-y2*2-1);
        G.drawImage(ar, wi-10, hi-7, Graphics.TOP | Graphics.LEFT);
        // Saved after the label, box and arrow are drawn, so drawing it clears only the old text.
        pg2=S.snapshot(0, y3, wi, hi-y3);
        G.setColor(255, 255, 255);
        sfont();
        ch=G.getFont().stringWidth(String.valueOf('W'))+8;
        hh=G.getFont().getHeight()/2;
        RNG=new Random();
        // Masking the sign bit keeps the remainder in 0..4; for example, nextInt -7 gives
        // 2147483641, and 2147483641 % 5 is 1.
        i=(RNG.nextInt()&Integer.MAX_VALUE)%5;
        if (i == 0) {
            str=new String("Совет: Не обязательно вводить номер полностью. Достаточно первых 7-и цифр. ");
        }
        if (i == 1) {
            str=new String("Совет: Нажмите * для удаления всех введенных цифр. ");
        }
        if (i == 2) {
            str=new String("Совет: Нажмите # или правую софт-клавишу для вызова меню. ");
        }
        if (i == 3) {
            str=new String("Совет: Для удаления предыдущей цифры нажмите джойстиком Назад или кнопку \u0421 (если есть). ");
        }
        if (i == 4) {
            str=new String("Совет: Можно встявить номер из адресной книги телефона. Для этого воспользуйтесь функцией меню \"Вставить\". ");
        }
        // The chosen tip becomes the first content of w; R draws it on its next tick where kk is
        // 0.
        format();
        G.setColor(255, 255, 255);
        // Draws the current number, or only the cursor, and sets plen from phone.
        showphone();
    }

    // Maps character codes above 'z' into the Cyrillic range
    public static String encode(String text) throws Exception {
        // Builds the result one char at a time: a value from S.gc above 122 gets 1104 added (123
        // becomes 1227), and any other value is cast as it is. Because it uses the shared i, a
        // caller must evaluate any argument that depends on i before the call, as search does.
        String out=new String("");
        i=0;
        while (text.length()-1 >= i) {
            if (S.gc(text, i) > 122) {
                out=new String(out+(char)(S.gc(text, i)+1104));
            } else {
                out=new String(out+(char)S.gc(text, i));
            }
            i++;
        }
        return new String(out);
    }

    /**
     * Puts a fixed text, with '~' line breaks, into str and pages it through cout; str keeps this
     * text until main or search replaces it.
     */
    public static void help() throws Exception {
        str=new String("\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043d\u044b\u0439 \u043d\u043e\u043c\u0435\u0440 \u0438\u043b\u0438 \u0435\u0433\u043e \u0447\u0430\u0441\u0442\u044c \u0438 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044e \u043f\u043e \u043d\u0435\u043c\u0443. \u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0435 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043d\u044b\u0435 \u043d\u043e\u043c\u0435\u0440\u0430 \u043f\u043e \u043c\u0435\u0436\u0434\u0443\u043d\u0430\u0440\u043e\u0434\u043d\u044b\u043c \u043f\u0440\u0430\u0432\u0438\u043b\u0430\u043c \u0434\u043e\u043b\u0436\u043d\u044b \u043d\u0430\u0447\u0438\u043d\u0430\u0442\u044c\u0441\u044f \u0441 \u0441\u0435\u043c\u0435\u0440\u043a\u0438 (\u043d\u0430\u043f\u0440\u0438\u043c\u0435\u0440, 7-901-123-45-67), \u043d\u043e \u0434\u043e\u043f\u0443\u0441\u043a\u0430\u0435\u0442\u0441\u044f \u0438 \u043d\u0430\u043f\u0438\u0441\u0430\u043d\u0438\u0435 \u0442\u0430\u043a\u0438\u0445 \u043d\u0430\u043c\u0435\u0440\u043e\u0432 \u0441 \u0432\u043e\u0441\u044c\u043c\u0435\u0440\u043a\u0438 (\u043a\u0430\u043a \u0432\u044b\u0445\u043e\u0434 \u043d\u0430 \u043c\u0435\u0436\u0433\u043e\u0440\u043e\u0434 \u043f\u0440\u0438 \u0437\u0432\u043e\u043d\u043a\u0430\u0445 \u0432\u043d\u0443\u0442\u0440\u0438 \u0420\u043e\u0441\u0441\u0438\u0438). \u0423\u043a\u0440\u0430\u0438\u043d\u0441\u043a\u0438\u0435 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043d\u044b\u0435 \u043d\u043e\u043c\u0435\u0440\u0430 \u043d\u0443\u0436\u043d\u043e \u043f\u0438\u0441\u0430\u0442\u044c \u043d\u0430\u0447\u0438\u043d\u0430\u044f \u0441 \u0432\u043e\u0441\u044c\u043c\u0435\u0440\u043a\u0438 (\u043a\u043e\u0434 \u043a\u043e\u043d\u0442\u0438\u043d\u0435\u043d\u0442\u0430 \"+3\" \u0432\u0432\u043e\u0434\u0438\u0442\u044c \u043d\u0435 \u043d\u0443\u0436\u043d\u043e).  \u0414\u043b\u044f \u041c\u043e\u0441\u043a\u0432\u044b (8-495-xxx-xx-xx, 8-499-xxx-xx-xx) \u0438 \u0421\u0430\u043d\u043a\u0442 \u041f\u0435\u0442\u0435\u0440\u0431\u0443\u0440\u0433\u0430 (8-812-xxx-xx-xx) \u0435\u0441\u0442\u044c \u0442\u0430\u043a\u0436\u0435 \u0438 \u0431\u0430\u0437\u044b \u0434\u0430\u043d\u043d\u044b\u0445 \u043f\u043e \u0433\u043e\u0440\u043e\u0434\u0441\u043a\u0438\u043c \u0441\u0442\u0430\u0446\u0438\u043e\u043d\u0430\u0440\u043d\u044b\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430\u043c. \u0414\u043b\u044f \u0436\u0438\u0442\u0435\u043b\u0435\u0439 \u0423\u043a\u0440\u0430\u0438\u043d\u044b \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0431\u0430\u0437\u0430 \u043a\u043e\u0434\u043e\u0432 \u043e\u0441\u043d\u043e\u0432\u043d\u044b\u0445 \u043d\u0430\u0441\u0435\u043b\u0435\u043d\u043d\u044b\u0445 \u043f\u0443\u043d\u043a\u0442\u043e\u0432.  ~~\u041f\u043e\u043b\u0435\u0437\u043d\u044b\u0435 \u0441\u043e\u0432\u0435\u0442\u044b: ~1) \u041c\u043e\u0436\u043d\u043e \u0432\u0441\u0442\u0430\u0432\u043b\u044f\u0442\u044c \u043d\u043e\u043c\u0435\u0440 \u043d\u0435\u043f\u043e\u0441\u0440\u0435\u0434\u0441\u0442\u0432\u0435\u043d\u043d\u043e \u0438\u0437 \u043f\u0430\u043c\u044f\u0442\u0438 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430. \u0414\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u0432\u043e\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435\u0441\u044c \u043f\u0443\u043d\u043a\u0442\u043e\u043c \u043c\u0435\u043d\u044e \"\u0412\u0441\u0442\u0430\u0432\u0438\u0442\u044c\". ~2) \u041d\u0435 \u043e\u0431\u044f\u0437\u0430\u0442\u0435\u043b\u044c\u043d\u043e \u043d\u0430\u0431\u0438\u0440\u0430\u0442\u044c \u0432\u0435\u0441\u044c \u043d\u043e\u043c\u0435\u0440 \u043f\u043e\u043b\u043d\u043e\u0441\u0442\u044c\u044e. \u0414\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u043d\u0430\u0431\u0440\u0430\u0442\u044c \u043f\u0435\u0440\u0432\u044b\u0435 7 \u0446\u0438\u0444\u0440 \u043d\u043e\u043c\u0435\u0440\u0430. ~3) \u0414\u043b\u044f \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u044f \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0435\u0439 \u0432\u0432\u0435\u0434\u0435\u043d\u043d\u043e\u0439 \u0446\u0438\u0444\u0440\u044b \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u0434\u0436\u043e\u0439\u0441\u0442\u0438\u043a\u043e\u043c \u0432\u043b\u0435\u0432\u043e \u0438\u043b\u0438 \u043d\u0430 \u043a\u043d\u043e\u043f\u043a\u0443 C (\u0435\u0441\u043b\u0438 \u0435\u0441\u0442\u044c). ~4) \u0414\u043b\u044f \u0431\u044b\u0441\u0442\u0440\u043e\u0433\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u044f \u0432\u0441\u0435\u0445 \u0446\u0438\u0444\u0440 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043a\u043b\u0430\u0432\u0438\u0448\u0443 *. ~5)\u0414\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u0432 \u043c\u0435\u043d\u044e \u043c\u043e\u0436\u043d\u043e \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043f\u0440\u0430\u0432\u0443\u044e \u0441\u043e\u0444\u0442-\u043a\u043b\u0430\u0432\u0438\u0448\u0443 \u0438\u043b\u0438 \u043a\u043d\u043e\u043f\u043a\u0443 #. ");
        cout();
    }

    /**
     * Builds the about text with the current date value inserted at its second line and pages it
     * through cout.
     */
    public static void about() throws Exception {
        str=new String("Phone Wizard 1.0.0 ~\u0410\u043a\u0442\u0443\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0431\u0430\u0437\u044b \u0434\u0430\u043d\u043d\u044b\u0445: "+date+" ~~\u0418\u0434\u0435\u044f \u0438 \u0431\u0430\u0437\u0430 \u0434\u0430\u043d\u043d\u044b\u0445: ~\u0418\u0432\u0430\u043d \u041f\u0435\u0442\u0440\u043e\u0432 ~(http://idea.example/) ~~\u041a\u043e\u0434\u0438\u043d\u0433 \u0438 \u0433\u0440\u0430\u0444\u0438\u043a\u0430: ~\u041e\u043b\u0435\u0433 \u0421\u043c\u0438\u0440\u043d\u043e\u0432 ~(http://dev.example/) ~~\u041e\u0431\u043e \u0432\u0441\u0435\u0445 \u043e\u0448\u0438\u0431\u043a\u0430\u0445 \u0438 \u043d\u0435\u0442\u043e\u0447\u043d\u043e\u0441\u0442\u044f\u0445 \u043f\u0440\u043e\u0441\u044c\u0431\u0430 \u0441\u043e\u043e\u0431\u0449\u0430\u0442\u044c \u043d\u0430 \u043c\u044b\u043b\u043e dev@mail.example \u0438\u043b\u0438 \u043d\u0430 \u0444\u043e\u0440\u0443\u043c \u0441\u0430\u0439\u0442\u0430 dev.example. ~~\u041b\u0418\u0426\u0415\u041d\u0417\u0418\u042f ~\u0412\u044b \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0435 \u044d\u0442\u0443 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0443 \u043d\u0430 \u0441\u0432\u043e\u0439 \u0441\u0442\u0440\u0430\u0445 \u0438 \u0440\u0438\u0441\u043a. \u0417\u0430 \u0443\u043f\u0443\u0449\u0435\u043d\u043d\u0443\u044e \u0432\u044b\u0433\u043e\u0434\u0443, \u0438\u0441\u043f\u043e\u0440\u0447\u0435\u043d\u043d\u043e\u0435 \u043e\u0431\u043e\u0440\u0443\u0434\u043e\u0432\u0430\u043d\u0438\u0435 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 \u0441\u0432\u044f\u0437\u0438, \u043f\u043e\u043b\u043e\u043c\u043a\u0443 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u043e\u0433\u043e \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430 \u043b\u0438\u0431\u043e \u0434\u0440\u0443\u0433\u043e\u0439 \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u044c\u043d\u044b\u0439 \u0443\u0449\u0435\u0440\u0431 \u0438 \u043c\u043e\u0440\u0430\u043b\u044c\u043d\u044b\u0439 \u0432\u0440\u0435\u0434, \u043f\u0440\u0438\u0447\u0438\u043d\u0435\u043d\u043d\u044b\u0439 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435\u043c \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b, \u0430\u0432\u0442\u043e\u0440 \u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0435\u043d\u043d\u043e\u0441\u0442\u0438 \u043d\u0435 \u043d\u0435\u0441\u0435\u0442. \u041a\u043e\u043c\u043c\u0435\u0440\u0447\u0435\u0441\u043a\u043e\u0435 \u0440\u0430\u0441\u043f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b \u0434\u043e\u043f\u0443\u0441\u043a\u0430\u0435\u0442\u0441\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u043f\u043e \u043f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0439 \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0435\u043d\u043d\u043e\u0441\u0442\u0438 \u0441 \u0430\u0432\u0442\u043e\u0440\u043e\u043c \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b. \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0434\u0430\u043d\u043d\u0443\u044e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0443 \u043d\u0430 \u043b\u044e\u0431\u044b\u0445 \u0446\u0438\u0444\u0440\u043e\u0432\u044b\u0445 \u043d\u043e\u0441\u0438\u0442\u0435\u043b\u044f\u0445 \u0438 \u0440\u0430\u0441\u043f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u044f\u0442\u044c \u0435\u0451 \u0441\u0432\u043e\u0431\u043e\u0434\u043d\u043e \u043c\u0435\u0436\u0434\u0443 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f\u043c\u0438 \u0432\u0441\u0435\u043c\u0438 \u0441\u043f\u043e\u0441\u043e\u0431\u0430\u043c\u0438, \u0438\u0441\u043a\u043b\u044e\u0447\u0430\u044e\u0449\u0438\u043c\u0438 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u0435 \u043a\u043e\u043c\u043c\u0435\u0440\u0447\u0435\u0441\u043a\u043e\u0439 \u043f\u0440\u0438\u0431\u044b\u043b\u0438. \u0417\u0430\u043f\u0440\u0435\u0449\u0430\u0435\u0442\u0441\u044f \u0441\u0430\u043c\u043e\u0441\u0442\u043e\u044f\u0442\u0435\u043b\u044c\u043d\u043e \u0432\u043d\u043e\u0441\u0438\u0442\u044c \u0432 \u043a\u043e\u0434 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f, \u0434\u0435\u043a\u043e\u043c\u043f\u0438\u043b\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0435\u0451, \u043e\u043f\u0443\u0431\u043b\u0438\u043a\u043e\u0432\u044b\u0432\u0430\u0442\u044c \u0438\u0441\u0445\u043e\u0434\u043d\u044b\u0435 \u043a\u043e\u0434\u044b \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b \u0432 \u043e\u0442\u043a\u0440\u044b\u0442\u044b\u0445 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a\u0430\u0445. \u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b, \u043f\u043e\u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u0435 \u043f\u043e\u0441\u043b\u0435 \u043f\u0440\u043e\u0447\u0442\u0435\u043d\u0438\u044f \u0434\u0430\u043d\u043d\u043e\u0439 \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u0438, \u0440\u0430\u0441\u0446\u0435\u043d\u0438\u0432\u0430\u0435\u0442\u0441\u044f \u043a\u0430\u043a \u0441\u043e\u0433\u043b\u0430\u0441\u0438\u0435 \u0441\u043e \u0432\u0441\u0435\u043c\u0438 \u0435\u0451 \u043f\u0443\u043d\u043a\u0442\u0430\u043c\u0438. ");
        cout();
    }

    // Splits str into the lines of w, wrapped to the screen width
    public static void format() throws Exception {
        max=0;
        // Text narrower than wi-ch fits on one line: every slot of w is cleared, and str alone
        // goes into w[0].
        if (G.getFont().stringWidth(str) < wi-ch) {
            for (int k=0; k <= 32; k++) {
                w[k]="";
            }
            w[max]=str;
            max=1;
        } else {
            int start=0;
            // Wrapped text takes at most 16 lines, and each line starts where lineend ended the
            // previous one.
            for (int n=0; n <= 15; n++) {
                w[n]="";
                int endPos=lineend(start);
                // A line that ends in the mark is cut just before it, so the mark is not drawn.
                if (S.gc(str, endPos-1) != mark) {
                    w[max]=str.substring(start, endPos);
                } else {
                    w[max]=str.substring(start, endPos-1);
                }
                // A line holding just the mark is blanked.
                if (w[max].compareTo(String.valueOf((char)mark)) == 0) {
                    w[max]="";
                }
                // max grows only when the line advanced, so passes after the end of str add no
                // lines.
                if (start != endPos) {
                    max++;
                }
                start=endPos;
            }
        }
    }

    // Returns where the line starting at start ends, breaking at spaces or the line marker
    public static int lineend(final int start) throws Exception {
        int lastSpace=0;
        int end=0;
        int scan=0;
        end=start;
        lastSpace=end;
        int len=str.length();
        // Grows end one char at a time while start..end stays narrower than wi-ch, stays inside
        // str and has not reached the mark, recording the last space seen; for example, wi 240 and
        // ch 20 give a 220-pixel limit.
        while (G.getFont().stringWidth(str.substring(start, end)) < wi-ch && end < len && S.gc(str, end) != mark) {
            if (S.gc(str, end) == ' ') {
                lastSpace=end;
            }
            end++;
        }
        // When the scan stopped mid-text rather than at the mark, the word after lastSpace is
        // measured; if it fits on a line of its own, the break moves back to lastSpace so that the
        // word starts the next line.
        if (lastSpace != end && S.gc(str, end) != mark) {
            scan=lastSpace;
            do {
                scan++;
            } while (!(S.gc(str, scan) == mark || S.gc(str, scan) == ' ' || scan > len));
            if (scan < len && G.getFont().stringWidth(str.substring(lastSpace, scan)) < wi-ch) {
                end=lastSpace;
            }
        }
        // A space or a mark at the break is stepped over so that the next line starts after it;
        // callers then find the mark just before the returned index.
        if (S.gc(str, end) == ' ') {
            end++;
        }
        if (S.gc(str, end) == mark) {
            end++;
        }
        return end;
    }

    /**
     * Bold font for the number: large when the height is above 201 pixels, medium otherwise.
     */
    public static void sfont2() throws Exception {
        if (hi > 201) {
            G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        } else {
            G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        }
    }

    /**
     * Plain font: large above 220, small below 202, and medium from 202 to 220; for example, hi
     * 208 gives medium here but large bold from sfont2.
     */
    public static void sfont() throws Exception {
        if (hi > 220) {
            G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        } else if (hi < 202) {
            G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        } else {
            G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        }
    }

    // Keeps only the digits of the given text
    public static String digits(final String text) throws Exception {
        // Keeps values from S.gc strictly between '/' and ':', that is 48 to 57, which are the
        // codes of '0' to '9'.
        int end=text.length();
        String out=new String("");
        for (int k=0; end >= k; k++) {
            if (S.gc(text, k) > '/' && S.gc(text, k) < ':') {
                out=new String(out+(char)S.gc(text, k));
            }
        }
        return new String(out);
    }

    public static void paste() throws Exception {
        Command command=null;
        Command pressed;
        int field;
        int len;
        String st=new String("");
        // FW.CD is updated after each setCurrent so that it matches what is on the display.
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD=FW.F;
        FW.F=new Form(new String());
        FW.F.setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD=FW.F;
        FW.F.setTitle("Вставка номера...");
        // Adds an empty phone-number field to the new form; its result is kept in field for
        // reading the text back.
        field=FS.append("Выберите номер:", "", 16, TextField.PHONENUMBER);
        // Only this command counts as confirming; any other command leaves st empty.
        command=new Command("Вставить", Command.OK, 0);
        FW.CD.addCommand(command);
        T.repaint();
        T.serviceRepaints();
        // Wait until the command listener reports a command; LC is cleared only once it is taken,
        // so a command that comes in between is not lost
        do {
            pressed=FW.LC;
        } while (pressed == null);
        FW.LC=null;
        FW.CD.removeCommand(command);
        T.repaint();
        T.serviceRepaints();
        // On confirm, keeps the digits of the field and then at most the last 11 of them; for
        // example, 380441234567 becomes 80441234567.
        if (pressed == command) {
            st=new String(digits(new String(FS.getString(field))));
            len=st.length();
            st=new String(len > 11?st.substring(len-11, len):st);
        }
        // The canvas is shown again and phone becomes st, so a cancel clears the number; plen
        // catches up in the showphone call that menu makes next.
        Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD=T;
        phone=new String(st);
    }

    // Draws the entered number grouped as X-XXX-XXX-XX-XX with a cursor
    public static void showphone() throws Exception {
        // Restores the empty box first, so that a shorter number leaves no old digits behind.
        G.drawImage(pg1, 0, 0, Graphics.TOP | Graphics.LEFT);
        plen=phone.length();
        sfont2();
        // Line one holds the first digit, a dash and the next three digits; line two holds the
        // rest as XXX-XX-XX. For example, 7901 shows 7-901_, while 79011234567 shows 7-901 over
        // 123-45-67_, with the cursor on the second line once there are 5 digits or more.
        if (plen == 0) {
            G.drawString(String.valueOf('_'), 10, y+4, Graphics.TOP | Graphics.LEFT);
        } else if (plen < 5) {
            if (plen == 1) {
                G.drawString(phone+'_', 10, y+4, Graphics.TOP | Graphics.LEFT);
            } else {
                G.drawString(phone.substring(0, 1)+'-'+phone.substring(1, plen)+'_', 10, y+4, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            G.drawString(phone.substring(0, 1)+'-'+phone.substring(1, 4), 10, y+4, Graphics.TOP | Graphics.LEFT);
            if (plen < 8) {
                G.drawString(phone.substring(4, plen)+'_', 10, y+4+y2, Graphics.TOP | Graphics.LEFT);
            } else if (plen < 10) {
                G.drawString(phone.substring(4, 7)+'-'+phone.substring(7, plen)+'_', 10, y+4+y2, Graphics.TOP | Graphics.LEFT);
            } else {
                G.drawString(phone.substring(4, 7)+'-'+phone.substring(7, 9)+'-'+phone.substring(9, plen)+'_', 10, y+4+y2, Graphics.TOP | Graphics.LEFT);
            }
        }
        T.repaint();
        T.serviceRepaints();
        // Restores the plain font, which the later drawing and the line height in R depend on.
        sfont();
    }

    // Looks the entered number up in the bundled data files
    public static void search() throws Exception {
        String code=new String();
        String scanCode=new String();
        String prefix=new String();
        String tail=new String();
        String temp=new String();
        String area;
        // Default result, kept when no source matches; the Moscow and St Petersburg prefixes are
        // added only when str differs from it.
        str=new String("Нет информации ");
        // Nothing is looked up for 3 digits or fewer.
        if (plen > 3) {
            prefix=new String(String.valueOf((char)S.gc(phone, 0)));
            if (prefix.compareTo(String.valueOf('8')) == 0 && plen > 3) {
                code=new String(phone.substring(1, 4));
                // For any code other than the seven listed: a value above 900 switches prefix to 7
                // so that the range lookup below handles the number, and otherwise the first line
                // under /data/8/<code>, if that source exists, becomes the result; for example,
                // 89011234567 gives code 901 and prefix 7.
                if (code.compareTo("495") != 0 & code.compareTo("499") != 0 & code.compareTo("812") != 0 & code.compareTo("803") != 0 & code.compareTo("804") != 0 & code.compareTo("805") != 0 & code.compareTo("806") != 0) {
                    if (S.parseInt(code) > 900) {
                        prefix=new String(String.valueOf('7'));
                    } else {
                        res=S.r("/data/"+prefix+'/'+code);
                        if (res != null) {
                            str=new String(S.nl(res));
                            temp=new String(encode(str));
                            str=new String(temp+' ');
                        }
                        S.r(res);
                    }
                }
                // For 495, 812 and 499 with at least 7 digits, lines of /data/8/<code> are read
                // until '#', and the first line whose first three chars parse to sm gives the text
                // after them.
                if ((code.compareTo("495") == 0 | code.compareTo("812") == 0 | code.compareTo("499") == 0) && plen > 6) {
                    res=S.r("/data/"+prefix+'/'+code);
                    sm=S.parseInt(phone.substring(4, 7));
                    while (true) {
                        load=new String(S.nl(res));
                        if (load.compareTo(String.valueOf('#')) == 0) {
                            break;
                        }
                        smin=S.parseInt(load.substring(0, 3));
                        if (smin == sm) {
                            str=new String(encode(load.substring(3, load.length()))+' ');
                            break;
                        }
                    }
                    S.r(res);
                }
                // area is the first three digits, so numbers starting 803 to 806 use
                // /data/3/<area>. The leading digits of each line, appended to area, form a
                // prefix; for example, a line starting 44 gives 80444, which is compared with the
                // first five digits of phone. A match replaces any earlier result.
                area=new String(phone.substring(0, 3));
                if (area.compareTo("803") == 0 | area.compareTo("804") == 0 | area.compareTo("805") == 0 | area.compareTo("806") == 0) {
                    res=S.r("/data/3/"+area);
                    while (true) {
                        load=new String(S.nl(res));
                        if (load.compareTo(String.valueOf('#')) == 0) {
                            break;
                        }
                        scanCode=new String(area);
                        i=0;
                        while (S.gc(load, i) > '/' & S.gc(load, i) < ':') {
                            scanCode=new String(scanCode+(char)S.gc(load, i));
                            i++;
                        }
                        temp=new String(phone);
                        if (plen > scanCode.length()) {
                            // A number shorter than the prefix is compared whole, so it cannot
                            // equal the prefix.
                            temp=new String(phone.substring(0, scanCode.length()));
                        }
                        if (scanCode.compareTo(temp) == 0) {
                            str=new String(encode(load.substring(i, load.length()))+", Украина ");
                            break;
                        }
                    }
                    S.r(res);
                }
                // The city name goes in front of a found result for 495 and 499, and for 812
                // below.
                if ((code.compareTo("495") == 0 | code.compareTo("499") == 0) & str.compareTo("Нет информации ") != 0) {
                    tail=new String(str);
                    str=new String("Москва, "+tail);
                }
                if (code.compareTo("812") == 0 & str.compareTo("Нет информации ") != 0) {
                    tail=new String(str);
                    str=new String("Санкт Петербург, "+tail);
                }
            }
            // Range lookup for numbers starting with 7, or with 8 and a code above 900, once 7
            // digits are entered. Each line holds a three-digit lower and upper bound and then
            // text; for example, 79011234567 reads /data/7/901 with sm 123 and takes the first
            // line whose range includes 123.
            if (prefix.compareTo(String.valueOf('7')) == 0 && plen > 6) {
                code=new String(phone.substring(1, 4));
                res=S.r("/data/"+prefix+'/'+code);
                sm=S.parseInt(phone.substring(4, 7));
                if (res != null) {
                    while (true) {
                        load=new String(S.nl(res));
                        if (load.compareTo(String.valueOf('#')) == 0) {
                            break;
                        }
                        smin=S.parseInt(load.substring(0, 3));
                        smax=S.parseInt(load.substring(3, 6));
                        if (smin <= sm & sm <= smax) {
                            str=new String(encode(load.substring(6, load.length()))+' ');
                            break;
                        }
                    }
                }
                S.r(res);
            }
        }
        // The result is wrapped into w, and kk -1 becomes 0 after R's next sleep, so the new text
        // is drawn on the very next pass.
        format();
        kk=-1;
    }

    public static void menu() throws Exception {
        String menuItems[]=new String[6];
        // IC[0] counts from 0 to 5 to start each label as an empty string before the labels are
        // set.
        IC[0]=0;
        do {
            menuItems[IC[0]]=new String();
            IC[0]++;
        } while (IC[0] <= 5);
        menuItems[0]=" Продолжить ";
        menuItems[1]=" Очистить ";
        menuItems[2]=" Вставить ";
        menuItems[3]=" Помощь ";
        menuItems[4]=" О программе ";
        menuItems[5]=" Выход ";
        int selectedItem=0;
        // The width is measured on label 4 only, plus 6 pixels.
        int menuWidth=G.getFont().stringWidth(menuItems[4])+6;
        // Six rows, each y+1 pixels tall, start at menuY-3, so the last row ends at hi-1.
        int menuY=hi-y*6-4;
        // Redraws and polls with no pause until a closing or selecting key breaks out; R then
        // rebuilds the screen through main.
        while (true) {
            G.setColor(0, 0, 0);
            G.fillRect(wi-menuWidth-2, menuY-5, menuWidth+3, hi-menuY+5);
            G.setColor(0, 255, 0);
            G.fillRect(wi-menuWidth, menuY+(y+1)*selectedItem-3, menuWidth-1, y+1);
            G.setColor(255, 255, 255);
            G.drawRect(wi-menuWidth-2, menuY-5, menuWidth+3, hi-menuY+5);
            i=0;
            while (i <= 5) {
                G.setColor(255, 255, 255);
                if (selectedItem == i) {
                    G.setColor(0, 0, 0);
                }
                G.drawString(menuItems[i], wi-menuWidth-1, menuY+(y+1)*i-2, Graphics.TOP | Graphics.LEFT);
                i++;
            }
            T.repaint();
            T.serviceRepaints();
            key=KC;
            KC=0;
            if (key != 0) {
                if (key == -59 || key == -1 || key == '2') {
                    // Moving up adds 5 mod 6, so item 0 wraps to 5; moving down wraps item 5 to 0.
                    selectedItem=(selectedItem+5)%6;
                }
                if (key == -60 || key == -2 || key == -6 || key == '8') {
                    selectedItem=(selectedItem+1)%6;
                }
                // These codes close the menu, just as item 0 does.
                if (key == -7 || key == -4 || key == '#' || key == -22) {
                    break;
                }
                if (key == -5 || key == -26 || key == '5' || key == -20) {
                    if (selectedItem == 0) {
                        break;
                    }
                    // Clear empties phone; plen catches up when main calls showphone.
                    if (selectedItem == 1) {
                        phone=new String("");
                        break;
                    }
                    // Paste replaces phone with the confirmed digits, or with an empty string on
                    // cancel, and redraws the number.
                    if (selectedItem == 2) {
                        paste();
                        showphone();
                        break;
                    }
                    if (selectedItem == 3) {
                        help();
                        Thread.sleep(500);
                        break;
                    }
                    if (selectedItem == 4) {
                        about();
                        Thread.sleep(500);
                        break;
                    }
                    if (selectedItem == 5) {
                        FW.fw.destroyApp(true);
                        Thread.currentThread().join();
                        Thread.sleep(1000);
                    }
                }
            }
        }
    }

    // Shows str full screen with page scrolling until the select key is pressed
    public static void cout() throws Exception {
        int cursorIndex=0;
        int endIndex=0;
        int recalc=-1;
        int[] pageStarts=new int[20];
        Image frame=Image.createImage(1, 1);
        Image up=Image.createImage(1, 1);
        Image down=Image.createImage(1, 1);
        pageStarts[0]=cursorIndex;
        int visitsCount=1;
        int textLen=str.length();
        int showLines=(hi-24)/line;
        up=Image.createImage("/up.png");
        down=Image.createImage("/dn.png");
        // Same green gradient as main, then one box over nearly the whole screen, saved as frame
        // so that each page starts from it.
        i=hi;
        while (i >= 0) {
            G.setColor(0, 196*i/hi, 0);
            G.drawLine(0, hi-i, wi, hi-i);
            i--;
        }
        i=hi-2;
        while (i >= 2) {
            G.setColor(0, 128*(hi-i)/hi, 0);
            G.drawLine(2, i, wi-4, i);
            i--;
        }
        G.setColor(255, 255, 255);
        G.drawRect(2, 2, wi-5, hi-5);
        frame=S.snapshot(0, 0, wi, hi);
        while (true) {
            // recalc -1 asks for a redraw and is set back to 0 afterwards, so passes with no page
            // change only poll keys.
            if (recalc == -1) {
                G.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
                for (int row=0; showLines-1 >= row; row++) {
                    // Each row ends where lineend says; after the loop, cursorIndex and endIndex
                    // both hold the end of the page, where the next page starts.
                    endIndex=lineend(cursorIndex);
                    if (S.gc(str, endIndex-1) == mark) {
                        G.drawString(str.substring(cursorIndex, endIndex-1), 6, 12+row*line, Graphics.TOP | Graphics.LEFT);
                    } else {
                        G.drawString(str.substring(cursorIndex, endIndex), 6, 12+row*line, Graphics.TOP | Graphics.LEFT);
                    }
                    cursorIndex=endIndex;
                }
                // Shows an up arrow after the first page and a down arrow while text remains
                // below.
                if (visitsCount != 1) {
                    G.drawImage(up, wi/2-4, 4, Graphics.TOP | Graphics.LEFT);
                }
                if (endIndex != textLen) {
                    G.drawImage(down, wi/2-4, hi-10, Graphics.TOP | Graphics.LEFT);
                }
                recalc=0;
                T.repaint();
                T.serviceRepaints();
            }
            key=KC;
            KC=0;
            Thread.sleep(20);
            // These codes leave the pager; the caller's screen is rebuilt later by main in R.
            if (key == -5 || key == -26 || key == '5') {
                return;
            }
            // Up is ignored on the first page. With pages starting at 0, 120 and 250 shown,
            // visitsCount drops from 3 to 2 and the page from 120 is drawn again.
            if ((key == -1 || key == -59 || key == '2') && visitsCount > 1) {
                visitsCount=visitsCount-1;
                // pageStarts holds the start index of every page shown so far; going up steps back
                // to the previous start.
                cursorIndex=pageStarts[visitsCount-1];
                recalc=-1;
            }
            // Down records the end of the page as the next start; cursorIndex already equals it
            // after drawing, so the redraw continues from there.
            if ((key == -2 || key == -60 || key == '8') && endIndex != textLen) {
                pageStarts[visitsCount]=endIndex;
                visitsCount=visitsCount+1;
                recalc=-1;
            }
        }
    }

}
