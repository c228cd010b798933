/*
 * A yes/no alert with no timeout that reports the user's choice to a ConfirmListener and does
 * nothing else. Moving to another screen after either answer is left to the listener, since the
 * alert never dismisses itself.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class ConfirmAlert extends Alert implements CommandListener
{
    public ConfirmListener listener; 
    public Command confirmCommand;
    public Command cancelCommand;

    //******** CONSTRUCTOR ********//
        
    /**
     * Constructs a modal confirmation alert
     */
    public ConfirmAlert(String title, String text, ConfirmListener listener)
    {
        super(title);
        setTimeout(Alert.FOREVER);
        setString(text);
        // Must be non-null, since commandAction calls it without a check.
        this.listener = listener;
        confirmCommand = new Command(Strings.yes, Command.OK, 1);
        cancelCommand = new Command(Strings.no, Command.CANCEL, 2);
        addCommand(confirmCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    //******** INTERFACE ********//
        
    /**
     * Passes the confirm or cancel command on to the listener
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == confirmCommand)
        {
            listener.onConfirm();
        }
        else if(command == cancelCommand)
        {
            listener.onCancel();
        }
    }
}
