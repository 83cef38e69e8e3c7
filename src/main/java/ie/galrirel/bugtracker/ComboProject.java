/*
 * Combo box for picking a project. It stays disabled with no model until loadModel installs the
 * model from BugProject.getComboModel, and choices are read and set through the model's shadow
 * objects. Both setProject overloads use the model directly, so loadModel must run before either
 * one.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.common.DCSComboBoxModel;

import javax.swing.JComboBox;

public class ComboProject extends JComboBox
{
    private DCSComboBoxModel model;

    /**
     * Enables the box and clears the selection, so no project is picked until the user or a setter
     * chooses one.
     */
    private final void useModel(DCSComboBoxModel model)
    {
        this.model = model;
        setEnabled(true);
        setModel(this.model);
        setSelectedIndex(-1);
    }

    public void loadModel(boolean bAll)
    {
        useModel(BugProject.getComboModel(bAll));
    }

    public BugProject getProject()
    {
        // Returns null before loadModel has run or when nothing is selected.
        if (model != null && getSelectedIndex() != -1)
        {
            return (BugProject)model.getSelectedShadow();
        }
        return null;
    }

    public final void setProject(BugProject value)
    {
        setSelectedIndex(-1);
        model.setSelectedViaShadow(value);
    }

    public final void setProject(int value)
    {
        BugProject project;
        // Linear scan comparing nsuk; null shadows are skipped, and no match leaves nothing
        // selected.
        for (int cnt = 0; cnt < model.getSize(); cnt++)
        {
            project = (BugProject)model.getShadowElementAt(cnt);
            if (project != null && project.getNsuk() == value)
            {
                model.setSelectedViaShadow(project);
                return;
            }
        }

        setSelectedIndex(-1);
    }

    private final void resetModel()
    {
        model = null;
    }

    public ComboProject()
    {
        resetModel();
        setEnabled(false);
    }

}
