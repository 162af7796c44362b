package com.ixritor.zlys.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the server's replies.
 * <p>
 * The reply format, the same for every operation and every upload: one XML document whose root
 * holds one element, content, with the reply's JSON as its (XML-escaped) text:
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;&lt;response&gt;&lt;content&gt;JSON&lt;/content&gt;&lt;/response&gt;
 * </pre>
 * xmlToMap gives "{content=JSON}", so cutting the 9 characters "{content=" off the front and the
 * "}" off the end leaves the JSON. Dates inside the JSON are XML Schema dateTime text, such as
 * 2026-12-13T19:51:53+08:00 (see TimeUtlis.DateToXML).
 */
public class XmlParseUtil {

    /**
     * The root element's children as name=text pairs, in the map form of toString().
     */
    public static String xmlToMap(String xml) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // depth counts open elements; the root is 1, so its children are 2 and anything deeper
            // is skipped.
            int depth = 0;
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    if (depth == 2) {
                        name = parser.getName();
                        // Starts as "" so a child without text still shows, and the appending
                        // below never starts from null.
                        map.put(name, "");
                    }
                } else if (event == XmlPullParser.TEXT && depth == 2) {
                    // Text can come in several events, so the pieces are appended; getText gives
                    // it unescaped, so the escaped JSON comes out as plain JSON.
                    map.put(name, map.get(name) + parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
        } catch (Exception e) {
            // On a parse error the pairs read so far are still returned; if none were read the
            // result is "{}".
            e.printStackTrace();
        }
        return map.toString();
    }
}
