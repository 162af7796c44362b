/*
 * Declares an empty class with no fields or methods; it holds no state.
 */
package com.ixritor.zlys.bean;

public class YzmBean {
}
