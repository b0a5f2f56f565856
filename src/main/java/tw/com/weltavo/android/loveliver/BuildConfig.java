package tw.com.weltavo.android.loveliver;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
