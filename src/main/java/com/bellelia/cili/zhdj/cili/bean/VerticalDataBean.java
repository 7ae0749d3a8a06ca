/*
 * Stores eight display lines in a fixed array, plus either an id or a file list depending on which
 * constructor built it; the other stays null. getLineContent and the eight getters read the same
 * array.
 */
package com.bellelia.cili.zhdj.cili.bean;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.List;

/**
 * One card of up to eight text lines, with the id or the files that a tap on it opens.
 */
public class VerticalDataBean {

    private String id;

    private Object obgData;

    private final String[] lines;

    public VerticalDataBean(String l1, String l2, String l3, String l4, String l5, String l6, String l7, String l8) {
        // The array always has length eight; null arguments are kept as null entries.
        lines = new String[]{l1, l2, l3, l4, l5, l6, l7, l8};
    }

    public VerticalDataBean(String id, String l1, String l2, String l3, String l4, String l5, String l6, String l7, String l8) {
        this(l1, l2, l3, l4, l5, l6, l7, l8);
        this.id = id;
    }

    public VerticalDataBean(List<FileBody> files, String l1, String l2, String l3, String l4, String l5, String l6, String l7, String l8) {
        this(l1, l2, l3, l4, l5, l6, l7, l8);
        this.obgData = files;
    }

    public String getId() {
        return id;
    }

    /**
     * Typed Object, so a caller using the list from the file constructor must cast it back to
     * List<FileBody>.
     */
    public Object getObgData() {
        return obgData;
    }

    /**
     * Zero-based, 0 to 7: getLineContent(0) equals getL1(), and 8 or a negative index throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getLineContent(int index) {
        return lines[index];
    }

    public String getL1() {
        return lines[0];
    }

    public String getL2() {
        return lines[1];
    }

    public String getL3() {
        return lines[2];
    }

    public String getL4() {
        return lines[3];
    }

    public String getL5() {
        return lines[4];
    }

    public String getL6() {
        return lines[5];
    }

    public String getL7() {
        return lines[6];
    }

    public String getL8() {
        return lines[7];
    }
}
