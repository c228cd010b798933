/*
 * Builds the home menu as one MenuListItem in a Form and sends each chosen entry to a newly built
 * screen through AppMain.midlet.display, so this form becomes AppMain.previousScreen. The menu's
 * listener is this form, so FIRE on an entry arrives in itemActivated, which switches on
 * menu.selectedIndex. The Exit command reaches commandAction and goes to AppMain.exit.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * The home menu. Choosing an entry (FIRE) opens that part of the app; Exit ends it.
 */
public final class HomeScreen extends Form implements CommandListener, PickerListener
{
    public MenuListItem menu;
    public Command exitCommand;

    public HomeScreen()
    {
        super(null);
        // The order of this array fixes the indexes itemActivated switches on: entry 0 is
        // newMessage, 1 to 3 are the three message stores, and 7 is languageSwitch.
        menu = new MenuListItem(null, "", AppMain.screenWidth, AppMain.screenHeight,
                "/com/ebird/resources/images/menu_item.png", "/com/ebird/resources/images/menu_item_selected.png",
                0x000000, 0xFF0000, new String[] {Strings.newMessage, Strings.inboxTitle, Strings.outboxTitle,
                        Strings.drafts, Strings.balance, Strings.help, Strings.aboutUs, Strings.languageSwitch}, true);
        menu.listener = this;
        append(menu);
        exitCommand = new Command(Strings.exit, Command.EXIT, 1);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void itemActivated()
    {
        // Index 7, and any index not matched below, falls to default, which toggles the language.
        switch (menu.selectedIndex)
        {
            case 0:
                AppMain.midlet.display(new ComposeForm());
                break;
            case 1:
                AppMain.midlet.display(new ThreadList(Strings.inbox, AppMain.inbox));
                break;
            case 2:
                AppMain.midlet.display(new ThreadList(Strings.outbox, AppMain.outbox));
                break;
            case 3:
                AppMain.midlet.display(new ThreadList(Strings.draftsBox, AppMain.drafts));
                break;
            case 4:
                AppMain.midlet.display(new LoginForm());
                break;
            case 5:
                AppMain.midlet.display(new InfoForm2());
                break;
            case 6:
                AppMain.midlet.display(new OkAlert(Strings.aboutUs, Strings.aboutText, new AlertDismissListener()
                {
                    public final void dismissed()
                    {
                        // Dismissing About builds a new HomeScreen rather than redisplaying this
                        // one.
                        AppMain.midlet.display(new HomeScreen());
                    }
                }));
                break;
            default:
                // Toggles only between "ar" and "en": any language other than "ar" becomes "ar". A
                // new HomeScreen follows because this form reads its labels from Strings only in
                // its constructor.
                AppMain.setLanguage(AppMain.language.equals("ar") ? "en" : "ar");
                AppMain.midlet.display(new HomeScreen());
        }
    }

    public final void selectionChanged(Item item)
    {
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == exitCommand)
        {
            AppMain.exit();
        }
    }
}
