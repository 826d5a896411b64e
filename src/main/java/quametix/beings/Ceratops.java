package quametix.beings;

import java.util.ArrayList;
import java.util.List;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;
import quametix.bi.UserGameInfo;
import quametix.util.Util;

public class Ceratops implements Being {
	/** имя того, кто ответственнен за данную жизнь */
	static final String boss = "warden";
	/** handle босса для сообщений */
	static Object bossHandle = null;
	/** начальная масса особи */
	static final float INIT_MASS = 10f;
	/** начальная скорость */
	static final float INIT_SPEED = 1f;
	/** атрибут: прокармливание */
	static final float E_min2 = 1.5f;
	/** атрибут: рождение */
	static final float E_born = 0.8f;
	/** атрибут: готовность к атаке */
	static final float E_attack = 0.4f;
	/** масса особи */
	private float M;
	/** скорость особи */
	private float S;
	Integer id;
	static int currentCount = 0;
	/**
	 * набор проиденных или "плохих" точек - тех, где можно только помечтать
	 * наесться или потомству стать
	 */
	private List<Location> passedOrBadPoints = new ArrayList<Location>();

	synchronized public Event makeTurn(BeingInterface bi) {
		Event event;
		PointInfo point = bi.getPointInfo(this);
		float E = bi.getEnergy(this); // энергия текущей особи
		float Np = point.getCount(this); // количество своих в точке
		float Mp = point.totalMass(this); // масса своих в точке
		// Required own mass is 10% of the mass already here. For example, Mp = 30 gives Pmp = 3.
		float Pmp = Mp * 0.1f; // необходимая масса своих в точке
		float Pp = point.getGrowthRate(this); // скорость роста/падения энергии в
												// точке
		// в точке мало своих
		if ((Np < Pmp) && (Pmp > Pp)) {
			// The current point is marked first, so a random move never picks it.
			passedOrBadPoints.add(point.getLocation());
			List<PointInfo> neighbours = bi.getNeighbourInfo(this);
			// найдем точку с наибольшим значением частного
			// Np * -1 / (Pp - (Mp + M) * 0.1)
			PointInfo targetPoint = null;
			float maxR = 0; // максимальное значение частного
			List<Location> badPoints = new ArrayList<Location>(); // точки с
																	// частным=0
			for (PointInfo p : neighbours) {
				// в соседней точке энергии хватит и с нами - переходим туда
				float Q = p.getGrowthRate(this) - (p.totalMass(this) + M)
						* 0.1f;
				if (Q >= 0) {
					// A point with enough growth for us ends the search, and the memory of passed
					// points is reset.
					passedOrBadPoints.clear();
					return new Event(EventKind.ACTION_MOVE_TO, p.getLocation());
				}
				// Q is negative here, since Q >= 0 already returned, so r = count / -Q is never
				// negative and is 0 only when the neighbour holds none of our own.
				float r = p.getCount(this) / Q * (-1f);
				if (r == 0f) {
					// в данной точке нет своих, запомним её как плохую
					badPoints.add(p.getLocation());
					continue;
				}
				if (r > maxR) {
					targetPoint = p;
					maxR = r;
				}
			}

			// лучшая точка не найдена или уже пройдена - перемещаемся в
			// случайную непройденную точку
			if ((targetPoint == null)
					|| (passedOrBadPoints.contains(targetPoint.getLocation()))) {
				// Every neighbour passed: forget them, as when a good point is found.
				if (neighbours.stream().allMatch(p -> passedOrBadPoints.contains(p.getLocation())))
					passedOrBadPoints.clear();
				do {
					int k = Util.rnd(neighbours.size());
					targetPoint = neighbours.get(k);
				} while (passedOrBadPoints.contains(targetPoint.getLocation()));
				// Bad neighbours are remembered only after the random pick, so they do not narrow
				// this turn's choice.
				passedOrBadPoints.addAll(badPoints);
				return new Event(EventKind.ACTION_MOVE_TO, targetPoint.getLocation());
			}

			passedOrBadPoints.addAll(badPoints);
			// Drops the oldest half of the remembered points to keep the list bounded. For
			// example, 10 entries become 5.
			for (int i = 0, half = passedOrBadPoints.size() / 2; i < half; i++) {
				passedOrBadPoints.remove(0);
			}
			return new Event(EventKind.ACTION_MOVE_TO, targetPoint.getLocation());
		} else {
			// в точке всем хватает
			if (E > E_born * M) {
				event = new Event(EventKind.ACTION_BORN, new BeingParams(INIT_MASS,
						INIT_SPEED, this));
			} else {
				event = new Event(EventKind.ACTION_EAT, M);
			}
		}
		return event;
	}

	synchronized public void processEvent(BeingInterface bi, Event e) {
		switch (e.kind()) {
		case BEING_BORN:
			// The counter is static and shared by every Ceratops. reinit sets it back to 0.
			currentCount++;
			init(bi, bi.getId(this), (BeingParams) e.param());
			break;
		case BEING_DEAD:
			currentCount--;
			break;
		case BEING_ATTACKED:
			bi.log(this, "attacked by " + e.sender() + " of "
					+ bi.getOwner(this, e.sender()) + " damage: " + e.param());
			break;
		case BEING_ENERGY_GIVEN:
			bi.log(this, "got " + e.param() + " energy from " + e.sender());
			break;
		default:
			break;
		}
	}

	public String getName() {
		return "Ceratops";
	}

	public void reinit(UserGameInfo gameInfo) {
		currentCount = 0;
		bossHandle = null;
		System.out.println("game " + gameInfo.kind + " maxTurns="
				+ gameInfo.maxTurns);
	}

	public BeingParams getParams() {
		return new BeingParams(INIT_MASS, INIT_SPEED);
	}

	public String getOwnerName() {
		return boss;
	}

	private void init(BeingInterface bi, Integer id, BeingParams params) {
		this.id = id;
		M = params.M;
		S = params.S;
		// Only the first born being sets the owner handle. reinit clears it for the next game.
		if (bossHandle == null)
			bossHandle = bi.getOwner(this, id);
	}
}
