package localserver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the local stand-in server: the goods state / claim / tracking area — incoming parcels of the China
 * warehouse (claim, edit, delete, the claimed and the arrived lists), the not yet signed parcels of the oversea warehouses,
 * express companies and goods types, kuaidi100 codes, the own route records (gettracert_ziqu), a replacement
 * for SF Express's route service (RouteService XML) and one for the EL locker route query (queryRouteByWaybillNo, JSON).
 * 包裹來自 stubs/data/parcels.tsv（與合併貨物區共用）及 intl_unsigned_parcels.tsv；快遞公司與單號開頭來自 express_companies.tsv；
 * 物流記錄來自 tracking.tsv；EL 智能櫃路由來自 ellocker_routes.tsv；順豐客戶校驗碼來自 sf_clients.tsv；貨物類型取自 stubs/xml/goodstype_hw.xml。
 */
final class TrackEndpoints {

    static final String PARCELS = "parcels.tsv";
    static final String UNSIGNED_OVERSEA = "intl_unsigned_parcels.tsv";
    static final String COMPANIES = "express_companies.tsv";
    static final String TRACKING = "tracking.tsv";
    static final String SF_CLIENTS = "sf_clients.tsv";
    static final String EL_LOCKER_ROUTES = "ellocker_routes.tsv";

    private static final String NO_MEMBER = "找不到該會員，請重新登入";

    private final LocalServer server;

