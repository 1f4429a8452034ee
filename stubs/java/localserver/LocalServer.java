package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the app's server (the *.ashx handlers, /xml/ and /xmlfiles/ files, /app/user/*, the update apk):
 * a small working replacement on the JDK's HttpServer, listening on 127.0.0.1.
 * 只按路径分发，忽略 host（代码里的 host 各不相同，路径是一致的）。
 * 状态放在内存里，启动时从 stubs/data/ 的纯文本文件读入；XML 文件从 stubs/xml/ 按文件名提供。
 * 数据目录由系统属性 localserver.root 指定，默认是工作目录下的 "stubs"。
 */
public final class LocalServer {

    /** 一个接口的处理者 */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path root;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> xmlOverrides = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new ConcurrentHashMap<>();
    final List<Member> members = new CopyOnWriteArrayList<>();

    private LocalServer(int port) throws IOException {
        root = Paths.get(System.getProperty("localserver.root", "stubs"));
        for (Map<String, String> record : DataFiles.records(dataFile("members.txt"))) {
            members.add(new Member(record));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        // 各业务区的接口：每区一个类，在这里登记
        AccountEndpoints.register(this);
        ShellEndpoints.register(this);
        AddressEndpoints.register(this);
        TrackEndpoints.register(this);
        SiteEndpoints.register(this);
        ChargeEndpoints.register(this);
        MergeEndpoints.register(this);
        OrderEndpoints.register(this);
        InternationalMergeEndpoints.register(this);
        // app 更新下载的 apk（updata.xml 的 apkurl）：stubs/apk/ 下的小文件
        route("/apk/app-release.apk", call -> call.reply(200, "application/vnd.android.package-archive",
                Files.readAllBytes(root.resolve("apk").resolve("app-release.apk"))));
    }

    public static LocalServer start(int port) {
        try {
            LocalServer server = new LocalServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** 单独运行：端口取 args[0]，默认 8866 */
    public static void main(String[] args) {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println(server.baseUrl());
    }

    /** 登记一个路径（如 "/login.ashx"）的处理者 */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** stubs/data/ 下的文件 */
    public Path dataFile(String name) {
        return root.resolve("data").resolve(name);
    }

    /** stubs/xml/NAME（自取點清單及收費頁的價格文件）中的各個 ziqudian 項 */
    NodeList xmlEntries(String name) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(root.resolve("xml").resolve(name).toFile())
                .getDocumentElement().getElementsByTagName("ziqudian");
    }

    /** 項中第一個 tag 子元素的文字，沒有時為 "" */
    static String text(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
    }

    /** stubs/data/NAME（table 格式）在内存中的副本：第一次用时读入，之后各区共用，可增删改 */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            try {
                return new CopyOnWriteArrayList<>(DataFiles.table(dataFile(n)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** 按 membernum 找会员，没有 membernum 时按 username（登录电邮）找；找不到为 null */
    public Member memberOf(Call call) {
        String membernum = call.param("membernum");
        for (Member m : members) {
            if (!membernum.isEmpty() ? membernum.equals(m.get("membernum")) : m.get("email").equalsIgnoreCase(call.param("username"))) {
                return m;
            }
        }
        return null;
    }

    // ---- test hooks（只给测试用）----

    /** 按登录电邮取会员的当前状态，没有为 null */
    public Member member(String email) {
        for (Member m : members) {
            if (m.get("email").equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    /** 在内存中替换一个 XML 文件（如 "updata.xml"）的内容；content 为 null 时恢复磁盘上的文件 */
    public void putXml(String name, String content) {
        if (content == null) {
            xmlOverrides.remove(name);
        } else {
            xmlOverrides.put(name, content);
        }
    }

    // ---- 分发 ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Handler handler = routes.get(call.path);
            if (handler != null) {
                handler.handle(call);
            } else if (!serveXml(call)) {
                System.err.println("localserver: 404 " + call.path);
                call.reply(404, "text/plain; charset=utf-8", ("not found: " + call.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException | Error e) {
            e.printStackTrace();
            if (exchange.getResponseCode() < 0) {
                byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** /xml/NAME 和 /xmlfiles/NAME 都对应 stubs/xml/NAME */
    private boolean serveXml(Call call) throws IOException {
        String path = call.path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        if (!(dir.equals("/xml/") || dir.equals("/xmlfiles/")) || name.isEmpty()) {
            return false;
        }
        String override = xmlOverrides.get(name);
        byte[] body;
        if (override != null) {
            body = override.getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = root.resolve("xml").resolve(name);
            if (!Files.isRegularFile(file)) {
                return false;
            }
            body = Files.readAllBytes(file);
        }
        call.reply(200, "text/xml; charset=utf-8", body);
        return true;
    }
}
