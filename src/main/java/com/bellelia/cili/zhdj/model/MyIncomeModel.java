/*
 * An empty class: no fields, methods or nested types.
 */
package com.bellelia.cili.zhdj.model;

public class MyIncomeModel {
}
