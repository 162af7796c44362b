package com.ixritor.zlys.myactivity;

/**
 * Course application (申请开课): the page that MyActivity's 课堂 row opens for the same purpose.
 */
public class SqkkActivity extends MyWebActivity {

    @Override
    protected String page() {
        // The address is fixed; any "weburl" extra is ignored.
        return "http://www.app.example/site/mobile/v2/apply_course.html";
    }

    @Override
    protected String title() {
        return "申请开课";
    }
}
