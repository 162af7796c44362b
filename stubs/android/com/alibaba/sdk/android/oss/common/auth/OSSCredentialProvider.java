// Stand-in for the Alibaba Cloud OSS SDK (a storage server): where the client's credentials come from.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
