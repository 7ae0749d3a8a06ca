/*
 * Part of the backend stand-in (see Backend): organisations, members, cadres and their typed lists.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Orgs {

    /** The level names the organisation list's orgType 1, 2 and 3 stand for. */
    private static final Map<String, String> LEVELS = new HashMap<>();

    static {
        LEVELS.put("1", "党委");
        LEVELS.put("2", "党总支部");
        LEVELS.put("3", "党支部");
    }

    static void register(Backend b) {
        // Organisations, all or of one level.
        b.on("org/list", r -> {
            String level = r.get("orgType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject org : b.rows("orgs")) {
                if (level == null || Backend.field(org, "type").equals(LEVELS.get(level))) {
                    rows.add(org);
                }
            }
            return b.page(rows, r);
        });
        // One organisation's page: the members of it and of the organisations under it, its texts and pictures.
        b.on("org/details/", r -> {
            String orgId = r.path.substring("org/details/".length());
            Set<String> scope = scope(b, orgId);
            if (scope.isEmpty()) {
                throw new Backend.Failure("组织不存在");
            }
            JsonObject result = new JsonObject();
            result.add("rows", array(users(b, scope)));
            JsonObject profile = profile(b, orgId);
            JsonObject org = new JsonObject();
            org.add("condite", profile.get("condite"));
            org.add("posIntroduce", profile.get("posIntroduce"));
            result.add("org", org);
            result.add("imgs", withFiles(b, profile).get("imgs"));
            return result;
        });
        b.on("org/selectUser", r -> b.page(users(b, scope(b, r.require("id"))), r));

        // Members listed by kind: 3 党籍管理, 4 流动党员, 2 with isSfsj 61 第一书记.
        b.on("user/list", r -> b.page(b.filter("members", r, "type", "isSfsj"), r));
        // The typed lists; those of an organisation take it and the organisations under it.
        b.on("wzdy/listDate", r -> b.page(withFiles(b, b.rows("wzdy")), r));
        b.on("disposal/list", r -> b.page(withFiles(b, inScope(b, "disposals", r.get("orgId"))), r));
        b.on("duty/list", r -> b.page(inScope(b, "duties", r.get("organId")), r));
        b.on("repl/listrepl", r -> b.page(inScope(b, "repls", r.get("orgId")), r));
        b.on("rectify/list", r -> b.page(b.rows("rectifies"), r));
        b.on("physical/list", r -> b.page(withFiles(b, b.rows("physicals")), r));
        b.on("collect/listDate", r -> b.page(withFiles(b, b.rows("collects")), r));
        b.on("proesses/list", r -> b.page(withFiles(b, b.rows("proesses")), r));
        b.on("matterguide/list", r -> b.page(b.rows("matterguides"), r));

        // Cadres of a rank ("1" middle-level, "2" reserve): the user's record with the rank.
        b.on("cadre/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cadre : b.filter("cadres", r, "rank")) {
                JsonObject row = b.find("users", "id", Backend.field(cadre, "userId")).deepCopy();
                row.add("rank", cadre.get("rank"));
                String name = r.get("name");
                if (name == null || Backend.field(row, "name").contains(name)) {
                    rows.add(row);
                }
            }
            return b.page(rows, r);
        });
        b.on("excellent/list", r -> b.page(b.filter("excellent", r, "name", "type"), r));

        // The join-the-party application: education levels, the form, and the applicant's progress.
        b.on("user/education", r -> b.listOf("educations", b.rows("educations"), b.rows("educations").size()));
        b.on("user/edit", r -> {
            String userId = r.require("id");
            try {
                b.find("users", "id", userId);
            } catch (Backend.Failure e) {
                throw new Backend.Failure("用户不存在");
            }
            JsonObject apply = application(b, userId);
            if (apply == null) {
                apply = new JsonObject();
                apply.addProperty("userId", userId);
                b.rows("applies").add(apply);
            }
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getKey().equals("id")) {
                    apply.add(e.getKey(), e.getValue());
                }
            }
            apply.addProperty("status", 1);
            return null;
        });
        b.on("pioneerAndDevelop/applyStatus/id", r -> {
            JsonObject apply = application(b, r.require("id"));
            JsonObject result = new JsonObject();
            result.addProperty("rows", apply == null ? 0 : apply.get("status").getAsInt());
            return result;
        });

        // A file of the data or an upload, rendered as an HTML page.
        b.on("file/ashtml/", r -> {
            String id = r.path.substring("file/ashtml/".length());
            JsonObject file = findFile(b, id);
            if (file == null) {
                throw new Backend.Failure("文件不存在");
            }
            String name = escape(Backend.field(file, "originalName"));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(name).append("</title></head><body><h3>").append(name).append("</h3>");
            if (Backend.field(file, "content") != null) {
                for (String line : Backend.field(file, "content").split("\n")) {
                    html.append("<p>").append(escape(line)).append("</p>");
                }
            } else if (isImage(name) && Backend.field(file, "path") != null) {
                html.append("<img src=\"").append(Backend.field(file, "path")).append("\" width=\"100%\">");
            } else if (Backend.field(file, "path") != null) {
                html.append("<p><a href=\"").append(Backend.field(file, "path")).append("\">下载文件</a></p>");
            }
            return html.append("</body></html>").toString();
        });
    }

    /** The organisation and those under it (by pid), or an empty set when there is no such organisation. */
    static Set<String> scope(Backend b, String orgId) {
        Set<String> ids = new HashSet<>();
        for (JsonObject org : b.rows("orgs")) {
            if (Backend.field(org, "id").equals(orgId)) {
                ids.add(orgId);
            }
        }
        for (boolean grown = !ids.isEmpty(); grown; ) {
            grown = false;
            for (JsonObject org : b.rows("orgs")) {
                if (ids.contains(Backend.field(org, "pid")) && ids.add(Backend.field(org, "id"))) {
                    grown = true;
                }
            }
        }
        return ids;
    }

    private static List<JsonObject> users(Backend b, Set<String> scope) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : b.rows("users")) {
            if (scope.contains(Backend.field(user, "orgId"))) {
                rows.add(user);
            }
        }
        return rows;
    }

    /** The collection's records of the organisation and those under it; all of them when no organisation is named. */
    private static List<JsonObject> inScope(Backend b, String collection, String orgId) {
        if (orgId == null) {
            return b.rows(collection);
        }
        Set<String> scope = scope(b, orgId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.rows(collection)) {
            if (scope.contains(Backend.field(row, "orgId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject profile(Backend b, String orgId) {
        for (JsonObject profile : b.rows("orgProfiles")) {
            if (orgId.equals(Backend.field(profile, "orgId"))) {
                return profile;
            }
        }
        JsonObject empty = new JsonObject();
        empty.addProperty("condite", "");
        empty.addProperty("posIntroduce", "");
        empty.add("imgs", new JsonArray());
        return empty;
    }

    private static JsonObject application(Backend b, String userId) {
        for (JsonObject apply : b.rows("applies")) {
            if (userId.equals(Backend.field(apply, "userId"))) {
                return apply;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The attached file lists of the records (files, fileList, imgList, imgs): each file is kept and gets its address. */
    private static List<JsonObject> withFiles(Backend b, List<JsonObject> rows) {
        for (JsonObject row : rows) {
            withFiles(b, row);
        }
        return rows;
    }

    private static JsonObject withFiles(Backend b, JsonObject row) {
        for (String list : new String[]{"files", "fileList", "imgList", "imgs"}) {
            if (row.has(list) && row.get(list).isJsonArray()) {
                for (JsonElement e : row.getAsJsonArray(list)) {
                    JsonObject file = e.getAsJsonObject();
                    String id = Backend.field(file, "id");
                    String name = Backend.field(file, "originalName");
                    if (b.file(id + "/" + name) == null) {
                        byte[] bytes = Backend.field(file, "color") != null ? Backend.picture(Backend.field(file, "color"))
                                : String.valueOf(Backend.field(file, "content")).getBytes(StandardCharsets.UTF_8);
                        file.addProperty("path", b.keepFile(id, name, bytes));
                    }
                }
            }
        }
        return row;
    }

    /** A file object with this id anywhere in the data (attached to a record, or uploaded). */
    private static JsonObject findFile(Backend b, String id) {
        for (List<JsonObject> rows : b.data.values()) {
            for (JsonObject row : rows) {
                JsonObject found = findFile(row, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject findFile(JsonElement e, String id) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("originalName") && id.equals(Backend.field(o, "id"))) {
                return o;
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                JsonObject found = findFile(child.getValue(), id);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                JsonObject found = findFile(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isImage(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
