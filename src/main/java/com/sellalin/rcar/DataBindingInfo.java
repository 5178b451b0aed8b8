/*
 * Declares an empty public class with no fields or methods.
 */
package com.sellalin.rcar;

public class DataBindingInfo {

}
