/*
 * Wraps one row of the "issue" entity table, with typed getters and setters for its columns and
 * helpers that turn its key columns into display text and a status icon. An issue built with the
 * no-argument constructor is stamped with the current time, the logged-in developer and status
 * LOGGED, so BugDeveloper.setLoggedIn must have been called first. descAssigned, descProject and
 * descStatus resolve keys through BugDeveloper, BugProject and BugIssueStatus lookups, and fall
 * back to placeholder text when a key is null or the lookup finds nothing.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.JData.BusinessObject;
import ie.galrirel.JData.EntityTable;
import ie.galrirel.JData.JDataNotFoundException;
import ie.galrirel.JData.JDataRow;
import ie.galrirel.JData.JDataUserException;

import java.util.Date;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class BugIssue implements BusinessObject 
{
	private static EntityTable thisTable = null;
	private JDataRow myRow;


        /**
         * Status codes stored in issue_status; initialise gives new issues LOGGED, and getIcon
         * maps each code to one of the icons below.
         */
        private static final int LOGGED = 1;
        private static final int ASSIGNED =2;
        private static final int FIXED =3;
        private static final int CLOSED = 4;

        // Holds the images to be displayed for each status
        static ImageIcon IMAGE_LOGGED = new ImageIcon(BugIssue.class.getResource("/ie/galrirel/icons/16x16/shadow/bug_red.png"));
        static ImageIcon IMAGE_ASSIGNED = new ImageIcon(BugIssue.class.getResource("/ie/galrirel/icons/16x16/shadow/bug_yellow.png"));
        static ImageIcon IMAGE_FIXED = new ImageIcon(BugIssue.class.getResource("/ie/galrirel/icons/16x16/shadow/bug_green.png"));
        static ImageIcon IMAGE_CLOSED = new ImageIcon(BugIssue.class.getResource("/ie/galrirel/icons/16x16/shadow/bug_blue.png"));

	static {
		// Unlike the developer, status and project tables, no cache level is set on the issue
		// table.
		thisTable = new EntityTable("issue", BugIssue.class, new String[] {"nsuk"});
		}
	
        /**
         * Used to initialise things in this object
         */
        private final void initialise(){
            //append stuff here to setup stuff in this object
            setWhenLogged(new Date());
            // getLoggedIn() is dereferenced directly, so building an issue while no developer is
            // logged in throws a NullPointerException.
            setLoggedBy(BugDeveloper.getLoggedIn().getNsuk());
            setIssueStatus(LOGGED);
        }

	public static final BugIssue findbyPK(Integer pk) {
		return (BugIssue) thisTable.loadbyPK(pk);
	}

	public static BugIssue findbyHashMap(HashMap altpk, String where) {
		return (BugIssue) thisTable.loadbyHashMap(altpk, where);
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
	 * An issue still in creation is marked deleted; a loaded issue has its row reverted.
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
	 * the row's save, so a later cancel reverts to this snapshot.
	 */
	public final void virtualSave() throws JDataUserException {
		readyToSave();
		myRow.setInCreation(false);
		myRow.snapShot();
	}

	public final int getIssueClass() {
		return myRow.getInt("issue_class");
	}

	public final void setIssueClass(int val) {
		myRow.setInt("issue_class", val);
	}

	/**
	 * The Integer overload lets a caller store null in issue_class, which the int overload cannot
	 * express; isnullIssueClass then reports true.
	 */
	public final void setIssueClass(Integer vali) {
		myRow.setInteger("issue_class", vali);
	}

	/**
	 * Reads the raw column value because getIssueClass returns a primitive int and cannot show
	 * that the column is null.
	 */
	public final boolean isnullIssueClass() {
		if(myRow.getColumnValue("issue_class") == null) return true;
		return false;
	}

	public final int getLoggedBy() {
		return myRow.getInt("logged_by");
	}

	public final void setLoggedBy(int val) {
		myRow.setInt("logged_by", val);
	}

	public final String getShortDesc() {
		return myRow.getString("short_desc");
	}

	public final void setShortDesc(String val) {
		myRow.setString("short_desc", val);
	}

	public final boolean isnullShortDesc() {
		if(myRow.getColumnValue("short_desc") == null) return true;
		return false;
	}

	public final String getProblem() {
		return myRow.getString("problem");
	}

	public final void setProblem(String val) {
		myRow.setString("problem", val);
	}

	public final boolean isnullProblem() {
		if(myRow.getColumnValue("problem") == null) return true;
		return false;
	}

	public final boolean isClosed() {
		return myRow.getBoolean("closed");
	}

	public final void setClosed(boolean val) {
		myRow.setBoolean("closed", val);
	}

	public final int getProject() {
		return myRow.getInt("project");
	}

	public final void setProject(int val) {
		myRow.setInt("project", val);
	}

	public final void setProject(Integer vali) {
		myRow.setInteger("project", vali);
	}

	public final boolean isnullProject() {
		if(myRow.getColumnValue("project") == null) return true;
		return false;
	}

	public final int getNsuk() {
		return myRow.getInt("nsuk");
	}

	public final Date getWhenLogged() {
		return myRow.getDate("when_logged");
	}

	public final void setWhenLogged(Date val) {
		myRow.setDate("when_logged", val);
	}

	public final int getLockCount() {
		return myRow.getInt("lock_count");
	}

	public final void setLockCount(int val) {
		myRow.setInt("lock_count", val);
	}

	public final String getResolution() {
		return myRow.getString("resolution");
	}

	public final void setResolution(String val) {
		myRow.setString("resolution", val);
	}

	public final boolean isnullResolution() {
		if(myRow.getColumnValue("resolution") == null) return true;
		return false;
	}

	public final int getIssueStatus() {
		return myRow.getInt("issue_status");
	}

	public final void setIssueStatus(int val) {
		myRow.setInt("issue_status", val);
	}

	public final int getAssignedTo() {
		return myRow.getInt("assigned_to");
	}

	public final void setAssignedTo(int val) {
		myRow.setInt("assigned_to", val);
	}

	/**
	 * Passing null here clears assigned_to, which is the state descAssigned reports as
	 * "<UNKNOWN>".
	 */
	public final void setAssignedTo(Integer vali) {
		myRow.setInteger("assigned_to", vali);
	}

	public final boolean isnullAssignedTo() {
		if(myRow.getColumnValue("assigned_to") == null) return true;
		return false;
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
         * Get the name of the developer who was assigned to it or <UNKNOWN>
         */
        public final String descAssigned(){
            // A null assigned_to and a key that finds no developer both give "<UNKNOWN>".
            if (this.isnullAssignedTo()){
                return "<UNKNOWN>";
            } else {
                BugDeveloper dev = BugDeveloper.findbyPK(this.getAssignedTo());
                return (dev == null ? "<UNKNOWN>" : dev.getName());
            }
        }

        public final String descStatus(){
            try {
                // A null lookup result gives "<UNKNOWN>", while a JDataNotFoundException gives the
                // raw code instead, e.g. status 7 yields "Invalid [7]".
                BugIssueStatus b = BugIssueStatus.findbyPK(this.getIssueStatus());
                return (b == null ? "<UNKNOWN>" : b.getDescription());
            } catch (JDataNotFoundException ex) {
                return "Invalid [" + this.getIssueStatus() + ']';
            }
        }

        public final String descProject(){
            // A null project column and a key that finds no project both give "<UNKNOWN>".
            if (this.isnullProject()){
                return "<UNKNOWN>";
            } else {
                BugProject proj = BugProject.findbyPK(this.getProject());
                return (proj == null ? "<UNKNOWN>" : proj.getProjectName());
            }
        }

        public ImageIcon getIcon(){
            // Codes 1 to 4 map to the four status icons; any other value, such as 5, returns null,
            // so callers drawing the icon must allow for no image.
            switch(this.getIssueStatus()){
                case LOGGED:      return BugIssue.IMAGE_LOGGED;
                case ASSIGNED:    return BugIssue.IMAGE_ASSIGNED;
                case FIXED:       return BugIssue.IMAGE_FIXED;
                case CLOSED:      return BugIssue.IMAGE_CLOSED;
                default: return null;
            }
        }

	/**
	 * Fresh row flagged in creation, then initialise fills in when-logged, logged-by and status;
	 * calling this before setLoggedIn fails inside initialise.
	 */
	public BugIssue() {
		myRow = new JDataRow(thisTable);
		myRow.setInCreation(true);
		initialise();
	}

	public BugIssue(JDataRow row) {
		myRow = row;
	}
}
