/*
 * Part of the backend stand-in (see Backend): home banner, member shows, video courses, my activities and the live
 * TV page (the model members list, excellent/list, is Orgs').
 * Member shows keep their comments and the ids of the users who praised them; a course counts a view each time it
 * is looked up and a praise each time it is praised; an activity keeps its participants and who has signed in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class Home {

    static void register(Backend b) {
        b.on("rotation/list", r -> b.page(b.rows("homeBanners"), r));

        b.on("show/showList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String name = r.get("name");
            for (JsonObject show : b.rows("memberShows")) {
                if (name == null || Backend.field(show, "opusName").contains(name)) {
                    rows.add(showRow(b, show));
                }
            }
            return b.page(rows, r);
        });
        b.on("show/toshowView", r -> showDetail(b, b.find("memberShows", "id", r.require("id"))));
        b.on("show/comment", r -> {
            JsonObject show = b.find("memberShows", "id", r.require("showId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("comment", r.require("comment"));
            comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.addProperty("userId", r.require("userId"));
            Backend.array(show, "commentList").add(comment);
            return null;
        });
        b.on("show/praise", r -> {
            Backend.addOnce(b.find("memberShows", "id", r.require("showId")), "praisedUserIds", r.require("userId"),
                    "您已经点过赞了");
            return null;
        });

        b.on("course/listAll", r -> b.page(b.rows("videoCourses"), r));
        b.on("course/findById", r -> {
            JsonObject course = b.find("videoCourses", "ID", r.require("id"));
            course.addProperty("hot", count(course, "hot") + 1);
            JsonObject result = new JsonObject();
            result.add("list", course);
            return result;
        });
        b.on("course/praise", r -> {
            JsonObject course = b.find("videoCourses", "ID", r.require("id"));
            course.addProperty("PRAISE", count(course, "PRAISE") + 1);
            return null;
        });
        b.on("course/findKCByLatest", r -> coursesOf(b, r, "UPDATE_TIME"));
        b.on("course/findKCByHotest", r -> coursesOf(b, r, "hot"));

        b.on("myactivity/list", r -> {
            JsonPrimitive user = new JsonPrimitive(r.require("userId"));
            boolean signed = r.getInt("flag", 1) == 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject activity : b.rows("wasuActivities")) {
                if (Backend.array(activity, "userIds").contains(user)
                        && Backend.array(activity, "signedUserIds").contains(user) == signed) {
                    rows.add(activity);
                }
            }
            return asList(b.page(rows, r));
        });
        b.on("myactivity/detail", r -> b.single(b.find("wasuActivities", "id", r.require("id"))));

        // the live TV page the home tile opens in a web view
        b.on("tv/live", r -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>电视直播</title></head><body><h3>电视直播</h3><ul>");
            for (JsonObject channel : b.rows("tvChannels")) {
                html.append("<li>").append(Backend.field(channel, "name")).append("：")
                        .append(Backend.field(channel, "program")).append("</li>");
            }
            return html.append("</ul></body></html>").toString();
        });
    }

    /** A show as the list shows it (MemberStyleBean). */
    private static JsonObject showRow(Backend b, JsonObject record) throws Backend.Failure {
        JsonObject show = show(b, record);
        JsonObject row = new JsonObject();
        row.add("show", show);
        row.addProperty("title", Backend.field(record, "opusName"));
        row.addProperty("releaseName", Backend.field(show.getAsJsonObject("user"), "name"));
        row.addProperty("time", Backend.field(record, "createTime"));
        JsonArray images = Backend.array(record, "imagePathList");
        row.addProperty("iconUrlPath", images.size() > 0 ? images.get(0).getAsString() : "");
        row.addProperty("commentNum", String.valueOf(Backend.array(record, "commentList").size()));
        row.addProperty("praiseNum", Backend.field(show, "praiseNum"));
        return row;
    }

    /** A show with its pictures and comments (MemberShowDetailBean). */
    private static JsonObject showDetail(Backend b, JsonObject record) throws Backend.Failure {
        JsonObject show = show(b, record);
        JsonObject detail = new JsonObject();
        detail.add("show", show);
        detail.add("imagePathList", Backend.array(record, "imagePathList"));
        detail.add("commentList", Backend.array(record, "commentList"));
        detail.addProperty("praiseNum", Backend.field(show, "praiseNum"));
        return detail;
    }

    private static JsonObject show(Backend b, JsonObject record) throws Backend.Failure {
        JsonObject show = new JsonObject();
        for (String key : new String[]{"id", "opusName", "cate", "introduce", "createTime"}) {
            show.addProperty(key, Backend.field(record, key));
        }
        show.add("user", b.find("users", "id", Backend.field(record, "userId")));
        show.addProperty("praiseNum", String.valueOf(Backend.array(record, "praisedUserIds").size()));
        return show;
    }

    /** Courses whose title contains the request's title or whose channel is it, by the field descending. */
    private static JsonObject coursesOf(Backend b, Backend.Request r, String order) {
        String title = r.get("title");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : b.rows("videoCourses")) {
            if (title == null || Backend.field(course, "TITLE").contains(title)
                    || title.equals(Backend.field(course, "channel"))) {
                rows.add(course);
            }
        }
        if (order.equals("hot")) {
            rows.sort(Comparator.comparingInt((JsonObject c) -> count(c, "hot")).reversed());
        } else {
            rows.sort(Comparator.comparing((JsonObject c) -> Backend.field(c, order)).reversed());
        }
        return asList(b.page(rows, r));
    }

    /** A page answered under "list" instead of "rows". */
    private static JsonObject asList(JsonObject page) {
        page.add("list", page.remove("rows"));
        return page;
    }

    private static int count(JsonObject record, String field) {
        String value = Backend.field(record, field);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
