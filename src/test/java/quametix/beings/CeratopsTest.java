/*
 * Tests the Ceratops being against the grid World host: a whole game run through World.main,
 * single turns asked directly, moves over several turns, its static count and boss handle, and its
 * logged notices. Each test reinits the shared being c and captures System.out in a buffer,
 * restored afterwards, so printed lines can be compared.
 */
package quametix.beings;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.*;

import quametix.bi.*;
import quametix.host.World;

public class CeratopsTest {
	static final PrintStream console = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Ceratops c = new Ceratops();

	@Before
	public void start() {
		c.reinit(new UserGameInfo("test", 1));
		// Reinit runs before the redirect, so a line it prints, such as the game test's "game
		// single maxTurns=9", stays out of the buffer.
		System.setOut(new PrintStream(out));
	}

	@After
	public void stop() {
		System.setOut(console);
	}

	static Location at(int x) {
		return new Location(x, 0);
	}

	@Test
	public void gameFromOneBeingBreeds() throws Exception {
		World.main(new String[] { "quametix.beings.Ceratops", "9" });
		assertTrue(out.toString().startsWith("Ceratops of warden\ngame single maxTurns=9\n"));
		assertTrue(Ceratops.currentCount > 1);
	}

	@Test
	public void feedsOrBreeds() {
		World w = new World(1, 1, 2);
		Ceratops full = new Ceratops();
		w.add(c, c.getParams(), at(0), 8);
		w.add(full, c.getParams(), at(0), 9);
		// No turn has run, so the shared point holds no energy; with energy 8, c is expected to
		// eat 10, while full, with 9, breeds a child of mass 10 and speed 1.
		assertEquals(new Event(EventKind.ACTION_EAT, 10f), c.makeTurn(w));
		Event born = full.makeTurn(w);
		assertEquals(EventKind.ACTION_BORN, born.kind());
		assertEquals(10f, ((BeingParams) born.param()).M, 0);
		assertEquals(1f, ((BeingParams) born.param()).S, 0);
	}

	@Test(timeout = 5000)
	public void leavesPoorPoint() throws Exception {
		World w = new World(3, 1, 2);
		w.add(c, new BeingParams(30, 1), at(1), 100);
		w.point(at(2)).growth = 3;
		assertEquals(at(2), c.makeTurn(w).param());
		w.point(at(2)).growth = 2;
		for (int x : new int[] { 0, 2, 2 })
			w.add(new Ceratops(), c.getParams(), at(x), 100);
		assertEquals(at(2), c.makeTurn(w).param());

		World strip = new World(3, 1, 2);
		Ceratops lone = new Ceratops();
		strip.add(lone, new BeingParams(30, 1), at(0), 100);
		// Upkeep is a tenth of mass 30, so 3 a turn.
		strip.turn();
		strip.turn();
		assertEquals(1, strip.point(at(2)).getCount(lone));
		strip.turn();
		assertEquals(1, strip.point(at(1)).getCount(lone));
	}

	@Test
	public void countsBirthsAndDeaths() throws Exception {
		World w = new World(1, 1, 0);
		w.add(c, c.getParams(), at(0), 0);
		// World.add sends BEING_BORN at once.
		assertEquals(1, Ceratops.currentCount);
		assertEquals("warden", Ceratops.bossHandle);
		// Growth 0 and energy 0 leave nothing to eat, so upkeep ends it.
		w.turn();
		assertEquals(0, Ceratops.currentCount);
		c.reinit(new UserGameInfo("next", 1));
		assertNull(Ceratops.bossHandle);
	}

	@Test
	public void logsNotices() {
		World w = new World(1, 1, 2);
		w.add(c, c.getParams(), at(0), 5);
		w.add(new Ceratops(), c.getParams(), at(0), 5);
		// Ids follow add order, so sender 2 is the second being.
		c.processEvent(w, new Event(EventKind.BEING_ATTACKED, 3f, 2));
		c.processEvent(w, new Event(EventKind.BEING_ENERGY_GIVEN, 4f, 2));
		assertEquals("1: attacked by 2 of warden damage: 3.0\n1: got 4.0 energy from 2\n", out.toString());
	}
}
