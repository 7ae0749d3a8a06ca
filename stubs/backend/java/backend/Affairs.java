/*
 * Part of the backend stand-in (see Backend): meeting management, seals, tasks, propaganda and dues.
 *
 * Collections (data/affairs.json): "meetManage" (党务综合 meetings: the record's id, its "meet" with MeetListBody.Meet
 * fields, "participantIds", and the users who signed in ("signedUserIds", appended by Signs) or applied
 * ("appliedUserIds")), "seals" (Seal), "sealApplies" (applications: Seal fields plus "userId", "signetId", "purpose",
 * "time"), "tasks" (TaskBean), "stumeetings" (StumeetingBean), "topics" (SearchTopicBean), "stuplans" (StudyPlanBean;
 * "peopleIds" names its people) and "partyfees" (dues paid: PartyPayBody fields; paidDate..realpaidDate is the period
 * paid for).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class Affairs {

    static void register(Backend b) {
        // 党务综合 meetings
        b.on("meetManage/meetList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : b.rows("meetManage")) {
                JsonObject out = new JsonObject();
                out.add("id", record.get("id"));
                JsonObject meet = record.getAsJsonObject("meet").deepCopy();
                String userId = r.get("userId");
                meet.addProperty("inmeet", userId != null && Backend.ids(record, "signedUserIds").contains(userId) ? "Y" : "N");
                out.add("meet", meet);
                out.add("presenter", b.find("users", "id", Backend.field(meet, "presenterId")));
                rows.add(out);
            }
            return b.page(rows, r);
        });
        b.on("back/meetManage/stuObjec",
                r -> b.page(b.users(b.find("meetManage", "id", r.require("id")), "participantIds"), r));
        b.on("activity/lapply", r -> {
            Backend.addOnce(b.find("meetManage", "id", r.require("id")), "appliedUserIds", r.require("userId"),
                    "您已报名，请勿重复报名");
            return null;
        });

        // seals
        b.on("signetApply/signetList", r -> b.page(b.filter("seals", r, "name"), r));
        b.on("signetApply/signetAdd", r -> {
            JsonObject seal = b.find("seals", "id", r.require("signetId"));
            JsonObject apply = new JsonObject();
            apply.addProperty("userId", r.require("nameId"));
            apply.addProperty("applicant", r.require("name"));
            apply.add("signetId", seal.get("id"));
            apply.add("name", seal.get("name"));
            apply.add("type", seal.get("type"));
            apply.addProperty("apply", r.get("passName"));
            apply.addProperty("purpose", r.require("purpose"));
            apply.addProperty("time", r.require("time"));
            apply.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            apply.addProperty("status", "0");
            b.add("sealApplies", apply);
            return null;
        });
        // my applications, each as the seal applied for (its id is the seal's) with the application's time and status
        b.on("signetApply/mySignetList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject apply : b.filter("sealApplies", r, "id=userId")) {
                JsonObject out = apply.deepCopy();
                out.add("id", apply.get("signetId"));
                rows.add(out);
            }
            return b.page(rows, r);
        });

        b.on("taskManagement/queryTask", r -> b.page(b.filter("tasks", r, "taskName"), r));

        // propaganda
        b.on("stumeeting/list", r -> b.page(b.filter("stumeetings", r, "theme"), r));
        b.on("sreachtopic/getlist", r -> b.page(b.filter("topics", r, "topic"), r));
        b.on("stuplan/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject plan : b.filter("stuplans", r, "contentplan")) {
                JsonObject out = plan.deepCopy();
                List<String> names = new ArrayList<>();
                for (JsonObject user : b.users(plan, "peopleIds")) {
                    names.add(Backend.field(user, "name"));
                }
                out.addProperty("people", String.join("、", names));
                rows.add(out);
            }
            return b.page(rows, r);
        });
        b.on("stuplan/people", r -> {
            List<JsonObject> rows = b.users(b.find("stuplans", "sid", r.require("sid")), "peopleIds");
            return b.listOf("rows", rows, rows.size());
        });

        // dues
        b.on("partyfees/add", r -> {
            JsonObject fee = new JsonObject();
            for (String key : new String[]{"orgId", "userId", "paid", "paidDate", "realpaidDate"}) {
                fee.addProperty(key, r.require(key));
            }
            fee.addProperty("standard", r.get("standard"));
            try {
                Double.parseDouble(r.get("paid"));
            } catch (NumberFormatException e) {
                throw new Backend.Failure("缴纳金额格式不正确");
            }
            if (month(r.get("realpaidDate")) < month(r.get("paidDate"))) {
                throw new Backend.Failure("结束时间不能早于开始时间");
            }
            b.find("users", "id", r.get("userId"));
            b.add("partyfees", fee);
            return null;
        });
        b.on("Choice/selectOrg", r -> b.listOf("orgList", b.rows("orgs"), b.rows("orgs").size()));
        // the sum paid for the month by the named organisation's members (its sub-organisations' too)
        b.on("back/dues/countList/search", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String orgName = r.get("orgName");
            int month = month(r.require("month"));
            if (orgName != null) {
                double sum = 0;
                for (JsonObject fee : paid(b, b.find("orgs", "name", orgName), month)) {
                    sum += Double.parseDouble(Backend.field(fee, "paid"));
                }
                JsonObject row = new JsonObject();
                row.addProperty("countDate", String.format("%d-%02d", month / 12, month % 12 + 1));
                row.addProperty("orgName", orgName);
                row.addProperty("sumMoney", String.valueOf(sum));
                rows.add(row);
            }
            return b.page(rows, r);
        });
        // who paid for the month: one row a payment, the member with the amount and date
        b.on("dues/toPaidView", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fee : paid(b, b.find("orgs", "id", r.require("id")), month(r.require("month")))) {
                JsonObject user = b.find("users", "id", Backend.field(fee, "userId")).deepCopy();
                user.add("userName", user.get("name"));
                user.add("paid", fee.get("paid"));
                user.add("paidDate", fee.get("paidDate"));
                rows.add(user);
            }
            return b.page(rows, r);
        });
        // who has not paid for the month, and the month's last day
        b.on("dues/toPaidView2", r -> {
            JsonObject org = b.find("orgs", "id", r.require("id"));
            int month = month(r.require("month"));
            List<String> payers = new ArrayList<>();
            for (JsonObject fee : paid(b, org, month)) {
                payers.add(Backend.field(fee, "userId"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject user : members(b, org)) {
                if (!payers.contains(Backend.field(user, "id"))) {
                    list.add(user);
                }
            }
            Calendar end = Calendar.getInstance();
            end.clear();
            end.set(month / 12, month % 12, 1);
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("endDate", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            return b.single(out);
        });
    }

    /** A date "y-m-d" (or "y-m") as a month count, year * 12 + month - 1. */
    private static int month(String date) throws Backend.Failure {
        String[] parts = date.split("-");
        try {
            return Integer.parseInt(parts[0].trim()) * 12 + Integer.parseInt(parts[1].trim()) - 1;
        } catch (RuntimeException e) {
            throw new Backend.Failure("日期格式不正确");
        }
    }

    /** The ids of the organisation and of every organisation below it. */
    private static List<String> orgTree(Backend b, String orgId) {
        List<String> tree = new ArrayList<>();
        tree.add(orgId);
        for (int i = 0; i < tree.size(); i++) {
            for (JsonObject org : b.rows("orgs")) {
                if (tree.get(i).equals(Backend.field(org, "pid"))) {
                    tree.add(Backend.field(org, "id"));
                }
            }
        }
        return tree;
    }

    private static List<JsonObject> members(Backend b, JsonObject org) {
        List<String> tree = orgTree(b, Backend.field(org, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : b.rows("users")) {
            if (tree.contains(Backend.field(user, "orgId"))) {
                rows.add(user);
            }
        }
        return rows;
    }

    /** The payments by the organisation's members whose period covers the month. */
    private static List<JsonObject> paid(Backend b, JsonObject org, int month) throws Backend.Failure {
        List<String> tree = orgTree(b, Backend.field(org, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fee : b.rows("partyfees")) {
            if (tree.contains(Backend.field(fee, "orgId")) && month(Backend.field(fee, "paidDate")) <= month
                    && month <= month(Backend.field(fee, "realpaidDate"))) {
                rows.add(fee);
            }
        }
        return rows;
    }
}
