/*
 * Part of the backend stand-in (see Backend): meetings, courses, activities, unions and sign-in.
 *
 * Collections (data/meetings.json): "meetings" (三会一课, MeetingBody fields; "participantIds" and "endtime" besides),
 * "courses" (CourseBody), "activities" (union and league activities, IronActivityBody fields; "cate" "1" union / "2"
 * league, "end"), "unions" and "leagues" (UnionBody; "main" role -> user id, "memberIds"). The records by category
 * also read 党务综合 meetings ("meetManage", Affairs) and theme education ("themeEducations", Inspection). Each record
 * keeps its signed users in "signedUserIds" (the sign calls in Signs append to it) and its applicants in
 * "appliedUserIds"; the lists read both back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Meetings {

    /** Roles of a union's or league's main members, as UnionMainMemberBody names them. */
    private static final String[] ROLES = {"secretary", "deputySecretary", "committeeMember",
            "disciplinaryCommittee", "publicitySecretary"};

    static void register(Backend b) {
        // 三会一课
        b.on("meeting/listAll", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject meeting : b.filter("meetings", r, "resourceCode")) {
                rows.add(meetingOut(meeting, r));
            }
            return b.page(rows, r);
        });
        b.on("meeting/listBymeetingDetail", r -> {
            JsonObject meeting = b.find("meetings", "id", r.require("id"));
            JsonObject out = meetingOut(meeting, r);
            out.add("ID", meeting.get("id"));
            out.add("SUBJECT", meeting.get("subject"));
            out.add("CONTENT", meeting.get("content"));
            out.add("START_TIME", meeting.get("starttime"));
            out.add("PRESENTER", meeting.get("presenter"));
            out.add("CREATE_TIME", meeting.get("createTime"));
            JsonArray people = new JsonArray();
            b.users(meeting, "participantIds").forEach(people::add);
            out.add("date", people);
            return b.single(out);
        });
        b.on("courses/listAll", r -> b.page(b.rows("courses"), r));
        b.on("courses/listById", r -> b.single(b.find("courses", "id", r.require("id"))));

        // union and league activities
        b.on("activity/activityList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject activity : b.filter("activities", r, "cate", "type")) {
                JsonObject out = activity.deepCopy();
                out.add("presenter", user(b, Backend.field(activity, "presenterid")));
                out.addProperty("inactivity", flag(activity, "appliedUserIds", r));
                rows.add(out);
            }
            return b.page(rows, r);
        });
        b.on("activity/apply", r -> {
            Backend.addOnce(b.find("activities", "id", r.require("id")), "appliedUserIds", r.require("userId"),
                    "您已报名该活动");
            return null;
        });

        // records by category: "1" 三会会议, "3" 党务综合, "4" 工会活动, "5" 团委活动, "6" 主题教育
        b.on("sign/list", r -> b.page(records(b, r.get("cate"), "signedUserIds", r), r));
        b.on("actapply/list", r -> b.page(records(b, r.get("cate"), "appliedUserIds", r), r));
        b.on("actapply/findmeetact", r -> {
            String id = r.require("ids");
            for (JsonObject record : category(b, r.require("cate"))) {
                if (id.equals(Backend.field(record, "id"))) {
                    List<JsonObject> rows = new ArrayList<>();
                    rows.add(detail(b, r.get("cate"), record));
                    return b.listOf("rows", rows, 1);
                }
            }
            throw new Backend.Failure("记录不存在");
        });

        // unions and leagues
        unions(b, "union", "unions");
        unions(b, "league", "leagues");
    }

    private static void unions(Backend b, String path, String collection) {
        b.on(path + "/list", r -> {
            String query = r.get("queryString");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject union : b.rows(collection)) {
                if (query == null || Backend.field(union, "name").contains(query)) {
                    rows.add(union);
                }
            }
            return b.page(rows, r);
        });
        b.on(path + "/getMain", r -> {
            JsonObject main = b.find(collection, "id", r.require("id")).getAsJsonObject("main");
            JsonObject out = new JsonObject();
            for (String role : ROLES) {
                out.add(role, user(b, Backend.field(main, role)));
            }
            return out;
        });
        b.on(path + "/getMember", r -> {
            List<JsonObject> rows = b.users(b.find(collection, "id", r.require("id")), "memberIds");
            return b.listOf("rows", rows, rows.size());
        });
    }

    /** A meeting as the lists show it, with "inmeet" "Y" when the request's user signed in to it. */
    private static JsonObject meetingOut(JsonObject meeting, Backend.Request r) {
        JsonObject out = meeting.deepCopy();
        out.addProperty("inmeet", flag(meeting, "signedUserIds", r));
        return out;
    }

    /** "Y" when the request names a user (userId) and the record's list of user ids holds it, else "N". */
    private static String flag(JsonObject record, String field, Backend.Request r) {
        String userId = r.get("userId");
        return userId != null && Backend.ids(record, field).contains(userId) ? "Y" : "N";
    }

    private static JsonObject user(Backend b, String id) throws Backend.Failure {
        return b.find("users", "id", id).deepCopy();
    }

    /** The records of a category (none for an unknown one). */
    private static List<JsonObject> category(Backend b, String cate) {
        if (cate == null) {
            return new ArrayList<>();
        }
        switch (cate) {
            case "1":
                return b.rows("meetings");
            case "3":
                return b.rows("meetManage");
            case "4":
                return activities(b, "1");
            case "5":
                return activities(b, "2");
            case "6":
                return b.rows("themeEducations");
            default:
                return new ArrayList<>();
        }
    }

    private static List<JsonObject> activities(Backend b, String cate) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject activity : b.rows("activities")) {
            if (cate.equals(Backend.field(activity, "cate"))) {
                rows.add(activity);
            }
        }
        return rows;
    }

    /**
     * The category's records that somebody signed in to (or applied for), or, when the request names a user, that
     * this user did; as flat MeetListBody rows.
     */
    private static List<JsonObject> records(Backend b, String cate, String field, Backend.Request r)
            throws Backend.Failure {
        String userId = r.get("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : category(b, cate)) {
            List<String> users = Backend.ids(record, field);
            if (userId == null ? !users.isEmpty() : users.contains(userId)) {
                rows.add(flat(b, cate, record));
            }
        }
        return rows;
    }

    /** A record of the category as a flat MeetListBody row. */
    private static JsonObject flat(Backend b, String cate, JsonObject record) throws Backend.Failure {
        String[] f = fields(cate);
        JsonObject source = "3".equals(cate) ? record.getAsJsonObject("meet") : record;
        JsonObject row = new JsonObject();
        row.add("id", record.get("id"));
        row.addProperty("subject", text(source, f[0]));
        row.addProperty("imagepath", imagePath(cate, record));
        row.addProperty("username", presenterName(b, cate, source));
        row.addProperty("userid", text(source, f[2]));
        row.addProperty("start_time", text(source, f[3]));
        row.addProperty("end_time", text(source, f[4]));
        return row;
    }

    /** A record of the category as ReportedActiveTypeOne: its presenter's name, times, content and presenter ids. */
    private static JsonObject detail(Backend b, String cate, JsonObject record) throws Backend.Failure {
        String[] f = fields(cate);
        JsonObject source = "3".equals(cate) ? record.getAsJsonObject("meet") : record;
        JsonObject out = new JsonObject();
        out.addProperty("name", presenterName(b, cate, source));
        out.addProperty("startTime", text(source, f[3]));
        out.addProperty("endTime", text(source, f[4]));
        out.addProperty("content", text(source, f[5]));
        out.addProperty("presenter", text(source, f[2]));
        return out;
    }

    /** The presenter's name: an activity names only its presenter's id, the others keep the name too. */
    private static String presenterName(Backend b, String cate, JsonObject source) throws Backend.Failure {
        String[] f = fields(cate);
        return f[1] == null ? Backend.field(user(b, Backend.field(source, f[2])), "name") : text(source, f[1]);
    }

    /** The record's field as text, "" when it has none (a theme education names no end time). */
    private static String text(JsonObject record, String field) {
        String value = Backend.field(record, field);
        return value == null ? "" : value;
    }

    /**
     * Per category, the record's fields of: subject, presenter name (null: looked up by id), presenter id(s), start,
     * end, content.
     */
    private static String[] fields(String cate) {
        switch (cate) {
            case "1":
                return new String[]{"subject", "presentername", "presenter", "starttime", "endtime", "content"};
            case "3":
                return new String[]{"subject", "presentername", "presenterId", "startTime", "endTime", "introduce"};
            case "6":
                return new String[]{"activityTheme", "chargePerson", "chargePersonId", "activityTime", "endTime",
                        "introduction"};
            default:
                return new String[]{"motif", null, "presenterid", "begin", "end", "introduce"};
        }
    }

    private static String imagePath(String cate, JsonObject record) {
        String path;
        switch (cate) {
            case "1":
                JsonArray images = record.has("image") ? record.getAsJsonArray("image") : new JsonArray();
                path = images.size() > 0 ? Backend.field(images.get(0).getAsJsonObject(), "path") : "";
                break;
            case "3":
                path = Backend.field(record.getAsJsonObject("meet"), "imageUrl");
                break;
            case "6":
                path = Backend.field(record, "coverPhoto");
                break;
            default:
                path = Backend.field(record, "imgUrl");
                break;
        }
        return path == null ? "" : path;
    }
}
