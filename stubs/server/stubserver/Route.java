// Part of the backend stand-in (see StubServer): one row of the route table - which collection a
// path works on, how (list, page, get, one, save, update, delete, compose, dict, tree or a
// handler), and how request parameters map onto record fields.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.compare;
import static stubserver.StubServer.same;
import static stubserver.StubServer.str;

final class Route {

    interface Handler {
        Object run(StubServer s, StubServer.Req q);
    }

    final String op;
    final String coll;
    /** The record field that identifies a record, and the request parameter that carries it. */
    String key = "id";
    String idParam = "id";
    final Map<String, String> alias = new HashMap<>();
    final Set<String> ignore = new HashSet<>(Arrays.asList("pageNum", "pageSize"));
    final Set<String> like = new HashSet<>();
    /** Request values that mean "all" for a parameter (param -> values), e.g. violationType 0. */
    final Map<String, Set<String>> all = new HashMap<>();
    final List<String> where = new ArrayList<>();
    final List<String> sets = new ArrayList<>();
    final List<Part> reads = new ArrayList<>();
    final List<Part> fills = new ArrayList<>();
    final Set<String> hide = new HashSet<>(Arrays.asList("password"));
    boolean returnsId;
    String pick;
    Handler handler;
    /** Lists come sorted by this field (numbers as numbers), newest (largest) first when desc. */
    String sortField;
    boolean sortDesc;
    /** For tree: the field naming the parent, the field the children go in, the level field. */
    String parentField, childrenField, levelField;

    Route(String op, String coll) {
        this.op = op;
        this.coll = coll;
    }

    // ------------------------------------------------------------ builder

    /** Records are identified by this field; the request names it the same way. */
    Route key(String field) {
        this.key = field;
        this.idParam = field;
        return this;
    }

    /** Records are identified by field; the request carries it in param. */
    Route key(String field, String param) {
        this.key = field;
        this.idParam = param;
        return this;
    }

    /** Request parameter param is the record's field. */
    Route alias(String param, String field) {
        alias.put(param, field);
        return this;
    }

    /** These request parameters neither filter nor get stored. */
    Route ignore(String... params) {
        ignore.addAll(Arrays.asList(params));
        return this;
    }

    /** These values of the request parameter mean "no filter". */
    Route all(String param, String... values) {
        all.computeIfAbsent(param, k -> new HashSet<>()).addAll(Arrays.asList(values));
        return this;
    }

    /** These request parameters match by "contains" (names ending in "Name" always do). */
    Route like(String... params) {
        like.addAll(Arrays.asList(params));
        return this;
    }

    /**
     * Conditions every record must meet, "field OP value" with OP one of = != >= <= > < ~ (contains)
     * and value @param (skipped when the request leaves it blank), #field (of the record being
     * read, for joins), $user (the logged-in user's id), $today, $period (the first day of the
     * request's timeFlag period) or a literal. Parameters named here take no part in the generic
     * filter.
     */
    Route where(String... conds) {
        where.addAll(Arrays.asList(conds));
        return this;
    }

    /** Assignments "field=value" made on save/update (value as in where, plus $now, $today, $userName). */
    Route set(String... assigns) {
        sets.addAll(Arrays.asList(assigns));
        return this;
    }

    /** Each record read gets field = the list of coll's records meeting conds. */
    Route join(String field, String coll, String... conds) {
        reads.add(new Part("list", field, coll, null, conds));
        return this;
    }

    /** Each record read gets field = the first of coll's records meeting conds (or null). */
    Route joinOne(String field, String coll, String... conds) {
        reads.add(new Part("one", field, coll, null, conds));
        return this;
    }

    /** Each record read gets field = the last of coll's records meeting conds (or null). */
    Route joinLast(String field, String coll, String... conds) {
        reads.add(new Part("last", field, coll, null, conds));
        return this;
    }

    /** Field = the number of coll's records meeting conds. */
    Route count(String field, String coll, String... conds) {
        reads.add(new Part("count", field, coll, null, conds));
        return this;
    }

    /** Field = the sum of src over coll's records meeting conds. */
    Route sum(String field, String coll, String src, String... conds) {
        reads.add(new Part("sum", field, coll, src, conds));
        return this;
    }

    /** Field = src of the first of coll's records meeting conds, when read. */
    Route copy(String field, String coll, String src, String... conds) {
        reads.add(new Part("copy", field, coll, src, conds));
        return this;
    }

    /** Field = src of the first of coll's records meeting conds, stored on save/update. */
    Route fill(String field, String coll, String src, String... conds) {
        fills.add(new Part("copy", field, coll, src, conds));
        return this;
    }

    /** A save answers with the new record's id. */
    Route returnsId() {
        returnsId = true;
        return this;
    }

