/*
 * Adds nothing to TxJlBean1, so it exposes exactly the transaction record list inherited from it.
 */
package com.ixritor.zlys.bean;

public class TxJlBean extends TxJlBean1 {
}
