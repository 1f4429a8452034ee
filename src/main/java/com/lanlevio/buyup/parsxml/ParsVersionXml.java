/*
 * Reads update info from an XML stream with Android's pull parser and returns an UpdateVersion
 * holding the text of the version tag; errors are logged, not thrown.
 */
package com.lanlevio.buyup.parsxml;

import android.util.Xml;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.domain.UpdateVersion;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/** 
* @ClassName: ParsVersionXml 
* @Description: 解析xml更新获取新版本
*  
*/ 
public class ParsVersionXml {
	
    /**
     * 解析XML获取服务器端 版本信息
     * @param xmlIs 版本信息xml输入流
     * @return UpdateVersion
     */
    public static UpdateVersion getXMLUpdateInfo(InputStream xmlIs){  
       
        XmlPullParser parser;  
        UpdateVersion version =null;
        try {  
        	parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例    
			version = new UpdateVersion();
			parser.setInput(xmlIs, "utf-8");//设置输入流 并指明编码方式  
			int eventType = parser.getEventType();  
			while (eventType != XmlPullParser.END_DOCUMENT) {  
				switch (eventType) {  
				case XmlPullParser.START_DOCUMENT:  
					break;
				case XmlPullParser.START_TAG:
					// Each version tag overwrites the last, so with duplicates the final one wins.
					if ("version".equals(parser.getName())) {
						version.setVersion(parser.nextText());
					}
					break;	
				default:  
					break;  
				}  
				eventType = parser.next();  
			}
		} catch (Exception e) {
			// Returns the object built so far, so version may stay unset; null comes back only if
			// creating the parser throws.
			LogUtils.i("解析xml更新版本失败!");
		}
		
        return version;  
    }  
}
