package net.sourceforge.jalnelix;

public final class BuildConfig {
	public static final boolean DEBUG= false;
}
