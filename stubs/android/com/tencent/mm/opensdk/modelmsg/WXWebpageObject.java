// Stand-in for the WeChat open SDK (a sign-in and sharing service): a web page to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
