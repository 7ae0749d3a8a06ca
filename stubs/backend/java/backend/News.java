/*
 * Part of the backend stand-in (see Backend): news, articles and organisation life.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class News {

    static void register(Backend b) {
        // News, notices and articles ("information"): a channel by resourceCode, notices also by approval.
        b.on("information/list", r -> b.page(b.filter("information", r, "resourceCode", "approval"), r));
        b.on("information/detail", r -> b.single(b.find("information", "id", r.require("id"))));

        // Organisation-life records ("conf") of one kind (livingType) and organisation.
        b.on("conf/list", r -> b.page(b.filter("conf", r, "livingtype=livingType", "orgId", "title"), r));
        b.on("conf/detail", r -> {
            JsonObject record = b.find("conf", "id", r.require("id"));
            JsonObject detail = new JsonObject();
            detail.add("imgs", photos(b, record));
            return detail;
        });
        b.on("conf/add", r -> {
            String orgId = r.require("orgId");
            try {
                b.find("orgs", "id", orgId);
            } catch (Backend.Failure e) {
                throw new Backend.Failure("组织不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("title", r.require("title"));
            record.addProperty("livingType", r.require("livingtype"));
            record.addProperty("orgId", orgId);
            record.addProperty("releaseTime", r.get("releaseTime"));
            record.addProperty("uploadTime", r.get("uploadTime"));
            JsonArray imgs = new JsonArray();
            if (r.get("img") != null) {
                for (String id : r.get("img").split(",")) {
                    imgs.add(b.find("files", "id", id));
                }
            }
            record.add("imgs", imgs);
            b.add("conf", record);
            return null;
        });
    }

    /** The record's photos; a sample photo of the data files (no path yet) is kept and served as a small picture. */
    private static JsonArray photos(Backend b, JsonObject record) {
        JsonArray imgs = record.has("imgs") ? record.getAsJsonArray("imgs") : new JsonArray();
        for (JsonElement e : imgs) {
            JsonObject img = e.getAsJsonObject();
            String id = Backend.field(img, "id");
            String name = Backend.field(img, "originalName");
            if (b.file(id + "/" + name) == null && Backend.field(img, "color") != null) {
                img.addProperty("path", b.keepFile(id, name, Backend.picture(Backend.field(img, "color"))));
            }
        }
        return imgs;
    }
}
