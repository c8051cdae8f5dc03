/*
 * Starts the midlet once in a headless emulator, then runs the tests in name order so that the
 * exit test runs last, after the start, sheet loading and drawing checks.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * 游戏测试
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends Assert {
    private static final int G = 0xff00ff00, B = 0xff0000ff;

    @BeforeClass
    public static void launch() throws InterruptedException {
        Headless.main(new String[] {"--usesystemclassloader", "GameMidlet"});
        // Waits at most 100 times 100 ms, about ten seconds, for the loop thread to exist and the
        // canvas to be shown.
        for (int i = 0; i < 100 && (GameCanvas.loop == null || !GameMidlet.canvas.isShown()); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void test1Start() {
        assertTrue(GameMidlet.canvas.isShown() && GameCanvas.loop.isAlive());
    }

    @Test
    public void test2LoadSheet() {
        new Sprite("sheet.png", 2, 2);
        assertThrows(NullPointerException.class, () -> new Sprite("missing.png", 2, 2));
    }

    @Test
    public void test3DrawFrame() {
        // frame 0 red, frame 1 blue, its top right white
        Image image = Image.createImage(5, 2);
        // Redirects the shared graphics into a 5 by 2 image so that drawn pixels can be read back;
        // it is not restored afterwards.
        GameCanvas.graphics = image.getGraphics();
        GameCanvas.graphics.setColor(G);
        GameCanvas.graphics.fillRect(0, 0, 5, 2);
        new Sprite("sheet.png", 2, 2).draw(3, 1, 1, 0, true);
        int[] argb = new int[10];
        image.getRGB(argb, 0, 5, 0, 0, 5, 2);
        // Row 0 reads G G B G G and row 1 reads G G B B G, so only the drawn blue pixels differ
        // from the green fill.
        assertArrayEquals(new int[] {G, G, B, G, G, G, G, B, B, G}, argb);
    }

    @Test
    public void test4Exit() throws InterruptedException {
        Thread loop = GameCanvas.loop;
        MIDletBridge.getMIDletAccess().getDisplayAccess()
                .commandAction(new Command("Exit", Command.EXIT, 1), GameMidlet.canvas);
        // Allows up to 2 s, since the thread only sees the cleared reference after its sleep ends.
        loop.join(2000);
        assertTrue(!loop.isAlive() && GameCanvas.graphics == null);
    }
}
