/*
 * Turns an XML text into a list of ShunFengPriceEntity beans, one for each ziqudian element found
 * anywhere under the root element. The single static method parses the whole text into a DOM tree
 * and walks the matches in document order. For each match it copies the text of forty named
 * sub-elements into the bean through its setters. The nested entity class only holds these forty
 * strings and passes them to callers; no state is shared between calls.
 */
package com.lanlevio.buyup.parsxml;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds no state: the parse method is static and keeps nothing between calls, so it can be called
 * from several threads at once.
 */
public final class ExpressComSfzqXmlParser {

	/**
	 * Parses the XML text into one ShunFengPriceEntity per ziqudian element. Every value is kept
	 * as the raw element text, with no trimming or number parsing. A null argument throws a
	 * NullPointerException from the StringReader.
	 */
	public static List<ShunFengPriceEntity> expressComSfzqXmlFileParse(String xmlFileContent) {
		// The list is created before the try block so that every catch path can still return it.
		// All three caught checked exceptions can only be thrown before the loop starts, so on
		// those paths the returned list is always empty.
		List<ShunFengPriceEntity> entities = new ArrayList<ShunFengPriceEntity>();
		try {
			// The text is handed to the parser as characters, so no byte encoding step is
			// involved and an encoding named in the XML declaration does not alter the text.
			InputSource is = new InputSource(new StringReader(xmlFileContent));
			// The factory is left at its defaults and so is not namespace aware. Tags are matched
			// by their literal qualified name, so a prefixed element such as sf:ziqudian would not
			// match "ziqudian".
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities; ignored where the parser lacks these features
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The whole tree is built in memory before any entity is created. Malformed text stops
			// here with a SAXException, so a bad document yields no partial entities.
			Document dom = db.parse(is);
			Element root = dom.getDocumentElement();

			// getElementsByTagName searches descendants at every depth, not only direct children
			// of the root. Entities therefore come out in document order, and a ziqudian nested
			// inside another ziqudian would be returned as a separate entity as well.
			NodeList elist = root.getElementsByTagName("ziqudian");
			for (int i = 0; i < elist.getLength(); i++) {
				// The cast cannot fail because the list built from a tag name only ever contains
				// Element nodes.
				Element informationEle = (Element) elist.item(i);

				// Each lookup takes the first descendant with exactly that name, at any depth, and
				// ignores any later duplicates. getTextContent joins the text of all nested nodes,
				// so <name>a<b>c</b></name> gives "ac", and an empty <name/> gives "". If a
				// sub-element is absent, item(0) is null and getTextContent throws a
				// NullPointerException. That exception is not caught here, so it leaves the method
				// and the entities already built are lost.
				String name = ((Element) informationEle.getElementsByTagName("name").item(0)).getTextContent();
				String webSite = ((Element) informationEle.getElementsByTagName("website").item(0)).getTextContent();
				String firstWeight = ((Element) informationEle.getElementsByTagName("firstweight").item(0)).getTextContent();
				String addWeight = ((Element) informationEle.getElementsByTagName("addweight").item(0)).getTextContent();
				String subCharge = ((Element) informationEle.getElementsByTagName("subcharge").item(0)).getTextContent();
				String firstWeightCollect = ((Element) informationEle.getElementsByTagName("firstweight_collect").item(0)).getTextContent();
				String addWeightCollect = ((Element) informationEle.getElementsByTagName("addweight_collect").item(0)).getTextContent();
				String subChargeCollect = ((Element) informationEle.getElementsByTagName("subcharge_collect").item(0)).getTextContent();
				String address = ((Element) informationEle.getElementsByTagName("address").item(0)).getTextContent();
				String dutyTime = ((Element) informationEle.getElementsByTagName("dutytime").item(0)).getTextContent();
				String tel = ((Element) informationEle.getElementsByTagName("tel").item(0)).getTextContent();
				String freeDay = ((Element) informationEle.getElementsByTagName("freeday").item(0)).getTextContent();
				String chargeAfterFree = ((Element) informationEle.getElementsByTagName("chargeafterfree").item(0)).getTextContent();
				String limitWeight = ((Element) informationEle.getElementsByTagName("limitweight").item(0)).getTextContent();
				String limitWeightSingle = ((Element) informationEle.getElementsByTagName("limitweight_single").item(0)).getTextContent();
				String limitWeightLb = ((Element) informationEle.getElementsByTagName("limitweight_lb").item(0)).getTextContent();
				String limitWeightSingleLb = ((Element) informationEle.getElementsByTagName("limitweight_single_lb").item(0)).getTextContent();
				String limitLenght = ((Element) informationEle.getElementsByTagName("limitlenght").item(0)).getTextContent();
				String allowCollect = ((Element) informationEle.getElementsByTagName("allowcollect").item(0)).getTextContent();
				String smsNote = ((Element) informationEle.getElementsByTagName("smsnote").item(0)).getTextContent();
				String shiXiao = ((Element) informationEle.getElementsByTagName("shixiao").item(0)).getTextContent();
				String otherNote = ((Element) informationEle.getElementsByTagName("othernote").item(0)).getTextContent();
				String serviceArea = ((Element) informationEle.getElementsByTagName("servicearea").item(0)).getTextContent();
				String noServiceArea = ((Element) informationEle.getElementsByTagName("noservicearea").item(0)).getTextContent();
				String ziQuDianMap = ((Element) informationEle.getElementsByTagName("ziqudianmap").item(0)).getTextContent();
				String enabled = ((Element) informationEle.getElementsByTagName("enabled").item(0)).getTextContent();
				String enabledHkToHk = ((Element) informationEle.getElementsByTagName("enabled_hktohk").item(0)).getTextContent();
				String areaLine = ((Element) informationEle.getElementsByTagName("arealine").item(0)).getTextContent();
				String psOrZq = ((Element) informationEle.getElementsByTagName("psorzq").item(0)).getTextContent();
				// Tag matching is exact, so "area" does not pick up the servicearea or
				// noservicearea elements read above.
				String area = ((Element) informationEle.getElementsByTagName("area").item(0)).getTextContent();
				String showIndex = ((Element) informationEle.getElementsByTagName("showindex").item(0)).getTextContent();
				String lat = ((Element) informationEle.getElementsByTagName("lat").item(0)).getTextContent();
				String lng = ((Element) informationEle.getElementsByTagName("lng").item(0)).getTextContent();
				String firstWeightUsToHk = ((Element) informationEle.getElementsByTagName("firstweight_ustohk").item(0)).getTextContent();
				String firstWeightJpToHk = ((Element) informationEle.getElementsByTagName("firstweight_jptohk").item(0)).getTextContent();
				String firstWeightTwToHk = ((Element) informationEle.getElementsByTagName("firstweight_twtohk").item(0)).getTextContent();
				String addWeightUsToHk = ((Element) informationEle.getElementsByTagName("addweight_ustohk").item(0)).getTextContent();
				String addWeightJpToHk = ((Element) informationEle.getElementsByTagName("addweight_jptohk").item(0)).getTextContent();
				String addWeightTwToHk = ((Element) informationEle.getElementsByTagName("addweight_twtohk").item(0)).getTextContent();
				String subChargeHkToHk = ((Element) informationEle.getElementsByTagName("subcharge_hktohk").item(0)).getTextContent();

				// Every setter below receives a non-null string, because getTextContent on an
				// element returns an empty string when the element has no content. A parsed entity
				// therefore never has a null field.
				ShunFengPriceEntity entity = new ShunFengPriceEntity();
				entity.setName(name);
				entity.setWebSite(webSite);
				entity.setFirstWeight(firstWeight);
				entity.setAddWeight(addWeight);
				entity.setSubCharge(subCharge);
				entity.setFirstWeightCollect(firstWeightCollect);
				entity.setAddWeightCollect(addWeightCollect);
				entity.setSubChargeCollect(subChargeCollect);
				entity.setAddress(address);
				entity.setDutyTime(dutyTime);
				entity.setTel(tel);
				entity.setFreeDay(freeDay);
				entity.setChargeAfterFree(chargeAfterFree);
				entity.setLimitWeight(limitWeight);
				entity.setLimitWeightSingle(limitWeightSingle);
				entity.setLimitWeightLb(limitWeightLb);
				entity.setLimitWeightSingleLb(limitWeightSingleLb);
				entity.setLimitLenght(limitLenght);
				entity.setAllowCollect(allowCollect);
				entity.setSmsNote(smsNote);
				entity.setShiXiao(shiXiao);
				entity.setOtherNote(otherNote);
				entity.setServiceArea(serviceArea);
				entity.setNoServiceArea(noServiceArea);
				entity.setZiQuDianMap(ziQuDianMap);
				entity.setEnabled(enabled);
				entity.setEnabledHkToHk(enabledHkToHk);
				entity.setAreaLine(areaLine);
				entity.setPsOrZq(psOrZq);
				entity.setArea(area);
				entity.setShowIndex(showIndex);
				entity.setLat(lat);
				entity.setLng(lng);
				entity.setFirstWeightUsToHk(firstWeightUsToHk);
				entity.setFirstWeightJpToHk(firstWeightJpToHk);
				entity.setFirstWeightTwToHk(firstWeightTwToHk);
				entity.setAddWeightUsToHk(addWeightUsToHk);
				entity.setAddWeightJpToHk(addWeightJpToHk);
				entity.setAddWeightTwToHk(addWeightTwToHk);
				entity.setSubChargeHkToHk(subChargeHkToHk);

				// An entity is added only after all forty lookups have succeeded, so the list
				// never holds a half-filled bean.
				entities.add(entity);
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return entities;
	}

	/**
	 * A plain mutable bean with a public no-argument constructor and one getter and setter pair
	 * per field. It does no validation, so any string, including null, can be stored through the
	 * setters.
	 */
	public static class ShunFengPriceEntity implements Serializable {
		/**
		 * A fixed stream identifier is used instead of one computed from the class shape. Adding a
		 * field therefore does not by itself make earlier serialized instances unreadable,
		 * although renaming a field drops its value from the old stream.
		 */
		private static final long serialVersionUID = 5939889190397876498L;

		/**
		 * Every field stays null on an instance built directly, until its setter is called; only
		 * instances produced by the parser are fully filled.
		 */
		private String name;
		private String webSite;
		private String firstWeight;
		private String addWeight;
		private String subCharge;
		private String firstWeightCollect;
		private String addWeightCollect;
		private String subChargeCollect;
		private String address;
		private String dutyTime;
		private String tel;
		private String freeDay;
		private String chargeAfterFree;
		private String limitWeight;
		private String limitWeightSingle;
		private String limitWeightLb;
		private String limitWeightSingleLb;
		/**
		 * The spelling matches the limitlenght tag and the accessor names. Renaming it means
		 * changing the field, both accessors and the parser call together, and it also changes the
		 * field name recorded in the serialized form.
		 */
		private String limitLenght;
		private String allowCollect;
		private String smsNote;
		private String shiXiao;
		private String otherNote;
		private String serviceArea;
		private String noServiceArea;
		private String ziQuDianMap;
		private String enabled;
		private String enabledHkToHk;
		private String areaLine;
		private String psOrZq;
		private String area;
		private String showIndex;
		/**
		 * The coordinates are kept as the raw text of the lat and lng tags. Any conversion to a
		 * number, and any handling of empty or malformed text, is left to whoever reads them.
		 */
		private String lat;
		private String lng;
		/**
		 * These six fields and subChargeHkToHk are filled from the tags with the _ustohk, _jptohk,
		 * _twtohk and _hktohk suffixes. Each is kept as raw text like every other field.
		 */
		private String firstWeightUsToHk;
		private String firstWeightJpToHk;
		private String firstWeightTwToHk;
		private String addWeightUsToHk;
		private String addWeightJpToHk;
		private String addWeightTwToHk;
		private String subChargeHkToHk;

		/**
		 * Getters return the stored reference directly; since String is immutable, callers cannot
		 * change the bean through a returned value.
		 */
		public String getName() {
			return name;
		}

		/**
		 * Setters accept null and store it as given; nothing here checks it, so a null only shows
		 * up later in code that reads the field.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public String getWebSite() {
			return webSite;
		}

		public void setWebSite(String webSite) {
			this.webSite = webSite;
		}

		public String getFirstWeight() {
			return firstWeight;
		}

		public void setFirstWeight(String firstWeight) {
			this.firstWeight = firstWeight;
		}

		public String getAddWeight() {
			return addWeight;
		}

		public void setAddWeight(String addWeight) {
			this.addWeight = addWeight;
		}

		public String getSubCharge() {
			return subCharge;
		}

		public void setSubCharge(String subCharge) {
			this.subCharge = subCharge;
		}

		public String getFirstWeightCollect() {
			return firstWeightCollect;
		}

		public void setFirstWeightCollect(String firstWeightCollect) {
			this.firstWeightCollect = firstWeightCollect;
		}

		public String getAddWeightCollect() {
			return addWeightCollect;
		}

		public void setAddWeightCollect(String addWeightCollect) {
			this.addWeightCollect = addWeightCollect;
		}

		public String getSubChargeCollect() {
			return subChargeCollect;
		}

		public void setSubChargeCollect(String subChargeCollect) {
			this.subChargeCollect = subChargeCollect;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getDutyTime() {
			return dutyTime;
		}

		public void setDutyTime(String dutyTime) {
			this.dutyTime = dutyTime;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getFreeDay() {
			return freeDay;
		}

		public void setFreeDay(String freeDay) {
			this.freeDay = freeDay;
		}

		public String getChargeAfterFree() {
			return chargeAfterFree;
		}

		public void setChargeAfterFree(String chargeAfterFree) {
			this.chargeAfterFree = chargeAfterFree;
		}

		public String getLimitWeight() {
			return limitWeight;
		}

		public void setLimitWeight(String limitWeight) {
			this.limitWeight = limitWeight;
		}

		public String getLimitWeightSingle() {
			return limitWeightSingle;
		}

		public void setLimitWeightSingle(String limitWeightSingle) {
			this.limitWeightSingle = limitWeightSingle;
		}

		public String getLimitWeightLb() {
			return limitWeightLb;
		}

		public void setLimitWeightLb(String limitWeightLb) {
			this.limitWeightLb = limitWeightLb;
		}

		public String getLimitWeightSingleLb() {
			return limitWeightSingleLb;
		}

		public void setLimitWeightSingleLb(String limitWeightSingleLb) {
			this.limitWeightSingleLb = limitWeightSingleLb;
		}

		public String getLimitLenght() {
			return limitLenght;
		}

		public void setLimitLenght(String limitLenght) {
			this.limitLenght = limitLenght;
		}

		public String getAllowCollect() {
			return allowCollect;
		}

		public void setAllowCollect(String allowCollect) {
			this.allowCollect = allowCollect;
		}

		public String getSmsNote() {
			return smsNote;
		}

		public void setSmsNote(String smsNote) {
			this.smsNote = smsNote;
		}

		public String getShiXiao() {
			return shiXiao;
		}

		public void setShiXiao(String shiXiao) {
			this.shiXiao = shiXiao;
		}

		public String getOtherNote() {
			return otherNote;
		}

		public void setOtherNote(String otherNote) {
			this.otherNote = otherNote;
		}

		public String getServiceArea() {
			return serviceArea;
		}

		public void setServiceArea(String serviceArea) {
			this.serviceArea = serviceArea;
		}

		public String getNoServiceArea() {
			return noServiceArea;
		}

		public void setNoServiceArea(String noServiceArea) {
			this.noServiceArea = noServiceArea;
		}

		public String getZiQuDianMap() {
			return ziQuDianMap;
		}

		public void setZiQuDianMap(String ziQuDianMap) {
			this.ziQuDianMap = ziQuDianMap;
		}

		public String getEnabled() {
			return enabled;
		}

		public void setEnabled(String enabled) {
			this.enabled = enabled;
		}

		public String getEnabledHkToHk() {
			return enabledHkToHk;
		}

		public void setEnabledHkToHk(String enabledHkToHk) {
			this.enabledHkToHk = enabledHkToHk;
		}

		public String getAreaLine() {
			return areaLine;
		}

		public void setAreaLine(String areaLine) {
			this.areaLine = areaLine;
		}

		public String getPsOrZq() {
			return psOrZq;
		}

		public void setPsOrZq(String psOrZq) {
			this.psOrZq = psOrZq;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getShowIndex() {
			return showIndex;
		}

		public void setShowIndex(String showIndex) {
			this.showIndex = showIndex;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLng() {
			return lng;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getFirstWeightUsToHk() {
			return firstWeightUsToHk;
		}

		public void setFirstWeightUsToHk(String firstWeightUsToHk) {
			this.firstWeightUsToHk = firstWeightUsToHk;
		}

		public String getFirstWeightJpToHk() {
			return firstWeightJpToHk;
		}

		public void setFirstWeightJpToHk(String firstWeightJpToHk) {
			this.firstWeightJpToHk = firstWeightJpToHk;
		}

		public String getFirstWeightTwToHk() {
			return firstWeightTwToHk;
		}

		public void setFirstWeightTwToHk(String firstWeightTwToHk) {
			this.firstWeightTwToHk = firstWeightTwToHk;
		}

		public String getAddWeightUsToHk() {
			return addWeightUsToHk;
		}

		public void setAddWeightUsToHk(String addWeightUsToHk) {
			this.addWeightUsToHk = addWeightUsToHk;
		}

		public String getAddWeightJpToHk() {
			return addWeightJpToHk;
		}

		public void setAddWeightJpToHk(String addWeightJpToHk) {
			this.addWeightJpToHk = addWeightJpToHk;
		}

		public String getAddWeightTwToHk() {
			return addWeightTwToHk;
		}

		public void setAddWeightTwToHk(String addWeightTwToHk) {
			this.addWeightTwToHk = addWeightTwToHk;
		}

		public String getSubChargeHkToHk() {
			return subChargeHkToHk;
		}

		/**
		 * The last of the forty accessor pairs. Adding a new tag means adding a field and its
		 * accessors here, plus a lookup and setter call in the parse loop, since neither side
		 * finds fields by reflection.
		 */
		public void setSubChargeHkToHk(String subChargeHkToHk) {
			this.subChargeHkToHk = subChargeHkToHk;
		}
	}
}
