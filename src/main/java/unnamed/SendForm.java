/*
 * Customisation page opened from a ComposeForm. Both ColorPickers report to selectionChanged,
 * which copies their selected indexes into the BorderPicker preview; the preview's own
 * selectedIndex is the border. Nothing reaches the editor until Ok, which writes all three indexes
 * to the editor of AppMain.previousScreen. Ok and Back both then redisplay that screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * Customises the message being written: background, font colour and border. The preview follows
 * both colour pickers. Ok hands the choice to the editor of the ComposeForm that opened this page.
 */
public final class SendForm extends Form implements CommandListener, PickerListener
{
    public ColorPicker backgroundField, foregroundField;
    public BorderPicker preview;
    public Command okCommand, backCommand;

    public SendForm()
    {
        super(null);
        // The two colour pickers take different palettes. Only their indexes are passed on, to the
        // preview and the editor, never the colours.
        backgroundField = new ColorPicker(Strings.backgroundColor, AppMain.screenWidth, SmileyTable.swappedColorPalette);
        foregroundField = new ColorPicker(Strings.fontColor, AppMain.screenWidth, SmileyTable.colorPalette);
        preview = new BorderPicker(Strings.borderColor, AppMain.screenWidth, AppMain.screenHeight / 2);
        backgroundField.listener = this;
        foregroundField.listener = this;
        append(backgroundField);
        append(foregroundField);
        append(preview);
        okCommand = new Command(Strings.ok, Command.OK, 1);
        backCommand = new Command(Strings.back, Command.BACK, 2);
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Called by either colour picker. Both indexes are copied each time, whichever picker moved.
     */
    public final void selectionChanged(Item item)
    {
        preview.setBackgroundIndex(backgroundField.selectedIndex);
        preview.setForegroundIndex(foregroundField.selectedIndex);
    }

    public final void itemActivated()
    {
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == okCommand)
        {
            // Precondition: previousScreen must be a ComposeForm, since it is cast to one here.
            MultiTapTextItem editor = ((ComposeForm) AppMain.previousScreen).editor;
            editor.setBackground(backgroundField.selectedIndex);
            editor.setForeground(foregroundField.selectedIndex);
            editor.setBorder(preview.selectedIndex);
        }
        // Reached for Ok and for any other command, so Back returns without changing the editor.
        AppMain.midlet.display(AppMain.previousScreen);
    }
}
