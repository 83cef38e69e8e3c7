/*
 * Base frame for a program's main window. Construction makes it Helper's master frame. setupPage
 * then reads the settings file, adds a log file to the JData logger and opens the shared
 * connection, in that order, because the connection reads its keys from the settings. The config
 * file name must be set before setupPage to take effect. setWallpaper needs HelperSwing's desktop
 * set first.
 */
package ie.galrirel.common;

import com.incors.plaf.alloy.AlloyLookAndFeel;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.HelperSwing;
import ie.galrirel.JData.JDataRuntimeException;

import java.awt.GridBagLayout;
import java.awt.Image;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Base of a program's main window: settings, log file, database connection, version and the
 * desktop's wallpaper. It becomes the master frame that owns the program's dialogs.
 */
public class DcsFormMain extends JFrame
{
	/**
	 * A relative name, so it is read from the working directory unless overridden.
	 */
	private String configFileName = "config.ini";
	private String version;
	private String releaseDate;
	private JLabel wallpaper = null;

	public DcsFormMain()
	{
		getContentPane().setLayout(new GridBagLayout());
		// Done in the constructor, so dialogs that subclasses create later already find their
		// owner.
		Helper.setMasterFrame(this);
	}

	public static AlloyLookAndFeel setupAlloy()
	{
		// Static so it can run before any frame is built; components built afterwards take this
		// look and feel.
		AlloyLookAndFeel lnf = new AlloyLookAndFeel();
		try
		{
			UIManager.setLookAndFeel(lnf);
		}
		catch (UnsupportedLookAndFeelException e)
		{
			throw new JDataRuntimeException("Cannot install the look and feel", e);
		}
		return lnf;
	}

	public void setOverrideConfigFileName(String name)
	{
		configFileName = name;
	}

	/**
	 * Reads the settings, opens the log file on logger JData and the connection named by mode.
	 */
	public void setupPage(String mode, String logFile)
	{
		Configuration.create(configFileName);
		try
		{
			// Opened in append mode, so lines from earlier runs are kept.
			FileHandler handler = new FileHandler(logFile, true);
			handler.setFormatter(new SimpleFormatter());
			// Each call adds one more handler to the same logger, so a second setupPage sends
			// every line to two handlers.
			Logger.getLogger("JData").addHandler(handler);
		}
		catch (IOException e)
		{
			throw new JDataRuntimeException("Cannot open log file " + logFile, e);
		}
		// Comes last because it needs the settings loaded above; mode "test" reads test.url.
		DBConnection.newConnection(mode);
	}

	public void setVersion(String value)
	{
		version = value;
	}

	public String getVersion()
	{
		return version;
	}

	public void setReleaseDate(String value)
	{
		releaseDate = value;
	}

	public String getReleaseDate()
	{
		return releaseDate;
	}

	public void logVersionDetails(String version, String release)
	{
		// Logs the arguments with the frame's title, not the version fields.
		Logger.getLogger("JData").info(getTitle() + " version " + version + " released " + release);
	}

	/**
	 * Shows the image behind the frames, stretched over the desktop.
	 */
	public void setWallpaper(String path)
	{
		JDesktopPane desktop = HelperSwing.getDesktop();
		// The label is added once, in the frame content layer below the internal frames, and
		// reused on later calls.
		if (wallpaper == null)
		{
			wallpaper = new JLabel();
			desktop.add(wallpaper, JDesktopPane.FRAME_CONTENT_LAYER);
		}
		// Scaled to the desktop's size at this moment; a later resize leaves the image at the old
		// size.
		wallpaper.setIcon(new ImageIcon(new ImageIcon(path).getImage().getScaledInstance(desktop.getWidth(), desktop.getHeight(), Image.SCALE_SMOOTH)));
		wallpaper.setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
		desktop.repaint();
	}
}
