/*
 * Empty class; LiveUtlis passes it as the class argument when logging flag-based login results.
 */
package com.ixritor.zlys.livepakeg;

public class LoginRoomPublishActivityUI {}
