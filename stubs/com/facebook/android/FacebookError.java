/*
 * Stand-in for the Facebook API's error reported by the service (see Facebook.java).
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
