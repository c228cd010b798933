/*
 * Keeps one ColorTheme per Display in a static table: getInstance returns the stored one, or
 * creates and stores it on first request. Colors are read straight from that Display, and the
 * background it describes has no image and is neither tiled nor opaque.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ColorTheme extends BackgroundPainter {
	private static Hashtable instances = new Hashtable(1);
	private Display display;
	
	private ColorTheme(Display display) {
		super();
		this.display = display;
	}
	
	public static ColorTheme getInstance(Display display) {
		if (display == null)
			throw new IllegalArgumentException("Display parameter cannot be null");
		
		ColorTheme instance = (ColorTheme) ColorTheme.instances.get(display);
		if (instance == null) {
			instance = new ColorTheme(display);
			ColorTheme.instances.put(display, instance);
		}
		
		return instance;
	}
	
	public final int getColor(int type) {
		return display.getColor(type);
	}
	
	public final Image getImage() {
		return null;
	}
	
	public final int getAnchor() {
		return Graphics.TOP | Graphics.LEFT;
	}
	
	public final boolean isTiled() {
		return false;
	}
	
	public final boolean isOpaque() {
		return false;
	}
}
