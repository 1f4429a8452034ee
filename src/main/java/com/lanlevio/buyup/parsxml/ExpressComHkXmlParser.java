/*
 * Turns an XML string that lists pickup points into a list of DeliveryExpressEntity beans. The
 * static parse method builds a DOM with external entity and external DTD loading turned off where
 * the parser allows it. It then walks every ziqudian element in document order, reads the text of
 * one named child element for each bean property, and copies each value unchanged into a new
 * entity. The entity is a Serializable holder with one String field and a getter/setter pair per
 * value, so nothing is converted to numbers or booleans here. No state survives between calls,
 * because each call creates its own factory, parser and result list.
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
 * A final class with no fields, holding only the static parse method and the bean type it fills,
 * so concurrent calls share nothing.
 */
public final class ExpressComHkXmlParser {

    /**
     * Parses the whole string in memory and returns one entity per ziqudian element. Each ziqudian
     * must contain every tag read below, or the call throws instead of returning. Configuration,
     * parse and I/O errors are caught, and the list is returned as it stands.
     */
    public static List<DeliveryExpressEntity> expressComHkXmlFileParse(String str) {
        // Created before the try so that it can be returned on every caught failure. All caught
        // exceptions are raised before the loop starts, so in those cases the returned list is
        // empty, not null.
        List<DeliveryExpressEntity> list = new ArrayList<DeliveryExpressEntity>();
        try {
            // The string is handed to the parser as characters, so no byte decoding takes place
            // and an encoding named in the XML declaration does not change how the text is read.
            InputSource str_Is = new InputSource(new StringReader(str));
            NodeList nodeList;

            // A fresh factory on each call; the features below are set on this instance only and
            // affect no other parser in the program.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // All three features share one try block. If the first or second is unsupported, the
            // exception skips the features after it, and parsing goes on with whatever was set so
            // far.
            try {
                // With this off, references to external general entities are not expanded, so text
                // from outside the string never reaches getTextContent.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                // Stops external parameter entities, which can only appear in a DTD, from being
                // read.
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // An Apache Xerces feature. A non-validating parser otherwise still fetches an
                // external DTD named in a DOCTYPE to pick up entity and default attribute
                // definitions.
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException ignored) {
                // parser does not support these features
            }
            // The builder takes the factory settings at the moment it is created, so the features
            // must be set before this line. A ParserConfigurationException here ends the method
            // with an empty list.
            DocumentBuilder db = factory.newDocumentBuilder();
            // Malformed XML raises SAXException here, before any entity is built, so the method
            // returns an empty list and prints the trace.
            Document doc = db.parse(str_Is);
            Element element = doc.getDocumentElement();
            // Matches the exact tag name at any depth below the root, not only direct children,
            // and never includes the root element itself. A root named ziqudian with no nested
            // ziqudian therefore yields an empty list.
            nodeList = element.getElementsByTagName("ziqudian");
            // Iterates in document order, so the result order follows the order of the ziqudian
            // elements in the input. With no matches, the loop body never runs.
            for (int i = 0; i < nodeList.getLength(); i++) {
                // The cast cannot fail because a tag-name list only ever holds elements.
                Element ele = (Element) nodeList.item(i);
                // Every field uses the same pattern: the first descendant of this ziqudian with
                // that exact tag, and the text of all its descendants joined and untrimmed. An
                // empty element gives "". A missing element makes item(0) null and getTextContent
                // throws NullPointerException. That type is not caught below, so it reaches the
                // caller and the entries built so far are lost.
                String name = ((Element) ele.getElementsByTagName("name")
                        .item(0)).getTextContent();// 自取点名称

                String webSite = ((Element) ele.getElementsByTagName("website")
                        .item(0)).getTextContent();// 自取点网址

                String ziQuMs = ((Element) ele.getElementsByTagName("ziqums")
                        .item(0)).getTextContent();// 自取点描述

                // The tag match is exact, so firstweight does not pick up firstweight_collect or
                // firstweight_ustohk, which are read separately.
                String firstWeight = ((Element) ele.getElementsByTagName(
                        "firstweight").item(0)).getTextContent();// 首重重量

                String addWeight = ((Element) ele
                        .getElementsByTagName("addweight").item(0))
                        .getTextContent();// 续重重量

                String subCharge = ((Element) ele
                        .getElementsByTagName("subcharge").item(0))
                        .getTextContent();// 附加费

                // The _collect tags are read as separate values from the plain firstweight,
                // addweight and subcharge tags. The same text types are stored, only under
                // different fields.
                String firstWeightCollect = ((Element) ele.getElementsByTagName(
                        "firstweight_collect").item(0)).getTextContent();// 首重重量

                String addWeightCollect = ((Element) ele.getElementsByTagName(
                        "addweight_collect").item(0)).getTextContent();// 续重重量

                String subChargeCollect = ((Element) ele.getElementsByTagName(
                        "subcharge_collect").item(0)).getTextContent();// 附加费

                String subChargeHkToHk = ((Element) ele.getElementsByTagName(
                        "subcharge_hktohk").item(0)).getTextContent();// 港-港附加费

                String address = ((Element) ele.getElementsByTagName("address")
                        .item(0)).getTextContent();// 地址

                String dutyTime = ((Element) ele
                        .getElementsByTagName("dutytime").item(0))
                        .getTextContent();// 营业时间

                String tel = ((Element) ele.getElementsByTagName("tel").item(0))
                        .getTextContent();// 电话

                String freeDay = ((Element) ele.getElementsByTagName("freeday")
                        .item(0)).getTextContent();// 免仓储费时间

                String chargeAfterFree = ((Element) ele.getElementsByTagName(
                        "chargeafterfree").item(0)).getTextContent();// 免仓储期后的收费标准

                String limitWeight = ((Element) ele.getElementsByTagName(
                        "limitweight").item(0)).getTextContent();// 最重总重量

                String limitWeightSingle = ((Element) ele.getElementsByTagName(
                        "limitweight_single").item(0)).getTextContent();// 最重单件重量

                // The _lb tags are read as separate values from limitweight and
                // limitweight_single; both are kept as raw text.
                String limitWeightLb = (((Element) ele.getElementsByTagName(
                        "limitweight_lb").item(0)).getTextContent());// 限定重量

                String limitWeightSingleLb = (((Element) ele.getElementsByTagName(
                        "limitweight_single_lb").item(0)).getTextContent());// 限定重量

                String limitLenght = ((Element) ele.getElementsByTagName(
                        "limitlenght").item(0)).getTextContent();// 最重单件边长

                String allowCollect = ((Element) ele.getElementsByTagName(
                        "allowcollect").item(0)).getTextContent();// 是否接受到付件： 是否应允货物到付

                String allowCollectHkToHk = ((Element) ele.getElementsByTagName(
                        "allowcollect_hktohk").item(0)).getTextContent();// 是否接受到付件：
                // 香港-香港间运输货物

                String smsNote = ((Element) ele.getElementsByTagName("smsnote")
                        .item(0)).getTextContent();// 服务内容 / 短信提示 /
                // 其他

                String shiXiao = ((Element) ele.getElementsByTagName("shixiao")
                        .item(0)).getTextContent();// 货物运送时效

                String shiXiaoHkToHk = ((Element) ele.getElementsByTagName(
                        "shixiao_hktohk").item(0)).getTextContent();// 货物运送时效

                String serviceArea = ((Element) ele.getElementsByTagName(
                        "servicearea").item(0)).getTextContent();// 服务覆盖/送货范围

                String noServiceArea = ((Element) ele.getElementsByTagName(
                        "noservicearea").item(0)).getTextContent();// 不送货范围

                String subChargeArea = ((Element) ele.getElementsByTagName(
                        "subchargearea").item(0)).getTextContent();// 加收地区

                String otherNote = ((Element) ele.getElementsByTagName(
                        "othernote").item(0)).getTextContent();// 其他

                String ziQuDianMap = ((Element) ele.getElementsByTagName(
                        "ziqudianmap").item(0)).getTextContent();// 地图坐标

                String enabled = ((Element) ele.getElementsByTagName(
                        "enabled").item(0)).getTextContent();// 可用性

                String enabledHkToHk = ((Element) ele.getElementsByTagName(
                        "enabled_hktohk").item(0)).getTextContent();// 可用性

                String areaLine = ((Element) ele.getElementsByTagName(
                        "arealine").item(0)).getTextContent();// 区域类型

                // The tag psorzq fills the psOrQq field, so the two spellings differ. Renaming
                // either side must keep this pairing.
                String psOrQq = ((Element) ele.getElementsByTagName(
                        "psorzq").item(0)).getTextContent();

                // The exact match keeps area apart from servicearea, noservicearea and
                // subchargearea, which are different tag names.
                String area = ((Element) ele.getElementsByTagName(
                        "area").item(0)).getTextContent();

                // Kept as text, so callers must parse it before ordering by it. As strings, "10"
                // sorts before "9".
                String showIndex = ((Element) ele.getElementsByTagName(
                        "showindex").item(0)).getTextContent();

                // Four origin groups (ustohk, jptohk, twtohk, eltohk), each with a first-weight
                // tag here and an add-weight tag below. All eight are required like every other
                // tag.
                String firstWeightUsToHk = ((Element) ele.getElementsByTagName(
                        "firstweight_ustohk").item(0)).getTextContent();// 从美国-香港首重
                String firstWeightJpToHk = ((Element) ele.getElementsByTagName(
                        "firstweight_jptohk").item(0)).getTextContent();// 从日本-香港首重
                String firstWeightTwToHk = ((Element) ele.getElementsByTagName(
                        "firstweight_twtohk").item(0)).getTextContent();// 从台湾-香港首重
                String firstWeightElToHk = ((Element) ele.getElementsByTagName(
                        "firstweight_eltohk").item(0)).getTextContent();// 从欧洲-香港首重

                String addWeightUsToHk = ((Element) ele.getElementsByTagName(
                        "addweight_ustohk").item(0)).getTextContent();// 从美国-香港续重
                String addWeightJpToHk = ((Element) ele.getElementsByTagName(
                        "addweight_jptohk").item(0)).getTextContent();// 从日本-香港续重
                String addWeightTwToHk = ((Element) ele.getElementsByTagName(
                        "addweight_twtohk").item(0)).getTextContent();// 从台湾-香港续重
                String addWeightElToHk = ((Element) ele.getElementsByTagName(
                        "addweight_eltohk").item(0)).getTextContent();// 从欧洲-香港续重

                // A new entity for each ziqudian. The setters only store the strings they are
                // given, so no value is trimmed, parsed or validated on the way in.
                DeliveryExpressEntity entity = new DeliveryExpressEntity();
                entity.setName(name);
                entity.setWebSite(webSite);
                entity.setZiQuMs(ziQuMs);

                entity.setFirstWeight(firstWeight);
                entity.setAddWeight(addWeight);
                entity.setSubCharge(subCharge);

                entity.setFirstWeightCollect(firstWeightCollect);
                entity.setAddWeightCollect(addWeightCollect);
                entity.setSubChargeCollect(subChargeCollect);
                entity.setSubChargeHkToHk(subChargeHkToHk);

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
                entity.setAllowCollectHkToHk(allowCollectHkToHk);
                entity.setSmsNote(smsNote);
                entity.setShiXiao(shiXiao);
                entity.setShiXiaoHkToHk(shiXiaoHkToHk);

                entity.setServiceArea(serviceArea);
                entity.setNoServiceArea(noServiceArea);
                entity.setSubChargeArea(subChargeArea);
                entity.setOtherNote(otherNote);
                entity.setZiQuDianMap(ziQuDianMap);
                entity.setEnabled(enabled);
                entity.setEnabledHkToHk(enabledHkToHk);
                entity.setAreaLine(areaLine);
                entity.setPsOrQq(psOrQq);
                entity.setArea(area);
                entity.setShowIndex(showIndex);

                entity.setFirstWeightUsToHk(firstWeightUsToHk);
                entity.setFirstWeightJpToHk(firstWeightJpToHk);
                entity.setFirstWeightTwToHk(firstWeightTwToHk);
                entity.setFirstWeightElToHk(firstWeightElToHk);

                entity.setAddWeightUsToHk(addWeightUsToHk);
                entity.setAddWeightJpToHk(addWeightJpToHk);
                entity.setAddWeightTwToHk(addWeightTwToHk);
                entity.setAddWeightElToHk(addWeightElToHk);

                // Appended in loop order, so list index i matches the i-th ziqudian found in
                // document order.
                list.add(entity);

            }
        } catch (ParserConfigurationException e) {
            // Failures are only printed to standard error. The caller gets an empty list and
            // cannot tell a failed parse from input that has no ziqudian elements.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after the loop or after a caught exception. An uncaught runtime exception from
        // the loop skips this return.
        return list;
    }

    /**
     * A plain value holder filled by the parse method. Every property is a String exactly as read
     * from the XML, and a field that was never set stays null.
     */
    public static class DeliveryExpressEntity implements Serializable {

        /**
         * A fixed serialization version, so data written by one build can still be read after
         * compatible changes to the class. Changing the number makes older serialized data
         * unreadable.
         */
        private static final long serialVersionUID = 5026285972843490533L;
        // 物流业名称
        private String name;

        // 网址
        private String webSite;

        // 自取点描述
        private String ziQuMs;

        // 首重费用
        private String firstWeight;

        // 续重费
        private String addWeight;

        // 附加费
        private String subCharge;

        // 到付件首重重量
        private String firstWeightCollect;

        // 到付件续重重量
        private String addWeightCollect;

        // 到付件附加费
        private String subChargeCollect;

        // 港-港附加费
        private String subChargeHkToHk;

        // 地址
        private String address;

        // 营业时间
        private String dutyTime;

        // 电话
        private String tel;

        // 免费仓储天数
        private String freeDay;

        // 免费仓储时间之后的收费标准
        private String chargeAfterFree;

        // 最重总重量
        private String limitWeight;

        // 单件最重重量
        private String limitWeightSingle;

        /**
         * Holds the text of limitweight_lb, stored apart from limitWeight.
         */
        private String limitWeightLb;

        /**
         * Holds the text of limitweight_single_lb, stored apart from limitWeightSingle.
         */
        private String limitWeightSingleLb;

        // 单件最重边长
        private String limitLenght;

        // 是否接受到付件
        private String allowCollect;
        /**
         * Holds the text of allowcollect_hktohk, the Hong Kong to Hong Kong counterpart of
         * allowCollect.
         */
        private String allowCollectHkToHk;

        // 短信提示
        private String smsNote;

        // 运输时效
        private String shiXiao;
        /**
         * Holds the text of shixiao_hktohk, stored apart from shiXiao.
         */
        private String shiXiaoHkToHk;

        // 送货范围
        private String serviceArea;

        // 不送货区域
        private String noServiceArea;

        // 加收地区
        private String subChargeArea;

        // 其他
        private String otherNote;

        // 自取点地址坐标
        private String ziQuDianMap;

        /**
         * Holds the text of the enabled tag as read. Nothing here turns it into a boolean, so
         * callers must interpret the string.
         */
        private String enabled;
        /**
         * Holds the text of enabled_hktohk, read and stored in the same way as enabled.
         */
        private String enabledHkToHk;

        // 物流快递的区域
        private String areaLine;

        /**
         * Filled from the psorzq tag, as noted in the parse loop.
         */
        private String psOrQq;

        /**
         * Holds the text of the area tag, a separate value from areaLine.
         */
        private String area;
        /**
         * Holds the text of showindex as a string.
         */
        private String showIndex;
        /**
         * The four first-weight fields per origin hold the text of firstweight_ustohk, _jptohk,
         * _twtohk and _eltohk, in that order.
         */
        private String firstWeightUsToHk;
        private String firstWeightJpToHk;
        private String firstWeightTwToHk;
        private String firstWeightElToHk;

        /**
         * The four add-weight fields per origin hold the text of addweight_ustohk, _jptohk,
         * _twtohk and _eltohk, in that order.
         */
        private String addWeightUsToHk;
        private String addWeightJpToHk;
        private String addWeightTwToHk;
        private String addWeightElToHk;

        /**
         * The accessors below read and write the fields directly, with no checks or conversion. A
         * getter returns null until its setter has been called, and the parse method calls every
         * setter once per entity.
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

        public String getZiQuMs() {
            return ziQuMs;
        }

        public void setZiQuMs(String ziQuMs) {
            this.ziQuMs = ziQuMs;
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

        public String getSubChargeHkToHk() {
            return subChargeHkToHk;
        }

        public void setSubChargeHkToHk(String subChargeHkToHk) {
            this.subChargeHkToHk = subChargeHkToHk;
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

        public String getAllowCollectHkToHk() {
            return allowCollectHkToHk;
        }

        public void setAllowCollectHkToHk(String allowCollectHkToHk) {
            this.allowCollectHkToHk = allowCollectHkToHk;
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

        public String getShiXiaoHkToHk() {
            return shiXiaoHkToHk;
        }

        public void setShiXiaoHkToHk(String shiXiaoHkToHk) {
            this.shiXiaoHkToHk = shiXiaoHkToHk;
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

        public String getSubChargeArea() {
            return subChargeArea;
        }

        public void setSubChargeArea(String subChargeArea) {
            this.subChargeArea = subChargeArea;
        }

        public String getOtherNote() {
            return otherNote;
        }

        public void setOtherNote(String otherNote) {
            this.otherNote = otherNote;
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

        public String getPsOrQq() {
            return psOrQq;
        }

        public void setPsOrQq(String psOrQq) {
            this.psOrQq = psOrQq;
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

        /**
         * The per-origin accessors follow the same plain pattern. Each value is the raw text of
         * its own tag, with no link to firstWeight or addWeight.
         */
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

        /**
         * The add-weight accessors for each origin are filled only by the parse loop, like the
         * first-weight ones above them.
         */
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

    }
}
