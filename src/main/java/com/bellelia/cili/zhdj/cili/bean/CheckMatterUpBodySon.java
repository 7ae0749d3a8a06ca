/*
 * Mutable holder for one sub-item: its content text plus its mattersdetailId and
 * mattersdetailType. Every field starts as an empty string, so it stays non-null until a setter
 * stores null.
 */
package com.bellelia.cili.zhdj.cili.bean;

public class CheckMatterUpBodySon {
    private String content = "";
    private String mattersdetailId = "";//子个事项Id
    private String mattersdetailType = "";
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMattersdetailId() {
        return mattersdetailId;
    }

    public void setMattersdetailId(String mattersdetailId) {
        this.mattersdetailId = mattersdetailId;
    }

    public String getMattersdetailType() {
        return mattersdetailType;
    }

    public void setMattersdetailType(String mattersdetailType) {
        this.mattersdetailType = mattersdetailType;
    }
}
