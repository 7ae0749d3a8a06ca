/*
 * Holds a single empty static nested class, RegisterBody, nothing more.
 */
package com.bellelia.cili.zhdj.model;

public class User {

    public static class RegisterBody {
    }
}
