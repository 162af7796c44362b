package com.ixritor.zlys.utils;

/**
 * The reply's JSON with the same 9-character front ("{content=") and 1-character end ("}") as
 * XmlParseUtil.xmlToMap, which is where the reply format is written down.
 */
public class XmltoJson {

    /**
     * Only forwards the reply; to change its format, change XmlParseUtil.xmlToMap, which holds the
     * only code.
     */
    public static String ToJson(String xml) {
        return XmlParseUtil.xmlToMap(xml);
    }
}
