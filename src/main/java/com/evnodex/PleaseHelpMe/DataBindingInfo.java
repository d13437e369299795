/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnodex.PleaseHelpMe;

public class DataBindingInfo {
}
