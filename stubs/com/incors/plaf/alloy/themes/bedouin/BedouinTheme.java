/*
 * Stand-in for the commercial Alloy look and feel: the Bedouin theme, sand and brown.
 */
package com.incors.plaf.alloy.themes.bedouin;

import com.incors.plaf.alloy.AlloyTheme;

public class BedouinTheme extends AlloyTheme
{
	public BedouinTheme()
	{
		super("Bedouin", new int[] {0x7A4A1E, 0xB8844C, 0xE8CFA0, 0x7C6A52, 0xB5A282, 0xF0E4CC});
	}
}
