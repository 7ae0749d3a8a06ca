/*
 * Wraps an empty static nested Body class and nothing else.
 */
package com.bellelia.cili.zhdj.model;

public class MessageListItem {

    public static class Body {
    }
}
