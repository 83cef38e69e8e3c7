/*
 * Stand-in for the commercial Alloy look and feel: a theme is a Metal theme with its own colours.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public abstract class AlloyTheme extends DefaultMetalTheme
{
	private final String name;
	private final ColorUIResource[] colours;

	/**
	 * Three primary colours (dark to light), then three secondary ones, as 0xRRGGBB.
	 */
	protected AlloyTheme(String name, int[] rgb)
	{
		this.name = name;
		colours = new ColorUIResource[rgb.length];
		for (int i = 0; i < rgb.length; i++)
			colours[i] = new ColorUIResource(rgb[i]);
	}

	public String getName()
	{
		return name;
	}

	protected ColorUIResource getPrimary1()
	{
		return colours[0];
	}

	protected ColorUIResource getPrimary2()
	{
		return colours[1];
	}

	protected ColorUIResource getPrimary3()
	{
		return colours[2];
	}

	protected ColorUIResource getSecondary1()
	{
		return colours[3];
	}

	protected ColorUIResource getSecondary2()
	{
		return colours[4];
	}

	protected ColorUIResource getSecondary3()
	{
		return colours[5];
	}
}
