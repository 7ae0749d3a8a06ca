/*
 * Part of the backend stand-in (see Backend): small wishes, experiences, to-do, services and the mailbox.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Wishes {

    /** A wish's state code (the list's "type" request key) and the status text the app shows. */
    static final String WAITING = "2", CLAIMED = "3";

    static void register(Backend b) {
        // smallwish/list: by state code (type), publisher (userId) or claimant (claimuserId)
        b.on("smallwish/list", r -> b.page(b.filter("wishes", r, "type=state", "userId=createId", "claimuserId"), r));
        b.on("smallwish/detail", r -> b.single(b.find("wishes", "id", r.require("id"))));
        b.on("smallwish/add", r -> {
            String title = r.get("title");
            if (title == null) {
                throw new Backend.Failure("请填写心愿名称");
            }
            String endTime = r.get("endTime");
            if (endTime == null || parse(endTime) == null) {
                throw new Backend.Failure("请选择截止时间");
            }
            JsonObject user = b.find("users", "id", r.require("createId"));
            JsonObject wish = new JsonObject();
            for (String key : new String[]{"title", "price", "userName", "place", "content", "endTime", "createId", "img"}) {
                wish.addProperty(key, r.get(key) == null ? "" : r.get(key));
            }
            wish.addProperty("orgName", Backend.field(user, "orgName"));
            wish.addProperty("integration", "10");
            wish.addProperty("pay", "党员认领");
            wish.addProperty("state", WAITING);
            wish.addProperty("type", "待认领");
            // the app sends the uploaded file's id; lists show the image by its address
            JsonArray images = new JsonArray();
            if (r.get("img") != null) {
                JsonObject file = b.find("files", "id", r.get("img"));
                images.add(file);
                wish.addProperty("img", Backend.field(file, "path"));
            }
            wish.add("listImage", images);
            b.add("wishes", wish);
            return null;
        });
        // smallwish/edit with type 3: the user claims the wish
        b.on("smallwish/edit", r -> {
            JsonObject wish = b.find("wishes", "id", r.require("id"));
            JsonObject user = b.find("users", "id", r.require("claimuserId"));
            if (!WAITING.equals(Backend.field(wish, "state"))) {
                throw new Backend.Failure("该心愿已被认领");
            }
            Date end = parse(Backend.field(wish, "endTime"));
            if (end == null || end.before(new Date())) {
                throw new Backend.Failure("该心愿已过期");
            }
            wish.addProperty("state", r.require("type"));
            wish.addProperty("type", "已认领");
            wish.addProperty("claimuserId", Backend.field(user, "id"));
            return null;
        });
        // smallwish/rankList: organisations by the wishes their members claimed, most first
        b.on("smallwish/rankList", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject wish : b.rows("wishes")) {
                String claimer = Backend.field(wish, "claimuserId");
                if (claimer != null && !WAITING.equals(Backend.field(wish, "state"))) {
                    String org = Backend.field(b.find("users", "id", claimer), "orgName");
                    counts.put(org, counts.getOrDefault(org, 0) + 1);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            counts.entrySet().stream()
                    .sorted((x, y) -> y.getValue() - x.getValue())
                    .forEach(e -> {
                        JsonObject row = new JsonObject();
                        row.addProperty("orgName", e.getKey());
                        row.addProperty("num", String.valueOf(e.getValue()));
                        rows.add(row);
                    });
            return b.page(rows, r);
        });

        b.on("smallexperience/list", r -> b.page(b.filter("experiences", r, "approval", "userId"), r));
        b.on("smallexperience/detail", r -> b.single(b.find("experiences", "id", r.require("id"))));

        b.on("convenient/list", r -> b.page(b.rows("conveniences"), r));

        b.on("conductguide/list", r -> b.page(b.rows("workGuides"), r));
        b.on("conductguide/detail", r -> b.single(b.find("workGuides", "id", r.require("id"))));

        b.on("message/list", r -> b.page(b.filter("letters", r, "type"), r));
        b.on("message/detail", r -> b.single(b.find("letters", "id", r.require("id"))));
        b.on("message/add", r -> {
            JsonObject user = b.find("users", "id", r.require("createId"));
            JsonObject letter = new JsonObject();
            letter.addProperty("type", r.require("type"));
            letter.addProperty("title", r.require("title"));
            letter.addProperty("content", r.require("content"));
            letter.addProperty("createId", Backend.field(user, "id"));
            letter.addProperty("createName", Backend.field(user, "name"));
            letter.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            b.add("letters", letter);
            return null;
        });
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
