/*
 * Part of the backend stand-in (see Backend): QR sign-in to meetings, activities and theme education. Each signed
 * user's id is kept in the record's "signedUserIds" array, which the lists and details read back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Signs {

    static void register(Backend b) {
        b.on("meeting/meetingSign", r -> sign(b, "meetings", r));
        b.on("meetManage/sign", r -> sign(b, "meetManage", r));
        b.on("activity/sign", r -> sign(b, "activities", r));
        b.on("educationActivities/sign", r -> sign(b, "themeEducations", r));
    }

    private static Object sign(Backend b, String collection, Backend.Request r) throws Backend.Failure {
        JsonObject record = b.find(collection, "id", r.require("id"));
        JsonPrimitive user = new JsonPrimitive(r.require("userId"));
        JsonArray signed = record.has("signedUserIds") ? record.getAsJsonArray("signedUserIds") : new JsonArray();
        if (signed.contains(user)) {
            throw new Backend.Failure("您已签到，请勿重复签到");
        }
        signed.add(user);
        record.add("signedUserIds", signed);
        return null;
    }
}
