/*
 * Builds a JFreeReport from an XML definition found beside the class, a private copy of a table
 * model's rows and named properties, then shows it in a preview frame. The setters have to run
 * before createReport, and show calls createReport each time, so every preview parses the
 * definition again.
 */
package ie.galrirel.common;

import ie.galrirel.JData.JDataRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.parser.base.ReportGenerator;

/**
 * A JFreeReport 0.8 report: an XML definition beside the subclass, the rows of a table model and
 * named properties.
 */
public class DCSReportJfree8
{
	/**
	 * Serves as the report name and preview title; it stays null unless a subclass or a class in
	 * this package sets it.
	 */
	protected String abbreviation;
	/**
	 * Resolved with getClass().getResource, so a name without a leading slash is looked up in the
	 * runtime subclass's package.
	 */
	private String xmlFile;
	private TableModel tableModel;
	private final HashMap properties = new HashMap();

	public void setXMLFile(String name)
	{
		xmlFile = name;
	}

	public String getReportName()
	{
		return abbreviation;
	}

	public void addProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	/**
	 * The report works on a copy of the rows, so its edits never reach the source.
	 */
	public void setTableModel(TableModel source)
	{
		// Copied cell by cell into a model of the same size, so changes to the source show only
		// after another call.
		Object[] names = new Object[source.getColumnCount()];
		for (int c = 0; c < names.length; c++)
			names[c] = source.getColumnName(c);
		DefaultTableModel copy = new DefaultTableModel(names, source.getRowCount());
		for (int r = 0; r < source.getRowCount(); r++)
			for (int c = 0; c < names.length; c++)
				copy.setValueAt(source.getValueAt(r, c), r, c);
		tableModel = copy;
	}

	public TableModel getTableModel()
	{
		return tableModel;
	}

	public JFreeReport createReport()
	{
		// The library is started before the parser is used.
		JFreeReportBoot.getInstance().start();
		try
		{
			JFreeReport report = ReportGenerator.getInstance().parseReport(getClass().getResource(xmlFile));
			report.setData(tableModel);
			// Properties are set after the data, each under its own name.
			for (Iterator it = properties.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				report.setProperty((String) entry.getKey(), entry.getValue());
			}
			return report;
		}
		catch (Exception e)
		{
			// Any failure to find or parse the definition is wrapped unchecked, with the file
			// name.
			throw new JDataRuntimeException("Cannot load report " + xmlFile, e);
		}
	}

	/**
	 * The preview window, which prints and exports the report.
	 */
	public void show()
	{
		try
		{
			// Failures of createReport, already wrapped, are wrapped again with the report name.
			PreviewFrame frame = new PreviewFrame(createReport());
			frame.setTitle(getReportName());
			frame.pack();
			frame.setVisible(true);
		}
		catch (Exception e)
		{
			throw new JDataRuntimeException("Cannot show report " + getReportName(), e);
		}
	}
}
