/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.ixritor.zlys.bean;

public class StratBean {
}
