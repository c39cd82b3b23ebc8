package unnamed;

public abstract class OverscrollDefaults {
	/**
	 * One shared instance; every caller gets the same object.
	 */
	public static final LocalTheme DEFAULTS = new LocalTheme(NodeFactory.DEFAULT, (byte) 0);
}
