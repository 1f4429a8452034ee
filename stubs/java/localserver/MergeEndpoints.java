/*
 * One instance, created by register, answers every merge route and reads the shared in-memory
 * tables through the server. The offer routes pass each service row through the line, key, area
 * and fits filters, then through priced. For example, a total weight of 2.3 rounds up to 3
 * billable kilograms, so a first weight of 20 and an added weight of 5 give 20 + 5 × 2 = 30.00.
 * saveOrder checks the member, the required parameters and each parcel before it writes anything.
 * It then appends the order and stamps the webordernum on each parcel, after which collectable
 * turns false for those parcels. newWebordernum is synchronized because orderSeq is a counter
 * shared by all calls.
 */
package localserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the local stand-in server: the China warehouse merge area (合併貨物) — the parcels that can be merged,
 * the system setting, the delivery / pick-up offers of every line with their statistics,
 * and the order save of a merge.
 * 可集運的包裹來自 stubs/data/parcels.tsv（與貨物狀態區共用）；各線路的快遞、自取點及運費來自
 * stubs/data/merge_services.tsv；系統參數來自 stubs/data/merge_settings.tsv（省份清單在 AddressEndpoints）。
 * 下單後訂單記入 orders.tsv 的內存副本（與 OrderEndpoints 共用，businessline 即 psorzq），包裹記上網單號，不再可集運；
 * 付款不在這裡發生：預付的訂單成為「未付款訂單」，由訂單區付款。
 */
final class MergeEndpoints {

    static final String PARCELS = "parcels.tsv";
    static final String SERVICES = "merge_services.tsv";
    static final String SETTINGS = "merge_settings.tsv";
    static final String ORDERS = "orders.tsv";

    /** OrderClassify 中的訂單提交地址 */
    private static final String[] ORDER_PATHS = {"/order_payment2.ashx", "/ordersave_cntotw_ps.aspx",
            "/ordersave_cntohw_ps.aspx", "/ordersave_cntohk_znzq.aspx", "/ordersave_cntohk_znzq2.ashx",
            "/ordersave_cntohk_sfzq.ashx"};

    /** orders.tsv 的欄位（與 OrderEndpoints 共用） */
    private static final String[] ORDER_COLUMNS = {"webordernum", "membernum", "submittime", "businessline", "warehouse",
            "exptype", "paymentmethod", "payment", "paymentcurrency", "payment_shopping", "payment_collect", "tgw", "tqty",
            "consignee", "contel", "conaddress", "destination", "country", "provide_tel", "lat", "lng", "weborderstate",
            "reasonofproblem", "outexpressnum", "outexpresscom", "outpackcount", "remark", "shopping_ordernum", "allowcollect",
            "allow_payme", "allow_taobaopp", "pplink", "csconfirmgoods", "payment_transaction_num", "payment_status_code"};

    /** 自取點的線路（按區、分區查詢並統計） */
    private static final List<String> PICK_UP = Arrays.asList("znzq", "sfzq", "mszq");

    private static final String NO_MEMBER = "找不到該會員，請重新登入";

    private final LocalServer server;
    private int orderSeq;

