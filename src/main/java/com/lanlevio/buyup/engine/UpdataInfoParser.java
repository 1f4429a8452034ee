/*
 * Reads an update description from a stream with a pull parser and copies the text of the version,
 * url and description elements into a new UpdateInfo.
 */
package com.lanlevio.buyup.engine;

import android.util.Xml;

import com.lanlevio.buyup.domain.UpdateInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * 解析升级信息的 xml：&lt;info&gt;&lt;version/&gt;&lt;url/&gt;&lt;description/&gt;&lt;/info&gt;
 */
public class UpdataInfoParser {

	/**
	 * Walks every event up to the end of the document and matches tags by name at any depth. A
	 * repeated tag overwrites the earlier value, a missing tag leaves its field null, the stream
	 * is not closed here, and parse errors go to the caller.
	 */
	public static UpdateInfo getUpdataInfo(InputStream is) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		UpdateInfo info = new UpdateInfo();
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG) {
				if ("version".equals(parser.getName())) {
					// nextText leaves the parser on the element's end tag, so the next() below
					// continues after this element.
					info.setVersion(parser.nextText());
				} else if ("url".equals(parser.getName())) {
					info.setUrl(parser.nextText());
				} else if ("description".equals(parser.getName())) {
					info.setDescription(parser.nextText());
				}
			}
			type = parser.next();
		}
		return info;
	}
}
