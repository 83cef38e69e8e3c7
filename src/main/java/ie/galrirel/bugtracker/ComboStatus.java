/*
 * Combo box of issue statuses that stays disabled with no model until loadModel is called. Reads
 * and sets its selection through the model's shadow objects, either directly or by matching a
 * status key.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.common.DCSComboBoxModel;

import javax.swing.JComboBox;

/**
 * Contains a model of issueStatus codes
 *
 */
public class ComboStatus extends JComboBox
{
	private DCSComboBoxModel model;
	
	private final void useModel(DCSComboBoxModel inmodel)
	{
		model = inmodel;
		
		setEnabled(true);
		setModel(model);
		// Leaves a freshly loaded combo with nothing chosen.
		setSelectedIndex(-1);
	}

	public void loadModel(boolean blankIncluded)
	{
		useModel(BugIssueStatus.getComboModel(blankIncluded));
	}
	
	public BugIssueStatus getStatus()
	{
		// Returns null both before loadModel and when nothing is selected, so callers can treat
		// either case as no status.
		if(model == null || getSelectedIndex() == -1)
			return null;
		
		return (BugIssueStatus) model.getSelectedShadow();
	}
	
	public final void setStatus(BugIssueStatus status)
	{
		setSelectedIndex(-1);
		model.setSelectedViaShadow(status);
	}

	public final void setStatus(int nsuk)
	{
		for(int i=0; i<model.getSize(); i++)
		{
			BugIssueStatus status = (BugIssueStatus) model.getShadowElementAt(i);
			// Null shadow entries are skipped and the first key match wins. A key with no match
			// falls through and clears the selection.
			if(status != null && status.getNsuk() == nsuk)
			{
				model.setSelectedViaShadow(status);
				return;
			}
		}
		
		// else
		setSelectedIndex(-1);
	}

	private final void clearModel()
	{
		model = null;
	}
	
	public ComboStatus()
	{
		clearModel();
		setEnabled(false);
	}
}
