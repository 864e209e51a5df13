/*
 * Stand-in for the AdWhirl ad SDK's AdWhirlTargeting, not the SDK itself: no ad is requested, so
 * the targeting values are not used.
 */
package com.adwhirl;

public class AdWhirlTargeting {

	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}

	public static void setAge(int age) {
	}

	public static void setGender(Gender gender) {
	}

	public static void setKeywords(String keywords) {
	}

	public static void setTestMode(boolean testMode) {
	}
}