    private TrackEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        TrackEndpoints t = new TrackEndpoints(server);
        server.route("/GetExpresscomIncoming.ashx", t::companies);
        server.route("/GetExpresscom_ByExpressnum.ashx", t::companyByNumber);
        server.route("/GetGoodsType.ashx", t::goodsTypes);
        server.route("/express_save.ashx", t::save);
        server.route("/express_modify.ashx", t::modify);
        server.route("/express_del.ashx", t::delete);
        server.route("/expresslist_show_atwh.ashx", call -> t.list(call, PARCELS, "1"));
        server.route("/expresslist_show_notatwh.ashx", call -> t.list(call, PARCELS, "0"));
        server.route("/expresslist_show_notatwh_OS.ashx", call -> t.list(call, UNSIGNED_OVERSEA, null));
        server.route("/kuaidi100code.ashx", t::kuaidi100Code);
        server.route("/gettracert_ziqu.ashx", t::route);
        server.route("/bsp-oisp/sfexpressService", t::sfRoute);
        server.route("/hibox/expressCompany/queryRouteByWaybillNo", t::elLockerRoute);
    }

    // ---- 快遞公司、貨物類型 ----

    /** 快遞公司清單：companyname_cn、kuaidi100code、iconpath */
    private void companies(Call call) throws IOException {
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : server.table(COMPANIES)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("companyname_cn", row.get("companyname_cn"));
            item.put("kuaidi100code", row.get("kuaidi100code"));
            item.put("iconpath", row.get("iconpath"));
            info.add(item);
        }
        call.ok("", info);
    }

    /**
     * 按單號識別快遞公司，公司名放在 data：已登記的單號用登記的公司，否則按最長的單號開頭；認不出時 data 為空
     */
    private void companyByNumber(Call call) throws IOException {
        if (server.memberOf(call) == null) {
            call.fail(NO_MEMBER);
            return;
        }
        String number = call.param("expressnum").trim().toUpperCase();
        if (number.isEmpty()) {
            call.fail("請輸入快遞單號");
            return;
        }
        String company = "";
        Map<String, String> parcel = find(PARCELS, null, number);
        if (parcel != null && !parcel.get("expresscom").isEmpty()) {
            company = parcel.get("expresscom");
        } else {
            int longest = 0;
            for (Map<String, String> row : server.table(COMPANIES)) {
                for (String prefix : row.get("prefixes").split(",")) {
                    prefix = prefix.trim().toUpperCase();
                    if (!prefix.isEmpty() && number.startsWith(prefix) && prefix.length() > longest) {
                        longest = prefix.length();
                        company = row.get("companyname_cn");
                    }
                }
            }
        }
        Map<String, Object> reply = Call.envelope(true, "", null);
        reply.put("data", company);
        call.json(reply);
    }

    /** 貨物類型：goodstype_hw.xml 的 goodstype@name */
    private void goodsTypes(Call call) throws IOException {
        Path file = Paths.get(System.getProperty("localserver.root", "stubs"), "xml", "goodstype_hw.xml");
        List<Map<String, String>> info = new ArrayList<>();
        Matcher matcher = Pattern.compile("<goodstype [^>]*name=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        while (matcher.find()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("goodstype", matcher.group(1));
            info.add(item);
        }
        call.ok("", info);
    }

    /** 快遞100的公司代號，回復的鍵是 kuaidi100ocde（app 的 getter 即如此拼寫） */
    private void kuaidi100Code(Call call) throws IOException {
        for (Map<String, String> row : server.table(COMPANIES)) {
            if (row.get("companyname_cn").equals(call.param("expresscom").trim()) && !row.get("kuaidi100code").isEmpty()) {
                Map<String, Object> reply = Call.envelope(true, "", null);
                reply.put("kuaidi100ocde", row.get("kuaidi100code"));
                call.json(reply);
                return;
            }
        }
        call.fail("暫不支持該快遞公司的物流查詢");
    }

    // ---- 包裹 ----

    /** 會員的包裹；atwh 不為 null 時只列 atwh 相同的（1 已到倉、0 未到倉） */
    private void list(Call call, String table, String atwh) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> parcel : server.table(table)) {
            if (m.get("membernum").equals(parcel.get("membernum")) && (atwh == null || atwh.equals(parcel.get("atwh")))) {
                info.add(parcel);
            }
        }
        Map<String, Object> reply = Call.envelope(true, "", info);
        reply.put("error", "");
        call.json(reply);
    }

    /** 認領包裹：單號、貨物名稱、數量必填，同一單號只能認領一次；認領後為未到倉 */
    private void save(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        String number = call.param("expressnum").trim();
        if (number.isEmpty()) {
            call.fail("快遞單號不能為空");
            return;
        }
        if (call.param("goodstype_remark").trim().isEmpty()) {
            call.fail("貨物名稱不能為空");
            return;
        }
        if (call.param("goodstypeqty").trim().isEmpty()) {
            call.fail("數量不能為空");
            return;
        }
        Map<String, String> existing = find(PARCELS, null, number);
        if (existing != null) {
            call.fail(m.get("membernum").equals(existing.get("membernum")) ? "該快遞單號已認領" : "該快遞單號已被其他會員認領");
            return;
        }
        List<Map<String, String>> parcels = server.table(PARCELS);
        Map<String, String> parcel = new LinkedHashMap<>();
        synchronized (this) {
            int id = 0;
            for (Map<String, String> row : parcels) {
                if (row.get("id").matches("\\d+")) {
                    id = Math.max(id, Integer.parseInt(row.get("id")));
                }
            }
            if (!parcels.isEmpty()) {
                for (String column : parcels.get(0).keySet()) {
                    parcel.put(column, "");
                }
            }
            parcel.put("membernum", m.get("membernum"));
            parcel.put("atwh", "0");
            parcel.put("id", String.valueOf(id + 1));
            parcel.put("expressnum", number);
            parcel.put("expresscom", call.param("expresscom"));
            parcel.put("goodstyperemark", call.param("goodstype_remark"));
            parcel.put("goodstypeqty", call.param("goodstypeqty"));
            parcel.put("cutremark", call.param("customer_remark"));
            parcel.put("orderstate", "未到倉");
            parcels.add(parcel);
        }
        call.ok("保存成功", null);
    }

    /** 修改會員自己未集運的包裹：快遞公司、貨物名稱、數量、備註，帶了 goodstype 時也改貨物類型 */
    private void modify(Call call) throws IOException {
        Map<String, String> parcel = ownParcel(call, "修改");
        if (parcel == null) {
            return;
        }
        parcel.put("expresscom", call.param("expresscom"));
        parcel.put("goodstyperemark", call.param("goodstype_remark"));
        parcel.put("goodstypeqty", call.param("goodstypeqty"));
        parcel.put("cutremark", call.param("customer_remark"));
        if (call.has("goodstype")) {
            parcel.put("goodstype", call.param("goodstype"));
        }
        call.ok("修改成功", null);
    }

    /** 刪除會員自己未集運的包裹 */
    private void delete(Call call) throws IOException {
        Map<String, String> parcel = ownParcel(call, "刪除");
        if (parcel != null) {
            server.table(PARCELS).remove(parcel);
            call.ok("刪除成功", null);
        }
    }

    /** 會員自己、未集運的包裹；不是時已回復失敗並返回 null */
    private Map<String, String> ownParcel(Call call, String action) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return null;
        }
        Map<String, String> parcel = find(PARCELS, m.get("membernum"), call.param("expressnum").trim());
        if (parcel == null) {
            call.fail("找不到該快遞單號");
            return null;
        }
        if (!parcel.getOrDefault("webordernum", "").isEmpty()) {
            call.fail("該貨件已集運，不能" + action);
            return null;
        }
        return parcel;
    }

    /** 按單號（不分大小寫）找包裹，membernum 為 null 時不限會員 */
    private Map<String, String> find(String table, String membernum, String number) {
        for (Map<String, String> parcel : server.table(table)) {
            if (parcel.get("expressnum").equalsIgnoreCase(number) && (membernum == null || membernum.equals(parcel.get("membernum")))) {
                return parcel;
            }
        }
        return null;
    }

    // ---- 物流記錄 ----

    /** 某單號某承運方的物流記錄，單號不存在時為 null */
    private List<Map<String, String>> records(String carrier, String number) {
        List<Map<String, String>> records = null;
        for (Map<String, String> row : server.table(TRACKING)) {
            if (row.get("carrier").equals(carrier) && row.get("number").equalsIgnoreCase(number.trim())) {
                if (records == null) {
                    records = new ArrayList<>();
                }
                if (!row.get("statetime").isEmpty()) {
                    records.add(row);
                }
            }
        }
        return records;
    }

    /** 本公司的物流：outexpressnum → info[{id, statetime, nowstate, remark}]，新的在前；查無此單時 error 說明 */
    private void route(Call call) throws IOException {
        String number = call.param("outexpressnum");
        List<Map<String, String>> records = number.trim().isEmpty() ? null : records("ziqu", number);
        if (records == null) {
            Map<String, Object> reply = Call.envelope(false, "查無此單號的物流信息", null);
            reply.put("error", number.trim().isEmpty() ? "請輸入查詢單號" : "查無此單號的物流信息");
            call.json(reply);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(i + 1));
            item.put("statetime", records.get(i).get("statetime"));
            item.put("nowstate", records.get(i).get("nowstate"));
            item.put("remark", records.get(i).get("remark"));
            info.add(item);
        }
        Map<String, Object> reply = Call.envelope(true, "", info);
        reply.put("error", "");
        call.json(reply);
    }

    /**
     * 順豐路由查詢（RouteService）：表單字段 xml 為請求報文，verifyCode = Base64(MD5(xml + checkword))，
     * Head 為客戶編碼。回復 Response/Body/RouteResponse[@mailno]/Route[@accept_time, @remark]，出錯時 Head 為 ERR
     */
    private void sfRoute(Call call) throws IOException {
        String xml = call.param("xml");
        String clientCode;
        String numbers;
        try {
            Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            clientCode = request.getElementsByTagName("Head").item(0).getTextContent().trim();
            NodeList routeRequest = request.getElementsByTagName("RouteRequest");
            // Only tracking_number is read from RouteRequest, and tracking_type and method_type
            // are ignored, so every number is looked up as an SF waybill number. SF's RouteService
            // uses tracking_type to also accept customer order numbers.
            numbers = routeRequest.getLength() == 0 ? "" : ((Element) routeRequest.item(0)).getAttribute("tracking_number");
        } catch (Exception e) {
            sfError(call, "4001", "系統發生數據錯誤或運行時異常");
            return;
        }
        String checkword = null;
        for (Map<String, String> row : server.table(SF_CLIENTS)) {
            if (row.get("clientcode").equals(clientCode)) {
                checkword = row.get("checkword");
            }
        }
        if (checkword == null || !verifyCode(xml + checkword).equals(call.param("verifyCode"))) {
            sfError(call, "4001", "校驗碼錯誤");
            return;
        }
        StringBuilder body = new StringBuilder();
        for (String number : numbers.split(",")) {
            List<Map<String, String>> records = records("sf", number);
            if (number.trim().isEmpty() || records == null) {
                continue;
            }
            body.append("<RouteResponse mailno=\"").append(escape(number.trim())).append("\">");
            for (Map<String, String> record : records) {
                body.append("<Route accept_time=\"").append(escape(record.get("statetime")))
                        .append("\" remark=\"").append(escape(record.get("nowstate"))).append("\"/>");
            }
            body.append("</RouteResponse>");
        }
        sfReply(call, "<Head>OK</Head><Body>" + body + "</Body>");
    }

    /**
     * EL 智能櫃路由查詢：JSON 請求 {waybillNo}，回復 {code, msg, data{expressList[{edCode, throwareaType, errorCode, opCode, barScanDt}]}}，
     * 新的在前；code 為 "0" 即成功，查無此運單時 code 非 0、data 為 null
     */
    private void elLockerRoute(Call call) throws IOException {
        String number = call.param("waybillNo").trim();
        List<Map<String, String>> expressList = new ArrayList<>();
        for (Map<String, String> row : server.table(EL_LOCKER_ROUTES)) {
            if (!number.isEmpty() && row.get("waybillNo").equalsIgnoreCase(number)) {
                Map<String, String> item = new LinkedHashMap<>(row);
                item.remove("waybillNo");
                expressList.add(item);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (expressList.isEmpty()) {
            reply.put("code", "1001");
            reply.put("msg", number.isEmpty() ? "運單號不能為空" : "查無此運單號的路由信息");
            reply.put("data", null);
        } else {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("expressList", expressList);
            reply.put("code", "0");
            reply.put("msg", "成功");
            reply.put("data", data);
        }
        call.json(reply);
    }

    private static String verifyCode(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sfError(Call call, String code, String message) throws IOException {
        sfReply(call, "<Head>ERR</Head><ERROR code=\"" + code + "\">" + escape(message) + "</ERROR>");
    }

    private static void sfReply(Call call, String content) throws IOException {
        String xml = "<?xml version='1.0' encoding='UTF-8'?><Response service=\"RouteService\">" + content + "</Response>";
        call.reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
