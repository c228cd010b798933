/*
 * Base canvas that paints the background through a BackgroundPainter, then an optional image and
 * text centred in the clip area. It records the screen that was current when it was shown, so
 * showNext can return there when no next screen is set. When no painter is given, it falls back to
 * the colour theme for the display.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas extends Canvas {
	/**
	 * Used for all screen switching; the constructor rejects null, so it is never null.
	 */
	public Display display;

	private Image backgroundImage;
	private String text;
	private Font defaultFont = Font.getFont(Font.STYLE_PLAIN);

	public Font font = defaultFont;
	private Displayable nextScreen;
	private Alert alert;
	private Displayable previousScreen;

	/**
	 * Kept here because Displayable offers no getter for its listener, so other code can reach the
	 * listener through this field.
	 */
	public CommandListener commandListener;

	public BackgroundPainter background;

	/**
	 * Delegates with a null painter, which selects the theme background.
	 */
	public BaseCanvas(Display display) throws IllegalArgumentException {
		this(display, null);
	}

	public BaseCanvas(Display display, BackgroundPainter b)

	{
		if (display == null)
			throw new IllegalArgumentException(
					"Display parameter cannot be null.");

		this.display = display;

		initBackground(display, b);
	}

	public final void setBackgroundImage(Image backgroundImage) {
		this.backgroundImage = backgroundImage;
		repaint();
	}

	public void setCommandListener(CommandListener l) {
		super.setCommandListener(l);
		commandListener = l;
	}

	/**
	 * Paints the specified region of the display. Override for custom result.
	 */
	public void paint(Graphics g) {
		background.drawBackground(g, true);
		// The foreground colour comes from the same painter as the background, so text contrasts
		// with the fill.
		g.setColor(background.getColor(Display.COLOR_FOREGROUND));

		g.setFont(font);

		// The centre is taken from the clip rectangle, so during a partial repaint the image and
		// text sit at the middle of the repainted region.
		int centerX = (g.getClipWidth() / 2) + g.getClipX();
		int centerY = (g.getClipHeight() / 2) + g.getClipY();
		if (backgroundImage != null)

			g.drawImage(backgroundImage, centerX, centerY, Graphics.VCENTER
					| Graphics.HCENTER);

		if (text != null) {
			g
					.drawString(text, centerX, centerY, Graphics.BASELINE
							| Graphics.HCENTER);

		}
	}

	/** Called when the screen size is changed. */
	public void sizeChanged(int w, int h) {
		repaint();
	}

	/**
	 * Displays the next screen if one is set, otherwise the screen that was
	 * current when this canvas was shown.
	 */
	public final void showNext() {
		if (nextScreen != null)

			showScreen(display, alert, nextScreen);
		else if (previousScreen != null)
			display.setCurrent(previousScreen);
	}

	/**
	 * With an alert, the display shows it first and moves to nextScreen once the alert is
	 * dismissed. A null nextScreen changes nothing.
	 */
	public static void showScreen(Display display, Alert alert,
			Displayable nextScreen)

	{
		if (nextScreen != null) {
			if (alert != null) {
				display.setCurrent(alert, nextScreen);
			} else {
				display.setCurrent(nextScreen);
			}
		}
	}

	public void showNotify() {
		// Captured before the canvas becomes current, so it normally holds the screen being left.
		previousScreen = display.getCurrent();
		super.showNotify();
	}

	private void initBackground(Display d, BackgroundPainter b) {
		if (b != null) {
			background = b;
		} else {
			background = ColorTheme.getInstance(d);
		}
	}
}
