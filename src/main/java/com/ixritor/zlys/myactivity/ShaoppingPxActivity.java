package com.ixritor.zlys.myactivity;

/**
 * The products a search result leads to: SerchActivity opens it with no extras, so it lists the
 * products as ProductLbActivity does.
 */
public class ShaoppingPxActivity extends ProductLbActivity {
}
