package quametix.bi;

/**
 * ACTION kinds are a being's own acts; BEING kinds are notices to it.
 */
public enum EventKind {
	/** param: the Location to move to */
	ACTION_MOVE_TO,
	/** param: how much energy to eat */
	ACTION_EAT,
	/** param: the BeingParams of the child */
	ACTION_BORN,
	/** param: the being's BeingParams */
	BEING_BORN,
	BEING_DEAD,
	/** param: the damage */
	BEING_ATTACKED,
	/** param: the energy given */
	BEING_ENERGY_GIVEN
}
