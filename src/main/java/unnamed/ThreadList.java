/*
 * Lists the messages of one MessageStore newest first and acts on the selected row. The
 * constructor reads every record through loadAll, sorts store.recordIds into descending order in
 * place and appends one row per id, so row i stands for recordIds element i. commandAction relies
 * on this when it turns getSelectedIndex into a record id, and deleting one message keeps both in
 * step. Drafts show their text and other stores show a summary field, each with an opened or
 * closed icon.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class ThreadList extends List implements CommandListener
{
    public Command selectCommand, backCommand, viewCommand, deleteCommand, deleteAllCommand, statsCommand;
    public MessageStore store;
    public String title;
    public Command dismissCommand;

    public ThreadList(String t, MessageStore mcs)
    {
        // Selecting a row of an IMPLICIT list fires selectCommand.
        super(Strings.loading, List.IMPLICIT);
        store = mcs;
        title = t;
        statsCommand = new Command(Strings.memoryStatus, Command.SCREEN, 1);
        deleteAllCommand = new Command(Strings.deleteAll, Command.SCREEN, 1);
        viewCommand = new Command(Strings.messageDetails, Command.SCREEN, 1);
        deleteCommand = new Command(Strings.delete, Command.SCREEN, 1);
        selectCommand = new Command(Strings.open, Command.OK, 1);
        backCommand = new Command(Strings.back, Command.BACK, 1);
        addCommand(selectCommand);
        addCommand(viewCommand);
        addCommand(deleteCommand);
        addCommand(deleteAllCommand);
        addCommand(statsCommand);
        addCommand(backCommand);
        setCommandListener(this);
        setSelectCommand(selectCommand);
        Image closedImg = null;
        Image openImg = null;
        try 
        {
            closedImg = Image.createImage("/com/ebird/resources/images/closed.gif");
            openImg = Image.createImage("/com/ebird/resources/images/opened.gif");
        }
        catch(IOException ioe)
        {
            // If loading fails, any icon not yet loaded stays null, and List.append then adds rows
            // with text only.
            AppMain.logException(ioe);
        }
        // Clears any existing rows before the store is read; the title still shows Strings.loading
        // until setTitle at the end.
        deleteAll();
        store.openStore();
        Hashtable ht = store.loadAll();
        store.closeStore();
        // Sort the record ids in descending order
        for(int v = 0;v < store.recordIds.size();v++)
        {
            // Compares every pair and swaps whenever element v is greater than element r. For
            // example, ids 1,2,3 stay unchanged for v=0, become 2,1,3 for v=1 and end as 3,2,1 for
            // v=2.
            for(int r = 0;r < store.recordIds.size();r++)
            {
                if(((Integer)store.recordIds.elementAt(v)).intValue() > ((Integer)store.recordIds.elementAt(r)).intValue())
                {
                    Integer tmp = (Integer)store.recordIds.elementAt(v);
                    store.recordIds.setElementAt(store.recordIds.elementAt(r), v);
                    store.recordIds.setElementAt(tmp, r);
                }
            }
        }
        int size = store.recordIds.size();
        for(int i = 0; i < size; i++)
        {
            // Looks each sorted id up in the table from loadAll; the fields of a record arrive as
            // a String array.
            String str[] = (String[])ht.get(store.recordIds.elementAt(i));
            String s;
        
            if(store instanceof DraftsFolder)
            {
                StringBuffer sb;
                // Draft rows show field 3 from its fifth character on, filtered below; e.g.
                // "ab^xcd" shows as "abcd", and a '^' at the very end is simply dropped.
                String text = str[3].substring(4);
                int len = text.length();
                sb = new StringBuffer();
                // Drop every '^' together with the character after it
                for(int c = 0; c < len; c++)
                {
                    if(text.charAt(c) == '^')
                    {
                        c++;
                    }
                    else
                    {
                        sb.append(text.charAt(c));
                    }
                }
                s = sb.toString();
            }
            else
            {
                s = str[1];
            }
            if(str[0] == "1")
            {
                append(s, openImg);
            }
            else
            {
                append(s, closedImg);
            }
        }
        setTitle(title);
    }

    public final void commandAction(Command command, Displayable disp)
    {
        // Opened for every command, including Back, and closed once at the end of the method.
        store.openStore();
        if(command == backCommand)
        {
            AppMain.midlet.display(new HomeScreen());
        }
        else if(store.recordIds.size() > 0)
        {
            if(command == selectCommand)
            {
                DataPacket smsMsg = store.readMessage(((Integer)store.recordIds.elementAt(getSelectedIndex())).intValue());
                AppMain.midlet.display(new MessageView(smsMsg, title, store));
            }
            else if(command == deleteCommand)
            {
                // Removes the record, its id and its row at the same position. The row goes last
                // because getSelectedIndex is read for the first two steps and would change once
                // the row is gone.
                store.deleteMessage((Integer)store.recordIds.elementAt(getSelectedIndex()));
                store.recordIds.removeElementAt(getSelectedIndex());
                delete(getSelectedIndex());
            }
            else if(command == deleteAllCommand)
            {
                store.closeStore();
                store.deleteAll();
                deleteAll();
            }
            else if(command == viewCommand)
            {
                AppMain.midlet.display(new MessageDetailsForm(store.loadMessage(((Integer)store.recordIds.elementAt(getSelectedIndex())).intValue())));
            }
            else if(command == statsCommand)
            {
                AppMain.midlet.display(new StatsForm());
            }
        }
        else
        {
            showEmptyAlert();
        }
        store.closeStore();
    }

    private void showEmptyAlert()
    {
        // The alert stays until dismissed and plays the error sound; its Back command opens a new
        // HomeScreen rather than returning to this list.
        Alert emptyAlert = new Alert(title + Strings.empty, " ", null, AlertType.ERROR);
        emptyAlert.setTimeout(Alert.FOREVER);
        AlertType.ERROR.playSound(AppMain.midlet.getDisplay());
        dismissCommand = new Command(Strings.back, Command.SCREEN, 2);
        emptyAlert.addCommand(dismissCommand);
        emptyAlert.setCommandListener(new CommandListener()
        {
            public final void commandAction(Command c, Displayable dis)
            {
                if(c == dismissCommand)
                {
                    AppMain.midlet.display(new HomeScreen());
                }
            }
        });
        AppMain.midlet.display(emptyAlert);
    }
}
