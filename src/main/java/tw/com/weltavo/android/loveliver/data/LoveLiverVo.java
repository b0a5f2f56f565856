/*
 * Holds one question row in mutable fields with plain getters and setters. Nothing checks the
 * values, so an answer outside 1 to 3 or a null text is stored as given.
 */
package tw.com.weltavo.android.loveliver.data;

/***
 * @summary 一道題目: 一筆 Content 資料
 */
public class LoveLiverVo {

	private int id;
	/**
	 * This is the question text; the explanation and favourites screens show it as the title.
	 */
	private String title;
	/**
	 * These are the three choices, and answer selects one of them by number, for example 2 for
	 * option2.
	 */
	private String option1;
	private String option2;
	private String option3;
	// 正確答案: 1, 2 或 3
	private int answer;
	// 解說
	private String content;
	// 1 為我的最愛
	private int isFavorite;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}
}
