/*
 * Part of the backend stand-in (see Backend): inspection, case warnings, theme education and reports.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class Inspection {

    static void register(Backend b) {
        // 案情通报 and 重要信息通报: lists by topic, details by id
        b.on("caseinfo/list", r -> b.page(b.filter("caseInfos", r, "topic"), r));
        b.on("caseinfo/details", r -> b.single(b.find("caseInfos", "id", r.require("id"))));
        b.on("caseinfoimp/list", r -> b.page(b.filter("caseInfoImps", r, "topic"), r));
        b.on("caseinfoimp/lookdetails", r -> b.single(b.find("caseInfoImps", "id", r.require("id"))));
        // 不良行为数据库: the kinds, and the records
        b.on("badAction/badActionList", r -> b.page(b.rows("badActions"), r));
        b.on("badAction/list", r -> b.page(b.rows("badActionDetails"), r));
        // 日常工作清单
        b.on("workList/queryWorkList", r -> b.page(b.filter("workLists", r, "workBrief"), r));
        // 案例警示教育: the cases, and the users who are to study one
        b.on("warn/getList", r -> b.page(b.rows("warns"), r));
        b.on("warn/warnStudyObj", r -> {
            JsonArray ids = b.find("warns", "id", r.require("id")).getAsJsonArray("studyUserIds");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : b.rows("users")) {
                if (ids.contains(user.get("id"))) {
                    users.add(user);
                }
            }
            return b.page(users, r);
        });
        // 主题教育活动: the activities the user takes part in; applying (sign-in is in Signs)
        b.on("educationActivities/query2", r -> {
            JsonPrimitive user = new JsonPrimitive(r.require("participants"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : b.filter("themeEducations", r, "activityTheme")) {
                if (row.getAsJsonArray("participants").contains(user)) {
                    rows.add(row);
                }
            }
            return b.page(rows, r);
        });
        b.on("educationActivities/apply", r -> {
            Backend.addOnce(b.find("themeEducations", "id", r.require("id")), "appliedUserIds", r.require("userId"),
                    "您已报名，请勿重复报名");
            return null;
        });
        // 网上举报: kept from a known user
        b.on("jubao/inform1", r -> {
            b.find("users", "id", r.require("appId"));
            b.add("reports", r.body);
            return null;
        });
    }
}
