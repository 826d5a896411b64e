package quametix.bi;

/** What the engine tells a being of a new game. */
public class UserGameInfo {
	public String kind;
	public int maxTurns;

	/**
	 * Neither value is checked, so maxTurns may be zero or negative.
	 */
	public UserGameInfo(String kind, int maxTurns) {
		this.kind = kind;
		this.maxTurns = maxTurns;
	}
}
