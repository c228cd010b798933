package unnamed;

import java.io.File;
import java.util.function.BooleanSupplier;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;

import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator inside the test's JVM, and plays the parts of the phone's
 * Form (traverse, FIRE) and of other phones on the SMS network.
 */
final class Phone {
    static final String NUMBER = "5550100";

    static void start(String rms) {
        AppMain.midlet = null;
        AppMain.previousScreen = null;
        System.setProperty("phone.number", NUMBER);
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "com.ebird.XMS"});
        waitFor(() -> AppMain.midlet != null && current() instanceof SplashCanvas);
    }

    /** Deletes the record stores that "--rms file" keeps under user.home. */
    static void clearFileStores() {
        deleteTree(new File(System.getProperty("user.home"), ".microemulator"));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        file.delete();
    }

    static HomeScreen home() {
        start("memory");
        SplashCanvas splash = (SplashCanvas) current();
        splash.commandListener.commandAction(SplashCanvas.continueCommand, splash);
        return shown(HomeScreen.class);
    }

    /** Waits until the display shows a screen of type screen (it can lag behind setCurrent). */
    static <T> T shown(Class<T> screen) {
        waitFor(() -> screen.isInstance(current()));
        return screen.cast(current());
    }

    static Displayable current() {
        return AppMain.midlet.getDisplay().getCurrent();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Moves the home menu's selection down to entry, chooses it and waits for screen. Choosing is
     * what the item does on FIRE; MicroEmulator 2.0.4 hands FIRE to no custom item, so the test
     * makes the item's call itself.
     */
    static <T> T choose(HomeScreen home, int entry, Class<T> screen) {
        while (home.menu.selectedIndex != entry) {
            move(home.menu, Canvas.DOWN, 1);
        }
        home.menu.listener.itemActivated();
        waitFor(() -> current() != home);
        return shown(screen);
    }

    /** Traverses item (any of the app's custom items) times times in direction, as a Form does. */
    static void move(Object item, int direction, int times) {
        try {
            for (int i = 0; i < times; i++) {
                item.getClass().getMethod("traverse", int.class, int.class, int.class, int[].class).invoke(item, direction, 0, 0, new int[4]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many messages store holds. */
    static int count(MessageStore store) {
        store.openStore();
        int count = store.loadAll().size();
        store.closeStore();
        return count;
    }

    static void exit() {
        if (AppMain.midlet != null) {
            AppMain.exit();
            AppMain.midlet = null;
        }
    }

    /** Sends payload to number's port 16166 as the phone with the number from. */
    static void send(String from, String to, byte[] payload) throws Exception {
        System.setProperty("phone.number", from);
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + to + ":16166");
            BinaryMessage message = (BinaryMessage) connection.newMessage("binary");
            message.setPayloadData(payload);
            connection.send(message);
            connection.close();
        } finally {
            System.setProperty("phone.number", NUMBER);
        }
    }

    /** Opens the SMS port 16166 of another phone, with the number number. */
    static MessageConnection listen(String number) throws Exception {
        System.setProperty("phone.number", number);
        try {
            return (MessageConnection) Connector.open("sms://:16166");
        } finally {
            System.setProperty("phone.number", NUMBER);
        }
    }
}
