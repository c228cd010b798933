/*
 * Symbol page opened from a ComposeForm. It relies on AppMain.previousScreen being that
 * ComposeForm, which XMS.display set when it showed this page, and it returns to that form on Ok,
 * FIRE or Back.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * Symbol picker: FIRE or Ok inserts the chosen character into the editor of the ComposeForm that
 * opened this page.
 */
public final class MainForm extends Form implements CommandListener, PickerListener
{
    public CharPicker symbols;
    public Command okCommand, backCommand;

    public MainForm()
    {
        super(null);
        symbols = new CharPicker(Strings.addSymbol, AppMain.screenWidth, AppMain.screenHeight / 2);
        symbols.listener = this;
        append(symbols);
        okCommand = new Command(Strings.ok, Command.OK, 1);
        backCommand = new Command(Strings.back, Command.BACK, 2);
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Precondition: previousScreen must be a ComposeForm, since it is cast to one to reach its
     * editor.
     */
    public final void itemActivated()
    {
        ((ComposeForm) AppMain.previousScreen).editor.insertChar(symbols.currentChar());
        // Redisplaying previousScreen shows the same compose form again, with its text, instead of
        // building a new one; display also makes this page the new previousScreen.
        AppMain.midlet.display(AppMain.previousScreen);
    }

    public final void selectionChanged(Item item)
    {
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == okCommand)
        {
            itemActivated();
        }
        else
        {
            AppMain.midlet.display(AppMain.previousScreen);
        }
    }
}
