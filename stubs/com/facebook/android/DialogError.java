/*
 * Stand-in for the Facebook API's error of a dialog that could not finish (see Facebook.java).
 */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
