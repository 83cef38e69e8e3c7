package ie.galrirel.beans;

import ie.galrirel.common.DCSReportJfree8;

/**
 * A source of a report, which PanelReportIcons builds and shows.
 */
public interface Reportable
{
	public DCSReportJfree8 getReport();
}
