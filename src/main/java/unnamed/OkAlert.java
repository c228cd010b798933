/*
 * An alert with no timeout and a single Ok command. Because it handles its own commands, pressing
 * Ok only calls the listener's dismissed method. The alert does not close itself, so the listener
 * has to change the screen.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class OkAlert extends Alert implements CommandListener
	{

	public AlertDismissListener listener;
	public Command okCommand;

	public OkAlert(String title, String alertText, AlertDismissListener listener)
		{
		super(title);
		setTimeout(Alert.FOREVER);
		setString(alertText);

		this.listener = listener;

		okCommand = new Command("Ok", Command.OK, 1);
		addCommand(okCommand);
		setCommandListener(this);
		}

	public final void commandAction(Command c, Displayable d)
		{
		if (c == okCommand)
			{
			listener.dismissed();
			}
		}

	}
