package com.ixritor.zlys.myactivity;

/**
 * "我的作品": YpTypeActivity opens it with "nomeney", "flag", "id", "name" and "path", the extras
 * MyLyActivity reads, and nothing else starts MyLyActivity; this is that screen under the name
 * its caller uses.
 */
public class MyZpActivity extends MyLyActivity {
}
