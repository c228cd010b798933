/*
 * Drives the app on the emulator through the Phone helpers. The tests cover the first start, each
 * home-menu entry and its way back, the language switch across a restart, and Exit. The @After
 * method ends the app after every test, so each test starts its own.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class AppTest {
    @After
    public void exit() {
        Phone.exit();
    }

    @Test
    public void startShowsTheSplashThenTheHomeMenuInArabic() {
        Phone.start("memory");
        HomeScreen home = Phone.shown(HomeScreen.class);
        // A first start is expected to be in Arabic, with Strings filled from ArabicStrings.
        assertEquals("ar", AppMain.language);
        assertEquals(new ArabicStrings().newMessage, Strings.newMessage);
        assertNotNull(home.menu);
    }

    @Test
    public void eachEntryOpensItsScreenAndBackOkOrExitThereLeadsHome() {
        // Indexed by menu entry. Entries 1 to 3 all open a ThreadList, over the inbox, the outbox
        // and the drafts.
        Class[] screens = {ComposeForm.class, ThreadList.class, ThreadList.class, ThreadList.class, LoginForm.class, InfoForm2.class, OkAlert.class};
        HomeScreen home = Phone.home();
        for (int entry = 0; entry < screens.length; entry++) {
            Displayable screen = (Displayable) Phone.choose(home, entry, screens[entry]);
            // Leaving compose asks whether to keep a draft; Cancel is chosen so nothing is saved
            // and home is shown.
            if (screen instanceof ComposeForm) {
                ((ComposeForm) screen).commandAction(((ComposeForm) screen).exitCommand, screen);
                ConfirmAlert prompt = Phone.shown(ConfirmAlert.class);
                prompt.commandAction(prompt.cancelCommand, prompt);
            } else if (screen instanceof ThreadList) {
                ((ThreadList) screen).commandAction(((ThreadList) screen).backCommand, screen);
            } else if (screen instanceof LoginForm) {
                ((LoginForm) screen).commandAction(((LoginForm) screen).backCommand, screen);
            } else if (screen instanceof InfoForm2) {
                ((InfoForm2) screen).commandAction(((InfoForm2) screen).backCommand, screen);
            } else {
                ((OkAlert) screen).commandAction(((OkAlert) screen).okCommand, screen);
            }
            // Waits for the shown screen to change, because display may not take effect at once.
            // After that, home must be a HomeScreen again.
            Phone.waitFor(() -> Phone.current() != screen);
            home = Phone.shown(HomeScreen.class);
        }
    }

    @Test
    public void theLanguageSwitchShowsEnglishAndSurvivesARestart() {
        Phone.clearFileStores();
        // The file stores are cleared first, so the second start in the same mode sees only what
        // this run writes.
        Phone.start("file");
        SplashCanvas splash = (SplashCanvas) Phone.current();
        // The splash is continued by hand instead of waiting for displayDelay.
        splash.commandListener.commandAction(SplashCanvas.continueCommand, splash);
        // Entry 7 is the language switch, which leads to a new HomeScreen in English.
        HomeScreen english = Phone.choose(Phone.shown(HomeScreen.class), 7, HomeScreen.class);
        assertEquals("Compose", Strings.newMessage);
        Phone.exit();

        Phone.start("file");
        assertEquals("en", AppMain.language);
        assertEquals("Compose", Strings.newMessage);
    }

    @Test
    public void exitOnTheHomeMenuEndsTheMidlet() {
        HomeScreen home = Phone.home();
        MIDlet midlet = AppMain.midlet;
        home.commandAction(home.exitCommand, home);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        // Only destroyApp sets receiver.stopped, so this shows that Exit went through destroyApp.
        assertTrue(AppMain.receiver.stopped);
        AppMain.midlet = null;
    }
}
