/*
 * Stand-in for the Facebook sign-in and dialog API, which can't be reached here. It holds only
 * the members that the app calls. Nothing goes over the network: authorize signs in at once,
 * dialog logs what it would post and reports completion, logout signs out. Only a test's own call
 * to answerNextWith makes the next answer a cancel or an error.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;

public class Facebook {

	/** Receives the outcome of authorize and dialog. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/** How the next authorize or dialog call ends. */
	public enum Answer {
		COMPLETE, CANCEL, ERROR
	}

	private static Answer nextAnswer = Answer.COMPLETE;

	private final String appId;
	private boolean signedIn;

	/**
	 * Accepts a null appId in this stub, unlike the public SDK, which throws
	 * IllegalArgumentException.
	 */
	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Makes the next authorize or dialog call end with the given answer; later ones complete. */
	public static void answerNextWith(Answer answer) {
		nextAnswer = answer;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		if (answer(listener)) {
			signedIn = true;
			listener.onComplete(new Bundle());
		}
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (!signedIn) {
			listener.onFacebookError(new FacebookError("not signed in"));
		} else if (answer(listener)) {
			Log.i("Facebook", appId + " " + action + ": " + parameters);
			listener.onComplete(new Bundle());
		}
	}

	/**
	 * This stub only clears the flag, where the public SDK's logout also calls the service to end
	 * the session.
	 */
	public void logout(Context context) throws MalformedURLException, IOException {
		signedIn = false;
	}

	/** Sign-in here never hands off to another activity, so there is no result to take. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/** Reports a cancel or an error and returns false, or returns true to complete. */
	private static boolean answer(DialogListener listener) {
		Answer answer = nextAnswer;
		nextAnswer = Answer.COMPLETE;
		if (answer == Answer.CANCEL) {
			listener.onCancel();
		} else if (answer == Answer.ERROR) {
			listener.onError(new DialogError("sign-in failed"));
		}
		return answer == Answer.COMPLETE;
	}
}
