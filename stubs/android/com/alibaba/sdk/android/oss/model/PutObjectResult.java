// Stand-in for the Alibaba Cloud OSS SDK (a storage server): the stored object's tag and the request id.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }
}
