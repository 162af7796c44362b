/*
 * Adds no members: ZbsyBeans under another name in this package.
 */
package com.ixritor.zlys.fragment;

import com.ixritor.zlys.bean.ZbsyBeans;

public class PmLbBean extends ZbsyBeans {
}
