/*
 * Screen for writing a message. A MultiTapTextItem editor, sized from AppMain.screenWidth and
 * screenHeight, fills the form, and each command either edits the text in place or opens another
 * screen through AppMain.midlet. The second constructor reloads a saved DataPacket into the
 * editor; on exit the text can be saved to AppMain.drafts after a ConfirmAlert. buildCommands
 * registers the form as its own listener, so every command arrives at commandAction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ComposeForm extends Form implements CommandListener
{
    public Command deleteCommand, sendCommand, editCommand, smileyCommand, symbolCommand, exitCommand, directionCommand;
    public MultiTapTextItem editor;
    
    public ComposeForm()
    {
        super(null);
        buildCommands();
    }

    public ComposeForm(DataPacket msg)
    {
        super(null);
        buildCommands();
        // Has to follow buildCommands, which is where the editor is created; before that call
        // editor is null.
        editor.restoreState(msg);
    }

    private void buildCommands()
    {
        // deleteCommand removes one character through backspace.
        deleteCommand = new Command(Strings.delete, Command.OK, 1);
        sendCommand = new Command(Strings.send, Command.SCREEN, 2);
        editCommand = new Command(Strings.edit, Command.SCREEN, 3);
        smileyCommand = new Command(Strings.addSmiley, Command.SCREEN, 4);
        symbolCommand = new Command(Strings.addSymbol, Command.SCREEN, 5);
        exitCommand = new Command(Strings.exit, Command.EXIT, 6);
        directionCommand = new Command(Strings.changeTextDirection, Command.SCREEN, 8);
        addCommand(deleteCommand);
        addCommand(sendCommand);
        addCommand(editCommand);
        addCommand(smileyCommand);
        addCommand(symbolCommand);
        addCommand(exitCommand);
        addCommand(directionCommand);
        editor = new MultiTapTextItem(null, "", AppMain.screenWidth, AppMain.screenHeight);
        append(editor);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == deleteCommand)
        {
            editor.backspace();
        }
        else if(command == sendCommand)
        {
            AppMain.midlet.display(new RecipientForm());
        }
        else if(command == editCommand)
        {
            SendForm sendForm = new SendForm();
            // Hands the editor's current colour and border indexes to the new SendForm, so its
            // choice fields and preview open on the values already in use; border goes to the
            // preview's selected index.
            sendForm.backgroundField.setSelectedIndex(editor.background);
            sendForm.foregroundField.setSelectedIndex(editor.foreground);
            sendForm.preview.setSelectedIndex(editor.border);
            sendForm.preview.setBackgroundIndex(editor.background);
            sendForm.preview.setForegroundIndex(editor.foreground);
            AppMain.midlet.display(sendForm);
        }
        else if(command == smileyCommand)
        {   
            AppMain.midlet.display(new SettingsForm());
        }
        else if(command == symbolCommand)
        {
            AppMain.midlet.display(new MainForm());
        }
        else if(command == exitCommand)
        {
            // The alert waits for an answer, and both listener methods display a HomeScreen
            // because ConfirmAlert itself moves to no other screen after a choice.
            ConfirmAlert confirmAlert = new ConfirmAlert("", Strings.saveToDrafts, new ConfirmListener()
            {
                public final void onConfirm()
                {
                    // Confirming saves the editor state into AppMain.drafts; either answer then
                    // returns home.
                    DataPacket msg = editor.saveState();
                    AppMain.drafts.openStore();
                    AppMain.drafts.addMessage(msg);
                    AppMain.drafts.closeStore();                    
                    AppMain.midlet.display(new HomeScreen());
                }

                public final void onCancel()
                {
                    AppMain.midlet.display(new HomeScreen());
                }
            });
            AppMain.midlet.display(confirmAlert);
        }
        else if(command == directionCommand)
        {
            // Stays on this form; only the editor's text direction changes.
            editor.toggleDirection();
        }
    }
}
