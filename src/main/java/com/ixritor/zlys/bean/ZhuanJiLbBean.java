/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ixritor.zlys.bean;

public class ZhuanJiLbBean {
}
