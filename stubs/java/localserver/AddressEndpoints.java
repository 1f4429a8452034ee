package localserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the local stand-in server: the address area (address book list / save / delete and the
 * area lists the address pickers read). 地址来自 stubs/data/address_book.tsv，区域来自 stubs/data/address_areas.tsv；
 * 禁用词 no_business_zone_words.xml 在 stubs/xml/。
 */
final class AddressEndpoints {

    private static final String BOOK = "address_book.tsv";
    private static final String AREAS = "address_areas.tsv";
    /** 回覆中地址的字段（AddressResult.AddressEntity 的字段，加上旧版的 area3 等） */
    private static final String[] ADDRESS_FIELDS = {
            "id", "consignee", "tel", "address", "area1", "area2", "area3", "gsarea", "province", "country",
            "zipcode", "dutytimeremark", "street", "type_code"};
    private static final String NO_MEMBER = "找不到該會員，請重新登入";

    private final LocalServer server;

    private AddressEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        AddressEndpoints a = new AddressEndpoints(server);
        server.route("/conaddress_colgeneral_show.ashx", a::list);
        server.route("/conaddress_save.ashx", a::save);
        server.route("/conaddress_del.ashx", a::delete);
        server.route("/GetArea1OfHK.ashx", call -> a.areas(call, "hk", "city", "city", "area1"));
        server.route("/GetCityOfHK.ashx", call -> a.areas(call, "hk", "", "city", null));
        server.route("/GetCityOfTW.ashx", call -> a.areas(call, "tw", "area_type", "area_type", "city"));
        server.route("/GetCountry_ExceptCN.ashx", call -> a.areas(call, "country", "", null, "country"));
        server.route("/GetProvinceOfCN.ashx", call -> a.areas(call, "province", "", null, "province"));
    }

    /** 会员的地址；country_area（香港/台灣/海外）、arealine（gsarea）、area_code（HK/TW/OS）不为空时按它筛选 */
    private void list(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : server.table(BOOK)) {
            if (row.get("membernum").equals(m.get("membernum"))
                    && matches(call, "country_area", row.get("country_area"))
                    && matches(call, "arealine", row.get("gsarea"))
                    && matches(call, "area_code", row.get("area_code"))) {
                Map<String, String> item = new LinkedHashMap<>();
                for (String field : ADDRESS_FIELDS) {
                    item.put(field, row.get(field));
                }
                info.add(item);
            }
        }
        call.ok(info.isEmpty() ? "暫無地址" : null, info);
    }

    private static boolean matches(Call call, String param, String value) {
        return call.param(param).isEmpty() || call.param(param).equals(value);
    }

    /**
     * 保存地址。新版带 type_code（HK/TW/HW）与 province、country；旧版 Me_address_addFragment 不带 type_code，
     * 按 gsarea "國際" 为海外、area1 "台灣" 为台灣、其余为香港，另带 area3。失败时 error 为 2001（缺少资料）。
     */
    private void save(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            failWithError(call, NO_MEMBER, "2002");
            return;
        }
        if (call.param("consignee").trim().isEmpty() || call.param("tel").trim().isEmpty() || call.param("street").trim().isEmpty()) {
            failWithError(call, "收件人、電話及街道不能為空", "2001");
            return;
        }
        String type = call.param("type_code");
        if (type.isEmpty()) {
            type = "國際".equals(call.param("gsarea")) ? "HW" : "台灣".equals(call.param("area1")) ? "TW" : "HK";
        }
        if (!type.equals("HK") && !type.equals("TW") && !type.equals("HW")) {
            failWithError(call, "地區不正確", "2001");
            return;
        }
        if (type.equals("HW") && call.param("zipcode").trim().isEmpty()) {
            failWithError(call, "郵編不能為空", "2001");
            return;
        }
        List<Map<String, String>> book = server.table(BOOK);
        int id = 0;
        for (Map<String, String> row : book) {
            id = Math.max(id, Integer.parseInt(row.get("id")));
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            row.put(field, call.param(field).trim());
        }
        row.put("id", String.valueOf(id + 1));
        row.put("membernum", m.get("membernum"));
        row.put("type_code", type);
        row.put("country_area", type.equals("HK") ? "香港" : type.equals("TW") ? "台灣" : "海外");
        row.put("area_code", type.equals("HW") ? "OS" : type);
        if (!call.has("country") && type.equals("HW")) {
            row.put("country", call.param("area1")); // 旧版海外：area1 是国家
        }
        if (!call.has("province") && !type.equals("HW")) {
            row.put("province", row.get("country_area"));
        }
        book.add(row);
        call.ok("保存成功", List.of());
    }

    private static void failWithError(Call call, String msg, String error) throws IOException {
        Map<String, Object> reply = Call.envelope(false, msg, List.of());
        reply.put("error", error);
        call.json(reply);
    }

    /** 删除会员自己的一个地址（itemid） */
    private void delete(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> book = server.table(BOOK);
        for (Map<String, String> row : book) {
            if (row.get("id").equals(call.param("itemid")) && row.get("membernum").equals(m.get("membernum"))) {
                book.remove(row);
                call.ok("刪除成功", List.of());
                return;
            }
        }
        call.fail("找不到該地址");
    }

    /**
     * 区域列表：kind 的各行；filterParam 不为空且请求带了值时按 city 列筛选；
     * 回覆每项 {cityKey: city, nameKey: name}，cityKey/nameKey 为 null 的不回；只回 city 时去重
     */
    private void areas(Call call, String kind, String filterParam, String cityKey, String nameKey) throws IOException {
        List<Map<String, String>> info = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, String> row : server.table(AREAS)) {
            if (!row.get("kind").equals(kind) || (!filterParam.isEmpty() && !matches(call, filterParam, row.get("city")))) {
                continue;
            }
            if (nameKey == null && !seen.add(row.get("city"))) {
                continue;
            }
            Map<String, String> item = new LinkedHashMap<>();
            if (nameKey != null) {
                item.put(nameKey, row.get("name"));
            }
            if (cityKey != null) {
                item.put(cityKey, row.get("city"));
            }
            info.add(item);
        }
        call.ok("", info);
    }
}
