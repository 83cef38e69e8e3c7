/*
 * Builds and runs an SQL query on the issue table from optional filters. Each setter turns its
 * value into a "column operator value" text and adds it to keys; listResults joins them with AND
 * after "select * from issue where" and loads BugIssue rows; run() turns those into an
 * eight-column table model. keys is never cleared, so callers use one instance per query: call the
 * setters, then run().
 */
package ie.galrirel.bugtracker;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;
import ie.galrirel.JData.Helper;
import ie.galrirel.JData.JDataRuntimeException;
import ie.galrirel.common.DCSTableModel;
import ie.galrirel.common.DCSUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ProcessListEnquiry
{
	private List keys;
    
	
    /**
     * Method setParam
     *
     
     * @param  var String
     * @param  op  String
     * @param  val String
     
     */
    public void setParam(String var, String op, String val)
    {
        // Parts are joined with single spaces and nothing is quoted or escaped, so text values
        // must carry their own quotes. For example setParam("closed", "in", "(0, 1)") adds "closed
        // in (0, 1)".
        keys.add(new StringBuffer()
                        .append(var)
                        .append(' ')
                        .append(op)
                        .append(' ')
                        .append(val)
                        .toString());
    }
    
    public DCSTableModel run()
    {
        List results = listResults();

        // methods[i] supplies the values of column i and heads[i] its heading, so the two arrays
        // must stay the same length and in the same order. Columns 0 and 7 both come from getIcon
        // and have blank headings.
        String[] methods = new String[]{"<M>getIcon", "nsuk", "when_logged", "<M>descProject", "short_desc", "<M>descAssigned", "<M>descStatus", "<M>getIcon"};
        String[] heads = new String[]{"", "Issue No", "Date", "Project", "Desc", "Assigned To", "Status", ""};
        String[] hidden = new String[]{"nsuk","Problem"};

        DCSTableModel model = Helper.buildTM(results, methods, heads, BugIssue.getET());
        return model;
    }
    
    /**
     * Method listResults
     *
     
     * @return List
     
     */
    private final List listResults()
    {
        // Construct a SELECT statement with our parameters
		StringBuffer buf = new StringBuffer();
		// With keys "project = 3" and "closed = 0" the clause becomes "project = 3 AND closed =
		// 0".
		for (Iterator it = keys.iterator();it.hasNext();)
		    Helper.sepAppend(buf, " AND ", (String)it.next());
		
		// Without conditions the statement would end at "where", so an empty list is returned and
		// no query runs.
		if (buf.length() == 0)
		    return new Vector();
		    
		String sql = new StringBuffer()
		    .append("select * from issue where ")
		    .append(buf.toString())
		    .toString();
		    
		try
		{// Issue the query
			PreparedStatement ps = DBConnection.getConnection().prepareStatement(sql);
		    ResultSet rs = Helper.executeQuery(sql);
		    List results = BugIssue.getET().buildListFromPS(ps);
		    
		    rs.close();
		    ps.close();            
		    return results;
		        
		}
		catch(SQLException e)
		{
		    // Prints the failing statement, then rethrows it as an unchecked
		    // JDataRuntimeException.
		    System.out.println(new StringBuffer()
		            .append("SQL[")
		            .append(sql)
		            .append(']')
		            .toString());
		                
		    throw new JDataRuntimeException("SQLException", e);
		}
    }
    
    /**
     * Method setFromDate
     *
     
     * @param  from Date
     
     */
    public void setFromDate(Date from)
    {
        // A null date adds no condition; otherwise the start of that day is used, as '<date>
        // 00:00'.
        if(from != null)
            setParam("when_logged", ">=", new StringBuffer().append("'").append(Helper.DB_FORMAT.format(from)).append(" 00:00'").toString());
    }
    
    /**
     * Method setToDate
     *
     
     * @param  to Date
     
     */
    public void setToDate(Date to)
    {
        // The last second of the To date, so that whole day is included.
        if(to != null)
            setParam("when_logged", "<=", new StringBuffer().append("'").append(Helper.DB_FORMAT.format(to)).append(" 23:59:59'").toString());
    }

    public void setAssigned(BugDeveloper val)
    {
    	if ( val == null )
    		return;
    	
        // Compares assigned_to with the developer's getNsuk value, unquoted; null adds no
        // condition.
        setParam("assigned_to", "=", new StringBuffer()
        .append(val.getNsuk())
        .toString());
    }
    
    public void setStatus(BugIssueStatus val)
    {
    	if ( val == null )
    		return;
        // Same pattern as setAssigned, on issue_status.
        setParam("issue_status", "=", new StringBuffer()
        .append(val.getNsuk())
        .toString());
    }

    public void setProject(BugProject val)
    {
    	if ( val == null )
    		return;
        // Same pattern as setAssigned, on project.
        setParam("project", "=", new StringBuffer()
        .append(val.getNsuk())
        .toString());
    }

    public void setClosed(boolean val)
    {
        // Always adds a condition, using the numeric form DCSUtils gives for the boolean.
        setParam("closed", "=", new StringBuffer()
                .append(DCSUtils.getBooleanToNumericValue(val))
                .toString());
    }

    
    // ========================== TEST ==========================
    public static void main(String[] args)
    {
        // Loads config.ini and opens a database connection.
        Configuration.create("config.ini");
        DBConnection.newConnection("roches");
    }

    
    /**
     * Constructor ProcessListEnquiry
     *
     */
    public ProcessListEnquiry()
    {
        // Init fields
    	initFields();
    }
    
    private final void initFields()
    {
    	// Starts with no conditions, so a fresh instance that is only run returns an empty list.
    	keys = new Vector();
    }

}
