/*
 * Checks ZxingUtils.decode on a frame given as a luminance plane, one byte per pixel, row after
 * row: a QR code drawn as 0 for dark modules and 255 for light gives back its text, and an
 * all-white frame gives null.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZxingUtilsTest {

    @Test
    public void readsAQrCodeFromTheYPlaneAndNothingFromABlankFrame() throws Exception {
        int size = 240;
        BitMatrix code = new QRCodeWriter().encode("https://t.cn/b?serialno=SN40040004", BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Index y * size + x keeps each row contiguous; BitMatrix.get takes x first.
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        assertEquals("https://t.cn/b?serialno=SN40040004", ZxingUtils.decode(size, size, frame));
        Arrays.fill(frame, (byte) 255);
        assertNull(ZxingUtils.decode(size, size, frame));
    }
}
