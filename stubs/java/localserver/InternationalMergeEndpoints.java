package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static localserver.LocalServer.text;

/**
 * Part of the local stand-in server: the international warehouse merge area (國際輔助-合併貨物) — the parcels
 * of the oversea warehouses, the pick-up sites (storage cabinets with their reserve cabinets, SF stations,
 * collaborating salesrooms), the delivery expresses, their statistics and map coordinates, the charge
 * statement of a merge and the order save of each kind.
 * 包裹來自 stubs/data/intl_merge_parcels.tsv，站點來自 stubs/data/intl_merge_sites.tsv，運費按收費頁的價格文件(stubs/xml/)；
 * 下單後訂單記入 orders.tsv 的內存副本（businessline 為 outsea_ 開頭的訂單類型），包裹記上網單號，不再可合併；付款不在這裡發生。
 */
final class InternationalMergeEndpoints {

    static final String PARCELS = "intl_merge_parcels.tsv";
    static final String SITES = "intl_merge_sites.tsv";
    static final String ORDERS = "orders.tsv";

    private static final String NO_MEMBER = "找不到該會員，請重新登入";

    /** 收費頁讀的價格文件，按取貨方式 */
    private static final Map<String, String> PRICE_FILES = Map.of("outsea_znzq", "expresscom_zng.xml",
            "outsea_sfzq", "expresscom_sfzq.xml", "outsea_mszq", "ziqudian.xml", "outsea_ps", "expresscom_hk.xml");
    /** 倉庫簡碼對應的路線，即價格文件中 firstweight_*、addweight_* 的後綴（與收費頁相同，英國倉為 eltohk） */
    private static final Map<String, String> ROUTES = Map.of("us001", "ustohk", "jp001", "jptohk", "tw001", "twtohk", "uk001", "eltohk");

    private final LocalServer server;
    private int orderSeq;

