package com.bellelia.cili.zhdj.wasuview.wasubean;

/**
 * A news item. No screen reads a member of it yet.
 */
public class NewsBean {
}
