/*
 * Shows how much record space AppMain.inbox uses and has free, each in kilobytes with two
 * decimals, and returns to AppMain.previousScreen on Back. The store is opened only for the two
 * size reads and is closed before the form is built.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class StatsForm extends Form implements CommandListener
{
    private StringItem headerItem, usedItem, freeItem;
    private Command backCommand;

    public StatsForm()
    {
        super(null);
        AppMain.inbox.openStore();
        // Integer result in hundredths of a unit of 1024, e.g. 3000 bytes give 292, shown as
        // "2.92 Kb".
        int usedKb = AppMain.inbox.getUsedSpace() * 100 / 1024;
        // The int product stays exact only while a size is at most 21,474,836 bytes; beyond that,
        // multiplying by 100 exceeds the int range.
        int freeKb = AppMain.inbox.getFreeSpace() * 100 / 1024;
        AppMain.inbox.closeStore();
        String usedStr = formatKilobytes(String.valueOf(usedKb)) + " Kb";
        String freeStr = formatKilobytes(String.valueOf(freeKb)) + " Kb";
        backCommand = new Command(Strings.back, Command.BACK, 1);
        headerItem = new StringItem(Strings.type, Strings.inbox);
        usedItem = new StringItem(Strings.usedMemory, usedStr);
        freeItem = new StringItem(Strings.availableMemory, freeStr);
        append(headerItem);
        append(usedItem);
        append(freeItem);
        addCommand(backCommand);
        setCommandListener(this);
    }

    // Turns hundredths of a kilobyte into a decimal string, e.g. "1234" -> "12.34"
    private static String formatKilobytes(String s)
    {
        // Pads to two digits so both substrings exist, e.g. "5" becomes "05" and the result is
        // ".05".
        while(s.length() < 2)
        {
            s = "0" + s;
        }
        int len = s.length();
        return s.substring(0, len - 2) + "." + s.substring(len - 2);
    }

    public final void commandAction(Command command, Displayable disp)
    {
        if(command == backCommand)
        {
            AppMain.midlet.display(AppMain.previousScreen);
        }
    }
}
