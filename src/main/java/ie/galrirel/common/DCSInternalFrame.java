package ie.galrirel.common;

import ie.galrirel.JData.HelperSwing;

import java.beans.PropertyVetoException;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * An internal frame of the desktop, kept under its key while it is open.
 */
public abstract class DCSInternalFrame extends JInternalFrame
{
	private static final HashMap openFrames = new HashMap();

	public abstract String getStringKey();

	/** The frame's entry in the Window menu. */
	public abstract String getMenuName();

	/**
	 * The open frame under that key, or null.
	 */
	public static DCSInternalFrame reuseFrame(String key)
	{
		return (DCSInternalFrame) openFrames.get(key);
	}

	/**
	 * Opens the frame on the desktop and in the Window menu the first time, then brings it to
	 * front, selected when asked.
	 */
	public void showMe(boolean select)
	{
		if (openFrames.get(getStringKey()) != this)
		{
			openFrames.put(getStringKey(), this);
			HelperSwing.addOpenFrame(this, getMenuName());
			addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameClosed(InternalFrameEvent e) {
					openFrames.remove(getStringKey());
				}
			});
		}
		setVisible(true);
		try
		{
			setIcon(false);
			setSelected(select);
		}
		catch (PropertyVetoException e)
		{
		}
		toFront();
	}
}
