/*
 * Builds an About dialog that reads the title, version and release date from the master frame. It
 * stacks them one per row above an OK button that disposes the dialog.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Helper;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box: the master frame's title, version and release date.
 */
public class dlgAboutJPoint extends DCSDialog
{
	public dlgAboutJPoint()
	{
		// The cast assumes the frame registered with Helper is a DcsFormMain; any other frame type
		// throws ClassCastException before any component is built.
		DcsFormMain main = (DcsFormMain) Helper.getMasterFrame();
		setTitle("About");
		// Zero rows and one column make the grid add a row for each component, so the three labels
		// and the button stack vertically with 4-pixel gaps.
		JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		panel.add(new JLabel(main.getTitle()));
		panel.add(new JLabel("Version " + main.getVersion()));
		panel.add(new JLabel("Released " + main.getReleaseDate()));
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel.add(ok);
		getContentPane().add(panel);
	}
}
