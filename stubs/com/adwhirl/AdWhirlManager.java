/*
 * Stand-in for the AdWhirl ad SDK's AdWhirlManager, not the SDK itself: there is no ad
 * configuration to fetch, so the timeout is not used.
 */
package com.adwhirl;

public class AdWhirlManager {

	public static void setConfigExpireTimeout(long timeout) {
	}
}
