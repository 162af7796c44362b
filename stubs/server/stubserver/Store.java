/*
 * In-memory data of the app server's stand-in: named tables of rows (field name -> text), filled
 * from seed.json (class path root, else stubs/server/seed.json or the file named by the system
 * property stubserver.seed) and changed by the operations.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long nextId = 1000;

    Store() {
        Map<String, List<Map<String, Object>>> seed = readSeed();
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
            for (Map<String, Object> row : e.getValue()) {
                Map<String, Object> r = new LinkedHashMap<>();
                row.forEach((k, v) -> r.put(k, v instanceof Double && (Double) v == Math.rint((Double) v)
                        ? String.valueOf(((Double) v).longValue()) : String.valueOf(v)));
                table(e.getKey()).add(r);
            }
        }
    }

    private static Map<String, List<Map<String, Object>>> readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                Path p = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
                in = Files.newInputStream(p);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {}.getType());
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found on the class path nor in stubs/server/", e);
        }
    }

    synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with a fresh id (and a createTime if it has none); returns the row. */
    synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.put("id", String.valueOf(nextId++));
        row.putIfAbsent("createTime", now());
        row.putIfAbsent("creationTime", row.get("createTime"));
        table(table).add(row);
        return row;
    }

    synchronized Map<String, Object> byId(String table, Object id) {
        return first(table, r -> String.valueOf(id).equals(r.get("id")));
    }

    synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : table(table)) if (p.test(r)) return r;
        return null;
    }

    synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    synchronized boolean remove(String table, Predicate<Map<String, Object>> p) {
        return table(table).removeIf(p);
    }

    synchronized String nextNumber() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
