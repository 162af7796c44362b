package com.ixritor.zlys.adapter;

/**
 * JyjlActivity declares a field of this type and never creates or calls one, so nothing more is
 * known of it.
 */
public class MyJyjlAdapter1 {
}
