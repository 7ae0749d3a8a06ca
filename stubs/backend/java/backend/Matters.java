/*
 * Part of the backend stand-in (see Backend): party-affairs disclosure and inspection matters.
 * Data (matters.json): "matters" is the tree of matters (parentId "0" at the top, the top ones by the organisation type
 * they are for), "matterFields" the form fields of a matter, "supervisions" the records filled in for a matter by an
 * organisation (each its list of fields with their content). The drawer's organisation tree (org/list) is served by Orgs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Matters {

    static void register(Backend b) {
        // the top matters for the organisation's type
        b.on("inspectionmatters/list", r -> {
            JsonObject org = org(b, r.require("organId"));
            String orgType = r.get("orgType") != null ? r.get("orgType") : Backend.field(org, "orgType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject matter : b.rows("matters")) {
                if ("0".equals(Backend.field(matter, "parentId")) && orgType.equals(Backend.field(matter, "orgType"))) {
                    rows.add(matter);
                }
            }
            return b.listOf("rows", rows, rows.size());
        });

        b.on("inspectionmatters/childrenMatters", r -> {
            r.require("parentId");
            List<JsonObject> rows = b.filter("matters", r, "parentId");
            return b.listOf("rows", rows, rows.size());
        });

        // the form of a matter
        b.on("inspectionmattersdetail/list", r -> {
            matter(b, r.require("mattersId"));
            List<JsonObject> rows = b.filter("matterFields", r, "mattersId");
            return b.listOf("rows", rows, rows.size());
        });

        // the records an organisation filled in for a matter, newest first, each as its list of fields
        b.on("supervision/listdetail", r -> {
            matter(b, r.require("mattersId"));
            org(b, r.require("orgId"));
            JsonObject page = b.page(b.filter("supervisions", r, "orgId", "mattersId"), r);
            JsonArray rows = new JsonArray();
            for (JsonElement record : page.getAsJsonArray("rows")) {
                rows.add(record.getAsJsonObject().get("details"));
            }
            page.add("rows", rows);
            return page;
        });

        // a filled-in form: each field named by mattersdetailId; images and videos come as uploaded file ids
        b.on("supervision/add", r -> {
            String mattersId = r.require("mattersId");
            matter(b, mattersId);
            String orgId = r.require("orgId");
            org(b, orgId);
            JsonArray details = new JsonArray();
            JsonElement groups = r.body.get("mattersdetails");
            if (groups != null && groups.isJsonArray()) {
                for (JsonElement group : groups.getAsJsonArray()) {
                    for (JsonElement element : group.getAsJsonArray()) {
                        JsonObject son = element.getAsJsonObject();
                        JsonObject field = b.find("matterFields", "id", Backend.field(son, "mattersdetailId"));
                        JsonObject detail = new JsonObject();
                        detail.add("id", field.get("id"));
                        detail.add("fieldLabel", field.get("fieldLabel"));
                        detail.add("fieldType", field.get("fieldType"));
                        detail.add("isMust", field.get("isMust"));
                        detail.addProperty("content", content(b, Backend.field(field, "fieldType"), Backend.field(son, "content")));
                        details.add(detail);
                    }
                }
            }
            if (details.size() == 0) {
                throw new Backend.Failure("请填写内容");
            }
            JsonObject record = new JsonObject();
            record.addProperty("orgId", orgId);
            record.addProperty("mattersId", mattersId);
            record.add("details", details);
            b.add("supervisions", record);
            return null;
        });
    }

    private static JsonObject matter(Backend b, String id) throws Backend.Failure {
        try {
            return b.find("matters", "id", id);
        } catch (Backend.Failure e) {
            throw new Backend.Failure("事项不存在");
        }
    }

    private static JsonObject org(Backend b, String id) throws Backend.Failure {
        try {
            return b.find("orgs", "id", id);
        } catch (Backend.Failure e) {
            throw new Backend.Failure("组织不存在");
        }
    }

    /** What a record shows for a field: images and videos as the addresses of the uploaded files (comma-separated). */
    private static String content(Backend b, String fieldType, String content) throws Backend.Failure {
        if (content == null || !("image".equals(fieldType) || "vod".equals(fieldType))) {
            return content;
        }
        StringBuilder paths = new StringBuilder();
        for (String id : content.split(",")) {
            JsonObject file;
            try {
                file = b.find("files", "id", id.trim());
            } catch (Backend.Failure e) {
                throw new Backend.Failure("文件不存在");
            }
            if (paths.length() > 0) {
                paths.append(',');
            }
            paths.append(Backend.field(file, "path"));
        }
        return paths.toString();
    }
}
