/*
 * Decodes barcode text from a raw camera frame with ZXing. decode wraps the frame bytes in a
 * luminance source through buildLuminanceSource and binarizes it. It then runs a MultiFormatReader
 * with a UTF-8 character set hint, returning the text, or null when no code is found.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;

public class ZxingUtils {

    /**
     * @param width  宽
     * @param height 高
     * @param pud    当前帧
     * @return 解析出的文本，解析失败返回null
     */
    public static String decode(int width, int height, byte[] pud) {
        //解析二维码所需的二维码图片内容的预留信息，首先是CHARACTER_SET为“utf-8”表示解码所用的字符编码
        //如果二维码中包含中文信息，为了能正常识别，则需要指定为“utf-8”字符集
        EnumMap<DecodeHintType, String> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        //将传递过来的帧数据转成灰度值bitmap，ZXing支持此格式的bitmap的解码
        Result rawResult = null;
        PlanarYUVLuminanceSource source = buildLuminanceSource(pud, width, height);
        if (source != null) {
            // MultiFormatReader是一个复合的二维码识别类
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = null;
            try {
                reader = new MultiFormatReader();
                // The hints stay set on this reader for the decode; a ReaderException means
                // nothing was found and leaves rawResult null.
                reader.setHints(hints);
                // 用复合的二维码识别类调解码的方法完成对图像的解码工作
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // 将解码的读取类恢复至初始状态，准备下一次的解码工作。
                reader.reset();
            }
        }

        //如果解析得到的结果不为空，则解析成功，否则为失败
        if (rawResult == null) {
            return null;
        } else {
            //解析成功，回调
            return rawResult.getText();
        }
    }

    /**
     * Reads the first width*height bytes of data as the luminance plane, e.g. 307200 bytes for a
     * 640x480 frame. The crop rectangle spans the whole frame and the image is not mirrored.
     */
    public static PlanarYUVLuminanceSource buildLuminanceSource(byte[] data,
                                                                int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
