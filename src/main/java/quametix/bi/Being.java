package quametix.bi;

/** A being of the game: the engine asks it for a turn and tells it of events. */
public interface Being {
	/**
	 * The returned event carries the being's action, one of the ACTION kinds.
	 */
	Event makeTurn(BeingInterface bi);

	void processEvent(BeingInterface bi, Event e);

	String getName();

	void reinit(UserGameInfo gameInfo);

	/** Mass and speed of the first being of a game. */
	BeingParams getParams();

	String getOwnerName();
}
