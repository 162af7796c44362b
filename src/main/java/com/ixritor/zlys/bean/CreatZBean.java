/*
 * Declares an empty class with no fields or methods.
 */
package com.ixritor.zlys.bean;

public class CreatZBean {
}
