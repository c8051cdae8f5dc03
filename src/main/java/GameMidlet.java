/*
 * Ties the MIDlet lifecycle to one static GameCanvas, which the constructor builds, startApp
 * starts, and destroyApp hands to GameCanvas.release.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏主程序类
 */
public class GameMidlet extends MIDlet {
    public static GameCanvas canvas;

    public GameMidlet() {
        canvas = new GameCanvas(this, Display.getDisplay(this));
    }

    public void startApp() {
        canvas.start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        GameCanvas.release();
    }

    public void exitRequested() {
        // Runs the release step before notifyDestroyed tells the platform that the MIDlet has
        // ended.
        this.destroyApp(false);
        this.notifyDestroyed();
    }
}
