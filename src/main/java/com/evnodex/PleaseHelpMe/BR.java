/*
 * Holds the data binding id _all, zero, which refers to every bound property.
 */
package com.evnodex.PleaseHelpMe;

public class BR {
    public static final int _all = 0;
}
