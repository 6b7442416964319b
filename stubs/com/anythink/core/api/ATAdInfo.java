// Stand-in for the AnyThink (TopOn) ad SDK's ad info (the ad service is not rebuilt).
package com.anythink.core.api;

public class ATAdInfo {
}
