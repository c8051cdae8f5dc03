import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 精灵类，管理游戏中角色和物体的图像
 */
public final class Sprite {
    public Image image;
    public int width, height;

    /**
     * 根据图像文件生成Sprite
     * 
     * @param imageName 图像文件名
     * @param w 单帧宽度
     * @param h 单帧高度
     */
    public Sprite(String imageName, int w, int h) {
        this.width = w;
        this.height = h;
        image = GameCanvas.loadImage(imageName, 0xffffffff);

        image.getWidth();
    }

    /**
     * 将图像中的一帧画到指定位置
     * 
     * @param x 屏幕X坐标
     * @param y 屏幕Y坐标
     * @param col 帧所在的列
     * @param row 帧所在的行
     * @param centered 是否以(x, y)为中心绘制
     */
    public final void draw(int x, int y, int col, int row, boolean centered) {
        // Moves the top-left corner back by half a frame, e.g. a 32x16 frame drawn centered at
        // (100, 50) starts at (84, 42).
        if (centered) {
            x -= this.width >> 1;
            y -= this.height >> 1;
        }

        // 是否越界，如果越界则直接跳过
        if (x >= GameCanvas.screenWidth || x <= -width
                || y >= GameCanvas.screenHeight || y <= -height) {
            return;
        }

        // The clip limits drawing to one frame; the sheet is shifted so frame (col, row) lands at
        // (x, y).
        GameCanvas.setClip(GameCanvas.graphics, x, y, width, height);

        GameCanvas.graphics.drawImage(image, x - (width * col), y
                - (height * row), Graphics.TOP | Graphics.LEFT);

        // Resets the clip to the full screen so later drawing is not cut to this frame.
        GameCanvas.setClip(GameCanvas.graphics, 0, 0, GameCanvas.screenWidth,
                GameCanvas.screenHeight);
    }

}
