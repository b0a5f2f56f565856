/*
 * Launches the manifest's launcher activity and walks its view tree depth first, printing the text
 * of every shown TextView.
 */
package tw.com.weltavo.android.loveliver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app under Robolectric, its host here, from the manifest's launcher activity and
 * prints the text of each view its screen shows. Not part of the test run: see the README.
 */
public class StartApp extends AppTest {

	@Test
	public void start() {
		print(launch().getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown also checks the ancestors, and returning here skips the whole subtree.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
