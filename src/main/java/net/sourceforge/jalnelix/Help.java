/*
 * Index codes for the help pages: README is 0, FEATURES is 1, and COUNT gives 2.
 */
package net.sourceforge.jalnelix;

public class Help {

	public static final int README= 0;
	public static final int FEATURES= README+1;
	public static final int COUNT= FEATURES+1;
	
}
