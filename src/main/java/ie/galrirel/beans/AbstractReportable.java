/*
 * Empty base class for report sources.
 */
package ie.galrirel.beans;

public abstract class AbstractReportable implements Reportable
{
}
