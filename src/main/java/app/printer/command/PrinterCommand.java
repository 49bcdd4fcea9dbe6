/*
 * Builds ESC/POS byte sequences for a receipt printer: initialization, styled text, three-column
 * lines, raster images and the closing feed and cut. Each method returns its own byte array for
 * the caller to send in order; text is encoded in GBK, and column layout width comes from the
 * selected PrinterModel.
 */
package app.printer.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS 小票打印指令
 */
public class PrinterCommand {

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Defaults to XPrinter and only affects printThreeColumns through its line width.
     */
    private PrinterModel printerModel = PrinterModel.XPrinter;

    public void setPrinterModel(PrinterModel printerModel) {
        this.printerModel = printerModel;
    }

    /**
     * 初始化打印机 ESC @
     */
    public byte[] initPrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * @param size  1 正常，2 倍高，3 倍宽倍高
     * @param align 0 左，1 中，2 右
     */
    public byte[] printText(String text, int size, int align, boolean bold) {
        // Sets alignment (ESC a), character size (GS !) and bold (ESC E), writes the GBK text,
        // then resets bold and size so the next chunk starts plain; alignment stays as set.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B);
        out.write('a');
        out.write(align);
        out.write(0x1D);
        out.write('!');
        // Size 3 maps to double width and height, size 2 to double height, and any other value to
        // normal.
        out.write(size == 3 ? 0x11 : size == 2 ? 0x01 : 0x00);
        out.write(0x1B);
        out.write('E');
        out.write(bold ? 1 : 0);
        byte[] data = text.getBytes(GBK);
        out.write(data, 0, data.length);
        out.write(0x1B);
        out.write('E');
        out.write(0);
        out.write(0x1D);
        out.write('!');
        out.write(0);
        return out.toByteArray();
    }

    /**
     * 三列一行：左列左对齐，中列居中，右列右对齐
     */
    public byte[] printThreeColumns(String left, String middle, String right, int size) {
        // Widths are counted in GBK bytes, so a two-byte Chinese character takes two half-width
        // columns; size 3 doubles character width and so halves the columns, e.g. 32 becomes 16.
        int width = printerModel.getLineChars() / (size == 3 ? 2 : 1);
        int leftLen = left.getBytes(GBK).length;
        int middleLen = middle.getBytes(GBK).length;
        int rightLen = right.getBytes(GBK).length;
        StringBuilder line = new StringBuilder(left);
        // Example at width 32 with "abc", "xy", "12": middle starts at max(4, 15) = 15 and right
        // at max(18, 30) = 30, filling 32 columns; the +1 keeps at least one space between columns
        // when the text is too long.
        int middleStart = Math.max(leftLen + 1, (width - middleLen) / 2);
        for (int i = leftLen; i < middleStart; i++) {
            line.append(' ');
        }
        line.append(middle);
        int rightStart = Math.max(middleStart + middleLen + 1, width - rightLen);
        for (int i = middleStart + middleLen; i < rightStart; i++) {
            line.append(' ');
        }
        line.append(right).append('\n');
        return printText(line.toString(), size, 0, false);
    }

    /**
     * 位图 GS v 0（黑白光栅）
     */
    public byte[] printImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each raster row packs 8 pixels per byte, rounding up: width 100 gives 13 bytes, whose
        // last 4 bits are padding that stay white.
        int bytesPerLine = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B);
        out.write('a');
        out.write(1);
        out.write(0x1D);
        out.write('v');
        out.write('0');
        out.write(0);
        // GS v 0 takes width in bytes and height in dots, each as a low byte then a high byte.
        out.write(bytesPerLine % 256);
        out.write(bytesPerLine / 256);
        out.write(height % 256);
        out.write(height / 256);
        for (int y = 0; y < height; y++) {
            for (int b = 0; b < bytesPerLine; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width) {
                        int pixel = bitmap.getPixel(x, y);
                        // Weighted luminance; a pixel prints black only if it is more than half
                        // opaque and darker than mid-gray, so transparent areas stay white.
                        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                        if (Color.alpha(pixel) > 127 && gray < 128) {
                            // The leftmost pixel of each group of eight goes into the most
                            // significant bit.
                            value |= 0x80 >> bit;
                        }
                    }
                }
                out.write(value);
            }
        }
        out.write('\n');
        return out.toByteArray();
    }

    /**
     * 走纸并切纸
     */
    public byte[] printEnd() {
        return new byte[]{0x1B, 'd', 4, 0x1D, 'V', 66, 0};
    }
}
