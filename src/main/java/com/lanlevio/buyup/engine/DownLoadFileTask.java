/*
 * Downloads a URL with a GET request into a local file path and reports the bytes written to the
 * given ProgressDialog as it goes. It returns the file, or null when the server answers with any
 * status other than 200.
 */
package com.lanlevio.buyup.engine;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadFileTask {
	public static File getFile(String path, String filename, ProgressDialog pd) throws Exception{
		URL url = null;
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		url = new URL(path);
		conn = (HttpURLConnection)url.openConnection();
		conn.setRequestMethod("GET");
		// Only the connect step is bounded, at 5000 ms, and no read timeout is set.
		conn.setConnectTimeout(5000);
		if(conn.getResponseCode() == 200){
			// The max is set in bytes to match the progress below; an unknown length (-1)
			// gives 0.
			pd.setMax(conn.getContentLength());
			is = conn.getInputStream();
			File file = new File(filename);
			// Any existing file at that path is removed first, so the download starts from an
			// empty file.
			if(file.exists()){
				file.delete();
			}
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			int total =0;
			// Copies in 1024-byte chunks and reports the running total, so a 3000-byte body sets
			// progress to 1024, then 2048, then 3000.
			while( (len = is.read(buffer)) != -1){
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
			fos.flush();
			fos.close();
			is.close();
			return file;
		}else{
			return null;
		}
	}
}