    private InternationalMergeEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        InternationalMergeEndpoints e = new InternationalMergeEndpoints(server);
        server.route("/expresslist_show_atwh_OS.ashx", e::signedParcels);
        server.route("/collecttype_OStohk_Statistics.ashx", e::statistics);
        server.route("/collecttype_OStohk.ashx", e::sites);
        server.route("/collecttype_OStohk_bymap.ashx", e::sitesByMap);
        server.route("/merge_chargedetail_OS.ashx", e::chargeDetail);
        server.route("/ordersave_OStohk.ashx", e::saveOrder);
    }

    /** 會員在海外倉、未合併下單的包裹（已簽收、空運中、已到港） */
    private void signedParcels(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> parcel : server.table(PARCELS)) {
            if (m.get("membernum").equals(parcel.get("membernum")) && parcel.get("webordernum").isEmpty()) {
                info.add(parcel);
            }
        }
        call.ok(info.isEmpty() ? "暫時沒有已簽收的包裹" : "", info);
    }

    /** 總重(磅)不超過 limitweight、最長邊(米)不超過 limitlength、對海外倉開放的站點 */
    private List<Map<String, String>> fitting(Call call, String psorzq) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> site : server.table(SITES)) {
            if (site.get("psorzq").equals(psorzq) && price(site) != null
                    && number(call.param("leijitgw")).compareTo(number(site.get("limitweight"))) <= 0
                    && number(call.param("chaochang")).compareTo(number(site.get("limitlength"))) <= 0) {
                list.add(site);
            }
        }
        return list;
    }

    /** 按區、分區統計可用站點數量（psorzq 為 outsea_sfzq 或 outsea_znzq） */
    private void statistics(Call call) throws IOException {
        Map<String, Integer> counts = new TreeMap<>();
        for (Map<String, String> site : fitting(call, call.param("psorzq"))) {
            counts.merge(site.get("area1") + "\t" + site.get("area2"), 1, Integer::sum);
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            String[] area = entry.getKey().split("\t");
            Map<String, String> item = new LinkedHashMap<>();
            item.put("area1", area[0]);
            item.put("area2", area[1]);
            item.put("zqdCount", String.valueOf(entry.getValue()));
            info.add(item);
        }
        call.ok(info.isEmpty() ? "沒有符合重量或尺寸的站點" : "", info);
    }

    /**
     * 站點清單：自取按區(area1)、分區(area2，空為全區)篩選；帶 belongs 時為熱門智能櫃同組可暫存的非熱門櫃；
     * 派送(outsea_ps)按工商區 gs / 非工商區 fgs (gsarea) 篩選，區和分區取自收件地址
     */
    private void sites(Call call) throws IOException {
        String psorzq = call.param("psorzq");
        String belongs = call.param("belongs");
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> site : fitting(call, psorzq)) {
            if (psorzq.equals("outsea_ps")) {
                if (!(site.get("area3").equals("*") || site.get("area3").equals(call.param("gsarea")))) {
                    continue;
                }
            } else if (!belongs.isEmpty()) {
                if (!belongs.equals(site.get("belongs")) || "True".equalsIgnoreCase(site.get("hotgui"))) {
                    continue;
                }
            } else if ((!call.param("area1").isEmpty() && !call.param("area1").equals(site.get("area1")))
                    || (!call.param("area2").isEmpty() && !call.param("area2").equals(site.get("area2")))) {
                continue;
            }
            Map<String, String> item = item(call, site);
            if (psorzq.equals("outsea_ps")) {
                item.put("area1", call.param("area1"));
                item.put("area2", call.param("area2"));
            }
            info.add(item);
        }
        call.ok(info.isEmpty() ? "沒有符合條件的站點" : "", info);
    }

    /** 地圖：psorzq 類型的全部可用站點，帶座標 */
    private void sitesByMap(Call call) throws IOException {
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> site : fitting(call, call.param("psorzq"))) {
            if (!site.get("lat").isEmpty()) {
                info.add(item(call, site));
            }
        }
        call.ok(info.isEmpty() ? "沒有符合條件的站點" : "", info);
    }

    /** 一個站點的回復字段（各站點 POJO 的並集）；超長、超重費只在包裹有超長、超重時收 */
    private static Map<String, String> item(Call call, Map<String, String> site) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String field : new String[]{"exptype", "fixcompcode", "area1", "area2", "area3", "belongs", "hotgui", "tui",
                "remark", "adminremark", "xmlfile", "allowcollect", "allowprepaid", "expensivegoods", "surcharge_collect",
                "surcharge_collect_currency", "chaochangFee_currency", "tel", "dutyTime", "lat", "lng"}) {
            item.put(field, site.get(field));
        }
        item.put("Extracharge", site.get("surcharge_collect"));
        item.put("allowcollect_hktohk", site.get("allowcollect"));
        item.put("allowprepaid_hktohk", site.get("allowprepaid"));
        item.put("lat_gd", site.get("lat"));
        item.put("lng_gd", site.get("lng"));
        item.put("chaochangFee", number(call.param("chaochang")).signum() > 0 ? site.get("chaochangFee") : "0");
        item.put("chaozhongFee", number(call.param("chaozhong_single")).signum() > 0 ? site.get("chaozhongFee") : "0");
        item.put("jifeitgw", units(number(call.param("leijitgw"))).toPlainString());
        return item;
    }

    private Map<String, String> site(String psorzq, String exptype) {
        for (Map<String, String> site : server.table(SITES)) {
            if (site.get("psorzq").equals(psorzq) && site.get("exptype").equals(exptype) && price(site) != null) {
                return site;
            }
        }
        return null;
    }

    /** 站點在價格文件中的一項（id 為站點的 xmlfile）；沒有或不對海外倉開放(enabled_hktohk)時為 null */
    private Element price(Map<String, String> site) {
        try {
            NodeList entries = server.xmlEntries(PRICE_FILES.get(site.get("psorzq")));
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                if (entry.getAttribute("id").equals(site.get("xmlfile"))) {
                    return text(entry, "enabled_hktohk").equals("true") ? entry : null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** jsonstr [{expressnum, expressnum_warehouse}] 中屬於該會員的包裹；有不存在的包裹時為 null */
    private List<Map<String, String>> parcels(Member m, String jsonStr) {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(jsonStr).getAsJsonArray()) {
                String expressnum = element.getAsJsonObject().get("expressnum").getAsString();
                Map<String, String> found = null;
                for (Map<String, String> parcel : server.table(PARCELS)) {
                    if (parcel.get("expressnum").equals(expressnum) && parcel.get("membernum").equals(m.get("membernum"))) {
                        found = parcel;
                    }
                }
                if (found == null) {
                    return null;
                }
                list.add(found);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return list.isEmpty() ? null : list;
    }

    /** 包裹的計費重量：實際重量與體積重取大 */
    private static BigDecimal weight(Map<String, String> parcel) {
        return number(parcel.get("factualweight")).max(number(parcel.get("vloumeweight")));
    }

    /** 計費重量為總重向上取整，至少 1 磅 */
    private static BigDecimal units(BigDecimal weight) {
        return weight.setScale(0, RoundingMode.CEILING).max(BigDecimal.ONE);
    }

    /**
     * 費用明細：合併的包裹按倉庫分組，每組的計費重量、件數和運費（首磅 + 續磅，HKD），按所選站點(psorzq、exptype)
     * 在價格文件中該倉庫路線的價格
     */
    private void chargeDetail(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        Map<String, String> site = site(call.param("psorzq"), call.param("exptype"));
        if (site == null) {
            call.fail("所選站點不存在，請重新選擇");
            return;
        }
        List<Map<String, String>> parcels = parcels(m, call.param("jsonstr"));
        if (parcels == null) {
            call.fail("包裹不存在，請刷新後重新選擇");
            return;
        }
        Map<String, List<Map<String, String>>> byWarehouse = new TreeMap<>();
        for (Map<String, String> parcel : parcels) {
            byWarehouse.computeIfAbsent(parcel.get("warehouse_shortcode"), k -> new ArrayList<>()).add(parcel);
        }
        List<Map<String, Object>> info = new ArrayList<>();
        Element price = price(site);
        for (List<Map<String, String>> group : byWarehouse.values()) {
            BigDecimal subweight = BigDecimal.ZERO;
            for (Map<String, String> parcel : group) {
                subweight = subweight.add(weight(parcel));
            }
            String route = ROUTES.get(group.get(0).get("warehouse_shortcode"));
            BigDecimal first = number(text(price, "firstweight_" + route));
            BigDecimal add = number(text(price, "addweight_" + route));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("warehouse", group.get(0).get("warehouse_shortcode"));
            item.put("warehouseremark", group.get(0).get("warehouse"));
            item.put("subweight", subweight);
            item.put("totalcharge", first.add(add.multiply(units(subweight).subtract(BigDecimal.ONE))).setScale(2, RoundingMode.HALF_UP));
            item.put("chargeremark", site.get("exptype") + "：首磅 " + first.toPlainString() + " HKD，續磅每磅 " + add.toPlainString() + " HKD");
            item.put("sumOfBag", group.size());
            info.add(item);
        }
        call.ok("", info);
    }

    /**
     * 下單：站點須存在、可寄該重量，付款方式須為站點允許的；熱門智能櫃須帶同組的暫存智能櫃；
     * 包裹須屬於該會員且未合併，正式集運時須全部已到港。記下訂單（預先集運的為預先集運，預付待付款，到付待出貨），包裹記上網單號。
     * 回復 success、msg 及 webordernum
     */
    private void saveOrder(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        Map<String, String> site = site(call.param("psorzq"), call.param("exptype"));
        if (site == null) {
            call.fail("所選站點不存在，請重新選擇");
            return;
        }
        if (call.param("consignee").isEmpty() || call.param("tel").isEmpty()) {
            call.fail("請填寫收件人姓名和電話");
            return;
        }
        boolean prepaid = call.param("payment").equals("prepaid");
        if (!"1".equals(site.get(prepaid ? "allowprepaid" : "allowcollect"))) {
            call.fail("該站點不支持" + (prepaid ? "預付" : "到付"));
            return;
        }
        if ("True".equalsIgnoreCase(site.get("hotgui"))) {
            Map<String, String> reserve = site("outsea_znzq", call.param("reserve_exptype"));
            if (reserve == null || !site.get("belongs").equals(reserve.get("belongs")) || "True".equalsIgnoreCase(reserve.get("hotgui"))) {
                call.fail("熱門智能櫃須選擇同區的暫存智能櫃");
                return;
            }
        }
        List<Map<String, String>> parcels = parcels(m, call.param("jsonstr"));
        if (parcels == null) {
            call.fail("包裹不存在，請刷新後重新選擇");
            return;
        }
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder expressnums = new StringBuilder();
        for (Map<String, String> parcel : parcels) {
            if (!parcel.get("webordernum").isEmpty()) {
                call.fail("包裹" + parcel.get("expressnum") + "已合併下單，請刷新後重新選擇");
                return;
            }
            if (call.param("shipping").equals("正式集運") && !parcel.get("expstate").equals("已到港")) {
                call.fail("包裹" + parcel.get("expressnum") + "尚未到港，只可預先集運");
                return;
            }
            total = total.add(weight(parcel));
            expressnums.append(expressnums.length() > 0 ? "," : "").append(parcel.get("expressnum"));
        }
        if (total.compareTo(number(site.get("limitweight"))) > 0) {
            call.fail("包裹總重超過" + site.get("exptype") + "的限重");
            return;
        }
        String webordernum;
        synchronized (this) {
            webordernum = "OS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++orderSeq);
        }
        boolean advance = call.param("shipping").equals("預先集運");
        Map<String, String> order = new LinkedHashMap<>();
        order.put("webordernum", webordernum);
        order.put("membernum", m.get("membernum"));
        order.put("submittime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("businessline", call.param("psorzq"));
        order.put("warehouse", parcels.get(0).get("warehouse"));
        order.put("exptype", call.param("exptype"));
        order.put("exptype_beiyong", call.param("reserve_exptype"));
        order.put("paymentmethod", prepaid ? "預付" : "到付");
        order.put("payment", call.param("amountFreight"));
        order.put("paymentcurrency", "HKD");
        order.put("tgw", total.toPlainString());
        order.put("tqty", String.valueOf(parcels.size()));
        order.put("consignee", call.param("consignee"));
        order.put("contel", call.param("tel"));
        order.put("conaddress", call.param("address").isEmpty() ? site.get("remark") : call.param("address"));
        order.put("area1", call.param("area1"));
        order.put("area2", call.param("area2"));
        order.put("gsarea", call.param("gsarea"));
        order.put("lat", site.get("lat"));
        order.put("lng", site.get("lng"));
        // 预先集运的运费待到港计重后才有；预付的待付款，到付的待出货
        order.put("weborderstate", advance ? "預先集運" : prepaid ? "未付款訂單" : "待出貨");
        order.put("remark", call.param("remark"));
        order.put("expressnums", expressnums.toString());
        order.put("allowcollect", site.get("allowcollect"));
        order.put("payment_status_code", "0");
        server.table(ORDERS).add(order);
        for (Map<String, String> parcel : parcels) {
            parcel.put("webordernum", webordernum);
        }
        Map<String, Object> reply = Call.envelope(true, "訂單提交成功", null);
        reply.put("webordernum", webordernum);
        call.json(reply);
    }

    private static BigDecimal number(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
