/*
 * Each member route resolves the caller, then ownOrder, which answers a missing order and another
 * member's order alike. item flattens an order row into every field the app screens read, and it
 * fills in a destination, a quantity and the money totals when the row lacks them. Payment routes
 * run check first and then record, which lowers the member's current_cash, sets the coupon state,
 * moves the order to a new state and appends a payment row through payment. deleteOrder removes
 * order_lines rows and blanks the parcels' webordernum before it removes the order itself.
 */
package localserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the order area of both warehouses (集運訂單) — pending and completed lists,
 * order details, the parcels of an order, the out-going courier's tracking code, payment information,
 * payment submissions (淘寶付款證明、到付、交易號更新、網上付款的商戶參考號), deleting an unpaid oversea order,
 * and the shopping (代購) orders linked to orders.
 * 訂單來自 stubs/data/orders.tsv 的內存副本（合併貨物下單也加在這裡）：businessline 以 outsea 開頭的是國際倉訂單，其餘是中國倉；
 * weborderstate 為 FINISHED 之一的是已完成訂單。訂單的包裹是 order_lines.tsv 與 parcels.tsv 中網單號相同的行。
 * 付款不在這裡發生：提交的付款記入 order_payments.tsv，訂單只變成「付款審核中」，不會自己變成已付款；
 * 測試可用 markPaid 把訂單標為已付款。
 */
public final class OrderEndpoints {

    static final String ORDERS = "orders.tsv";
    static final String LINES = "order_lines.tsv";
    static final String PARCELS = "parcels.tsv";
    static final String PAYMENTS = "order_payments.tsv";
    static final String COMPANIES = "order_outexpresscom.tsv";
    static final String SHOPPING = "shopping_orders.tsv";

    /** 已完成訂單的狀態 */
    static final List<String> FINISHED = Arrays.asList("已出貨", "已簽收", "已提貨", "已完成");
    /** 可以付款的狀態 */
    static final List<String> PAYABLE = Arrays.asList("未付款訂單", "問題訂單");
    /** 國際倉可以刪除（取消）的狀態 */
    static final List<String> DELETABLE = Arrays.asList("未付款訂單", "問題訂單", "預先集運", "客服審核中");
    /** 訂單沒有自己的淘寶付款鏈接時用的商品鏈接（每件 1 RMB） */
    static final String TAOBAO_PAY_LINK = "https://item.taobao.com/item.htm?id=600000000001";
    /** 提交付款後等客服核對的狀態 */
    static final String CHECKING = "付款審核中";

    private static final String NO_MEMBER = "找不到該會員，請重新登入";
    private static final String NO_ORDER = "找不到該訂單";

    private final LocalServer server;

