/*
 * Stand-in for the commercial Alloy look and feel: its default theme, greys and steel blue.
 */
package com.incors.plaf.alloy;

public class DefaultAlloyTheme extends AlloyTheme
{
	public DefaultAlloyTheme()
	{
		super("Alloy Default", new int[] {0x3C5A78, 0x7896B4, 0xB4C8DC, 0x6E6E6E, 0xA0A0A0, 0xDCDCDC});
	}
}
