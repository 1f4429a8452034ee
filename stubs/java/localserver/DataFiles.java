package localserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: reads the plain seed files in stubs/data/.
 * 两种格式，'#' 开头的行是注释：
 * records：每条记录若干行 "键 = 值"，记录之间空一行（字段多的数据，如会员）；
 * table：第一行是以 Tab 分隔的列名，之后每行一条（字段少的数据，如优惠券）。
 */
public final class DataFiles {

    private DataFiles() {
    }

    public static List<Map<String, String>> records(Path file) throws IOException {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> current = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String trimmed = line.trim();
            if (trimmed.startsWith("#")) {
                continue;
            }
            if (trimmed.isEmpty()) {
                if (!current.isEmpty()) {
                    list.add(current);
                    current = new LinkedHashMap<>();
                }
                continue;
            }
            int eq = trimmed.indexOf('=');
            if (eq > 0) {
                current.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
            }
        }
        if (!current.isEmpty()) {
            list.add(current);
        }
        return list;
    }

    public static List<Map<String, String>> table(Path file) throws IOException {
        List<Map<String, String>> list = new ArrayList<>();
        String[] columns = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (columns == null) {
                columns = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i].trim(), i < cells.length ? cells[i].trim() : "");
            }
            list.add(row);
        }
        return list;
    }
}
