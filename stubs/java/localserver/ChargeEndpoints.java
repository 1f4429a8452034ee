package localserver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static localserver.LocalServer.text;

/**
 * Part of the local stand-in server: the charge and price area.
 * 收费页下载的价格与自取点文件（ziqudian.xml、expresscom_*.xml、servicelist_calculation.xml、
 * OS_warehouselist.xml）是 stubs/xml/ 中的静态文件，由 LocalServer 直接提供；
 * 这里只有合作门市列表 Gethzms_Title，取自同一份 ziqudian.xml，价格页和自取点页因此列出相同的门市。
 */
final class ChargeEndpoints {

    private final LocalServer server;

    private ChargeEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        ChargeEndpoints c = new ChargeEndpoints(server);
        server.route("/Gethzms_Title.ashx", c::collaborateSites);
    }

    /**
     * 全部合作门市：WarehouseType 为 "OS" 时列出对海外仓开放（enabled_hktohk）的自取点，
     * 否则列出对中国仓开放（enabled）的；字段为 CollaborateSiteEntity 的字段名
     */
    private void collaborateSites(Call call) throws IOException {
        boolean oversea = call.param("WarehouseType").equalsIgnoreCase("OS");
        List<Map<String, String>> info = new ArrayList<>();
        try {
            NodeList sites = server.xmlEntries("ziqudian.xml");
            for (int i = 0; i < sites.getLength(); i++) {
                Element site = (Element) sites.item(i);
                if (!text(site, "psorzq").equals("zq") || !text(site, oversea ? "enabled_hktohk" : "enabled").equals("true")) {
                    continue;
                }
                Map<String, String> item = new LinkedHashMap<>();
                item.put("expresscom", text(site, "name"));
                item.put("city", text(site, "area"));
                item.put("town", text(site, "area2"));
                item.put("fixcompcode", site.getAttribute("id"));
                item.put("tui", text(site, "tui"));
                item.put("allowcollect", text(site, "allowcollect").equals("支持") ? "1" : "0");
                item.put("allowcollectOversea", text(site, "allowcollect_hktohk").equals("支持") ? "1" : "0");
                info.add(item);
            }
        } catch (Exception e) {
            call.fail("讀取門市資料失敗：" + e.getMessage());
            return;
        }
        call.ok("", info);
    }
}
