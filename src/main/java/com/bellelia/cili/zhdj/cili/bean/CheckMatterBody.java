package com.bellelia.cili.zhdj.cili.bean;

/**
 * An inspection matter, or one field of its form. A field has a type ("image", "vod", "date",
 * "select", "input" or "file"), a label, a required flag ("Y") and the content filled in.
 */
public class CheckMatterBody extends CheckMatterUpBodySon {

    private String id = "";
    private String name = "";
    private String prompt = "";
    private String promptContent = "";
    private String hasDetail = "";//"0" 为没有子事项
    private String fieldType = "";
    private String fieldLabel = "";
    private String isMust = "";

    public CheckMatterBody() {
    }

    /**
     * A field made on the phone. The label is the one the organisation-life form shows for the type.
     */
    public CheckMatterBody(String fieldType) {
        this.fieldType = fieldType;
        switch (fieldType) {
            case "input":
                fieldLabel = "会议主题";
                break;
            case "date":
                fieldLabel = "会议时间";
                break;
            case "image":
                fieldLabel = "会议图片";
                break;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public String getHasDetail() {
        return hasDetail;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public String getIsMust() {
        return isMust;
    }

    public void setIsMust(String isMust) {
        this.isMust = isMust;
    }
}
