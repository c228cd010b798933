package com.ebird;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AppMain;

/**
 * The MIDlet. It keeps track of the screen it shows itself, since Display.getCurrent() can lag
 * behind setCurrent.
 */
public final class XMS extends MIDlet
{
    private boolean started = false;
    private Displayable current;

    protected void startApp()
    {
        if (!started)
        {
            started = true;
            AppMain.start(this);
        }
        else if (current != null)
        {
            getDisplay().setCurrent(current);
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        if (AppMain.receiver == null)
        {
            return;
        }
        AppMain.receiver.stopped = true;
        try
        {
            if (AppMain.receiver.connection != null)
            {
                AppMain.receiver.connection.close();
            }
        }
        catch (IOException e)
        {
            AppMain.logError(e, "smscon.close()");
        }
    }

    public Display getDisplay()
    {
        return Display.getDisplay(this);
    }

    /**
     * Shows d and records the screen it replaces in AppMain.previousScreen.
     */
    public void display(Displayable d)
    {
        AppMain.previousScreen = current;
        current = d;
        getDisplay().setCurrent(d);
    }

    /**
     * Shows d without recording it.
     */
    public void displayAlert(Displayable d)
    {
        getDisplay().setCurrent(d);
    }

    public void exitMIDlet()
    {
        destroyApp(true);
        notifyDestroyed();
    }
}
