/*
 * Keeps three process-wide Boolean flags in static fields that any class can read or set without
 * an instance. They start as false and last only as long as the process. The setters accept null,
 * and unboxing a null result would then throw.
 */
package tw.com.weltavo.android.loveliver.data;

/***
 * @summary 記錄程式設定狀態
 */
public class LoveLiverResume {

	// 是否按下Next
	private static Boolean isNext = false;
	
	// 是否按下Favorites
	private static Boolean isFavorites = false;
	
	// 是否在Favorites頁面
	private static Boolean isFavoritesPage = false;

	public static Boolean getIsNext() {
		return isNext;
	}

	public static void setIsNext(Boolean isNext) {
		LoveLiverResume.isNext = isNext;
	}

	public static Boolean getIsFavorites() {
		return isFavorites;
	}

	public static void setIsFavorites(Boolean isFavorites) {
		LoveLiverResume.isFavorites = isFavorites;
	}

	public static Boolean getIsFavoritesPage() {
		return isFavoritesPage;
	}

	public static void setIsFavoritesPage(Boolean isFavoritesPage) {
		LoveLiverResume.isFavoritesPage = isFavoritesPage;
	}	
}
