/*
 * Declares only an empty nested static Body class, no members of its own.
 */
package com.bellelia.cili.zhdj.model;

public class Client {

    public static class Body {
    }
}
