/*
 * Shows a stored DataPacket read-only. The constructor loads the packet into a MultiTapTextItem
 * and then marks the item disabled. Forward passes the same packet to a new ComposeForm. Back
 * builds a new ThreadList over the store given to the constructor and reuses this form's title as
 * the list's title.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows one message read-only, with its colours, border and smileys. Forward opens it in a new
 * ComposeForm; Back lists the store it came from.
 */
public final class MessageView extends Form implements CommandListener
{
    public DataPacket message;
    public MessageStore store;
    public MultiTapTextItem viewer;
    public Command forwardCommand, backCommand;

    public MessageView(DataPacket msg, String title, MessageStore store)
    {
        super(title);
        this.message = msg;
        this.store = store;
        viewer = new MultiTapTextItem(null, "", AppMain.screenWidth, AppMain.screenHeight);
        // The packet is loaded before disabled is set, so the item shows its text, colours and
        // border but is not meant for typing.
        viewer.restoreState(msg);
        viewer.disabled = true;
        append(viewer);
        forwardCommand = new Command(Strings.forward, Command.SCREEN, 1);
        backCommand = new Command(Strings.back, Command.BACK, 2);
        addCommand(forwardCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == forwardCommand)
        {
            AppMain.midlet.display(new ComposeForm(message));
        }
        else if (command == backCommand)
        {
            // Back builds a fresh ThreadList from this view's title and store rather than
            // returning to previousScreen.
            AppMain.midlet.display(new ThreadList(getTitle(), store));
        }
    }
}
