/*
 * Pixel-format tags built by packing four characters into one int.
 */
package rtc.core;

public class FourCc {
    /* 未知格式 */
    public static final int UNKNOWN_FORMAT = -1;
    /* 图像帧格式定义 */
    public static final int FOURCC_I420 = fourCc('I', '4', '2', '0');
    public static final int FOURCC_NV21 = fourCc('N', 'V', '2', '1');
    public static final int FOURCC_NV12 = fourCc('N', 'V', '1', '2');
    public static final int FOURCC_ABGR = fourCc('A', 'B', 'G', 'R');

    /**
     * The first char goes in the lowest byte: 'I','4','2','0' gives 0x30323449; each char must be
     * below 256 or it spills into the next byte.
     */
    static public int fourCc(char aChar, char bChar, char cChar, char dChar) {
        return ((int) aChar) | ((int) bChar << 8) | ((int) cChar << 16) | ((int) dChar << 24);
    }
}
