/*
 * Stand-in for the commercial Alloy look and feel: the Glass theme, pale blues.
 */
package com.incors.plaf.alloy.themes.glass;

import com.incors.plaf.alloy.AlloyTheme;

public class GlassTheme extends AlloyTheme
{
	public GlassTheme()
	{
		super("Glass", new int[] {0x1E5A96, 0x5AA0DC, 0xBEE1FA, 0x5A788C, 0x9BB9CD, 0xE6F2FA});
	}
}
