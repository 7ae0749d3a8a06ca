/*
 * Part of the backend stand-in (see Backend): users, login, passwords and uploaded files.
 */
package backend;

import com.google.gson.JsonObject;

class Accounts {

    static void register(Backend b) {
        b.on("user/authorize", r -> {
            JsonObject account;
            try {
                account = b.find("accounts", "loginName", r.require("loginName"));
            } catch (Backend.Failure e) {
                throw new Backend.Failure("用户不存在");
            }
            if (!account.get("password").getAsString().equals(r.get("password"))) {
                throw new Backend.Failure("密码错误");
            }
            return loginResult(b, account);
        });
        b.on("user/updatePasswordThis", r -> {
            JsonObject account = b.find("accounts", "userId", r.require("id"));
            if (!account.get("password").getAsString().equals(r.require("oldPassword"))) {
                throw new Backend.Failure("旧密码错误");
            }
            account.addProperty("password", r.require("password"));
            return null;
        });
        b.on("file/upload", r -> {
            if (r.fileBytes == null) {
                throw new Backend.Failure("没有收到文件");
            }
            JsonObject file = new JsonObject();
            file.addProperty("originalName", r.fileName);
            file = b.add("files", file);
            file.addProperty("path", b.keepFile(file.get("id").getAsString(), r.fileName, r.fileBytes));
            // the answer's path is relative to the file service; the records list the full address
            JsonObject answer = file.deepCopy();
            answer.addProperty("path", file.get("path").getAsString().substring(b.fileServiceUrl().length()));
            return b.single(answer);
        });
    }

    /** The stored user the app keeps: id, organisation and user info, computed from the account, user and org. */
    static JsonObject loginResult(Backend b, JsonObject account) throws Backend.Failure {
        JsonObject user = b.find("users", "id", Backend.field(account, "userId"));
        JsonObject org = b.find("orgs", "id", Backend.field(user, "orgId"));
        JsonObject result = new JsonObject();
        result.addProperty("userId", Backend.field(user, "id"));
        JsonObject orgOut = new JsonObject();
        orgOut.add("id", org.get("id"));
        orgOut.add("name", org.get("name"));
        orgOut.add("orgType", org.get("orgType"));
        result.add("org", orgOut);
        JsonObject info = new JsonObject();
        info.add("name", user.get("name"));
        info.add("orgName", org.get("name"));
        info.add("isAdmin", account.get("isAdmin"));
        info.add("organId", org.get("id"));
        result.add("userInfo", info);
        return result;
    }
}
