/*
 * Subclass of JyjlBean that adds nothing, so it carries exactly the same fields and getters under
 * a distinct type.
 */
package com.ixritor.zlys.bean;

public class JyjlBean1 extends JyjlBean {
}
