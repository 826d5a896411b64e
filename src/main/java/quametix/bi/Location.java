package quametix.bi;

/** A point of the world by x and y. */
public record Location(int x, int y) {
}
