/*
 * Combo box for picking a developer. It stays disabled with no model until loadModel installs the
 * model built by BugDeveloper.getComboModel, and choices are read and set through the model's
 * shadow objects. Both setDeveloper overloads use the model directly, so loadModel must run before
 * either one.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.common.DCSComboBoxModel;

import javax.swing.JComboBox;

public class ComboDeveloper extends JComboBox
{
    private DCSComboBoxModel model;

    /**
     * Enables the box and clears the selection, so no developer is picked until the user or a
     * setter chooses one.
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
        useModel(BugDeveloper.getComboModel(bAll));
    }

    public BugDeveloper getDeveloper()
    {
        // Returns null before loadModel has run or when nothing is selected.
        if (model != null && getSelectedIndex() != -1)
        {
            return (BugDeveloper)model.getSelectedShadow();
        }
        return null;
    }

    public final void setDeveloper(BugDeveloper value)
    {
        setSelectedIndex(-1);
        model.setSelectedViaShadow(value);
    }

    public final void setDeveloper(int value)
    {
        BugDeveloper user;
        // Linear scan comparing nsuk; null shadows are skipped, and no match leaves nothing
        // selected.
        for (int cnt = 0; cnt < model.getSize(); cnt++)
        {
            user = (BugDeveloper)model.getShadowElementAt(cnt);
            if (user != null && user.getNsuk() == value)
            {
                model.setSelectedViaShadow(user);
                return;
            }
        }

        setSelectedIndex(-1);
    }

    private final void resetModel()
    {
        model = null;
    }

    public ComboDeveloper()
    {
        resetModel();
        setEnabled(false);
    }

}
