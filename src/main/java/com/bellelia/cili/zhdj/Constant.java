package com.bellelia.cili.zhdj;

/**
 * App-wide settings and fixed choice lists.
 */
public class Constant {

    /**
     * Base URL of the backend. It points at this machine; the system property "zhdj.baseUrl" or a
     * test may point it elsewhere before the first request is built.
     */
    public static String BASE_URL = System.getProperty("zhdj.baseUrl", "http://127.0.0.1:8082/cili/");

    /**
     * The file service that upload answers' paths are relative to. It points at this machine; the
     * system property "zhdj.fileUrl" may point it elsewhere.
     */
    public static String FILE_URL = System.getProperty("zhdj.fileUrl", "http://127.0.0.1:8082/fileService");

    /** The choices of the trip filter (OrderFilterActivity), the labels it maps to codes. */
    public static final String[] region = {"国内", "出境"};

    public static final String[] timeRange = {"一周内", "一月内", "三月内", "三月外"};

    public static final String[] styleList = {"跟团游", "自由行"};
}
