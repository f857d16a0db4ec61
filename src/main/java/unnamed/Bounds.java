package unnamed;

/**
 * Represents two number bounds : lower and upper.
 */
public class Bounds {
	
	public int min, max;
	
}
