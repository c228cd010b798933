/*
 * Shows Strings.helpText as one right-aligned StringItem, with a single Back command that opens a
 * new HomeScreen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class InfoForm2 extends Form implements CommandListener
{
    public StringItem messageItem;
    public Command backCommand;

    public InfoForm2()
    {
        super(null);
        backCommand = new Command(Strings.back, Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
        messageItem = new StringItem(null, Strings.helpText);
        messageItem.setLayout(Item.LAYOUT_RIGHT);
        append(messageItem);
    }

    public final void commandAction(Command command, Displayable disp)
    {
        if(command == backCommand)
        {
            // Builds a fresh HomeScreen each time instead of returning to AppMain.previousScreen.
            AppMain.midlet.display(new HomeScreen());
        }
    }
}
