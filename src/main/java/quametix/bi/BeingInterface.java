package quametix.bi;

import java.util.List;

/** The world as the engine shows it to one being. */
public interface BeingInterface {
	/**
	 * Every method takes the asking being, so one instance can serve many beings.
	 */
	PointInfo getPointInfo(Being b);

	float getEnergy(Being b);

	/** The points next to the being's own. */
	List<PointInfo> getNeighbourInfo(Being b);

	Integer getId(Being b);

	/** The handle of the owner of the being with that id. */
	Object getOwner(Being b, Integer id);

	void log(Being b, String msg);
}
