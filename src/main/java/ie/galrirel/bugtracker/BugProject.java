/*
 * Wraps one row of the "project" entity table, exposing the project's nsuk key and name.
 * BugIssue.descProject resolves an issue's project key to a name through findbyPK, and
 * getComboModel builds the model that ComboProject shows, with entries taken from the project_name
 * column. New rows are flagged in creation, and cancel, virtualSave and save work on the wrapped
 * row the same way as in the other entity classes.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.JData.BusinessObject;
import ie.galrirel.JData.EntityTable;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.JDataRow;
import ie.galrirel.JData.JDataUserException;
import ie.galrirel.common.DCSComboBoxModel;

import java.util.HashMap;
import java.util.List;

public class BugProject implements BusinessObject 
{
	private static EntityTable thisTable = null;
	private JDataRow myRow;
	static {
		thisTable = new EntityTable("project", BugProject.class, new String[] {"nsuk"});
		thisTable.setCacheLevel(1);
		}
	
        /**
         * Used to initialise things in this object
         */
        private final void initialise(){
            //append stuff here to setup stuff in this object
        }

	public static final BugProject findbyPK(Integer pk) {
		return (BugProject) thisTable.loadbyPK(pk);
	}

	public static BugProject findbyHashMap(HashMap altpk, String where) {
		return (BugProject) thisTable.loadbyHashMap(altpk, where);
	}

	public final void setDeleted() {
		this.myRow.setDeleted();
	}

	public final void unDelete() {
		this.myRow.unDelete();
	}

	public final boolean isDeleted() {
		return this.myRow.isDeleted();
	}

	public void setRow(JDataRow row) {
		myRow = row;
	}

	public JDataRow getRow() {
		return myRow;
	}

	public static EntityTable getET() {
		return thisTable;
	}

	public boolean equals(Object other) {
		return myRow.equals(other);
	}

	public void revert() {
		myRow.revert();
	}

	/**
	 * A project still in creation is marked deleted; a loaded one has its row reverted.
	 */
	public final void cancel() {
		if(this.isInCreation()) {
			setDeleted();
		} else {
			revert();
		}
	}

	/**
	 * Runs the pre-save hook, clears the in-creation flag and snapshots the row without calling
	 * the row's save, so cancel afterwards reverts.
	 */
	public final void virtualSave() throws JDataUserException {
		readyToSave();
		myRow.setInCreation(false);
		myRow.snapShot();
	}

	public final String getProjectName() {
		return myRow.getString("project_name");
	}

	public final void setProjectName(String val) {
		myRow.setString("project_name", val);
	}

	/**
	 * Reads the raw column value so that a null name can be told apart from whatever getString
	 * returns for it.
	 */
	public final boolean isnullProjectName() {
		if(myRow.getColumnValue("project_name") == null) return true;
		return false;
	}

	public final int getNsuk() {
		return myRow.getInt("nsuk");
	}

	public final boolean isInCreation() {
		return myRow.isInCreation();
	}

	public boolean isPersistent() {
		return myRow.isPersistent();
	}

	private final void readyToSave() throws JDataUserException {
		//add an bean-specific code you think should be executed before any save occurs here
	}

	public final void save() throws JDataUserException {
		readyToSave();
		this.myRow.save();
	}

	public String toString() {
		return myRow.toString();
	}

        /**
         * Boxes the int for the Integer overload; BugIssue.descProject and ComboProject rely on
         * lookups by the int key.
         */
        public static BugProject findbyPK(int pk){
            return BugProject.findbyPK(new Integer(pk));
        }

        public static List listProjects(){
            return BugProject.getET().buildList(null, "project.SELECT_ALL");
        }

        /**
         * Lists every project, shown by "project_name"; with includeAll true, "All" is inserted at
         * index 0, so two projects give three entries.
         */
        public static DCSComboBoxModel getComboModel(boolean includeAll){
            DCSComboBoxModel cbm =  Helper.buildCBM(listProjects(), "project_name");
            if (includeAll){
                cbm.insertElementAt("All", null, 0);
            }
            return cbm;
        }

	/**
	 * A new project gets a fresh row flagged in creation, so cancel deletes it instead of
	 * reverting.
	 */
	public BugProject() {
		myRow = new JDataRow(thisTable);
		myRow.setInCreation(true);
		initialise();
	}

	public BugProject(JDataRow row) {
		myRow = row;
	}

}
