/*
 * Exercises the main frame's menus while an enquiry frame is open: the four theme items, the
 * background image chooser, the Window menu, the About box and the wait cursor during a slow
 * event. Every test reuses the program started once by start. Menu items are read by field name
 * through reflection.
 */
package ie.galrirel.bugtracker;

import static ie.galrirel.bugtracker.TestProgram.*;
import static org.junit.Assert.*;

import com.incors.plaf.alloy.themes.acid.AcidTheme;

import ie.galrirel.common.dlgAboutJPoint;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.InvocationEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest
{
	private frmBugTrackerMain main;
	private IFrameIssueEnquiry frame;

	@Before
	public void program() throws Exception
	{
		main = start();
		frame = IFrameIssueEnquiry.newIFrame();
		edt(() -> frame.showMe(true));
	}

	private JMenuItem item(String name) throws Exception
	{
		return (JMenuItem) field(main, name);
	}

	@Test
	public void eachThemeRepaintsTheOpenWindowsInItsOwnColours() throws Exception
	{
		JDesktopPane desktop = (JDesktopPane) field(main, "desktop");
		Set colours = new HashSet();
		String[] themes = {"mnuLookFeelAcid", "mnuLookFeelGlass", "mnuLookFeelBedouin", "mnuLookFeelAlloy"};
		for (int i = 0; i < themes.length; i++)
		{
			JMenuItem theme = item(themes[i]);
			edt(() -> theme.doClick());
			// Each theme must give the desktop its own colour, so the set ends with four entries.
			colours.add(desktop.getBackground());
			// The already open frame must be repainted too, with its content background matching
			// the theme's control colour.
			assertEquals(MetalLookAndFeel.getCurrentTheme().getControl(), frame.getContentPane().getBackground());
		}
		assertEquals(4, colours.size());
		// Selecting Acid again after the loop shows that a theme can be reapplied and its desktop
		// colour restored.
		JMenuItem acid = item("mnuLookFeelAcid");
		edt(() -> acid.doClick());
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof AcidTheme);
		assertEquals(new AcidTheme().getDesktopColor(), desktop.getBackground());
	}

	@Test
	public void setBackgroundPutsThePickedImageBehindTheFrames() throws Exception
	{
		File image = new File("target/wall.png");
		// A small blank PNG is written first so the chooser has a real image to pick.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
		JDesktopPane desktop = (JDesktopPane) field(main, "desktop");
		click(item("mnuLookFeelSetBkGround"));
		JDialog dialog = (JDialog) window(JDialog.class, JFileChooser.class);
		JFileChooser chooser = (JFileChooser) find(dialog, JFileChooser.class);
		edt(() -> { chooser.setSelectedFile(image); chooser.approveSelection(); });
		waitClosed(dialog);
		// The picture is added as a label on the frame content layer and scaled to the desktop's
		// width, not its 40 pixels on disk.
		JLabel wallpaper = (JLabel) desktop.getComponentsInLayer(JDesktopPane.FRAME_CONTENT_LAYER.intValue())[0];
		assertEquals(desktop.getWidth(), wallpaper.getIcon().getIconWidth());
		Icon shown = wallpaper.getIcon();

		click(item("mnuLookFeelSetBkGround"));
		JDialog again = (JDialog) window(JDialog.class, JFileChooser.class);
		JFileChooser cancelled = (JFileChooser) find(again, JFileChooser.class);
		// Cancelling the second chooser keeps the very same icon object.
		edt(() -> cancelled.cancelSelection());
		waitClosed(again);
		assertSame(shown, wallpaper.getIcon());
	}

	@Test
	public void windowMenuListsOpenFramesAndBringsThemBack() throws Exception
	{
		JMenu menu = (JMenu) field(main, "mnuWindow");
		// The Window menu has one item for each open frame, named after the frame.
		assertEquals(1, menu.getItemCount());
		assertEquals("Issue Enquiry", menu.getItem(0).getText());
		// Choosing the item de-iconifies and selects the frame; closing the frame removes the
		// item.
		edt(() -> frame.setIcon(true));
		edt(() -> menu.getItem(0).doClick());
		assertFalse(frame.isIcon());
		assertTrue(frame.isSelected());
		edt(() -> frame.doDefaultCloseAction());
		assertEquals(0, menu.getItemCount());
	}

	@Test
	public void aboutShowsTitleVersionAndRelease() throws Exception
	{
		click(item("mnuHelpAbout"));
		dlgAboutJPoint about = (dlgAboutJPoint) window(dlgAboutJPoint.class);
		StringBuffer text = new StringBuffer();
		// Component 0 of the content pane is the About panel; its labels are joined in order, each
		// followed by a bar.
		java.awt.Container panel = (java.awt.Container) about.getContentPane().getComponent(0);
		for (int i = 0; i < panel.getComponentCount(); i++)
			if (panel.getComponent(i) instanceof JLabel)
				text.append(((JLabel) panel.getComponent(i)).getText()).append('|');
		assertEquals("Bug Tracker|Version 1.08|Released 19/05/2005|", text.toString());
		edt(() -> about.dispose());
	}

	@Test
	public void slowEventShowsTheWaitCursorUntilItEnds() throws Exception
	{
		final int[] during = new int[1];
		// The posted event sleeps half a second on the event thread and records the main frame's
		// cursor while it is still running.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new InvocationEvent(main, () -> {
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
			}
			during[0] = main.getCursor().getType();
		}));
		// An empty task queues behind the slow event, so this call returns only after the slow
		// event has finished.
		edt(() -> { });
		assertEquals(Cursor.WAIT_CURSOR, during[0]);
		assertEquals(Cursor.DEFAULT_CURSOR, main.getCursor().getType());
	}
}
