/*
 * Declares no members, so it carries only ZanBean's success flag and message.
 */
package com.ixritor.zlys.bean;

public class ZanBeans1 extends ZanBean {
}
