package localserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the shell area's messages (站內信).
 * 推送消息列表与标示已读（pushlist_return / pushlist_readed，见 survey backend.md §3.7），
 * 以及 app 的最新消息页和消息详情页用的 newslist_return / pushlist_detail。
 * 消息来自 stubs/data/shell_messages.tsv：type 1 最新消息（所有会员），type 2 推送消息（属于 membernum 那位会员）。
 */
final class ShellEndpoints {

    private static final String NO_MEMBER = "找不到該會員，請重新登入";
    private static final String NO_MESSAGE = "找不到該消息";
    private static final String TABLE = "shell_messages.tsv";

    private final LocalServer server;

    private ShellEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        ShellEndpoints s = new ShellEndpoints(server);
        server.route("/pushlist_return.ashx", s::pushList);
        server.route("/pushlist_readed.ashx", s::markRead);
        server.route("/newslist_return.ashx", s::newsList);
        server.route("/pushlist_detail.ashx", s::detail);
    }

    /** 会员的推送消息，readed "1" 已读、"0" 未读 */
    private void pushList(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : server.table(TABLE)) {
            if ("2".equals(row.get("type")) && m.get("membernum").equals(row.get("membernum"))) {
                info.add(message(row));
            }
        }
        call.ok("", info);
    }

    /** 把一条推送消息（msgid）标示为已读 */
    private void markRead(Call call) throws IOException {
        Map<String, String> row = find(call.param("msgid"), "2");
        if (row == null) {
            call.fail(NO_MESSAGE);
            return;
        }
        row.put("readed", "1");
        call.ok("", List.of());
    }

    /** 最新消息（domain.Newsinfo 的字段），置顶的排在前面 */
    private void newsList(Call call) throws IOException {
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : server.table(TABLE)) {
            if ("1".equals(row.get("type"))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", row.get("id"));
                item.put("newsdate", row.get("newsdate"));
                item.put("newstitle", row.get("newstitle"));
                item.put("newstype", row.get("type"));
                item.put("icontype", row.get("icontype"));
                item.put("zhiding", row.get("zhiding"));
                info.add("1".equals(row.get("zhiding")) ? 0 : info.size(), item);
            }
        }
        call.ok("", info);
    }

    /** 一条消息的详情（msgid、type）；推送消息只给属于该会员的 */
    private void detail(Call call) throws IOException {
        Map<String, String> row = find(call.param("msgid"), call.param("type"));
        if (row != null && "2".equals(row.get("type"))) {
            Member m = server.memberOf(call);
            if (m == null || !m.get("membernum").equals(row.get("membernum"))) {
                row = null;
            }
        }
        if (row == null) {
            call.fail(NO_MESSAGE);
            return;
        }
        call.ok("", List.of(message(row)));
    }

    private Map<String, String> find(String id, String type) {
        for (Map<String, String> row : server.table(TABLE)) {
            if (row.get("id").equals(id) && row.get("type").equals(type)) {
                return row;
            }
        }
        return null;
    }

    /** SystemMessageResult.PushMessageInfo 的字段 */
    private static Map<String, String> message(Map<String, String> row) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String field : new String[]{"id", "type", "newstitle", "newsdate", "content", "readed"}) {
            item.put(field, row.get(field));
        }
        return item;
    }
}
