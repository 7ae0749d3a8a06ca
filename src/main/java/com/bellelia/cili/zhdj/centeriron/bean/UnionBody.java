/*
 * Read-only holder of an organisation's id, name and chairman; each starts as an empty string, not
 * null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A union or league organisation.
 */
public class UnionBody {

    private String id = "";
    private String name = "";
    private String chairman = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChairman() {
        return chairman;
    }
}
