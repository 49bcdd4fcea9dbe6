/*
 * Reads a barcode or QR code from a bitmap with ZXing's MultiFormatReader. The input is first
 * scaled to half its width and height through ImageUtils.scaleBitmap, and the original is
 * recycled, so the caller must not use the passed bitmap afterwards. The reader is limited to a
 * fixed set of formats: common 1D retail and industrial codes, QR Code and Data Matrix. A null
 * input gives null. Any decoding failure, including finding no code at all, is printed and also
 * gives null.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

import com.ixronix.MerchantEdition.widget.scaner.BitmapLuminanceSource;

public class QRCodeDecoder {
    public static Result decode(Bitmap source) {
        // A null source skips all work and falls through to the null return.
        if (source != null) {
            // decode a half-size copy; the original bitmap is released
            Bitmap scaled = ImageUtils.scaleBitmap(source, source.getWidth() / 2, source.getHeight() / 2);
            // From here on only scaled is read, because the recycled source can no longer be drawn
            // or sampled.
            source.recycle();
            MultiFormatReader solver = new MultiFormatReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
            Vector<BarcodeFormat> vector = new Vector<>();
            // The format list is assembled here: the four UPC/EAN codes, then CODE_39, CODE_93,
            // CODE_128 and ITF, then QR_CODE and DATA_MATRIX, ten formats in all.
            if (vector.isEmpty()) {
                vector = new Vector<>();
                Vector<BarcodeFormat> vectorOneD = new Vector<>(5);
                vectorOneD.add(BarcodeFormat.UPC_A);
                vectorOneD.add(BarcodeFormat.UPC_E);
                vectorOneD.add(BarcodeFormat.EAN_13);
                vectorOneD.add(BarcodeFormat.EAN_8);
                Vector<BarcodeFormat> vectorCommonOneD = new Vector<>(vectorOneD.size() + 4);
                vectorCommonOneD.addAll(vectorOneD);
                vectorCommonOneD.add(BarcodeFormat.CODE_39);
                vectorCommonOneD.add(BarcodeFormat.CODE_93);
                vectorCommonOneD.add(BarcodeFormat.CODE_128);
                vectorCommonOneD.add(BarcodeFormat.ITF);
                Vector<BarcodeFormat> vectorQRCode = new Vector<>(1);
                vectorQRCode.add(BarcodeFormat.QR_CODE);
                Vector<BarcodeFormat> DATA_MATRIX_CODE = new Vector<>(1);
                DATA_MATRIX_CODE.add(BarcodeFormat.DATA_MATRIX);
                vector.addAll(vectorCommonOneD);
                vector.addAll(vectorQRCode);
                vector.addAll(DATA_MATRIX_CODE);
            }
            // POSSIBLE_FORMATS restricts the reader to exactly these ten formats, so a code of any
            // other type is not recognised.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, vector);
            solver.setHints(hints);
            try {
                // decodeWithState reuses the hints set just above. ZXing's NotFoundException for
                // an image with no code lands in the catch like any other failure.
                return solver.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(scaled))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
