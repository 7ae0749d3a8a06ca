/*
 * An empty type holding an equally empty nested static Body class.
 */
package com.bellelia.cili.zhdj.model;

public class Achievement {

    public static class Body {
    }
}
