/*
 * Adds nothing to ZanBean, so it holds the same success flag and message.
 */
package com.ixritor.zlys.bean;

public class ZanBeans extends ZanBean {
}
