package quametix.bi;

/** An action of a being, or a notice to it from the id of its sender. */
public record Event(EventKind kind, Object param, Integer sender) {
	/**
	 * Sender stays null; record equality still compares it with the other fields.
	 */
	public Event(EventKind kind, Object param) {
		this(kind, param, null);
	}
}