    /** A get answers with this one field of the record instead of the record. */
    Route pick(String field) {
        this.pick = field;
        return this;
    }

    private JsonElement picked(JsonObject o) {
        if (pick == null) {
            return o;
        }
        JsonElement v = o.get(pick);
        return v == null ? JsonNull.INSTANCE : v;
    }

    Route hide(String... fields) {
        hide.addAll(Arrays.asList(fields));
        return this;
    }

    Route tree(String parentField, String childrenField, String levelField) {
        this.parentField = parentField;
        this.childrenField = childrenField;
        this.levelField = levelField;
        return this;
    }

    Route sort(String field, boolean desc) {
        this.sortField = field;
        this.sortDesc = desc;
        return this;
    }

    Route handler(Handler h) {
        this.handler = h;
        return this;
    }

    // ------------------------------------------------------------ running

    Object run(StubServer s, StubServer.Req q) {
        switch (op) {
            case "list":
                return array(s, q, filter(s, q));
            case "page":
                return page(s, q, filter(s, q));
            case "get":
                return picked(out(s, q, find(s, q)));
            case "one": {
                List<JsonObject> list = filter(s, q);
                return list.isEmpty() ? JsonNull.INSTANCE : picked(out(s, q, list.get(0)));
            }
            case "save":
                return save(s, q);
            case "upsert": {
                String id = q.opt(idParam);
                for (JsonObject r : s.coll(coll)) {
                    if (id != null && matchValue(r.get(key), id) && meets(s, q, null, r, where)) {
                        update(s, q, r);
                        return returnsId ? new JsonPrimitive(str(r.get(key))) : JsonNull.INSTANCE;
                    }
                }
                return save(s, q);
            }
            case "update":
                update(s, q, find(s, q));
                return JsonNull.INSTANCE;
            case "delete":
                delete(s, q);
                return JsonNull.INSTANCE;
            case "compose":
                return out(s, q, new JsonObject());
            case "dict":
                return dict(s, q);
            case "tree":
                return tree(s, q);
            case "custom":
                return handler.run(s, q);
            default:
                throw new IllegalStateException("unknown op " + op);
        }
    }

