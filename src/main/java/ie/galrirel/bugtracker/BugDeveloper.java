/*
 * Wraps one row of the "developer" entity table, exposing its nsuk key and name, and holds the
 * logged-in developer as shared static state. Lookups go through the static EntityTable, and the
 * list and combo-model helpers feed developer choosers such as ComboDeveloper. setLoggedIn must be
 * called before a new BugIssue is built, because that constructor stamps the logged-in developer's
 * nsuk on the issue.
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

public class BugDeveloper implements BusinessObject 
{
	private static EntityTable thisTable = null;
	/**
	 * Every getter and setter delegates to this row, so it must be set by a constructor or setRow
	 * before any of them is used.
	 */
	private JDataRow myRow;
	// The developer currently logged in; new issues are logged against them
	private static BugDeveloper loggedin = null;

	static {
		thisTable = new EntityTable("developer", BugDeveloper.class, new String[] {"nsuk"});
		thisTable.setCacheLevel(1);
		}
	
        /**
         * Used to initialise things in this object
         */
        private final void initialise(){
            //append stuff here to setup stuff in this object
        }

	public static final BugDeveloper findbyPK(Integer pk) {
		return (BugDeveloper) thisTable.loadbyPK(pk);
	}

	public static BugDeveloper findbyHashMap(HashMap altpk, String where) {
		return (BugDeveloper) thisTable.loadbyHashMap(altpk, where);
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
	 * A developer still in creation is marked deleted; any other developer has its row reverted.
	 */
	public final void cancel() {
		if(this.isInCreation()) {
			setDeleted();
		} else {
			revert();
		}
	}

	/**
	 * Runs the pre-save hook, clears the in-creation flag and snapshots the row, without calling
	 * the row's save; after this, cancel reverts instead of deleting.
	 */
	public final void virtualSave() throws JDataUserException {
		readyToSave();
		myRow.setInCreation(false);
		myRow.snapShot();
	}

	public final int getNsuk() {
		return myRow.getInt("nsuk");
	}

	public final String getName() {
		return myRow.getString("name");
	}

	public final void setName(String val) {
		myRow.setString("name", val);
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
         * Boxes the int and delegates to the Integer overload, so both forms share the same table
         * lookup.
         */
        public static BugDeveloper findbyPK(int pk){
            return BugDeveloper.findbyPK(new Integer(pk));
        }

        public static List listDevelopers(){
            return BugDeveloper.getET().buildList(null, "developer.SELECT_ALL");
        }

        /**
         * Builds the model from every developer row, shown by the "name" column; with includeAll
         * true, "All" is inserted at index 0 ahead of the developers, so three developers give
         * four entries.
         */
        public static DCSComboBoxModel getComboModel(boolean includeAll){
            DCSComboBoxModel cbm =  Helper.buildCBM(listDevelopers(), "name");
            if (includeAll){
                cbm.insertElementAt("All", null, 0);
            }
            return cbm;
        }

        // This is how the user is kept and who the record is associated to
        public static final void setLoggedIn(BugDeveloper developer){
            loggedin = developer;
        }

        public static final BugDeveloper getLoggedIn(){
            return loggedin;
        }

        /**
         * Same lookup as findbyPK(int), offered as a second entry point by key.
         */
        public static final BugDeveloper getDeveloper(int nsuk){
            return BugDeveloper.findbyPK(nsuk);
        }

	/**
	 * A new developer gets a fresh row for the developer table, flagged in creation so that cancel
	 * deletes it instead of reverting.
	 */
	public BugDeveloper() {
		myRow = new JDataRow(thisTable);
		myRow.setInCreation(true);
		initialise();
	}

	public BugDeveloper(JDataRow row) {
		myRow = row;
	}
}
