/*
 * Wraps one row of the "issue_status" lookup table, which holds a description for each nsuk status
 * code. BugIssue.descStatus turns an issue's status code into text through findbyPK here, and
 * getComboModel builds a chooser model from every status row, shown by its description. New rows
 * are flagged in creation, and cancel, virtualSave and save work on the wrapped row the same way
 * as in the other entity classes.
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

public class BugIssueStatus implements BusinessObject 
{
	private static EntityTable thisTable = null;
	private JDataRow myRow;
	static {
		thisTable = new EntityTable("issue_status", BugIssueStatus.class, new String[] {"nsuk"});
		thisTable.setCacheLevel(1);
		}
	
        /**
         * Used to initialise things in this object
         */
        private final void initialise(){
            //append stuff here to setup stuff in this object
        }

	public static final BugIssueStatus findbyPK(Integer pk) {
		return (BugIssueStatus) thisTable.loadbyPK(pk);
	}

	public static BugIssueStatus findbyHashMap(HashMap altpk, String where) {
		return (BugIssueStatus) thisTable.loadbyHashMap(altpk, where);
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
	 * A status still in creation is marked deleted; a loaded one has its row reverted.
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
	 * the row's save, so cancel afterwards reverts instead of deleting.
	 */
	public final void virtualSave() throws JDataUserException {
		readyToSave();
		myRow.setInCreation(false);
		myRow.snapShot();
	}

	public final String getDescription() {
		return myRow.getString("description");
	}

	public final void setDescription(String val) {
		myRow.setString("description", val);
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
         * Boxes the int for the Integer overload; BugIssue.descStatus calls this form with an
         * issue's status code.
         */
        public static BugIssueStatus findbyPK(int pk){
            return BugIssueStatus.findbyPK(new Integer(pk));
        }

        public static List listStatus(){
            return BugIssueStatus.getET().buildList(null, "issue_status.SELECT_ALL");
        }

        /**
         * Lists every status row, shown by "description"; with includeAll true, "All" is placed at
         * index 0 ahead of the statuses.
         */
        public static DCSComboBoxModel getComboModel(boolean includeAll){
            DCSComboBoxModel cbm =  Helper.buildCBM(listStatus(), "description");
            if (includeAll){
                cbm.insertElementAt("All", null, 0);
            }
            return cbm;
        }

	/**
	 * A new status gets a fresh row flagged in creation, so cancel deletes it instead of
	 * reverting.
	 */
	public BugIssueStatus() {
		myRow = new JDataRow(thisTable);
		myRow.setInCreation(true);
		initialise();
	}

	public BugIssueStatus(JDataRow row) {
		myRow = row;
	}

}
