/*
 * Draws QR codes into Android bitmaps with ZXing's QRCodeWriter, optionally with a logo in the
 * middle. All creation paths end in encodeQrCode or encodeQrCodeWithLogo, which paint each
 * BitMatrix module into an ARGB_8888 pixel array. The convenience methods fix the size at 800 by
 * 800, margin 1, a white background and a black foreground. QRCodeBuilder gathers the same
 * settings plus an optional logo and always renders through the logo path, which uses the highest
 * error-correction level. Null or empty content returns null instead of throwing, and a
 * WriterException is printed and also returns null.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {
    public static QRCodeBuilder builder(@NonNull CharSequence string) {
        return new QRCodeBuilder(string);
    }

    public static Bitmap createQrCode(CharSequence string) {
        // Square 800 by 800 output with the colours and margin chosen by createQrCodeOfSize.
        return createQrCodeOfSize(string, 800, 800);
    }

    public static Bitmap createQrCodeOfSize(CharSequence string, int widthPix, int heightPix){
        // Margin 1, white background and black foreground, with no logo and ZXing's default error
        // correction.
        return encodeQrCode(string, widthPix, heightPix, 1, Color.WHITE, Color.BLACK);
    }

    public static Bitmap encodeQrCode(CharSequence string, int widthPix, int heightPix, int margin,
                                      int backgroundColor, int foregroundColor) {
        Bitmap bitmap = null;
        try {
            // "".equals only matches a String, so for other CharSequence types the length check is
            // what rejects empty content, which leaves bitmap null.
            if (string != null && !"".equals(string) && string.length() >= 1) {
                Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // The margin is given as a string here but as an Integer in the logo path. No
                // error-correction level is set, so ZXing's default applies.
                hst.put(EncodeHintType.MARGIN, margin + "");
                BitMatrix bitMatrix = new QRCodeWriter().encode(string + "",
                        BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
                // Pixels are stored row by row, with the module at (x, y) landing at index y *
                // widthPix + x; for example, (3, 2) in an 800-wide code is index 1603.
                int[] pixels = new int[widthPix * heightPix];
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = foregroundColor;
                        } else {
                            pixels[y * widthPix + x] = backgroundColor;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride equals widthPix because the pixel array has no padding between rows.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap encodeQrCodeWithLogo(CharSequence string, int widthPix, int heightPix, int margin,
                                              int backgroundColor, int foregroundColor, Bitmap logo) {
        try {
            if (string == null || "".equals(string) || string.length() < 1) {
                return null;
            }

            // The logo is scaled to fit within one fifth of each side, so an 800 by 800 code gets
            // a logo at most 160 pixels wide and tall.
            Bitmap logoBitmap = scaleLogo(logo, widthPix, heightPix);
            int halfW = widthPix / 2;
            int halfH = heightPix / 2;
            int logoWidth = 0;
            int logoHeight = 0;
            if (logoBitmap != null) {
                logoWidth = logoBitmap.getWidth();
                logoHeight = logoBitmap.getHeight();
                // halfW and halfH become the top-left corner of the centred logo; an 800-wide code
                // with a 160-wide logo gives halfW = 320, covering columns 320 to 479. Without a
                // logo, both sizes stay 0, so the range test below never matches and every pixel
                // takes a module colour.
                halfW = (widthPix - logoWidth) / 2;
                halfH = (heightPix - logoHeight) / 2;
            }


            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, margin);
            // Level H, the highest ZXing offers, leaves the most redundancy for modules hidden
            // under the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new QRCodeWriter().encode(string.toString(),
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // This branch runs only inside a non-empty logo rectangle, which exists only
                    // when logoBitmap is non-null.
                    if (x >= halfW && x < halfW + logoWidth && y >= halfH && y < halfH + logoHeight) {
                        // transparent logo pixels fall back to the QR module colour
                        int pixel = logoBitmap.getPixel(x - halfW, y - halfH);
                        // Only a value of exactly 0 counts as see-through, and a partly
                        // transparent logo pixel is copied as it is, without blending.
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                pixel = foregroundColor;
                            } else {
                                pixel = backgroundColor;
                            }
                        }
                        pixels[y * widthPix + x] = pixel;
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = foregroundColor;
                        } else {
                            pixels[y * widthPix + x] = backgroundColor;
                        }
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQrCodeWithLogo(CharSequence string, Bitmap logo) {
        return encodeQrCodeWithLogo(string, 800, 800, 1, Color.WHITE,
                Color.BLACK, logo);
    }

    /**
     * 显示指定大小二维码
     * @param content 二维码内容
     * @param width 宽
     * @param height 高
     * @param imageView ImageView
     */
    public static void showQrCodeOfSize(String content, int width, int height, ImageView imageView) {
        Bitmap bitmap = createQrCodeOfSize(content, width, height);
        // A null bitmap, returned for empty content, is handed straight to the view.
        imageView.setImageBitmap(bitmap);
    }

    public static void showQrCode(String content, ImageView imageView) {
        Bitmap bitmap = createQrCode(content);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * One factor serves both axes, and it is the smaller fit, so the logo keeps its aspect ratio.
     * For example, a 400 by 200 logo in an 800 by 800 code gives min(0.4, 0.8) = 0.4, which yields
     * 160 by 80. A smaller logo is scaled up by the same rule.
     */
    private static Bitmap scaleLogo(Bitmap src, int widthPix, int heightPix) {
        if (src == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float scaleFactor = Math.min(widthPix * 1.0f / 5 / src.getWidth(),
                heightPix * 1.0f / 5 / src.getHeight());
        matrix.postScale(scaleFactor, scaleFactor);
        // The final true requests filtered scaling when the new bitmap is created from the matrix.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Holds the settings used by into(). The defaults match createQrCode, and size serves as both
     * width and height, so codes made here are always square.
     */
    public static class QRCodeBuilder {
        private CharSequence content;
        private int backgroundColor = Color.WHITE;
        private int foregroundColor = Color.BLACK;
        private int size = 800;
        private int margin = 1;
        private Bitmap logo;

        public QRCodeBuilder(@NonNull CharSequence content) {
            this.content = content;
        }

        public QRCodeBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public QRCodeBuilder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public QRCodeBuilder setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public QRCodeBuilder setLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public QRCodeBuilder setLogoDrawable(Drawable logo) {
            // The Drawable is converted to a bitmap at the moment it is set, not when into() runs.
            this.logo = ImageUtils.drawableToBitmap(logo);
            return this;
        }

        public QRCodeBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * Renders with the current settings and returns the bitmap even when imageView is null, so
         * it also works as a plain factory; with empty content, both the view and the return value
         * get null.
         */
        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = encodeQrCodeWithLogo(content, size, size, margin, backgroundColor,
                    foregroundColor, logo);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }
    }
}
