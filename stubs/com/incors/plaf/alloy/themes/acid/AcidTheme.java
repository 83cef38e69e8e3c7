/*
 * Stand-in for the commercial Alloy look and feel: the Acid theme, greens.
 */
package com.incors.plaf.alloy.themes.acid;

import com.incors.plaf.alloy.AlloyTheme;

public class AcidTheme extends AlloyTheme
{
	public AcidTheme()
	{
		super("Acid", new int[] {0x2E6B00, 0x6CB000, 0xC8F078, 0x4E5E3A, 0x93A878, 0xE2EDCC});
	}
}
