/*
 * Deletes a file and returns File.delete's result, which is false when nothing was removed.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import java.io.File;

public class AppFileUtil {

    public static boolean removeFile(File file) {
        return file.delete();
    }
}
