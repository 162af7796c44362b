package com.ixritor.zlys.livepakeg;

/**
 * The live SDK's account values. The first commit carries no app id or sign of its own, so the SDK is
 * initialised with none, in the formal environment.
 */
public class ZegoUtil {

    /**
     * Zero is the app id the SDK is initialised with; no real id is configured.
     */
    public static long getAppID() {
        return 0L;
    }

    public static byte[] getAppSign() {
        return new byte[0];
    }

    /**
     * False keeps the SDK in its formal environment rather than the test one.
     */
    public static boolean getIsTestEnv() {
        return false;
    }
}
