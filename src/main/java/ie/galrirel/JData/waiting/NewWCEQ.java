package ie.galrirel.JData.waiting;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * An event queue that shows the wait cursor on the window of an event that takes longer than
 * the delay, until the event ends.
 */
public class NewWCEQ extends EventQueue
{
	private final int delay;
	private final Timer timer = new Timer(true);
	private TimerTask pending = null;
	private Component waiting = null;

	public NewWCEQ(int delay)
	{
		this.delay = delay;
	}

	protected void dispatchEvent(AWTEvent event)
	{
		// An event dispatched inside another, as a modal dialog does, means the outer one waits on
		// the user, not on work.
		stopWait();
		final Component window = event.getSource() instanceof Component
				? SwingUtilities.getRoot((Component) event.getSource()) : null;
		if (window != null)
		{
			synchronized (this)
			{
				pending = new TimerTask() {
					public void run() {
						showWait(this, window);
					}
				};
				timer.schedule(pending, delay);
			}
		}
		try
		{
			super.dispatchEvent(event);
		}
		finally
		{
			stopWait();
		}
	}

	private synchronized void showWait(TimerTask task, Component window)
	{
		if (task != pending)
			return;
		waiting = window;
		window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	private synchronized void stopWait()
	{
		if (pending != null)
			pending.cancel();
		pending = null;
		if (waiting != null)
			waiting.setCursor(Cursor.getDefaultCursor());
		waiting = null;
	}
}
