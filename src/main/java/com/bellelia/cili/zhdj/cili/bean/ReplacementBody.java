package com.bellelia.cili.zhdj.cili.bean;

/**
 * A table row of up to four columns, with the record that a tap on it opens.
 */
public class ReplacementBody implements Cili_Column_interface {

    private Object objData;

    private final String[] columns;

    public ReplacementBody(String c1, String c2, String c3, String c4) {
        columns = new String[]{c1, c2, c3, c4};
    }

    public ReplacementBody(Object objData, String c1, String c2, String c3, String c4) {
        this(c1, c2, c3, c4);
        this.objData = objData;
    }

    public Object getObjData() {
        return objData;
    }

    @Override
    public String getColumnContent(int column) {
        return columns[column];
    }
}
