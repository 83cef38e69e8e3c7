/*
 * Sets up a report run through DCSReportJfree8: the constructor names its XML layout and
 * abbreviation, and three setters add project, status and assignee filter values as report
 * properties.
 */
package ie.galrirel.bugtracker;

import ie.galrirel.common.DCSReportJfree8;

public class rptBugTracker extends DCSReportJfree8
{
	private boolean stopped;	
	
	public void setXMLFile()
	{
		super.setXMLFile("BugTracker.xml");
	}
	
	public void setReportAbbreviatedName()
	{
		abbreviation = "BUGTRAK";		
	}
	
	public String getReportName()
	{
		return "Bug Tracker Issues";
	}
	
	
	/**
	 * Each setter stores its value under its own Filter key via addProperty.
	 */
	public void setProject(String project)
	{
		addProperty("FilterProject", project);			
	}

	public void setStatus(String status)
	{
		addProperty("FilterStatus", status);			
	}
	public void setAssignedTo(String assignedTo)
	{
		addProperty("FilterAssignedTo", assignedTo);			
	}
		
	public static void main(String [] args)
	{
	}

	private final void initFields()
	{
		stopped = false;		
	}


	public rptBugTracker()
	{
		initFields();
		this.setXMLFile();
		this.setReportAbbreviatedName();
	}





}
