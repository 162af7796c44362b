package com.ixritor.zlys.service;

import com.igexin.sdk.PushService;

/**
 * 个推 SDK 的推送服务
 */
public class DemoPushService extends PushService {
}
