/*
 * Smiley page opened from a ComposeForm. The SlideShowItem reports FIRE to itemActivated, which
 * inserts the chosen smiley into the editor of AppMain.previousScreen and shows that form again.
 * Back returns without inserting anything.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * Smiley picker: FIRE or Ok inserts the chosen smiley into the editor of the ComposeForm that
 * opened this page.
 */
public final class SettingsForm extends Form implements CommandListener, PickerListener
{
    public SlideShowItem smileys;
    public Command okCommand, backCommand;

    public SettingsForm()
    {
        super(null);
        smileys = new SlideShowItem(Strings.chooseSmiley, AppMain.screenWidth, AppMain.screenHeight / 2);
        smileys.listener = this;
        append(smileys);
        okCommand = new Command(Strings.ok, Command.OK, 1);
        backCommand = new Command(Strings.back, Command.BACK, 2);
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * The inserted embed is the smiley's text code; ComposeTest checks that the editor text then
     * equals an entry of SmileyTable.getSmileyTextCodes().
     */
    public final void itemActivated()
    {
        ((ComposeForm) AppMain.previousScreen).editor.insertEmbed(smileys.getCurrentName());
        // Redisplaying previousScreen brings back the same ComposeForm with its text, not a new
        // one.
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
