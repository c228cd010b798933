/*
 * Shows a border preview in a form: a label, then a frame tiled from one image at 20-pixel steps,
 * with sample text inside it. Left and right step through SmileyTable.borderNames with
 * wrap-around, and each step repaints. The sample text uses the chosen foreground and background
 * palette entries. paint loads the image for the selected name only when the selection differs
 * from the last loaded one. Sizes are rounded so the frame area is a multiple of 20.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// BorderPicker is a custom item that lets the user pick a border image with left and right
public final class BorderPicker extends CustomItem {
    // properties
    private String[] borderNames;
    /**
     * Set once in the constructor and returned as both the minimum and preferred content size.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Offset of the sample text from the top-left corner of the inner area.
     */
    private int margin = 3;
    /**
     * Indexes SmileyTable.swappedColorPalette, while foregroundIndex indexes
     * SmileyTable.colorPalette.
     */
    private int backgroundIndex = 0;
    private int foregroundIndex = 0;

    // numeric properties
    public int selectedIndex = 0;
    /**
     * Counts only while image is non-null, so the first paint always loads.
     */
    private int loadedIndex = 0;

    // variables
    private boolean focused = false;

    private Image image = null;

    private Font font;

    private String label;


    public BorderPicker (String label, int width, int height) {
        super(null);

        this.label = label;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

        // Rounds down to a multiple of 20, for example 107 becomes 100.
        itemWidth  = width - (width % 20);

        // Only the part below the label is rounded. With height 100 and font height 13: 87 rounds
        // to 80, and adding 13 gives 93.
        height -= font.getHeight();
        itemHeight = height - (height % 20) + font.getHeight();

        this.borderNames = SmileyTable.borderNames;
    }


    public final void setSelectedIndex (int index) {
        selectedIndex = index;
        repaint();
    }


    public final void setBackgroundIndex (int aColorIndex) {
        backgroundIndex = aColorIndex;
        repaint();
    }


    public final void setForegroundIndex (int aColorIndex) {
        foregroundIndex = aColorIndex;
        repaint();
    }


    public final int getMinContentHeight () {
        return itemHeight;
    }


    public final int getMinContentWidth () {
        return itemWidth;
    }


    public final void keyPressed (int code) {
    }


    public final void traverseOut () {
        focused = false;
    }


    /**
     * The first call only takes focus. Up and down return false so the form moves focus to a
     * neighbouring item. Other directions fall through to a repaint.
     */
    public final boolean traverse (int direction, int viewportWidth, int viewportHeight, int[] visibleRect) {
        if (!focused) {
            focused = true;
            return true;
        }

        if (direction == Canvas.LEFT) {
            // select the previous border
            selectedIndex--;
            if (selectedIndex<0) {
                selectedIndex = borderNames.length - 1;
            }
        }
        else if (direction == Canvas.RIGHT) {
            // select the next border
            selectedIndex++;
            if (selectedIndex >= borderNames.length) {
                selectedIndex = 0;
            }
        }
        else if (direction == Canvas.UP) {
            // prevent going up by returning false
            return false;
        }
        else if (direction == Canvas.DOWN) {
            // prevent going down by returning false
            return false;
        }

        // redraw the picker
        repaint();

        return true;
    }


    public final int getPrefContentHeight (int width) {
        return itemHeight;
    }


    public final int getPrefContentWidth (int height) {
        return itemWidth;
    }


    public final void paint (Graphics g, int width, int height) {
        // draw background
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);


        // draw label
        String text = label;
        if (focused) {
            g.setColor(0xFF0000);
            text +=" << >>";
        }
        else {
            g.setColor(0x000000);
        }
        g.drawString(text, 0, 0, 0);

        if (borderNames[selectedIndex]=="")  {
            return;
        }

        // load a new image
        if (selectedIndex != loadedIndex || image==null) {
            try {
                image = Image.createImage("/com/ebird/resources/big_borders/"+borderNames[selectedIndex]);
            }

            catch (IOException ie) {
                return;
            }

            loadedIndex = selectedIndex;
        }

        // draw borders
        for (int y = font.getHeight(); ; y += 20) {
            g.drawImage(image, 0, y, 0);
            if (y >= height - 20) {
                break;
            }
        }
        for (int y = font.getHeight(); ; y += 20) {
            g.drawImage(image, width - 20, y, 0);
            if (y >= height - 20) {
                break;
            }
        }
        // With width 100, tiles go at x 0 to 100. The last one lies past the item's right edge.
        for (int x = 0; ; x += 20) {
            g.drawImage(image, x, font.getHeight(), 0);
            if (x >= width) {
                break;
            }
        }
        for (int x = 0; ; x+=20) {
            g.drawImage(image, x, height - 20, 0);
            if (x >= width) {
                break;
            }
        }

        // calculate the workspace
        g.translate(20, 20 + font.getHeight());
        int localHeight = height - 20 - 20 - font.getHeight();
        int localWidth = width - 20 - 20;

        // clear the workspace
        g.setColor(SmileyTable.swappedColorPalette[backgroundIndex]);
        g.fillRect(0,0, localWidth, localHeight);

        // draw the writing
        g.setColor(SmileyTable.colorPalette[foregroundIndex]);
        g.setFont(Font.getDefaultFont());
        g.drawString(Strings.welcome, margin, margin, 0);
        // The second line sits one default-font height below the first.
        g.drawString(Strings.trial, margin, margin + g.getFont().getHeight(), 0);
    }
}
