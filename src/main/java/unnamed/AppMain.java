/*
 * Starts the SMS program and holds its shared state. start places the midlet, preferences, three
 * message stores, sender, receiver and identity in public static fields that the screens read
 * directly. It then picks the string table from the saved language and shows a full-screen splash
 * whose continue command leads to previousScreen or a new HomeScreen. The AppMain instance made in
 * start is handed to the receiver, so incoming messages can reach showMessage. start must run
 * before any screen is built, because screens read midlet, settings and the stores from these
 * fields.
 */
package unnamed;

import com.ebird.XMS;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AppMain
{
    /**
     * The splash continue command and the StatsForm back command both return to this screen; when
     * it is null the splash opens a new HomeScreen instead.
     */
    public static Displayable previousScreen;
    public static Displayable homeScreen;
    public static XMS midlet;
    public static String language;
    public static PrefStore settings;
    public static Identity identity;
    public static MessageStore inbox, drafts, outbox;
    public static SmsSender sender;
    public static SmsReceiver receiver;
    public static int screenWidth;
    public static int screenHeight;
    
    /**
     * Stores an incoming message in the inbox and then shows it. The lock on inbox keeps the open,
     * add and close of one message from interleaving with another thread doing the same. sms must
     * also be a DataPacket, or the casts throw ClassCastException.
     */
    public final void showMessage(SmsMessage sms)
    {
        synchronized(inbox)
        {
            inbox.openStore();
            inbox.addMessage((DataPacket)sms);
            inbox.closeStore();
        }
        midlet.display(new MessageView((DataPacket)sms, "Inbox", inbox));
    }
    
    
    public static void start(XMS instance)
    {
        try
        {
            // Assigned first because the later steps and the splash listener reach the display
            // through AppMain.midlet.
            midlet = instance;
            AddressUtils.init();
            settings = new PrefStore();
        
            sender = new SmsSender();
            inbox = new InboxScreen();
            drafts = new DraftsFolder();
            outbox = new OutboxFolder();
        
            new AddressUtils();
            identity = new Identity();

            // Read after settings exists; setLanguage writes back under the same "langauge" key,
            // so the choice is kept across runs.
            language = AppMain.settings.get("langauge");
            if(language != "")
            {
                setLanguage(language);
            }
            else
            {
                setLanguage("ar");
            }
        
            AppMain app = new AppMain();
            receiver = new SmsReceiver(); 
            receiver.app = app;
        
        
            SplashCanvas splashCanvas = new SplashCanvas(AppMain.midlet.getDisplay());
            splashCanvas.setCommandListener(new CommandListener()
            {
                public final void commandAction(Command command, Displayable d)
                {
                    if (command == SplashCanvas.continueCommand)
                    {
                        if (AppMain.previousScreen != null)
                        {
                            AppMain.midlet.display(AppMain.previousScreen);
                        }
                        else
                        {
                            AppMain.midlet.display(new HomeScreen());
                        }
                    }
                }
            });

            Image splashImage = null;
    
            try 
            {
                splashImage = Image.createImage("/com/ebird/resources/images/splash.png");           
            }
            catch(IOException e)
            {
                logException(e);
            }
    
            // The editor and the lists are sized from the screen that forms get.
            screenWidth = splashCanvas.getWidth();
            screenHeight = splashCanvas.getHeight();
            splashCanvas.setFullScreenMode(true);
            splashCanvas.displayDelay = 3000;
            // Center the splash picture on a white, screen-sized image
            Image offscreen = Image.createImage(splashCanvas.getWidth(), splashCanvas.getHeight());
            Graphics graphics = offscreen.getGraphics();
            graphics.setColor(0xFFFFFF);
                graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
    
            // Centers by halving the free space: a 200x100 picture on a 240x320 screen lands at
            // (20, 110), and anchor 0 places that point at the picture's top-left corner.
            graphics.drawImage(splashImage, (graphics.getClipWidth() - splashImage.getWidth()) / 2, (graphics.getClipHeight() - splashImage.getHeight()) / 2, 0);
            splashCanvas.setBackgroundImage(offscreen);
            AppMain.midlet.displayAlert(splashCanvas);
        }
        catch (Exception e)
        {
            logException(e);
            
        }
    }
    
    public static void exit()
    {
        midlet.exitMIDlet();
    }
    
    
    /**
    * Prints an error message and the stack trace
    *
    * @param   e the exception to log
    * @param   str  custom string to log with the stack trace
    */
    public static void logError(Throwable e, String str)
    {
        StringBuffer sb = new StringBuffer(str);
        // With a null throwable only the given string is printed, with no newline and no stack
        // trace.
        if (e != null)
        { 
            sb.append("\n"); 
            sb.append(e.toString()); 
        }
        System.out.println(sb.toString());
        if (e != null)
        {
            e.printStackTrace();
        }
    }

    
    /**
     * Logs an exception with the "Error:" prefix
     */
    public static void logException(Exception e)
    {
        logError(e, "Error:");
    }
    
    public static void setLanguage(String lang)
    {
        // Only "en" and "ar" construct a string table; any other code constructs none but is still
        // stored and saved.
        if(lang.equals("en"))
        {
            new LocalizedStrings();
        }
        else if(lang.equals("ar"))
        {
            new ArabicStrings();
        }
        language = lang;
        settings.put("langauge", language);
    }
}
