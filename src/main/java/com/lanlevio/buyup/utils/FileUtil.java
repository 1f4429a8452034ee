/*
 * Finds a file in the app's private xml directory by the last path segment of a URL, the same
 * naming that DownloadThread uses.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();
    static {
        // Logs once, when the class is first loaded.
        Log.d(TAG,"FilesUtil加载了...");
    }


    /**
     * 根据传递过来的url地址查找是否存在该文件
     * @param url  xml文件的完整路径
     * @param context
     * @return  存在则返回xml file对象，否则返回null
     */
    public static File isExistXmlFile(String url,Context context ){
        File result = null;

        int lastIndexOf = url.lastIndexOf("/");
        String fileName = url.substring(lastIndexOf + 1);

        File dir = context.getDir("xml", context.MODE_PRIVATE);
        File[] files = dir.listFiles();
        // Stops at the first exact name match; if nothing matches, null is returned.
        for (File file : files) {
            if(file.getName().equals(fileName)){
                result = file;
                break;
            }
        }
        return result;
    }
}
