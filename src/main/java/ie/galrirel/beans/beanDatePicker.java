package ie.galrirel.beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/**
 * A date entry field in the form dd/mm/yyyy.
 */
public class beanDatePicker extends JTextField
{
	private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

	public beanDatePicker()
	{
		super(8);
		format.setLenient(false);
		setToolTipText("dd/mm/yyyy");
	}

	/**
	 * Null when the field is empty or holds no date.
	 */
	public Date getDate()
	{
		try
		{
			return format.parse(getText().trim());
		}
		catch (ParseException e)
		{
			return null;
		}
	}
}
