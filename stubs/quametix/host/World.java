/*
 * Stand-in for the game's engine, which is no part of this project: a plain grid world that loads a being,
 * runs its turns and sends it the engine's events. It does the host's part and no more.
 */
package quametix.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;
import quametix.bi.UserGameInfo;

public class World implements BeingInterface {
	/** A point of the grid: its energy, and how much it gains each turn. */
	public class Point implements PointInfo {
		public float energy;
		public float growth;
		private final Location location;

		Point(Location location, float growth) {
			this.location = location;
			this.growth = growth;
		}

		public Location getLocation() {
			return location;
		}

		public int getCount(Being b) {
			return own(b).size();
		}

		public float totalMass(Being b) {
			float mass = 0;
			for (Life l : own(b))
				mass += l.params.M;
			return mass;
		}

		public float getGrowthRate(Being b) {
			return growth;
		}

		/** The beings here of the same owner as b. */
		private List<Life> own(Being b) {
			return lives.values().stream().filter(l -> l.point == this
					&& l.being.getOwnerName().equals(b.getOwnerName())).toList();
		}
	}

	/** A living being as the host keeps it. */
	private static class Life {
		Being being;
		BeingParams params;
		int id;
		Point point;
		float energy;
	}

	private final Point[][] points;
	private final Map<Being, Life> lives = new LinkedHashMap<>();
	private int lastId = 0;

	public World(int width, int height, float growth) {
		points = new Point[width][height];
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				points[x][y] = new Point(new Location(x, y), growth);
	}

	public Point point(Location at) {
		return points[at.x()][at.y()];
	}

	/** Places a being, gives it the next id and tells it of its birth. */
	public void add(Being b, BeingParams params, Location at, float energy) {
		Life l = new Life();
		l.being = b;
		l.params = params;
		l.id = ++lastId;
		l.point = point(at);
		l.energy = energy;
		lives.put(b, l);
		b.processEvent(this, new Event(EventKind.BEING_BORN, params, l.id));
	}

	/** Points grow, then each living being acts and pays a tenth of its mass in energy. */
	public void turn() throws ReflectiveOperationException {
		for (Point[] column : points)
			for (Point p : column)
				p.energy += p.growth;
		for (Life l : new ArrayList<>(lives.values())) {
			Event e = l.being.makeTurn(this);
			switch (e.kind()) {
			case ACTION_MOVE_TO:
				l.point = point((Location) e.param());
				break;
			case ACTION_EAT:
				float eaten = Math.min((Float) e.param(), l.point.energy);
				l.point.energy -= eaten;
				l.energy += eaten;
				break;
			case ACTION_BORN:
				l.energy /= 2;
				add(l.being.getClass().getDeclaredConstructor().newInstance(),
						(BeingParams) e.param(), l.point.location, l.energy);
				break;
			default:
				break;
			}
			l.energy -= l.params.M * 0.1f;
			if (l.energy <= 0) {
				lives.remove(l.being);
				l.being.processEvent(this, new Event(EventKind.BEING_DEAD, null, l.id));
			}
		}
	}

	public PointInfo getPointInfo(Being b) {
		return lives.get(b).point;
	}

	public float getEnergy(Being b) {
		return lives.get(b).energy;
	}

	public List<PointInfo> getNeighbourInfo(Being b) {
		Location at = lives.get(b).point.location;
		List<PointInfo> near = new ArrayList<>();
		for (int[] d : new int[][] { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } }) {
			int x = at.x() + d[0], y = at.y() + d[1];
			if (x >= 0 && x < points.length && y >= 0 && y < points[0].length)
				near.add(points[x][y]);
		}
		return near;
	}

	public Integer getId(Being b) {
		return lives.get(b).id;
	}

	public Object getOwner(Being b, Integer id) {
		for (Life l : lives.values())
			if (l.id == id)
				return l.being.getOwnerName();
		return null;
	}

	public void log(Being b, String msg) {
		System.out.println(lives.get(b).id + ": " + msg);
	}

	/** Starts a game: java quametix.host.World BEING_CLASS TURNS */
	public static void main(String[] args) throws Exception {
		Being first = (Being) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		int turns = Integer.parseInt(args[1]);
		System.out.println(first.getName() + " of " + first.getOwnerName());
		first.reinit(new UserGameInfo("single", turns));
		World world = new World(5, 5, 2);
		world.add(first, first.getParams(), new Location(2, 2), 5);
		for (int t = 1; t <= turns; t++) {
			world.turn();
			System.out.println("turn " + t + ": " + world.lives.size() + " living");
		}
	}
}
