/*
 * Has the same fields and getters as CardLbBean, under a separate type name.
 */
package com.ixritor.zlys.bean;

public class CardLbBean1 extends CardLbBean {
}
