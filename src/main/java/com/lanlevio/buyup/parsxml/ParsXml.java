/*
 * Turns small XML documents into lists of domain objects, with one pull-parser loop per method and
 * no state shared between calls. Each loop opens an object at a chosen start tag and fills it from
 * that tag's attributes (or, for goods subtypes, from element text). It stores the object at the
 * matching end tag, so an element that never closes is left out. Stream input is decoded as UTF-8,
 * and String input is read through a StringReader. Most methods log and swallow any exception and
 * return what was collected so far; overseaInfoDataParse and parseGoodsType catch only parser and
 * I/O errors.
 */
package com.lanlevio.buyup.parsxml;

import android.util.Log;
import android.util.Xml;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.domain.GoodsTypePOJO;
import com.lanlevio.buyup.domain.HelpTitleXmlInfo;
import com.lanlevio.buyup.domain.InfoData;
import com.lanlevio.buyup.domain.OverseaInfoData;
import com.lanlevio.buyup.domain.QuestionData;
import com.lanlevio.buyup.domain.QuestionData1;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParsXml {

	/**
	 * 解析 info2 分组及其 info3 子项
	 */
	public List<InfoData> wulianPars(InputStream inputStream) {
		XmlPullParser parser;
		// Stays null only if creating the parser throws; otherwise the caller gets a list,
		// possibly a partial one.
		List<InfoData> xs = null;
		// The info2 group now open; info3 children are appended to it, and it is cleared once
		// stored.
		InfoData ls = null;
		try {
			parser = Xml.newPullParser();
			xs = new ArrayList<InfoData>();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
				}
					break;
				case XmlPullParser.START_TAG: {
					// Example: <info2 id="7" name="A"><info3 name="x"/><info3 name="y"/></info2>
					// gives one InfoData with id 7, title A and childs [x, y].
					if ("info2".equals(parser.getName())) {
						ls = new InfoData();
						ls.childs = new ArrayList<String>();
						String name = parser.getAttributeValue(null, "name");
						String id = parser.getAttributeValue(null, "id");
						ls.setId(id);
						ls.setTitle(name);
					} else if ("info3".equals(parser.getName())) {
						String name = parser.getAttributeValue(null, "name");
						String id = parser.getAttributeValue(null, "id");
						// Only the child's name is kept. An info3 outside any info2 finds ls null,
						// and the thrown exception ends parsing through the catch, returning the
						// groups stored so far.
						ls.childs.add(name);
					}
				}
					break;
				case XmlPullParser.END_TAG: {
					if ("info2".equals(parser.getName())) {
						// Storing at the end tag means a group is listed only after all its
						// children are read.
						xs.add(ls);
						ls = null;
					}
				}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			LogUtils.i("解析台灣计算货运费错误!");
		}

		return xs;
	}
	
	
	
	/**
	 * 解析 section 及其 section_part 内容
	 */
	public List<OverseaInfoData> overseaInfoDataParse(InputStream inputStream) {
		XmlPullParser parser = Xml.newPullParser();
		// Created before the try, so the returned list is never null.
		List<OverseaInfoData> sList = new ArrayList<OverseaInfoData>();
		OverseaInfoData ls = null;
		try {
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("section")) {
						ls = new OverseaInfoData();
						ls.setChilds(new ArrayList<String>());
						// The sectionid attribute becomes the id, and each nested section_part
						// adds its content attribute as one child string.
						String id = parser.getAttributeValue("", "sectionid");
						ls.setId(id);

					} else if (parser.getName().equals("section_part")) {
						String info = parser.getAttributeValue("", "content");
						// A section_part before any section finds ls null; that
						// NullPointerException is not caught here and reaches the caller.
						ls.getChilds().add(info);
					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("section")) {
						// ls is not cleared here; the next section start tag replaces it.
						sList.add(ls);
					}
					break;

				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {

			// Parser and I/O errors are printed, and the sections completed so far are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sList;
	}
	
	
	

	/**
	 * 解析货品类型
	 */
	public List<GoodsTypePOJO> parseGoodsType(InputStream inputStream) {
		List<GoodsTypePOJO> goodsTypeList = new ArrayList<GoodsTypePOJO>();
		XmlPullParser parser = Xml.newPullParser();// 获取解析xml的xmlpullparser对象
		try {
			parser.setInput(inputStream, "utf-8");// xml的编码为utf-8
			int parserEvent = parser.getEventType();
			// The goodstype being filled; subtypes go into the list set on it at its start tag.
			GoodsTypePOJO goodsType = null;
			while (parserEvent != XmlPullParser.END_DOCUMENT) {

				switch (parserEvent) {

				case XmlPullParser.START_TAG:
					if (parser.getName().equals("goodstype")) {
						String goodsTypeNameValue = parser.getAttributeValue(
								"", "name");
						goodsType = new GoodsTypePOJO();
						goodsType.setName(goodsTypeNameValue);
						List<GoodsTypePOJO.Subtype> subtypeList = new ArrayList<GoodsTypePOJO.Subtype>();
						goodsType.setSubtypeList(subtypeList);
					} else if (parser.getName().equals("subtype")) {
						String subtypeShowindexValue = parser
								.getAttributeValue("", "showindex");
						// nextText returns the element's text and leaves the parser on the subtype
						// end tag, so the following next() moves past it and the END_TAG branch
						// only sees goodstype ends. Example: <subtype
						// showindex="2">Shoes</subtype> gives showindex 2 and content Shoes.
						String subtypeContentValue = parser.nextText();
						Log.d("调试","-------------->打印subtypeContentValue的值:"+subtypeContentValue);
						// Subtype is an inner class, so each one is created through the goodstype
						// that holds it. A subtype outside any goodstype throws
						// NullPointerException, which is not caught here.
						GoodsTypePOJO.Subtype subtype = goodsType.new Subtype();
						// A missing or non-numeric showindex makes Integer.valueOf throw
						// NumberFormatException, which also reaches the caller.
						subtype.setShowindex(Integer
								.valueOf(subtypeShowindexValue));
						subtype.setContent(subtypeContentValue);
						List<GoodsTypePOJO.Subtype> subtypeList = goodsType.getSubtypeList();
						subtypeList.add(subtype);
						goodsType.setSubtypeList(subtypeList);
					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("goodstype")) {
						goodsTypeList.add(goodsType);
					}
					break;
				}
				parserEvent = parser.next();// 调用下一个事件。
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return goodsTypeList;

	}

	/**
	 * 解析 info1 问答数据
	 */
	public List<QuestionData> questionPars(InputStream inputStream) {

		XmlPullParser parser;
		List<QuestionData> xs = null;
		QuestionData ls = null;
		try {
			parser = Xml.newPullParser();
			xs = new ArrayList<QuestionData>();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
				}
					break;
				case XmlPullParser.START_TAG: {
					// Each info1 becomes one QuestionData from its answer, question and id
					// attributes; nested content is ignored.
					if ("info1".equals(parser.getName())) {
						ls = new QuestionData();
						String answer = parser.getAttributeValue(null, "answer");
						String question = parser.getAttributeValue(null,
								"question");
						String id = parser.getAttributeValue(null, "id");
						ls.setAnswer(answer);
						ls.setId(id);
						ls.setQuestion(question);
					}
				}
					break;
				case XmlPullParser.END_TAG: {
					if ("info1".equals(parser.getName())) {
						xs.add(ls);
						ls = null;
					}
				}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Any exception is logged, and the questions read so far are returned.
			LogUtils.i("解析香港计算货运费错误!");
		}

		return xs;
	}
	
	
	
	/**
	 * 解析 section_part 问答数据
	 */
	public List<QuestionData1> questionPars1(InputStream inputStream) {

		XmlPullParser parser;
		List<QuestionData1> xs = null;
		QuestionData1 ls = null;
		try {
			parser = Xml.newPullParser();
			xs = new ArrayList<QuestionData1>();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
				}
					break;
				case XmlPullParser.START_TAG: {
					// Same shape as questionPars but keyed on section_part; the id attribute is
					// stored as the row index.
					if ("section_part".equals(parser.getName())) {
						ls = new QuestionData1();
						String answer = parser.getAttributeValue(null, "answer");
						String question = parser.getAttributeValue(null,
								"question");
						String id = parser.getAttributeValue(null, "id");
						ls.setAnswer(answer);
						ls.setRowindex(id);
						ls.setQuestion(question);
					}
				}
					break;
				case XmlPullParser.END_TAG: {
					if ("section_part".equals(parser.getName())) {
						xs.add(ls);
						ls = null;
					}
				}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			LogUtils.i("解析香港计算货运费错误!");
		}

		return xs;
	}
	
	

	/**
	 * 解析会员权益中帮组标题
	 */
	public List<HelpTitleXmlInfo> helpTieleXmLPars(String xml) {

		XmlPullParser parser;
		List<HelpTitleXmlInfo> xs = null;
		HelpTitleXmlInfo ls = null;
		try {
			parser = Xml.newPullParser();
			xs = new ArrayList<HelpTitleXmlInfo>();
			// The string is handed to the parser as characters, so no byte decoding takes place.
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
				}
					break;
				case XmlPullParser.START_TAG: {
					// Each info1 gives one help title from its id, name and url attributes; the
					// name is also logged.
					if ("info1".equals(parser.getName())) {
						ls = new HelpTitleXmlInfo();
						String infoInot = parser.getAttributeValue(null, "id");
						String helpTitleName = parser.getAttributeValue(null,
								"name");
						String url = parser.getAttributeValue(null, "url");
						ls.setIno(infoInot);
						ls.setHelpTitleName(helpTitleName);
						ls.setUrl(url);
						LogUtils.i(helpTitleName);
					}
				}
					break;
				case XmlPullParser.END_TAG: {
					if ("info1".equals(parser.getName())) {
						xs.add(ls);
						ls = null;
					}
				}
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			LogUtils.i("解析会员权益中帮组标题错误!");
		}

		return xs;
	}

	/**
	 * 解析超重限制
	 */
	public String chaoZhongLimit(String xml) {

		XmlPullParser parser;
		// Returned as is when no info1 appears, when xml is null, or when parsing fails before an
		// info1 is reached.
		String keyValue = "";
		try {
			parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
				}
					break;
				case XmlPullParser.START_TAG: {
					if ("info1".equals(parser.getName())) {
						// Each info1 overwrites the value, so the last one wins: keyvalue="30"
						// then keyvalue="50" returns 50. An info1 without keyvalue sets it to
						// null.
						keyValue = parser.getAttributeValue(null, "keyvalue");
						LogUtils.i(keyValue);
					}
				}
					break;
				case XmlPullParser.END_TAG: {
				}
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			LogUtils.i("解析限重错误!");
		}

		return keyValue;
	}
}
