// Stand-in for the Alibaba Cloud OSS SDK (a storage server): a failure on this side, such as a
// file that can't be read.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
