// Stand-in for the Alibaba Cloud OSS SDK (a storage server): client settings; the stand-in uses the
// number of concurrent requests, the network ones have nothing to act on.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    private int maxConcurrentRequest = 5;
    private int connectionTimeout = 60 * 1000;
    private int socketTimeout = 60 * 1000;
    private int maxErrorRetry = 2;

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }
}
