package ie.galrirel.beans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Toolbar panel whose button builds the report of its source and shows it in a preview window,
 * which prints and exports it. It starts disabled.
 */
public class PanelReportIcons extends JPanel
{
	private Reportable source = null;
	private final JButton btnPreview = new JButton(new ImageIcon(PanelReportIcons.class.getResource("/toolbarButtonGraphics/general/PrintPreview16.gif")));

	public PanelReportIcons()
	{
		btnPreview.setToolTipText("Report");
		btnPreview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				source.getReport().show();
			}
		});
		add(btnPreview);
		setEnabled(false);
	}

	public void setReportSource(Reportable value)
	{
		source = value;
	}

	public void setEnabled(boolean value)
	{
		super.setEnabled(value);
		btnPreview.setEnabled(value);
	}
}