    private OrderEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        OrderEndpoints o = new OrderEndpoints(server);
        server.route("/order_nofinish.ashx", call -> o.list(call, false, false));
        server.route("/order_finish.ashx", call -> o.list(call, false, true));
        server.route("/order_nofinish_OS.ashx", call -> o.list(call, true, false));
        server.route("/order_finish_OS.ashx", call -> o.list(call, true, true));
        server.route("/order_advance_OS.ashx", o::advanceList);
        server.route("/order_detail.ashx", o::detail);
        server.route("/order_detail_OS.ashx", o::detail);
        server.route("/order_detail_advance_OS.ashx", o::detail);
        server.route("/order_payment_detail.ashx", o::detail);
        server.route("/order_payment_detail_OS.ashx", o::detail);
        server.route("/order_expresslist.ashx", o::lines);
        server.route("/order_expresslist_OS.ashx", o::lines);
        server.route("/kuaidi100code_outexpresscom.ashx", o::outExpressCode);
        server.route("/order_payment_save.ashx", o::savePayment);
        server.route("/order_payment_update.ashx", o::updateTransactionNum);
        server.route("/order_payment_noneedconfirm.ashx", o::submitPayment);
        server.route("/order_payment_afterconfirm.ashx", o::submitPayment);
        server.route("/payment_transaction_num_create.ashx", o::merchantReference);
        server.route("/order_del_OS.ashx", o::deleteOrder);
        server.route("/shopping_order_detail.ashx", o::shoppingDetail);
    }

    // ---- test hooks（只給測試用）----

    /** 把訂單標為已付款（代替付款服務的回報）；找不到訂單時為 false */
    public static boolean markPaid(LocalServer server, String webordernum) {
        for (Map<String, String> order : server.table(ORDERS)) {
            if (webordernum.equals(order.get("webordernum"))) {
                order.put("weborderstate", "已付款");
                order.put("payment_status_code", "1");
                return true;
            }
        }
        return false;
    }

    /** 訂單的當前資料，沒有為 null */
    public static Map<String, String> order(LocalServer server, String webordernum) {
        for (Map<String, String> order : server.table(ORDERS)) {
            if (webordernum.equals(order.get("webordernum"))) {
                return order;
            }
        }
        return null;
    }

    // ---- 訂單 ----

    private static String v(Map<String, String> row, String key) {
        String value = row.get(key);
        return value == null ? "" : value;
    }

    private static boolean oversea(Map<String, String> order) {
        return v(order, "businessline").startsWith("outsea");
    }

    /** 會員的一張訂單；不是他的或沒有時為 null */
    private Map<String, String> ownOrder(Member m, String webordernum) {
        Map<String, String> order = order(server, webordernum);
        return order != null && m.get("membernum").equals(order.get("membernum")) ? order : null;
    }

    private List<Map<String, String>> table(String name) {
        return Files.isRegularFile(server.dataFile(name)) ? server.table(name) : new ArrayList<>();
    }

    /** 訂單的包裹 */
    private List<Map<String, String>> linesOf(String webordernum) {
        List<Map<String, String>> lines = new ArrayList<>();
        for (String name : new String[]{LINES, PARCELS, InternationalMergeEndpoints.PARCELS}) {
            for (Map<String, String> row : table(name)) {
                if (webordernum.equals(row.get("webordernum"))) {
                    lines.add(row);
                }
            }
        }
        return lines;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal number(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 一張訂單回給 app 的字段：列表（OrderData / Order_finshData / Oversea*DTO）、明細（NoOrder_customerData、
     * OverseaAdvanceOrderCustomerPOJO）與付款資料（PayDetailData）各取所需
     */
    private Map<String, String> item(Map<String, String> order) {
        Map<String, String> item = new LinkedHashMap<>();
        String businessline = v(order, "businessline");
        String destination = v(order, "destination");
        if (destination.isEmpty()) {
            destination = businessline.equals("twps") ? "台灣" : businessline.equals("hwps") ? "國際"
                    : businessline.equals("cnback") ? "中國" : "香港";
        }
        String tqty = v(order, "tqty").isEmpty() ? String.valueOf(linesOf(v(order, "webordernum")).size()) : v(order, "tqty");
        BigDecimal payment = number(v(order, "payment"));
        BigDecimal shopping = number(v(order, "payment_shopping"));
        String collect = v(order, "payment_collect").isEmpty() ? v(order, "payment") : v(order, "payment_collect");
        for (String key : new String[]{"webordernum", "weborderstate", "submittime", "exptype", "businessline", "country",
                "warehouse", "paymentmethod", "paymentcurrency", "consignee", "contel", "conaddress", "provide_tel", "lat", "lng",
                "outexpressnum", "outexpresscom", "outpackcount", "remark", "reasonofproblem", "shopping_ordernum", "allowcollect",
                "allow_payme", "allow_taobaopp", "pplink", "csconfirmgoods", "payment_online_type", "payment_transaction_num",
                "payment_status_code", "payment_cash", "payment_coupon", "payment_tb", "kuaidi100code"}) {
            item.put(key, v(order, key));
        }
        item.put("destination", destination);
        item.put("orderdestination", destination);
        item.put("expcount", tqty);
        item.put("tqty", tqty);
        item.put("tgw", v(order, "tgw"));
        item.put("realtgw", v(order, "tgw"));
        item.put("tgw_collect", v(order, "tgw"));
        item.put("payment", money(payment));
        item.put("payment_jiyun", money(payment.subtract(shopping)));
        item.put("payment_shopping", money(shopping));
        item.put("payment_collect", money(number(collect)));
        item.put("payment_collect_shopping", money(shopping));
        item.put("paymentcurrency_prepaid", v(order, "paymentcurrency"));
        item.put("paymentcurrency_collect", "HKD");
        item.put("lat_gd", v(order, "lat"));
        item.put("lng_gd", v(order, "lng"));
        if (item.get("pplink").isEmpty()) {
            item.put("pplink", TAOBAO_PAY_LINK);
        }
        item.put("allow_alipayhk", "0");
        item.put("ppamount", "1");
        return item;
    }

    /** 回覆失敗：msg 之外也放在 error（訂單列表失敗時 app 顯示 error） */
    private static void failWithError(Call call, String msg) throws IOException {
        Map<String, Object> reply = Call.envelope(false, msg, null);
        reply.put("error", msg);
        call.json(reply);
    }

    /** 會員某一倉（oversea）未完成或已完成（finished）的訂單，新的在前 */
    private void list(Call call, boolean oversea, boolean finished) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            failWithError(call, NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> order : server.table(ORDERS)) {
            if (m.get("membernum").equals(order.get("membernum")) && oversea(order) == oversea
                    && FINISHED.contains(v(order, "weborderstate")) == finished) {
                info.add(item(order));
            }
        }
        info.sort((a, b) -> b.get("submittime").compareTo(a.get("submittime")));
        call.ok("", info);
    }

    /** 國際倉的預先集運訂單 */
    private void advanceList(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> order : server.table(ORDERS)) {
            if (m.get("membernum").equals(order.get("membernum")) && oversea(order)
                    && "預先集運".equals(order.get("weborderstate"))) {
                info.add(0, item(order));
            }
        }
        call.ok("", info);
    }

    /** 一張訂單的明細或付款資料（info 只有一項） */
    private void detail(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        Map<String, String> order = ownOrder(m, call.param("webordernum"));
        if (order == null) {
            call.fail(NO_ORDER);
            return;
        }
        call.ok("", List.of(item(order)));
    }

    /** 訂單的包裹（NoOrderPayFreightDetailData / ShippingExpressForGlobalEntity 的字段） */
    private void lines(Call call) throws IOException {
        Member m = server.memberOf(call);
        Map<String, String> order = m == null ? null : ownOrder(m, call.param("webordernum"));
        if (order == null) {
            call.fail(m == null ? NO_MEMBER : NO_ORDER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> line : linesOf(v(order, "webordernum"))) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String key : new String[]{"id", "expressnum", "expressnum_warehouse", "expresscom", "factualweight",
                    "vloumeweight", "vloumemark", "goodslength", "chaochang", "chaozhong", "goodstype", "goodstyperemark",
                    "goodsname", "goodsqty", "cutremark", "remark", "expstate", "expdestination", "importdate", "warehouse"}) {
                item.put(key, v(line, key));
            }
            info.add(item);
        }
        call.ok(info.isEmpty() ? "此訂單沒有貨物" : "", info);
    }

    /** 出貨快遞公司（expresscom）的快遞100編碼 */
    private void outExpressCode(Call call) throws IOException {
        for (Map<String, String> row : table(COMPANIES)) {
            if (call.param("expresscom").equals(row.get("outexpresscom"))) {
                Map<String, Object> reply = Call.envelope(true, "", null);
                reply.put("kuaidi100ocde", row.get("kuaidi100code"));
                call.json(reply);
                return;
            }
        }
        call.fail("暫不支持該快遞公司的物流查詢");
    }

    // ---- 付款 ----

    /**
     * 付款前的檢查，通過時為 null；不通過時是 SubmitOrderFragment 認得的錯誤碼與提示：
     * 2031 有包裹已在處理中或已出貨，2032 訂單已在配貨中或出貨，2033 現金券不足（重複使用），2034 優惠券已用或過期
     */
    private String[] check(Member m, Map<String, String> order, Call call) {
        for (Map<String, String> line : linesOf(v(order, "webordernum"))) {
            if (Arrays.asList("處理中", "已出貨").contains(v(line, "expstate"))) {
                return new String[]{"2031", "該訂單中有快遞單已在處理中或已出貨"};
            }
        }
        if (!PAYABLE.contains(v(order, "weborderstate"))) {
            return new String[]{"2032", "該訂單已在配貨中或出貨"};
        }
        if (number(call.param("payment_cash")).compareTo(number(m.get("current_cash"))) > 0) {
            return new String[]{"2033", "現金券重複使用"};
        }
        if (!call.param("couponcode").isEmpty() && coupon(m, call.param("couponcode")) == null) {
            return new String[]{"2034", "優惠券已被使用或過期"};
        }
        return null;
    }

    /** 會員未使用的優惠券 */
    private Map<String, String> coupon(Member m, String couponcode) {
        for (Map<String, String> coupon : table("coupons.tsv")) {
            if (m.get("membernum").equals(coupon.get("membernum")) && couponcode.equals(coupon.get("couponcode"))
                    && "0".equals(AccountEndpoints.couponState(coupon))) {
                return coupon;
            }
        }
        return null;
    }

    /** 記下一筆付款：扣現金券（記入現金券記錄）、用掉優惠券，訂單改為付款審核中（到付則待出貨） */
    private void record(Member m, Map<String, String> order, Call call, String onlineType, String transactionNum) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BigDecimal cash = number(call.param("payment_cash"));
        if (cash.signum() > 0) {
            m.put("current_cash", number(m.get("current_cash")).subtract(cash).stripTrailingZeros().toPlainString());
            if (Files.isRegularFile(server.dataFile("account_cash.tsv"))) {
                Map<String, String> cashRow = new LinkedHashMap<>();
                cashRow.put("membernum", m.get("membernum"));
                cashRow.put("createdate", today);
                cashRow.put("cashamount", "-" + cash.stripTrailingZeros().toPlainString());
                cashRow.put("rectitle", "訂單抵扣");
                cashRow.put("remark", "訂單 " + v(order, "webordernum"));
                server.table("account_cash.tsv").add(cashRow);
            }
        }
        Map<String, String> coupon = call.param("couponcode").isEmpty() ? null : coupon(m, call.param("couponcode"));
        if (coupon != null) {
            coupon.put("state", "1");
        }
        boolean collect = onlineType.equals("collect");
        order.put("payment_cash", call.param("payment_cash"));
        order.put("payment_coupon", call.param("payment_coupon"));
        order.put("payment_tb", call.param("payment_tb"));
        order.put("payment_online_type", onlineType);
        order.put("payment_transaction_num", transactionNum);
        if (collect) {
            order.put("paymentmethod", "到付");
        }
        order.put("weborderstate", collect ? "待出貨" : CHECKING);
        order.put("reasonofproblem", "");
        payment(order, onlineType, transactionNum, call);
    }

    /** 付款記錄一行 */
    private void payment(Map<String, String> order, String onlineType, String transactionNum, Call call) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("webordernum", v(order, "webordernum"));
        row.put("membernum", v(order, "membernum"));
        row.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("payment_online_type", onlineType);
        row.put("payment_transaction_num", transactionNum);
        for (String key : new String[]{"payment_tb", "payment_cash", "payment_coupon", "couponcode", "payment_currency",
                "payment_exchangerate", "payment_after_preferential_value", "payment_after_preferential_exrate_value", "remark"}) {
            row.put(key, call.param(key));
        }
        table(PAYMENTS).add(row);
    }

    /** 保存付款（SubmitOrderFragmentForNew 的淘寶付款證明、PaymentFragment 的到付） */
    private void savePayment(Call call) throws IOException {
        Member m = server.memberOf(call);
        Map<String, String> order = m == null ? null : ownOrder(m, call.param("webordernum"));
        if (order == null) {
            call.fail(m == null ? NO_MEMBER : NO_ORDER);
            return;
        }
        String onlineType = call.param("payment_online_type");
        String transactionNum = call.param("payment_transaction_num").trim();
        String[] problem = check(m, order, call);
        if (problem != null) {
            call.fail(problem[1]);
        } else if (onlineType.equals("collect") && !"1".equals(order.get("allowcollect"))) {
            call.fail("此訂單不可到付");
        } else if (!onlineType.equals("collect") && transactionNum.isEmpty()) {
            call.fail("請輸入淘寶付款訂單號");
        } else {
            record(m, order, call, onlineType, transactionNum);
            call.ok("付款證明提交成功", List.of());
        }
    }

    /** 二次付款：更新訂單的交易號 */
    private void updateTransactionNum(Call call) throws IOException {
        Member m = server.memberOf(call);
        Map<String, String> order = m == null ? null : ownOrder(m, call.param("webordernum"));
        String transactionNum = call.param("payment_transaction_num").trim();
        if (order == null) {
            call.fail(m == null ? NO_MEMBER : NO_ORDER);
        } else if (!PAYABLE.contains(v(order, "weborderstate")) && !CHECKING.equals(order.get("weborderstate"))) {
            call.fail("該訂單已在配貨中或出貨");
        } else if (transactionNum.isEmpty()) {
            call.fail("請輸入淘寶付款訂單號");
        } else {
            order.put("payment_transaction_num", transactionNum);
            order.put("payment_online_type", call.param("payment_online_type"));
            order.put("payment_tb", call.param("payment_tb"));
            order.put("weborderstate", CHECKING);
            order.put("reasonofproblem", "");
            payment(order, call.param("payment_online_type"), transactionNum, call);
            call.ok("交易單號已更新", List.of());
        }
    }

    /** 舊版提交付款（SubmitOrderFragment）：成功 success 1，否則 success 0 與錯誤碼 error */
    private void submitPayment(Call call) throws IOException {
        Member m = server.memberOf(call);
        Map<String, String> order = m == null ? null : ownOrder(m, call.param("webordernum"));
        String[] problem = order == null ? new String[]{"2030", NO_ORDER} : check(m, order, call);
        if (problem == null && call.path.contains("afterconfirm") && !"1".equals(order.get("csconfirmgoods"))) {
            problem = new String[]{"2030", "客服尚未確認貨物"};
        }
        if (problem != null) {
            Map<String, Object> reply = Call.envelope(false, problem[1], null);
            reply.put("error", problem[0]);
            call.json(reply);
            return;
        }
        record(m, order, call, "tb", call.param("tborders").trim());
        Map<String, Object> reply = Call.envelope(true, "付款證明提交成功", null);
        reply.put("error", "0");
        call.json(reply);
    }

    /** 網上付款前生成交易號（商戶參考號），記在訂單上；訂單狀態不變 */
    private void merchantReference(Call call) throws IOException {
        Member m = server.memberOf(call);
        Map<String, String> order = m == null ? null : ownOrder(m, call.param("webordernum"));
        if (order == null) {
            call.fail(m == null ? NO_MEMBER : NO_ORDER);
            return;
        }
        if (!PAYABLE.contains(v(order, "weborderstate"))) {
            call.fail("該訂單不需要付款");
            return;
        }
        String reference = "MR" + v(order, "webordernum") + String.format("%03d", table(PAYMENTS).size() + 1);
        order.put("payment_online_type", call.param("payment_online_type"));
        order.put("payment_transaction_num", reference);
        payment(order, call.param("payment_online_type"), reference, call);
        Map<String, Object> reply = Call.envelope(true, "", null);
        reply.put("payment_transaction_num", reference);
        call.json(reply);
    }

    /** 刪除國際倉未付款的出貨單（weborderstate 須與訂單當前狀態相同），連同其包裹記錄 */
    private void deleteOrder(Call call) throws IOException {
        Member m = server.memberOf(call);
        Map<String, String> order = m == null ? null : ownOrder(m, call.param("webordernum"));
        if (order == null) {
            call.fail(m == null ? NO_MEMBER : NO_ORDER);
        } else if (!DELETABLE.contains(v(order, "weborderstate")) || !call.param("weborderstate").equals(order.get("weborderstate"))) {
            call.fail("該訂單狀態已改變，不能刪除");
        } else {
            table(LINES).removeIf(line -> v(order, "webordernum").equals(line.get("webordernum")));
            for (String name : new String[]{PARCELS, InternationalMergeEndpoints.PARCELS}) {
                for (Map<String, String> parcel : table(name)) {
                    if (v(order, "webordernum").equals(parcel.get("webordernum"))) {
                        parcel.put("webordernum", "");
                    }
                }
            }
            server.table(ORDERS).remove(order);//最後刪除訂單：訂單不在了，其包裹已釋放
            call.ok("刪除成功", List.of());
        }
    }

    /** 代購訂單的商品 */
    private void shoppingDetail(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : table(SHOPPING)) {
            if (m.get("membernum").equals(row.get("membernum")) && call.param("shopping_ordernum").equals(row.get("shopping_ordernum"))) {
                info.add(row);
            }
        }
        if (info.isEmpty()) {
            call.fail("找不到該代購單");
        } else {
            call.ok("", info);
        }
    }
}
