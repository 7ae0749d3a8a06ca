/*
 * The logged-in user, with its organisation and profile held in nested Org and UserInfo objects.
 * Both start as new instances, so getOrg and getUserInfo return non-null unless replaced. Their
 * string fields and userId start as null.
 */
package com.bellelia.cili.zhdj.wasuview.wasubean;

/**
 * The user that login answers with and PreferManager keeps.
 */
public class WASU_UserLoginResult {

    private String userId;

    private Org org = new Org();

    private UserInfo userInfo = new UserInfo();

    public String getUserId() {
        return userId;
    }

    public Org getOrg() {
        return org;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class Org {
        private String id;
        private String name;
        private String orgType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrgType() {
            return orgType;
        }
    }

    public static class UserInfo {
        private String name;
        private String orgName;
        /**
         * The admin flag is a String, so it must be compared as text rather than tested as a
         * boolean.
         */
        private String isAdmin;
        private String organId;

        public String getName() {
            return name;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public String getOrganId() {
            return organId;
        }
    }
}
