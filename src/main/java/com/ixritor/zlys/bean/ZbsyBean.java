/*
 * Declares no members, so it behaves exactly as ZbsyBeans.
 */
package com.ixritor.zlys.bean;

public class ZbsyBean extends ZbsyBeans {
}
