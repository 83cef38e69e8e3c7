/*
 * Stand-in for the commercial Alloy look and feel, which no registry serves: Metal with a theme
 * of colours per Alloy theme.
 */
package com.incors.plaf.alloy;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlloyLookAndFeel extends MetalLookAndFeel
{
	public AlloyLookAndFeel()
	{
		setCurrentTheme(new DefaultAlloyTheme());
	}

	/**
	 * Installs the theme; with update, every open window of the process is repainted in it.
	 */
	public void setTheme(AlloyTheme theme, boolean update)
	{
		setCurrentTheme(theme);
		try
		{
			UIManager.setLookAndFeel(this);
		}
		catch (UnsupportedLookAndFeelException e)
		{
			throw new IllegalStateException(e);
		}
		if (update)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				SwingUtilities.updateComponentTreeUI(windows[i]);
		}
	}
}
