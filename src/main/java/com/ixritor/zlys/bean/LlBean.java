/*
 * Declares no fields or methods, so an instance carries no state of its own.
 */
package com.ixritor.zlys.bean;

public class LlBean {
}