    private MergeEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        MergeEndpoints m = new MergeEndpoints(server);
        server.route("/expresslist_col_show.ashx", m::collectableParcels);
        server.route("/GetSystemSetting.ashx", m::systemSetting);
        server.route("/collecttype_CNtohk.ashx", m::toHongkong);
        server.route("/collecttype_CNtohk_Statistics.ashx", m::statistics);
        server.route("/collecttype_CNtohw.ashx", call -> call.json(m.offers(call, "hwps", call.param("country"))));
        server.route("/collecttype_CNtotw.ashx", call -> call.json(m.offers(call, "twps", call.param("gsarea"))));
        for (String path : ORDER_PATHS) {
            server.route(path, m::saveOrder);
        }
    }

    /** 包裹在倉、未入訂單即可集運 */
    static boolean collectable(Map<String, String> parcel) {
        return "1".equals(parcel.get("atwh")) && parcel.getOrDefault("webordernum", "").isEmpty();
    }

    /** 會員在倉可集運的包裹；字段即 MergeData.MergeList 的字段 */
    private void collectableParcels(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> parcel : server.table(PARCELS)) {
            if (m.get("membernum").equals(parcel.get("membernum")) && collectable(parcel)) {
                info.add(parcel);
            }
        }
        call.ok(info.isEmpty() ? "暫時沒有可集運的貨品" : "", info);
    }

    private void systemSetting(Call call) throws IOException {
        Map<String, Object> reply = Call.envelope(true, "", null);
        for (Map<String, String> row : server.table(SETTINGS)) {
            reply.put(row.get("name"), row.get("value"));
        }
        call.json(reply);
    }

    /**
     * 中國倉到香港：psorzq 為 znzq/sfzq/mszq 時按區(area1)、分區(area2)列出自取點，
     * ps 時按工商區/非工商區(gsarea)列出派送快遞，cnback（退貨）時 area1 是省份
     */
    private void toHongkong(Call call) throws IOException {
        String psorzq = call.param("psorzq");
        String key = psorzq.equals("ps") ? call.param("gsarea") : psorzq.equals("cnback") ? call.param("area1") : "";
        call.json(offers(call, psorzq, key));
    }

    /** 按區、分區統計可用自取點的數量 */
    private void statistics(Call call) throws IOException {
        Map<String, Integer> counts = new TreeMap<>();
        for (Map<String, String> row : server.table(SERVICES)) {
            if (row.get("psorzq").equals(call.param("psorzq")) && fits(call, row)) {
                counts.merge(row.get("area1") + "\t" + row.get("area2"), 1, Integer::sum);
            }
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
        call.ok(info.isEmpty() ? "沒有符合條件的自取點" : "", info);
    }

    /** 線路 psorzq 中 key 相符（"*" 為不限）、重量長度可寄的選項，附上按重量算出的運費 */
    private Map<String, Object> offers(Call call, String psorzq, String key) {
        List<Map<String, String>> info = new ArrayList<>();
        boolean pickUp = PICK_UP.contains(psorzq);
        for (Map<String, String> row : server.table(SERVICES)) {
            if (!row.get("psorzq").equals(psorzq) || !(row.get("key").equals("*") || row.get("key").equals(key))
                    || (pickUp && !call.param("area1").isEmpty() && !call.param("area1").equals(row.get("area1")))
                    || (pickUp && !call.param("area2").isEmpty() && !call.param("area2").equals(row.get("area2")))
                    || !fits(call, row)) {
                continue;
            }
            info.add(priced(call, row));
        }
        return Call.envelope(true, info.isEmpty() ? "沒有符合重量或尺寸的選項" : "", info);
    }

    /** 總重(公斤)不超過 limitweight、超長貨品的長度(米)不超過 limitlength（空為不限） */
    private static boolean fits(Call call, Map<String, String> row) {
        return number(call.param("leijitgw")).compareTo(number(row.get("limitweight"))) <= 0
                && (row.get("limitlength").isEmpty()
                || number(call.param("chaochang")).compareTo(number(row.get("limitlength"))) <= 0);
    }

    /**
     * 計費重量為總重向上取整(至少 1 公斤)；運費 = 首重 + (計費重量-1) × 續重。
     * 有超長貨品(chaochang 為最長的超長長度，大於 0)收超長費 chaochang，有超重貨品(chaozhong_single 大於 0)收超重費 chaozhong
     */
    private static Map<String, String> priced(Call call, Map<String, String> row) {
        BigDecimal units = number(call.param("leijitgw")).setScale(0, RoundingMode.CEILING).max(BigDecimal.ONE);
        Map<String, String> item = new LinkedHashMap<>();
        for (String field : new String[]{"exptype", "area1", "area2", "prepaidcurrency", "collectcurrency", "surcharge_prepaid",
                "surcharge_collect", "allowprepaid", "allowcollect", "hotgui", "belongs", "tui", "xmlfile", "fixcompcode",
                "remark", "adminremark", "firstweight"}) {
            item.put(field, row.get(field));
        }
        item.put("area3", "");
        item.put("country", row.get("psorzq").equals("hwps") ? row.get("key") : "");
        item.put("addcharge", row.get("addweight"));
        item.put("subcharge", row.get("surcharge_prepaid"));
        item.put("jifeitgw", units.toPlainString());
        item.put("jifeitgw_collect", units.toPlainString());
        item.put("freightfee_prepaid", freight(row.get("firstweight"), row.get("addweight"), units));
        item.put("freightfee_collect", freight(row.get("firstweight_collect"), row.get("addweight_collect"), units));
        item.put("chaochangFee", number(call.param("chaochang")).signum() > 0 ? row.get("chaochang") : "0");
        item.put("chaozhongFee", number(call.param("chaozhong_single")).signum() > 0 ? row.get("chaozhong") : "0");
        return item;
    }

    private static String freight(String first, String add, BigDecimal units) {
        return number(first).add(number(add).multiply(units.subtract(BigDecimal.ONE))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal number(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 新網單號：CN + 日期 + 4 位序號，跳過已有的 */
    private synchronized String newWebordernum() {
        String prefix = "CN" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        while (true) {
            String webordernum = prefix + String.format("%04d", ++orderSeq);
            if (server.table(ORDERS).stream().noneMatch(order -> webordernum.equals(order.get("webordernum")))) {
                return webordernum;
            }
        }
    }

    /**
     * 合併貨物下單：包裹須屬於該會員且仍可集運；記下訂單（預付的為未付款訂單，到付的待出貨），包裹記上網單號。
     * 回復 success、msg 及 webordernum
     */
    private void saveOrder(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        for (String required : new String[]{"psorzq", "exptype", "consignee", "contel", "expressnums", "paymentmethod"}) {
            if (call.param(required).isEmpty()) {
                call.fail("訂單資料不完整：" + required);
                return;
            }
        }
        List<Map<String, String>> parcels = new ArrayList<>();
        for (String expressnum : call.param("expressnums").split(",")) {
            Map<String, String> found = null;
            for (Map<String, String> parcel : server.table(PARCELS)) {
                if (expressnum.trim().equals(parcel.get("expressnum")) && m.get("membernum").equals(parcel.get("membernum"))) {
                    found = parcel;
                }
            }
            if (found == null || !collectable(found)) {
                call.fail("貨品" + expressnum + "不在倉或已集運，請刷新後重新選擇");
                return;
            }
            parcels.add(found);
        }
        String webordernum = newWebordernum();
        boolean prepaid = call.param("paymentmethod").equals("預付");
        Map<String, String> order = new LinkedHashMap<>();
        for (String column : ORDER_COLUMNS) {
            order.put(column, "");
        }
        order.put("webordernum", webordernum);
        order.put("membernum", m.get("membernum"));
        order.put("submittime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("businessline", call.param("psorzq"));
        order.put("warehouse", parcels.get(0).get("warehouse"));
        for (String field : new String[]{"exptype", "paymentmethod", "payment", "paymentcurrency", "tqty", "consignee",
                "contel", "conaddress", "country", "remark"}) {
            order.put(field, call.param(field));
        }
        order.put("tgw", call.param("realtgw"));
        if (order.get("conaddress").isEmpty()) {
            //自取點的地址是自取點本身，退貨寄回所選省份
            order.put("conaddress", call.param("psorzq").equals("cnback") ? call.param("province") : call.param("exptype"));
        }
        //預付的待付款，到付的到港後付款
        order.put("weborderstate", prepaid ? "未付款訂單" : "待出貨");
        order.put("allowcollect", prepaid ? "0" : "1");
        order.put("allow_payme", "0");
        order.put("allow_taobaopp", prepaid ? "1" : "0");
        order.put("csconfirmgoods", "0");
        order.put("payment_status_code", "0");
        //訂單資料之外，合併貨物時填的內容
        for (String field : new String[]{"exptype_beiyong", "goodssummary", "gsarea", "province", "declare_name",
                "declare_amount", "notice_mode", "notice_mode_input", "packageway", "is_chaibao"}) {
            if (call.has(field)) {
                order.put(field, call.param(field));
            }
        }
        server.table(ORDERS).add(order);
        for (Map<String, String> parcel : parcels) {
            parcel.put("webordernum", webordernum);
            parcel.put("orderstate", "已集運");
        }
        Map<String, Object> reply = Call.envelope(true, "訂單提交成功", null);
        reply.put("webordernum", webordernum);
        call.json(reply);
    }
}
