package quametix.bi;

/** A point of the world; counts and masses are of the asking being's own kind. */
public interface PointInfo {
	Location getLocation();

	/**
	 * Takes the asking being, as counts cover only its own kind.
	 */
	int getCount(Being b);

	float totalMass(Being b);

	float getGrowthRate(Being b);
}