    /** The collection's records that meet the where conditions and the request's parameters. */
    List<JsonObject> filter(StubServer s, StubServer.Req q) {
        Set<String> named = namedParams();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.coll(coll)) {
            if (!meets(s, q, null, r, where)) {
                continue;
            }
            boolean ok = true;
            for (Map.Entry<String, JsonElement> p : q.params.entrySet()) {
                String name = p.getKey();
                JsonElement v = p.getValue();
                if (ignore.contains(name) || named.contains(name) || !v.isJsonPrimitive() || blank(v)) {
                    continue;
                }
                String field = alias.getOrDefault(name, name);
                String want = str(v);
                if (!r.has(field) || all.containsKey(name) && all.get(name).contains(want)) {
                    continue;
                }
                String have = str(r.get(field));
                boolean contains = like.contains(name) || name.endsWith("Name");
                if (contains ? have == null || !have.contains(want) : !matchValue(r.get(field), want)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        if (sortField != null) {
            out.sort((a, b) -> {
                String x = str(a.get(sortField)), y = str(b.get(sortField));
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
                return sortDesc ? -c : c;
            });
        }
        return out;
    }

    private Set<String> namedParams() {
        Set<String> named = new HashSet<>();
        for (String c : where) {
            int at = c.indexOf('@');
            if (at >= 0) {
                named.add(c.substring(at + 1));
            }
        }
        return named;
    }

    private static boolean matchValue(JsonElement have, String want) {
        if (have != null && have.isJsonArray()) {
            for (JsonElement e : have.getAsJsonArray()) {
                if (same(str(e), want)) {
                    return true;
                }
            }
            return false;
        }
        return same(str(have), want);
    }

    JsonObject find(StubServer s, StubServer.Req q) {
        String id = q.opt(idParam);
        if (id == null) {
            throw new StubServer.Fail("缺少参数" + idParam);
        }
        for (JsonObject r : s.coll(coll)) {
            if (matchValue(r.get(key), id) && meets(s, q, null, r, where)) {
                return r;
            }
        }
        throw new StubServer.Fail("数据不存在");
    }

    /** A copy of the record as answered: hidden fields removed, joins and counts added. */
    JsonObject out(StubServer s, StubServer.Req q, JsonObject r) {
        JsonObject o = r.deepCopy();
        for (String h : hide) {
            o.remove(h);
        }
        for (Part p : reads) {
            o.add(p.field, p.eval(s, q, r));
        }
        return o;
    }

    JsonArray array(StubServer s, StubServer.Req q, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject r : list) {
            a.add(out(s, q, r));
        }
        return a;
    }

    JsonObject page(StubServer s, StubServer.Req q, List<JsonObject> list) {
        int pageNum = q.integer("pageNum", 0);
        int pageSize = q.integer("pageSize", 0);
        int total = list.size();
        List<JsonObject> rows = list;
        int pages;
        if (pageSize <= 0) {
            pages = total == 0 ? 0 : 1;
        } else {
            pageNum = Math.max(pageNum, 1);
            pages = (total + pageSize - 1) / pageSize;
            int from = Math.min(total, (pageNum - 1) * pageSize);
            rows = list.subList(from, Math.min(total, from + pageSize));
        }
        JsonObject o = new JsonObject();
        o.add("list", array(s, q, rows));
        o.addProperty("total", total);
        o.addProperty("pages", pages);
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        return o;
    }

    Object save(StubServer s, StubServer.Req q) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> p : q.params.entrySet()) {
            if (ignore.contains(p.getKey())) {
                continue;
            }
            r.add(alias.getOrDefault(p.getKey(), p.getKey()), p.getValue().deepCopy());
        }
        String id = str(r.get(key));
        if (id == null || id.isEmpty() || same(id, "0")) {
            r.addProperty(key, s.nextId(coll, key));
        }
        assign(s, q, r);
        s.coll(coll).add(r);
        return returnsId ? new JsonPrimitive(str(r.get(key))) : JsonNull.INSTANCE;
    }

    void update(StubServer s, StubServer.Req q, JsonObject r) {
        for (Map.Entry<String, JsonElement> p : q.params.entrySet()) {
            String field = alias.getOrDefault(p.getKey(), p.getKey());
            if (ignore.contains(p.getKey()) || field.equals(key) || p.getKey().equals(idParam)) {
                continue;
            }
            JsonElement old = r.get(field);
            if (blank(p.getValue()) && p.getValue().isJsonPrimitive() && old != null && !old.isJsonNull()
                    && !(old.isJsonPrimitive() && old.getAsJsonPrimitive().isString())) {
                continue; // an empty text never replaces a number or a list (the app's beans read those typed)
            }
            r.add(field, p.getValue().deepCopy());
        }
        assign(s, q, r);
    }

    private void assign(StubServer s, StubServer.Req q, JsonObject r) {
        for (String a : sets) {
            int eq = a.indexOf('=');
            String field = a.substring(0, eq);
            String v = a.substring(eq + 1);
            JsonElement value;
            if (v.startsWith("@")) {
                value = q.get(v.substring(1));
                if (value == null) {
                    continue;
                }
                value = value.deepCopy();
            } else if (v.startsWith("#")) {
                value = r.get(v.substring(1));
                value = value == null ? JsonNull.INSTANCE : value.deepCopy();
            } else {
                value = StubServer.literal(value(s, q, r, v));
            }
            r.add(field, value);
        }
        for (Part p : fills) {
            JsonElement v = p.eval(s, q, r);
            if (!v.isJsonNull()) {
                r.add(p.field, v);
            }
        }
    }

    void delete(StubServer s, StubServer.Req q) {
        JsonElement ids = q.get(idParam);
        if (ids == null || blank(ids) && !ids.isJsonArray()) {
            throw new StubServer.Fail("缺少参数" + idParam);
        }
        Set<String> wanted = new HashSet<>();
        if (ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                wanted.add(str(e));
            }
        } else {
            wanted.addAll(Arrays.asList(str(ids).split(",")));
        }
        int removed = 0;
        for (Iterator<JsonObject> it = s.coll(coll).iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            for (String w : wanted) {
                if (matchValue(r.get(key), w.trim()) && meets(s, q, null, r, where)) {
                    it.remove();
                    removed++;
                    break;
                }
            }
        }
        if (removed == 0) {
            throw new StubServer.Fail("数据不存在");
        }
    }

    /** Dictionary entries grouped by their "dictType": {type: [entries]}. */
    JsonObject dict(StubServer s, StubServer.Req q) {
        JsonObject o = new JsonObject();
        for (JsonObject r : filter(s, q)) {
            String type = str(r.get("dictType"));
            if (!o.has(type)) {
                o.add(type, new JsonArray());
            }
            o.getAsJsonArray(type).add(out(s, q, r));
        }
        return o;
    }

    /** The records as a tree below the roots (parent blank or 0), down to the level in "type". */
    JsonArray tree(StubServer s, StubServer.Req q) {
        List<JsonObject> all = filter(s, q);
        int depth = q.integer("type", Integer.MAX_VALUE);
        String root = q.opt("regionId");
        return children(s, q, all, root, depth, 1);
    }

    private JsonArray children(StubServer s, StubServer.Req q, List<JsonObject> all, String parent, int depth, int level) {
        JsonArray a = new JsonArray();
        for (JsonObject r : all) {
            String p = str(r.get(parentField));
            boolean isChild = parent == null ? p == null || p.isEmpty() || same(p, "0") : same(p, parent);
            if (!isChild) {
                continue;
            }
            JsonObject o = out(s, q, r);
            String lv = levelField == null ? null : str(r.get(levelField));
            int myLevel = lv == null ? level : Integer.parseInt(lv);
            if (myLevel < depth) {
                o.add(childrenField, children(s, q, all, str(r.get(key)), depth, myLevel + 1));
            } else {
                o.add(childrenField, new JsonArray());
            }
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------ conditions

    static boolean meets(StubServer s, StubServer.Req q, JsonObject ctx, JsonObject r, List<String> conds) {
        for (String c : conds) {
            if (!meets(s, q, ctx, r, c)) {
                return false;
            }
        }
        return true;
    }

    private static final String[] OPS = {"!=", ">=", "<=", ">", "<", "~", "="};

    static boolean meets(StubServer s, StubServer.Req q, JsonObject ctx, JsonObject r, String cond) {
        String op = null;
        int at = -1;
        for (String o : OPS) {
            int i = cond.indexOf(o);
            if (i > 0 && (at < 0 || i < at)) {
                at = i;
                op = o;
            }
        }
        String field = cond.substring(0, at);
        String raw = cond.substring(at + op.length());
        String want = value(s, q, ctx, raw);
        if (want == null) {
            // a blank request parameter does not filter; a missing record field matches nothing
            return raw.startsWith("@");
        }
        JsonElement have = r.get(field);
        String h = str(have);
        switch (op) {
            case "=":
                return matchValue(have, want);
            case "!=":
                return !matchValue(have, want);
            case "~":
                return h != null && h.contains(want);
            case ">=":
                return h != null && compare(h, want) >= 0;
            case ">":
                return h != null && compare(h, want) > 0;
            case "<":
                return h != null && compare(h, want) < 0;
            default:
                return h != null && compare(h, want) <= 0;
        }
    }

    /** The text a value spec stands for: @param, #field, $user, $userName, $now, $today, $period or a literal. */
    static String value(StubServer s, StubServer.Req q, JsonObject ctx, String v) {
        if (v.startsWith("@")) {
            return q.opt(v.substring(1));
        }
        if (v.startsWith("#")) {
            return ctx == null ? null : str(ctx.get(v.substring(1)));
        }
        switch (v) {
            case "$user":
                return s.userId();
            case "$userName":
                return str(s.user().get("userName"));
            case "$now":
                return StubServer.now();
            case "$today":
                return StubServer.today();
            case "$period":
                return periodStart(q.opt("timeFlag"));
            default:
                return v;
        }
    }

    /** The first day of the period a timeFlag names: 1 today, 2 the last 7 days, 3 this month, 4 this year. */
    static String periodStart(String timeFlag) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        if ("2".equals(timeFlag)) {
            c.add(java.util.Calendar.DAY_OF_MONTH, -6);
        } else if ("3".equals(timeFlag)) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        } else if ("4".equals(timeFlag)) {
            c.set(java.util.Calendar.DAY_OF_YEAR, 1);
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A computed field: a join, a count, a sum or a copied value. */
    static final class Part {
        final String kind, field, coll, src;
        final List<String> conds;

        Part(String kind, String field, String coll, String src, String[] conds) {
            this.kind = kind;
            this.field = field;
            this.coll = coll;
            this.src = src;
            this.conds = Arrays.asList(conds);
        }

        JsonElement eval(StubServer s, StubServer.Req q, JsonObject ctx) {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : s.coll(coll)) {
                if (meets(s, q, ctx, r, conds)) {
                    hits.add(r);
                }
            }
            switch (kind) {
                case "list": {
                    JsonArray a = new JsonArray();
                    for (JsonObject r : hits) {
                        JsonObject o = r.deepCopy();
                        o.remove("password");
                        a.add(o);
                    }
                    return a;
                }
                case "one":
                    return hits.isEmpty() ? JsonNull.INSTANCE : hits.get(0).deepCopy();
                case "last":
                    return hits.isEmpty() ? JsonNull.INSTANCE : hits.get(hits.size() - 1).deepCopy();
                case "count":
                    return new JsonPrimitive(hits.size());
                case "sum": {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JsonObject r : hits) {
                        BigDecimal d = StubServer.decimal(str(r.get(src)));
                        if (d != null) {
                            sum = sum.add(d);
                        }
                    }
                    return new JsonPrimitive(new BigDecimal(StubServer.number(sum)));
                }
                default: {
                    if (hits.isEmpty() || !hits.get(0).has(src)) {
                        return JsonNull.INSTANCE;
                    }
                    return hits.get(0).get(src).deepCopy();
                }
            }
        }
    }
}
