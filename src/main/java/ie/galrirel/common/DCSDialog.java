package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.awt.Dimension;

import javax.swing.JDialog;

/**
 * A modal dialog owned by the master frame.
 */
public class DCSDialog extends JDialog
{
	public DCSDialog()
	{
		super(Helper.getMasterFrame(), true);
	}

	public void setPreferredSize(int width, int height)
	{
		setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Shows the dialog, centred on its owner when asked, and returns when it closes.
	 */
	public void showMe(boolean centre)
	{
		pack();
		if (centre)
			setLocationRelativeTo(getOwner());
		setVisible(true);
	}
}
