package quametix.bi;

/** Mass and speed of a being. */
public class BeingParams {
	/**
	 * Public and mutable: a shared instance changes for every holder.
	 */
	public float M;
	public float S;

	public BeingParams(float M, float S) {
		this.M = M;
		this.S = S;
	}

	/** For a child; the host knows its parent from the turn. */
	public BeingParams(float M, float S, Being parent) {
		this(M, S);
	}
}
