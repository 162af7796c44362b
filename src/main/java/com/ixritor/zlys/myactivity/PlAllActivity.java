package com.ixritor.zlys.myactivity;

/**
 * All reviews of one product: the "id" extra is the product id that SppjFragment's page hands
 * over, shown on the review page SppjFragment loads for a product.
 */
public class PlAllActivity extends MyWebActivity {

    @Override
    protected String page() {
        // A missing "id" extra is appended as the text "null".
        return "http://www.shop.example/app/mobile/v2/shop_comments_content.html?p_id="
                + getIntent().getStringExtra("id");
    }

    @Override
    protected String title() {
        return "全部评价";
    }
}
