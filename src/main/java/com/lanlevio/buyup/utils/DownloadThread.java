/*
 * Downloads a URL on a background thread into the app's private xml directory, naming the file
 * after the last path segment of the URL. Any existing file of that name is deleted when the
 * thread is constructed. An IOException during the transfer deletes the partial file.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.lanlevio.buyup.okhttp.ServerAddress;

import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {

    private Context context;

    private String downloadUrl;// 下载链接地址
    private String saveFilePath;// 文件保存路径
    private String saveFileName;// 文件名

    public DownloadThread(String downloadUrl, Context context) {
        this.context = context;
        this.downloadUrl = downloadUrl;

        // For example, a URL ending in /a/b/data.xml is saved as data.xml.
        saveFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        saveFilePath = context.getDir("xml", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + saveFileName;

        File file = new File(saveFilePath);
        if(file.exists() ){
            file.delete();
        }
    }

    @Override
    public void run() {
        int fileSize;// 本次读取的字节数
        try {
            URL url = new URL(ServerAddress.rewrite(downloadUrl));
            URLConnection conn = url.openConnection();
            InputStream inputStream = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(saveFilePath);
            // Copies in 1 KB chunks and writes only the count read each time, since the last read
            // usually fills less than the buffer.
            byte[] buf = new byte[1024];
            while ((fileSize = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, fileSize);
            }
            inputStream.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            new File(saveFilePath).delete();
        }
    }
}
