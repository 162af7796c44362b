/*
 * Holds two Strings, numbername and count. count is text, so no numeric check or conversion
 * happens here.
 */
package com.ixritor.zlys.bean;

public class Giftnumberbean {

    String numbername;

    public String getCount() {
        return count;
    }

    String count;

    public void setCount(String count) {
        this.count = count;
    }

    public String getNumbername() {
        return numbername;
    }

    public void setNumbername(String numbername) {
        this.numbername = numbername;
    }
}
