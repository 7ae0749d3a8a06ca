/*
 * Part of the backend stand-in (see Backend): QR sign-in to meetings, activities and theme education. Each signed
 * user's id is kept in the record's "signedUserIds" array, which the lists and details read back.
 */
package backend;

class Signs {

    static void register(Backend b) {
        b.on("meeting/meetingSign", r -> sign(b, "meetings", r));
        b.on("meetManage/sign", r -> sign(b, "meetManage", r));
        b.on("activity/sign", r -> sign(b, "activities", r));
        b.on("educationActivities/sign", r -> sign(b, "themeEducations", r));
    }

    private static Object sign(Backend b, String collection, Backend.Request r) throws Backend.Failure {
        Backend.addOnce(b.find(collection, "id", r.require("id")), "signedUserIds", r.require("userId"),
                "您已签到，请勿重复签到");
        return null;
    }
}
