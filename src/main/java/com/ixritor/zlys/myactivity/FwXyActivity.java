package com.ixritor.zlys.myactivity;

/**
 * Service agreement page, the twin of YsZcActivity's privacy page and opened beside it; the page
 * lives on the same address as user_privacy.html.
 */
public class FwXyActivity extends MyWebActivity {

    @Override
    protected String page() {
        // MyWebActivity loads this address; only the address and title differ from the privacy
        // page.
        return "http://www.app.example/mobile/v2/user_agreement.html";
    }

    @Override
    protected String title() {
        return "服务协议";
    }
}
