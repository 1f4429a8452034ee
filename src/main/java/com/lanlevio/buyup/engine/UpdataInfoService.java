/*
 * Fetches update information. It resolves a URL from a string resource, opens it with GET and
 * hands the response stream to UpdataInfoParser, whose result it returns.
 */
package com.lanlevio.buyup.engine;

import android.content.Context;

import com.lanlevio.buyup.domain.UpdateInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdataInfoService {
	private static final String TAG = "UpdataInfoService";
	private Context context;
	public UpdataInfoService(Context context){
		this.context = context;
	}
	public UpdateInfo getUpdataInfo(int urlId) throws Exception{
		// urlId must be a string resource id, and the text it names is used as the request URL.
		String path = context.getResources().getString(urlId);
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(4000);
		conn.setRequestMethod("GET");
		// getInputStream throws an IOException for an error status, and that exception passes out
		// of this method.
		InputStream is = conn.getInputStream();
		return UpdataInfoParser.getUpdataInfo(is);
	}
}
