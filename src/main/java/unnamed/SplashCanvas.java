package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * Shows the splash picture (BaseCanvas's background image). displayDelay ms after it is shown it
 * hands continueCommand to its command listener, unless it is no longer shown by then.
 */
public final class SplashCanvas extends BaseCanvas {
	public static Command continueCommand;
	public int displayDelay = 0;

	public SplashCanvas(Display display) {
		super(display);
		continueCommand = new Command(Strings.ok, Command.OK, 1);
		addCommand(continueCommand);
	}

	public void showNotify() {
		super.showNotify();
		new Thread() {
			public void run() {
				try {
					Thread.sleep(displayDelay);
				} catch (InterruptedException e) {
					return;
				}
				if (isShown() && commandListener != null) {
					commandListener.commandAction(continueCommand, SplashCanvas.this);
				}
			}
		}.start();
	}
}
