package localserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the sites area — the collaborating salesrooms of the China warehouse that fit a
 * parcel's weight and size (the site-selection map) and the detail page of a salesroom of either warehouse.
 * 門市來自 stubs/data/sites.tsv。海外倉的選站地圖（collecttype_OStohk_bymap.ashx）在 InternationalMergeEndpoints。
 */
final class SiteEndpoints {

    static final String SITES = "sites.tsv";

    private final LocalServer server;

    private SiteEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        SiteEndpoints s = new SiteEndpoints(server);
        server.route("/collecttype_CNtohk_bymap.ashx", s::coordinates);
        server.route("/Gethzms_Detail_CNwarehouse.ashx", call -> s.detail(call, false));
        server.route("/Gethzms_Detail_Oswarehouse_ByWarehouse.ashx", call -> s.detail(call, true));
    }

    /** 總重不超過 limitweight、最長邊不超過 limitlength（空為不限） */
    private static boolean fits(Call call, Map<String, String> row) {
        return (row.get("limitweight").isEmpty() || number(call.param("leijitgw")).compareTo(number(row.get("limitweight"))) <= 0)
                && (row.get("limitlength").isEmpty() || number(call.param("chaochang")).compareTo(number(row.get("limitlength"))) <= 0);
    }

    /**
     * 站點的全部字段，加上這批貨的費用：計費重量 jifeitgw 為總重向上取整(至少 1)，運費 = 首重 + (計費重量-1) × 續重；
     * 最長邊超過 overlength 收 chaochangFee，有超重（chaozhong_single 大於 0）收 chaozhongFee，否則為 0
     */
    private static Map<String, String> priced(Call call, Map<String, String> row) {
        BigDecimal units = number(call.param("leijitgw")).setScale(0, RoundingMode.CEILING).max(BigDecimal.ONE);
        Map<String, String> item = new LinkedHashMap<>(row);
        item.put("jifeitgw", units.toPlainString());
        item.put("jifeitgw_collect", units.toPlainString());
        item.put("freightfee_prepaid", freight(row.get("firstweight"), row.get("additionalweight"), units));
        item.put("freightfee_collect", freight(row.get("firstweight_collect"), row.get("additionalweight_collect"), units));
        boolean overLength = !row.get("overlength").isEmpty() && number(call.param("chaochang")).compareTo(number(row.get("overlength"))) > 0;
        item.put("chaochangFee", overLength ? row.get("chaochangFee") : "0");
        item.put("chaozhongFee", number(call.param("chaozhong_single")).signum() > 0 ? row.get("chaozhongFee") : "0");
        return item;
    }

    /** 選站地圖：request 的 psorzq 線路（mszq）上適合這批貨（leijitgw 總重、chaochang 最長邊）的門市、坐標與運費 */
    private void coordinates(Call call) throws IOException {
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : server.table(SITES)) {
            if (!row.get("psorzq").equals(call.param("psorzq")) || !fits(call, row)) {
                continue;
            }
            Map<String, String> site = priced(call, row);
            Map<String, String> item = pick(site, "area1", "area2", "area3", "exptype", "freightfee_prepaid", "freightfee_collect",
                    "prepaidcurrency", "collectcurrency", "surcharge_prepaid", "surcharge_collect", "chaochangFee", "chaozhongFee",
                    "fixcompcode", "allowcollect", "allowprepaid", "tui", "lat", "lng", "tel", "adminremark", "jifeitgw", "jifeitgw_collect");
            item.put("surcharge_prepaid_currency", site.get("prepaidcurrency"));
            item.put("surcharge_collect_currency", site.get("collectcurrency"));
            item.put("dutyTime", site.get("dutytime"));
            item.put("remark", site.get("address"));
            info.add(item);
        }
        call.ok(info.isEmpty() ? "沒有符合重量或尺寸的自取點" : "", info);
    }

    /** 站點詳情：按 fix_compcode；海外倉另按 warehouse（集運倉簡碼）看站點是否服務該倉，限重以 limitweight_lb 回復 */
    private void detail(Call call, boolean oversea) throws IOException {
        Map<String, String> site = null;
        for (Map<String, String> row : server.table(SITES)) {
            if (!call.param("fix_compcode").isEmpty() && row.get("fixcompcode").equals(call.param("fix_compcode"))) {
                site = row;
            }
        }
        if (site == null) {
            call.fail("找不到該門市");
            return;
        }
        if (oversea && !site.get("warehouse").equals("*")
                && !Arrays.asList(site.get("warehouse").split(",")).contains(call.param("warehouse"))) {
            call.fail("該門市不接收此集運倉的貨件");
            return;
        }
        Map<String, String> item = pick(site, "address", "collectcurrency", "dutytime", "freeday", "charge_afterfree", "limitlength",
                "zqdremark", "lat", "lng", "lat_gd", "lng_gd", "smsnote", "tel", "weight_unit", "length_unit");
        item.put("expresscom", site.get("exptype"));
        item.put("prepaid_currency", site.get("prepaidcurrency"));
        item.put("collect_currency", site.get("collectcurrency"));
        item.put("allowcollect_hktohk", site.get("allowcollect"));
        if (oversea) {
            // 海外倉的貨到店付款，首重、續重即到付的價格
            item.put("firstweight", site.get("firstweight_collect"));
            item.put("additionalweight", site.get("additionalweight_collect"));
            item.put("limitweight_lb", site.get("limitweight"));
            item.put("limitweight_single_lb", site.get("limitweight_single"));
        } else {
            item.putAll(pick(site, "firstweight", "additionalweight", "prepaidcurrency", "firstweight_collect",
                    "additionalweight_collect", "limitweight", "limitweight_single", "allowcollect"));
        }
        List<Map<String, String>> info = new ArrayList<>();
        info.add(item);
        call.ok("", info);
    }

    private static Map<String, String> pick(Map<String, String> row, String... fields) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String field : fields) {
            item.put(field, row.getOrDefault(field, ""));
        }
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
}
