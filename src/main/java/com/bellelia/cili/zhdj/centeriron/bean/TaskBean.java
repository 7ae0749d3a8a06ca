/*
 * Read-only holder of a task's name, introduction and creation time; each starts as an empty
 * string, never null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A task.
 */
public class TaskBean {

    private String taskName = "";
    private String taskIntroduction = "";
    private String creationTime = "";

    public String getTaskName() {
        return taskName;
    }

    public String getTaskIntroduction() {
        return taskIntroduction;
    }

    public String getCreationTime() {
        return creationTime;
    }
}
