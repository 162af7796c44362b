// Stand-in for the Getui push SDK (a push service): the receipt of a push command; no push server
// answers here, so none is ever made.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
