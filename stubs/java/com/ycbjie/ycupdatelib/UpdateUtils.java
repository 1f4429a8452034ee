// Replacement for ycupdatelib: where UpdateFragment saves the downloaded apk (a folder under external storage).
package com.ycbjie.ycupdatelib;

public class UpdateUtils {
    /** 相对外部存储根目录的下载目录 */
    public static String APP_UPDATE_DOWN_APK_PATH = "apk" + java.io.File.separator + "downApk";

    private UpdateUtils() {
    }
}
