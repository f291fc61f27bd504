// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.ml.scan, Huawei repository only): decodes the
// barcodes in a frame with ZXing (all formats ZXing reads; the requested scan types are not used
// to narrow the search).
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.EnumMap;
import java.util.Map;

public class HmsScanAnalyzer {

    private final HmsScanAnalyzerOptions options;

    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
        this.options = options;
    }

    /** The barcodes found, keyed from 0; empty when there are none. */
    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        SparseArray<HmsScan> result = new SparseArray<>();
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            return result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            result.put(0, new HmsScan(decoded.getText()));
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return result;
    }
}
