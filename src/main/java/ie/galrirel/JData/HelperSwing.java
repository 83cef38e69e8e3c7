package ie.galrirel.JData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Where internal frames open, and the menu that lists them while they are open.
 */
public class HelperSwing
{
	private static JDesktopPane desktop = null;
	private static JMenu menuOpenFrames = null;

	public static void setDesktop(JDesktopPane pane)
	{
		desktop = pane;
	}

	public static JDesktopPane getDesktop()
	{
		return desktop;
	}

	public static void setMenuOpenFrames(JMenu menu)
	{
		menuOpenFrames = menu;
	}

	/**
	 * Opens the frame on the desktop with a menu entry that brings it to front; closing the frame
	 * takes the entry out.
	 */
	public static void addOpenFrame(final JInternalFrame frame, String menuName)
	{
		desktop.add(frame);
		final JMenuItem item = new JMenuItem(menuName);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try
				{
					frame.setIcon(false);
					frame.setSelected(true);
				}
				catch (PropertyVetoException ex)
				{
				}
				frame.toFront();
			}
		});
		menuOpenFrames.add(item);
		frame.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				menuOpenFrames.remove(item);
				desktop.remove(frame);
				desktop.repaint();
			}
		});
	}
}
