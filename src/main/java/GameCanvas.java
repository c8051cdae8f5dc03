/*
 * Keeps a screen-sized off-screen image whose shared static graphics everything draws into, while
 * a background thread repaints the canvas every 50 ms by copying that image to the screen. start
 * shows the canvas and launches the thread. The Exit command passes to the midlet, and release
 * ends the thread and drops the image and its graphics.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏画布类，管理离屏图像和游戏循环
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {
    public static int screenWidth, screenHeight;
    public static Graphics graphics;
    static Image buffer;
    static Thread loop;

    private GameMidlet midlet;
    private Display display;

    public GameCanvas(GameMidlet midlet, Display display) {
        this.midlet = midlet;
        this.display = display;
        screenWidth = getWidth();
        screenHeight = getHeight();
        buffer = Image.createImage(screenWidth, screenHeight);
        graphics = buffer.getGraphics();
        addCommand(new Command("Exit", Command.EXIT, 1));
        setCommandListener(this);
    }

    public void start() {
        display.setCurrent(this);
        (loop = new Thread(this)).start();
    }

    public void run() {
        try {
            // Runs only while loop still names this thread, so release, or another start, ends it
            // after the current sleep.
            while (loop == Thread.currentThread()) {
                repaint();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
        }
    }

    protected void paint(Graphics g) {
        // Only copies the buffer, so anything drawn into graphics appears on the next repaint.
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void commandAction(Command c, Displayable d) {
        midlet.exitRequested();
    }

    public static void release() {
        loop = null;
        buffer = null;
        graphics = null;
    }

    /**
     * Returns null if the resource cannot be read. Otherwise pixels exactly equal to color, alpha
     * included, become 0, so 0xffff00ff clears opaque magenta only.
     */
    public static Image loadImage(String name, int color) {
        Image image;
        try {
            image = Image.createImage("/" + name);
        } catch (IOException e) {
            return null;
        }
        int w = image.getWidth(), h = image.getHeight();
        int[] argb = new int[w * h];
        image.getRGB(argb, 0, w, 0, 0, w, h);
        for (int i = 0; i < argb.length; i++) {
            if (argb[i] == color) {
                argb[i] = 0;
            }
        }
        return Image.createRGBImage(argb, w, h, true);
    }

    public static void setClip(Graphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }
}
