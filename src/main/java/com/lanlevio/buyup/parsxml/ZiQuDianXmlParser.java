/*
 * Turns an XML string of self-pickup spots into a list of SelfHelpSpotEntity objects for the phone
 * UI. ziQuDianXmlFileParse builds a DOM tree and finds every ziqudian element below the root. For
 * each one, in document order, it copies the text of 44 named child tags into a new entity through
 * its setters. SelfHelpSpotEntity is a plain holder of 44 string fields with a getter and setter
 * each; no value is converted to a number or checked. Caught parser errors give an empty list,
 * while a spot missing one of the tags ends the whole call with an exception.
 */
package com.lanlevio.buyup.parsxml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 解析xml获取填充到手机ui的自取点数据
 */
public final class ZiQuDianXmlParser {

	/**
	 * Takes the XML as text rather than as a stream. Example: a root holding two ziqudian elements
	 * with all tags present gives two entities in the same order, and a root with none gives an
	 * empty list. A null result reaches the StringReader below, whose constructor throws
	 * NullPointerException, and no catch here handles that.
	 */
	public static List<SelfHelpSpotEntity> ziQuDianXmlFileParse(String result ){

		// Created before the try, so every caught failure still returns this list and never null;
		// a new list is made on each call and the caller may modify it.
		List<SelfHelpSpotEntity> qs = new ArrayList<SelfHelpSpotEntity>();
		//得到DocumentBuilderFactory对象
		DocumentBuilderFactory dbf;
		try {
			// A fresh factory with default settings on each call: not namespace aware and not
			// validating, so tag names are matched exactly as written, prefix included.
			dbf = DocumentBuilderFactory.newInstance();
			//通过DocumentBuilderFactory对象获得DocumentBuilder对象
			DocumentBuilder db = dbf.newDocumentBuilder();
			//不解析外部实体
			db.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
					// A new empty reader on each request, since a reader can only be read once.
					return new InputSource(new StringReader(""));
				}
			});
			//该方法待解析的xml文件转换成一个Document对象
			Document doc;
			// Parsed from the string's characters, so the encoding in the XML declaration does
			// not affect non-ASCII names and addresses.
			// A malformed string ends the method through the SAXException branch and returns
			// whatever spots were already added, which is an empty list because parsing fails
			// before the loop.
			doc = db.parse(new InputSource(new StringReader(result)));
			//然后获得根节点 
			Element root = doc.getDocumentElement();
			// The search covers all descendants of the root at any depth, not only direct
			// children, and never includes the root itself. The list is live, but the loop never
			// changes the tree, so its length stays fixed while iterating.
			NodeList nl =  root.getElementsByTagName("ziqudian");
		
			for (int i = 0; i < nl.getLength(); i++) {
				
				// The cast holds because a tag-name search returns only element nodes.
				Element ele = (Element)nl.item(i);
				// item(0) takes the first matching descendant at any depth in document order; a
				// second tag with the same name is ignored, and a missing tag gives null here.
				Element  name = (Element) ele.getElementsByTagName("name").item(0);
				Element  website  = (Element) ele.getElementsByTagName("website").item(0);
				Element  firstweight  = (Element) ele.getElementsByTagName("firstweight").item(0);
				Element  addweight  = (Element) ele.getElementsByTagName("addweight").item(0);
				Element  firstweight_collect  = (Element) ele.getElementsByTagName("firstweight_collect").item(0);
				Element  addweight_collect  = (Element) ele.getElementsByTagName("addweight_collect").item(0);
				Element  subcharge  = (Element) ele.getElementsByTagName("subcharge").item(0);
				Element  address  = (Element) ele.getElementsByTagName("address").item(0);
				Element  dutytime = (Element)  ele.getElementsByTagName("dutytime").item(0);
				Element  tel = (Element)  ele.getElementsByTagName("tel").item(0);
				Element  freeday = (Element)  ele.getElementsByTagName("freeday").item(0);
				Element  chargeafterfree = (Element)  ele.getElementsByTagName("chargeafterfree").item(0);
				Element  limitweight = (Element)  ele.getElementsByTagName("limitweight").item(0);
				Element  limitweight_lb = (Element)  ele.getElementsByTagName("limitweight_lb").item(0);
				Element  limitweight_single = (Element)  ele.getElementsByTagName("limitweight_single").item(0);
				Element  limitweight_single_lb = (Element)  ele.getElementsByTagName("limitweight_single_lb").item(0);
				Element  limitlenght = (Element)  ele.getElementsByTagName("limitlenght").item(0);
				Element  allowcollect = (Element)  ele.getElementsByTagName("allowcollect").item(0);
				Element  allowcollect_hktohk = (Element)  ele.getElementsByTagName("allowcollect_hktohk").item(0);//香港往香港单票是否代收货款
				Element  allowprepaid_hktohk = (Element)  ele.getElementsByTagName("allowprepaid_hktohk").item(0);//香港往香港单票是否到付
				Element  smsnote = (Element)  ele.getElementsByTagName("smsnote").item(0);
				Element  shixiao = (Element)  ele.getElementsByTagName("shixiao").item(0);
				Element  othernote = (Element)  ele.getElementsByTagName("othernote").item(0);
				Element  servicearea = (Element)  ele.getElementsByTagName("servicearea").item(0);
				Element  noservicearea = (Element)  ele.getElementsByTagName("noservicearea").item(0);
				Element  ziqudianmap = (Element)  ele.getElementsByTagName("ziqudianmap").item(0);
				Element  enabled = (Element)  ele.getElementsByTagName("enabled").item(0);
				Element  enabled_hktohk = (Element)  ele.getElementsByTagName("enabled_hktohk").item(0);//香港往香港单票是否可下单
				Element  arealine = (Element)  ele.getElementsByTagName("arealine").item(0);
				Element  psorzq = (Element)  ele.getElementsByTagName("psorzq").item(0);
				Element  tui = (Element)  ele.getElementsByTagName("tui").item(0);
				Element  area = (Element)  ele.getElementsByTagName("area").item(0);
				Element  area2 = (Element)  ele.getElementsByTagName("area2").item(0);
				Element  showindex = (Element)  ele.getElementsByTagName("showindex").item(0);
				// Each spot carries two coordinate pairs, lat/lng here and lat_gd/lng_gd below,
				// read from separate tags; nothing in this method compares or converts one pair
				// into the other.
				Element  lat = (Element)  ele.getElementsByTagName("lat").item(0);
				Element  lng = (Element)  ele.getElementsByTagName("lng").item(0);
				Element  firstweight_ustohk = (Element)  ele.getElementsByTagName("firstweight_ustohk").item(0);//美国发香港首重
				Element  firstweight_jptohk = (Element)  ele.getElementsByTagName("firstweight_jptohk").item(0);//日本发香港首重
				Element  firstweight_twtohk = (Element)  ele.getElementsByTagName("firstweight_twtohk").item(0);//台湾发香港首重
				Element  addweight_ustohk = (Element)  ele.getElementsByTagName("addweight_ustohk").item(0);//美国发香港续重
				Element  addweight_jptohk = (Element)  ele.getElementsByTagName("addweight_jptohk").item(0);//日本发香港续重
				Element  addweight_twtohk = (Element)  ele.getElementsByTagName("addweight_twtohk").item(0);//台湾发香港续重
				Element  lat_gd = (Element)  ele.getElementsByTagName("lat_gd").item(0);//高德
				Element  lng_gd = (Element)  ele.getElementsByTagName("lng_gd").item(0);//高德
				// getTextContent joins all text beneath the element, including text inside its
				// child elements and any whitespace, without trimming: <tel> 123 </tel> gives "
				// 123 " and an empty tag gives "". If any lookup above found nothing, calling it
				// on that null throws NullPointerException. None of the catch clauses handle that,
				// so the call ends without returning a list and the spots already read are lost.
				String strname = name.getTextContent();
				String strwebsite = website.getTextContent();
				String strfirstweight = firstweight.getTextContent();
				String straddweight = addweight.getTextContent();
				String strfirstweight_collect = firstweight_collect.getTextContent();
				String straddweight_collect = addweight_collect.getTextContent();
				String strsubcharge = subcharge.getTextContent();
				String straddress = address.getTextContent();
				String strdutytime = dutytime.getTextContent();
				String strtel = tel.getTextContent();
				String strfreeday = freeday.getTextContent();
				String strchargeafterfree = chargeafterfree.getTextContent();
				String strlimitweight = limitweight.getTextContent();
				String strlimitweight_lb = limitweight_lb.getTextContent();
				String strlimitweight_single = limitweight_single.getTextContent();
				String strlimitweight_single_lb = limitweight_single_lb.getTextContent();
				String strlimitlenght = limitlenght.getTextContent();
				String strallowcollect = allowcollect.getTextContent();
				String strallowcollect_hktohk = allowcollect_hktohk.getTextContent();
				String strallowprepaid_hktohk = allowprepaid_hktohk.getTextContent();
				String strsmsnote = smsnote.getTextContent();
				String strshixiao = shixiao.getTextContent();
				String strothernote = othernote.getTextContent();
				String strservicearea = servicearea.getTextContent();
			    String strnoservicearea = noservicearea.getTextContent();
				String strziqudianmap = ziqudianmap.getTextContent();
				String strenabled = enabled.getTextContent();
				String strenabled_hktohk = enabled_hktohk.getTextContent();
				String strarealine = arealine.getTextContent();
				String strpsorzq = psorzq.getTextContent();
			    String strtui = tui.getTextContent();
				String strarea = area.getTextContent();
				String strarea2 = area2.getTextContent();
				String strshowindex = showindex.getTextContent();
				String strlat = lat.getTextContent();
				String strlng = lng.getTextContent();
				String strfirstweight_ustohk = firstweight_ustohk.getTextContent();
				String strfirstweight_jptohk = firstweight_jptohk.getTextContent();
				String strfirstweight_twtohk = firstweight_twtohk.getTextContent();
				String straddweight_ustohk = addweight_ustohk.getTextContent();
				String straddweight_jptohk = addweight_jptohk.getTextContent();
				String straddweight_twtohk = addweight_twtohk.getTextContent();
				String strlat_gd = lat_gd.getTextContent();
				String strlng_gd = lng_gd.getTextContent();
				// A new entity for each spot, so entries in the list never share state; every one
				// of its 44 fields is set below from the strings just read.
				SelfHelpSpotEntity nxmlquanji_11 = new SelfHelpSpotEntity();
				nxmlquanji_11.setName(strname);
				nxmlquanji_11.setWebSite(strwebsite);
				nxmlquanji_11.setFirstWeight(strfirstweight);
				nxmlquanji_11.setAddWeight(straddweight);
				nxmlquanji_11.setFirstWeightCollect(strfirstweight_collect);
				nxmlquanji_11.setAddWeightCollect(straddweight_collect);
				nxmlquanji_11.setSubCharge(strsubcharge);
				nxmlquanji_11.setAddress(straddress);
				nxmlquanji_11.setDutyTime(strdutytime);
				nxmlquanji_11.setTel(strtel);
				nxmlquanji_11.setFreeDay(strfreeday);
				nxmlquanji_11.setChargeAfterFree(strchargeafterfree);
				nxmlquanji_11.setLimitWeight(strlimitweight);
				nxmlquanji_11.setLimitWeightLb(strlimitweight_lb);
				nxmlquanji_11.setLimitWeightSingle(strlimitweight_single);
				nxmlquanji_11.setLimitWeightSingleLb(strlimitweight_single_lb);
				nxmlquanji_11.setLimitLenght(strlimitlenght);
				nxmlquanji_11.setAllowCollect(strallowcollect);
				nxmlquanji_11.setAllowCollectHkToHk(strallowcollect_hktohk);
				nxmlquanji_11.setAllowPrepaidHkToHk(strallowprepaid_hktohk);
				nxmlquanji_11.setSmsNote(strsmsnote);
				nxmlquanji_11.setShiXiao(strshixiao);
				nxmlquanji_11.setOtherNote(strothernote);
				nxmlquanji_11.setServiceArea(strservicearea);
				nxmlquanji_11.setNoServiceArea(strnoservicearea);
				nxmlquanji_11.setZiQuDianMap(strziqudianmap);
				nxmlquanji_11.setEnabled(strenabled);
				nxmlquanji_11.setEnabledHkToHk(strenabled_hktohk);
				nxmlquanji_11.setAreaLine(strarealine);
				nxmlquanji_11.setPsOrZq(strpsorzq);
				nxmlquanji_11.setTui(strtui);
				nxmlquanji_11.setArea(strarea);
				nxmlquanji_11.setArea2(strarea2);
				nxmlquanji_11.setShowindex(strshowindex);
				nxmlquanji_11.setLat(strlat);
				nxmlquanji_11.setLng(strlng);
				nxmlquanji_11.setFirstWeightUsToHk(strfirstweight_ustohk);
				nxmlquanji_11.setFirstWeightJpToHk(strfirstweight_jptohk);
				nxmlquanji_11.setFirstWeightTwToHk(strfirstweight_twtohk);
				nxmlquanji_11.setAddWeightUsToHk(straddweight_ustohk);
				nxmlquanji_11.setAddWeightJpToHk(straddweight_jptohk);
				nxmlquanji_11.setAddWeightTwToHk(straddweight_twtohk);
				nxmlquanji_11.setLatGd(strlat_gd);
				nxmlquanji_11.setLngGd(strlng_gd);
				// Added only after every tag has been read, so the list never holds a half-filled
				// spot.
				qs.add(nxmlquanji_11);
		        }
		} catch (ParserConfigurationException e) {
			// ParserConfigurationException comes from newDocumentBuilder, before parsing starts.
			// All three handlers only print the stack trace and fall through to the return, so the
			// caller cannot tell a failed parse from a document with no spots.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// IOException is declared by parse and by the resolver's signature; it is handled the
			// same way as the other two, printed and then followed by the return of the
			// still-empty list.
			e.printStackTrace();
		}
		// Reached after a full loop or after any of the three caught exceptions; runtime
		// exceptions such as the NullPointerException described above skip it.
		return qs;
	}
	

    /**
     * Static nested, so the parser creates it with no outer instance. Every field holds the raw
     * text of its tag: weights, charges, limits, coordinates and flags are not parsed into numbers
     * or booleans. Code that reads them must convert the text itself and handle empty or
     * non-numeric values.
     */
    public static class SelfHelpSpotEntity {
		
		private String name; //  自取点名称
		private String webSite;//  自取点网址
		private String firstWeight;//  首重
		private String addWeight; // 续重
		private String firstWeightCollect; // 首重代收费
		private String addWeightCollect; // 续重代收费
		private String subCharge;//  代收货款服务费
		private String address; // 地址
		private String dutyTime;//当值时间
		private String tel; // 电话
		private String freeDay;// 免仓租天数
		private String chargeAfterFree;// 超免仓租后收费标准
		private String limitWeight; // 限重千克
		private String limitWeightLb;//限重镑
		private String limitWeightSingle;//单件限重千克
		private String limitWeightSingleLb;//单件限重镑
		private String limitLenght;//限长
		private String allowCollect; //是否代收货款
	    private String allowCollectHkToHk; //香港往香港单票是否代收货款
	    private String allowPrepaidHkToHk; //香港往香港单票是否到付
		private String smsNote; // 短信提醒
		private String shiXiao; // 时效
		private String otherNote; //其它注意事项
		private String serviceArea;//服务区域
		private String noServiceArea; //不能送到的地方
		private String ziQuDianMap;//自取点地图
		private String enabled;//自取点状态，关闭后不可下单
		private String enabledHkToHk;//自取点状态，关闭后不可下单//香港往香港单票是否可下单
		private String areaLine; //路线
		private String psOrZq;//自取点还是路线
		private String tui;// 自取点是否可以退件1可以0不可以
		private String area;// 城市id
		private String area2;// 城市2
		private String showindex;//记录显示序列
		private String lat; // 纬度
		private String lng;//经度
		/**
		 * Filled from firstweight_ustohk, firstweight_jptohk and firstweight_twtohk; the three
		 * fields below come from the matching addweight tags.
		 */
		private String firstWeightUsToHk;
		private String firstWeightJpToHk;
		private String firstWeightTwToHk;
		private String addWeightUsToHk;
		private String addWeightJpToHk;
		private String addWeightTwToHk;
		/**
		 * Read from lat_gd and lng_gd, separate from the lat and lng fields.
		 */
		private String latGd; // 高德纬度
		private String lngGd;//高德经度
		
		
		
		
		
		/**
		 * Each getter returns its field as stored and each setter stores its argument unchecked.
		 * Fields never set stay null, but the parser sets all 44 fields from text that is never
		 * null.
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
		public String getSubCharge() {
			return subCharge;
		}
		public void setSubCharge(String subCharge) {
			this.subCharge = subCharge;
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
		public String getLimitWeightLb() {
			return limitWeightLb;
		}
		public void setLimitWeightLb(String limitWeightLb) {
			this.limitWeightLb = limitWeightLb;
		}
		public String getLimitWeightSingle() {
			return limitWeightSingle;
		}
		public void setLimitWeightSingle(String limitWeightSingle) {
			this.limitWeightSingle = limitWeightSingle;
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
		public String getAllowCollectHkToHk() {
			return allowCollectHkToHk;
		}
		public void setAllowCollectHkToHk(String allowCollectHkToHk) {
			this.allowCollectHkToHk = allowCollectHkToHk;
		}
		public String getAllowPrepaidHkToHk() {
			return allowPrepaidHkToHk;
		}
		public void setAllowPrepaidHkToHk(String allowPrepaidHkToHk) {
			this.allowPrepaidHkToHk = allowPrepaidHkToHk;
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
		public String getTui() {
			return tui;
		}
		public void setTui(String tui) {
			this.tui = tui;
		}
		public String getArea() {
			return area;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public String getArea2() {
			return area2;
		}
		public void setArea2(String area2) {
			this.area2 = area2;
		}
		public String getShowindex() {
			return showindex;
		}
		public void setShowindex(String showindex) {
			this.showindex = showindex;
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
		public String getLatGd() {
			return latGd;
		}
		public void setLatGd(String latGd) {
			this.latGd = latGd;
		}
		/**
		 * No equals, hashCode or toString is defined in this class, so two entities with the same
		 * values are still distinct objects in collections, and printing one shows only the
		 * default object text.
		 */
		public String getLngGd() {
			return lngGd;
		}
		public void setLngGd(String lngGd) {
			this.lngGd = lngGd;
		}

	    }
}
