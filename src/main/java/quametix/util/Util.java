package quametix.util;

import java.util.Random;

public class Util {
	private static final Random random = new Random();

	/** A random int from 0 to n - 1. */
	public static int rnd(int n) {
		// n must be positive; nextInt throws IllegalArgumentException otherwise.
		return random.nextInt(n);
	}
}
