/*
 * Turns an XML string into a list of StorageCabinetEntity objects, one for each ziqudian element
 * found below the root, each holding the text of 42 named child elements as plain strings. The
 * single static method builds a fresh DOM parser on each call and turns off external entity
 * features where the parser supports them. It then parses the whole string, walks the ziqudian
 * elements in document order, reads each child's text and copies it into a new entity through its
 * setters. The nested entity class is a serializable holder with one getter and setter per field
 * and no logic. Calls share no state.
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
 * The class has no fields, so each call of the parse method works only on its own locals, and the
 * returned list belongs to the caller.
 */
public final class ExpressComZngXmlParser {
	
	/**
	 * xml 解析 <br>
	 * @param xmlString
	 * @return list parsed
	 */
	public static List<StorageCabinetEntity> expressComZngXmlFileParse(String xmlString){
		// The list is created before parsing, so the method returns a non-null list in every case
		// that reaches the return statement. A null xmlString, however, throws a
		// NullPointerException at the StringReader, which is not caught here.
		List<StorageCabinetEntity> list = new ArrayList<StorageCabinetEntity>();
		// The checked exceptions caught below can only come from building the parser or from
		// parse, and both happen before the loop, so those paths return an empty list. Runtime
		// exceptions thrown inside the loop are not caught and propagate, and any entities built
		// so far are lost.
		try {
			// The string is handed to the parser as characters, so no byte encoding step takes
			// place and non-ASCII text such as Chinese names survives whatever encoding the XML
			// declaration names or the platform default is.
			InputSource inputSource = new InputSource(new StringReader(xmlString));
			// A new factory is made per call and no parser object is reused. The features must be
			// set before newDocumentBuilder, because the builder takes its configuration from the
			// factory when it is created.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// If the first setFeature throws, the second is never attempted and parsing goes ahead
			// with the parser's default entity handling.
			try {
				// never resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The whole string is read into an in-memory DOM tree before any entity is made.
			// Malformed XML throws SAXException here, so the list is still empty when it is
			// returned.
			Document document = builder.parse(inputSource);
			Element rootElement = document.getDocumentElement();
			// getElementsByTagName matches the exact tag name on descendants at any depth, in
			// document order, and never matches the root element itself. The factory is not
			// namespace-aware by default, so a prefixed tag such as x:ziqudian does not match.
			NodeList msgLang = rootElement.getElementsByTagName("ziqudian");
			// The document is not changed inside the loop, so the list's length stays fixed. When
			// there are no matches, the loop body never runs and an empty list is returned.
			for (int i = 0; i < msgLang.getLength(); i++) {
				// The cast cannot fail, because getElementsByTagName returns only Element nodes.
				Element book = (Element) msgLang.item(i);
				// Each lookup searches every descendant of this ziqudian element, not only its
				// direct children, and takes the first match in document order. If no element has
				// the name, item(0) returns null and getTextContent throws a NullPointerException
				// that leaves the method. getTextContent joins all descendant text and keeps
				// whitespace: for example, <name> A<b>B</b> </name> gives " AB ", and an empty
				// <name/> gives "".
				String name = ((Element) book.getElementsByTagName("name").item(0)).getTextContent();
				String webSite = ((Element) book.getElementsByTagName("website").item(0)).getTextContent();
				// Weights, charges and limits are kept exactly as written, with no number parsing.
				// For example, a firstweight text of "12.5" stays the string "12.5", and turning
				// it into a number is left to the caller.
				String firstWeight = ((Element) book.getElementsByTagName("firstweight").item(0)).getTextContent();
				String addWeight = ((Element) book.getElementsByTagName("addweight").item(0)).getTextContent();
				String subCharge = ((Element) book.getElementsByTagName("subcharge").item(0)).getTextContent();
				String firstWeightCollect = ((Element) book.getElementsByTagName("firstweight_collect").item(0)).getTextContent();
				String addWeightCollect = ((Element) book.getElementsByTagName("addweight_collect").item(0)).getTextContent();
				String subChargeCollect = ((Element) book.getElementsByTagName("subcharge_collect").item(0)).getTextContent();
				String address = ((Element) book.getElementsByTagName("address").item(0)).getTextContent();
				String dutyTime = ((Element) book.getElementsByTagName("dutytime").item(0)).getTextContent();
				String tel = ((Element) book.getElementsByTagName("tel").item(0)).getTextContent();
				String freeDay = ((Element) book.getElementsByTagName("freeday").item(0)).getTextContent();
				String chargeAfterFree = ((Element) book.getElementsByTagName("chargeafterfree").item(0)).getTextContent();
				String limitWeight = ((Element) book.getElementsByTagName("limitweight").item(0)).getTextContent();
				String limitWeightSingle = ((Element) book.getElementsByTagName("limitweight_single").item(0)).getTextContent();
				String limitWeightLb = ((Element) book.getElementsByTagName("limitweight_lb").item(0)).getTextContent();
				String limitWeightSingleLb = ((Element) book.getElementsByTagName("limitweight_single_lb").item(0)).getTextContent();
				String limitLenght = ((Element) book.getElementsByTagName("limitlenght").item(0)).getTextContent();
				String allowCollect = ((Element) book.getElementsByTagName("allowcollect").item(0)).getTextContent();
				String smsNote = ((Element) book.getElementsByTagName("smsnote").item(0)).getTextContent();
				String shiXiao = ((Element) book.getElementsByTagName("shixiao").item(0)).getTextContent();
				String otherNote = ((Element) book.getElementsByTagName("othernote").item(0)).getTextContent();
				String serviceArea = ((Element) book.getElementsByTagName("servicearea").item(0)).getTextContent();
				String noServiceArea = ((Element) book.getElementsByTagName("noservicearea").item(0)).getTextContent();
				// The lookup is by exact name, so the ziqudianmap element is found here and never
				// matches the outer ziqudian lookup.
				String ziQuDianMap = ((Element) book.getElementsByTagName("ziqudianmap").item(0)).getTextContent();
				String enabled = ((Element) book.getElementsByTagName("enabled").item(0)).getTextContent();
				String enabledHkToHk = ((Element) book.getElementsByTagName("enabled_hktohk").item(0)).getTextContent();
				String areaLine = ((Element) book.getElementsByTagName("arealine").item(0)).getTextContent();
				String psorzq = ((Element) book.getElementsByTagName("psorzq").item(0)).getTextContent();
				// Only elements named exactly area match, so the arealine element read just above
				// is never picked up here.
				String area = ((Element) book.getElementsByTagName("area").item(0)).getTextContent();
				String showIndex = ((Element) book.getElementsByTagName("showindex").item(0)).getTextContent();
				// Latitude and longitude stay as text. A value such as "22.3" is not checked for
				// range or format here.
				String lat = ((Element) book.getElementsByTagName("lat").item(0)).getTextContent();
				String lng = ((Element) book.getElementsByTagName("lng").item(0)).getTextContent();
				String firstWeightUsToHk = ((Element) book.getElementsByTagName("firstweight_ustohk").item(0)).getTextContent();
				String firstWeightJpToHk = ((Element) book.getElementsByTagName("firstweight_jptohk").item(0)).getTextContent();
				String firstWeightTwToHk = ((Element) book.getElementsByTagName("firstweight_twtohk").item(0)).getTextContent();
				String firstWeightElToHk = ((Element) book.getElementsByTagName("firstweight_eltohk").item(0)).getTextContent();
				String addWeightUsToHk = ((Element) book.getElementsByTagName("addweight_ustohk").item(0)).getTextContent();
				String addWeightJpToHk = ((Element) book.getElementsByTagName("addweight_jptohk").item(0)).getTextContent();
				String addWeightTwToHk = ((Element) book.getElementsByTagName("addweight_twtohk").item(0)).getTextContent();
				String addWeightElToHk = ((Element) book.getElementsByTagName("addweight_eltohk").item(0)).getTextContent();
				String subChargeHkToHk = ((Element) book.getElementsByTagName("subcharge_hktohk").item(0)).getTextContent();
				
				// The entity is created only after all 42 lookups have succeeded. A failing lookup
				// therefore never leaves a half-filled entity in the list.
				StorageCabinetEntity storageCabinetEntity = new StorageCabinetEntity();
				storageCabinetEntity.setName(name);
				storageCabinetEntity.setWebSite(webSite);
				storageCabinetEntity.setFirstWeight(firstWeight);
				storageCabinetEntity.setAddWeight(addWeight);
				storageCabinetEntity.setSubCharge(subCharge);
				storageCabinetEntity.setFirstWeightCollect(firstWeightCollect);
				storageCabinetEntity.setAddWeightCollect(addWeightCollect);
				storageCabinetEntity.setSubChargeCollect(subChargeCollect);
				storageCabinetEntity.setAddress(address);
				storageCabinetEntity.setDutyTime(dutyTime);
				storageCabinetEntity.setTel(tel);
				storageCabinetEntity.setFreeDay(freeDay);
				storageCabinetEntity.setChargeAfterFree(chargeAfterFree);
				storageCabinetEntity.setLimitWeight(limitWeight);
				storageCabinetEntity.setLimitWeightSingle(limitWeightSingle);
				storageCabinetEntity.setLimitWeightLb(limitWeightLb);
				storageCabinetEntity.setLimitWeightSingleLb(limitWeightSingleLb);
				storageCabinetEntity.setLimitLenght(limitLenght);
				storageCabinetEntity.setAllowCollect(allowCollect);
				storageCabinetEntity.setSmsNote(smsNote);
				storageCabinetEntity.setShiXiao(shiXiao);
				storageCabinetEntity.setOtherNote(otherNote);
				storageCabinetEntity.setServiceArea(serviceArea);
				storageCabinetEntity.setNoServiceArea(noServiceArea);
				storageCabinetEntity.setZiQuDianMap(ziQuDianMap);
				storageCabinetEntity.setEnabled(enabled);
				storageCabinetEntity.setEnabledHkToHk(enabledHkToHk);
				storageCabinetEntity.setAreaLine(areaLine);
				storageCabinetEntity.setPsorzq(psorzq);
				storageCabinetEntity.setArea(area);
				storageCabinetEntity.setShowIndex(showIndex);
				storageCabinetEntity.setLat(lat);
				storageCabinetEntity.setLng(lng);
				storageCabinetEntity.setFirstWeightUsToHk(firstWeightUsToHk);
				storageCabinetEntity.setFirstWeightJpToHk(firstWeightJpToHk);
				storageCabinetEntity.setFirstWeightTwToHk(firstWeightTwToHk);
				storageCabinetEntity.setFirstWeightElToHk(firstWeightElToHk);
				storageCabinetEntity.setAddWeightUsToHk(addWeightUsToHk);
				storageCabinetEntity.setAddWeightJpToHk(addWeightJpToHk);
				storageCabinetEntity.setAddWeightTwToHk(addWeightTwToHk);
				storageCabinetEntity.setAddWeightElToHk(addWeightElToHk);
				storageCabinetEntity.setSubChargeHkToHk(subChargeHkToHk);
				// Entities are appended in the same order as the ziqudian elements appear in the
				// document.
				list.add(storageCabinetEntity);
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * StorageCabinetEntity is the entity of the xml node.  
	 */
	public static class StorageCabinetEntity implements Serializable {
		
		/**
		 * The serialVersionUID is fixed, so the stream identifier stays the same when members are
		 * edited. Every field is a String, which is itself serializable, so an entity can be
		 * written out whole.
		 */
		private static final long serialVersionUID = -8161038058292301953L;
		/**
		 * Each field holds raw, untrimmed element text and defaults to null until its setter runs.
		 * The parser calls all 42 setters with getTextContent results, which are never null for
		 * elements, so entities it produces have no null fields.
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
	    private String limitLenght;
	    private String allowCollect;
	    private String smsNote;
	    private String shiXiao;
	    private String otherNote;
	    private String serviceArea;
	    private String noServiceArea;
	    /**
	     * Holds the text of the ziqudianmap child, which is a different element from the outer
	     * ziqudian element that bounds each entity.
	     */
	    private String ziQuDianMap;
	    private String enabled;
	    private String enabledHkToHk;
	    private String areaLine;
	    /**
	     * Filled from the psorzq element, whose text is stored as-is with no check against a fixed
	     * set of values.
	     */
	    private String psorzq;
	    private String area;
	    private String showIndex;
	    /**
	     * Filled from the lat element, and the lng field below from the lng element. Both are
	     * strings, so any numeric handling such as range checks happens outside this class.
	     */
	    private String lat;
	    private String lng;
	    private String firstWeightUsToHk;
	    private String firstWeightJpToHk;
	    private String firstWeightTwToHk;
	    private String firstWeightElToHk;
	    private String addWeightUsToHk;
	    private String addWeightJpToHk;
	    private String addWeightTwToHk;
	    private String addWeightElToHk;
	    private String subChargeHkToHk;
		
	    /**
	     * Each accessor pair stores and returns the same reference, with no validation, trimming
	     * or copying. Setters accept null, and a later call replaces the earlier value.
	     */
	    public String getName() {
			return name;
		}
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
		/**
		 * The accessor pair keeps the limitLenght spelling of the field, which matches the
		 * limitlenght element the parser reads.
		 */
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
		public String getPsorzq() {
			return psorzq;
		}
		public void setPsorzq(String psorzq) {
			this.psorzq = psorzq;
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
		public String getFirstWeightElToHk() {
			return firstWeightElToHk;
		}
		public void setFirstWeightElToHk(String firstWeightElToHk) {
			this.firstWeightElToHk = firstWeightElToHk;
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
		public String getAddWeightElToHk() {
			return addWeightElToHk;
		}
		public void setAddWeightElToHk(String addWeightElToHk) {
			this.addWeightElToHk = addWeightElToHk;
		}
		/**
		 * Filled from the subcharge_hktohk element. The class does not override equals or
		 * hashCode, so two entities with identical field values are still unequal and hash as
		 * separate objects in sets and maps.
		 */
		public String getSubChargeHkToHk() {
			return subChargeHkToHk;
		}
		public void setSubChargeHkToHk(String subChargeHkToHk) {
			this.subChargeHkToHk = subChargeHkToHk;
		}
	    
	}
		
}
