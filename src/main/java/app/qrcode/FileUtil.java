/*
 * Reads a whole file into memory in 8 KB chunks; any I/O failure, including a missing file, is
 * printed and returned as null.
 */
package app.qrcode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取
 */
public class FileUtil {

    /**
     * 读出文件全部字节，读取失败返回null
     */
    public static byte[] readBytes(File file) {
        // try-with-resources closes the stream on success and on failure alike.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
