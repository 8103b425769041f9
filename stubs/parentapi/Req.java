// Part of the server stand-in (parentapi.ParentApiServer): one API call — its JSON body (missing
// key = null/0/false, as Gson on the app side omits nulls), uploaded files and the caller.
package parentapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Req {
    final String route;
    final JsonObject body;
    final Map<String, List<ParentApiServer.Upload>> uploads;
    /** The caller, from the Token (null on the open paths). */
    State.Member member;

    Req(String route, JsonObject body, Map<String, List<ParentApiServer.Upload>> uploads) {
        this.route = route;
        this.body = body;
        this.uploads = uploads;
    }

    private JsonElement get(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    String s(String key) {
        JsonElement e = get(key);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A string that must be present and non-blank (trimmed). */
    String need(String key, String message) throws ParentApiServer.ApiException {
        String v = s(key);
        if (v == null || v.trim().isEmpty()) throw new ParentApiServer.ApiException(ParentApiServer.FAIL, message);
        return v.trim();
    }

    int i(String key) {
        JsonElement e = get(key);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return (int) Math.round(Double.parseDouble(e.getAsString().trim()));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    boolean b(String key) {
        JsonElement e = get(key);
        if (e == null || !e.isJsonPrimitive()) return false;
        String v = e.getAsString();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    boolean has(String key) { return get(key) != null; }

    JsonArray arr(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    List<ParentApiServer.Upload> files(String part) {
        return uploads.getOrDefault(part, Collections.emptyList());
    }

    /** 1-based page index (PageIndex), at least 1. */
    int pageIndex() { return Math.max(1, i("PageIndex")); }

    /** Page size (PageSize), or the given default when absent. */
    int pageSize(int def) { int s = i("PageSize"); return s > 0 ? s : def; }

    /** One page of a list, as the app pages: PageIndex 1-based, exactly PageSize items. */
    <T> List<T> page(List<T> all, int defSize) {
        int size = pageSize(defSize);
        long from = (long) (pageIndex() - 1) * size;
        if (from >= all.size()) return new java.util.ArrayList<>();
        return new java.util.ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
