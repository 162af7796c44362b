package com.ixritor.zlys.myactivity;

/**
 * Picks the products to link to a live room: CreatLiveActivity starts it with the current selection in
 * "arr" for request 886, as it starts YglSpActivity. It is YglSpActivity under another name: the same
 * sell_products.html page, whose getWebStr hands the choice back as "json" with result 886.
 */
public class GlProductActivity extends YglSpActivity {
}
