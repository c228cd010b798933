package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//
// ColorPicker is a custom item that allows the user to pick
// one of a group of colors.
public final class ColorPicker extends CustomItem {
    // properties
    private int backgroundColor = 0xffffff;
    private int width;
    public int itemHeight;
    private int padding = 1;

    // numeric properties
    public int selectedIndex = 0;
    private int cellSize = 25;

    // variables
    private int firstVisibleIndex = 0;
    private int lastVisibleIndex = -1;

    private Image arrowImage;

    private boolean focused = false;

    private int[] colors;

    private String label;

    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public PickerListener listener;


    public ColorPicker(String label, int width, int[] colors) {
        super(null);

        this.label = label;
        this.width = width;
        // One label row plus one row of cells with padding above and below, e.g. 25 + 2 + 13 = 40
        // for a 13-pixel font.
        this.itemHeight = cellSize + padding*2 + font.getHeight();
        this.colors = colors;

        try {
            this.arrowImage = Image.createImage("/com/ebird/resources/images/arrow.gif");
        }
        catch (IOException e) {
        }
    }


    public final void setSelectedIndex (int index) {
        selectedIndex = index;
        repaint();
    }


    public final int getMinContentHeight () {
        return itemHeight;
    }


    public final int getMinContentWidth () {
        return width;
    }


    public final void keyPressed (int code) {
    }


    public final void traverseOut () {
        focused = false;
    }


    public final boolean traverse (int direction, int viewportWidth, int viewportHeight, int[] visibleRect) {
        if (!focused) {
            // the first traversal only gives the item the focus
            focused = true;
            return true;
        }

        if (direction == Canvas.UP) {
            // Returning false for up and down lets the form move focus to a neighbouring item.
            return false;
        }
        else if (direction == Canvas.DOWN) {
            return false;
        }
        else if (direction == Canvas.RIGHT) {
            selectNext();
        }
        else if (direction == Canvas.LEFT) {
            selectPrevious();
        }

        // redraw the picker
        repaint();

        // notify the listener
        if (listener!=null) {
            // Sent after every traversal once focused, even for directions that leave the
            // selection unchanged.
            listener.selectionChanged(this);
        }

        // indicate that no further traversal in the parent's window is necessary
        return true;
    }


    public final int getPrefContentHeight (int width) {
        return itemHeight;
    }


    public final int getPrefContentWidth (int height) {
        return this.width;
    }


    public final void paint (Graphics g, int width, int height) {
        // draw background
        g.setColor(backgroundColor);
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

        // draw colors
        int x = 0;
        int y = font.getHeight();

        // ensure that the selected index is in view
        updateWindow();

        // draw left arrow if necessary
        if (firstVisibleIndex>0) {
            // The left arrow is the image mirrored; cells then start after its width.
            g.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), Sprite.TRANS_MIRROR, x, y, 0);
            x += arrowImage.getWidth();
        }

        // draw colors
        for (int i = firstVisibleIndex; i<=lastVisibleIndex; i++) {
            // draw the color
            g.setColor(colors[i]);
            g.fillRect(x, y, cellSize, cellSize);

            // draw indicator for selected color
            if (i==selectedIndex) {
                // choose an indicator color that contrasts with the cell
                int sum = g.getGreenComponent() + g.getRedComponent() + g.getBlueComponent();
                // The sum ranges from 0 to 765; above 192 gives a black frame, otherwise white,
                // e.g. 0x000080 sums to 128 and gets white.
                if (sum>192) {
                    // calculate indicator color
                    g.setColor(0x000000);
                }
                else {
                    g.setColor(0xffffff);
                }

                // draw the indicator for the selected cell
                g.drawRect(x + 1, y + 1, cellSize - 2, cellSize - 2);
                g.drawRect(x + 2, y + 2, cellSize - 4, cellSize - 4);
            }

            // advance the draw pointer
            x += cellSize;
        }

        // draw right arrow if necessary
        if (lastVisibleIndex<(colors.length - 1)) {
            // Placed against the right edge of the item width, not after the last cell.
            g.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), Sprite.TRANS_NONE, this.width - 5 - arrowImage.getWidth(), font.getHeight(), 0);
        }
    }


    /**
     * Moves the window of visible cells so selectedIndex lies within
     * firstVisibleIndex..lastVisibleIndex; the -1 start value is replaced on the first paint.
     */
    private void updateWindow() {
        // ensure that the index of the last visible cell is initialized to something
        if (lastVisibleIndex==-1) {
            lastVisibleIndex = firstVisibleIndex + (visibleCount() - 1);
        }

        // ensure that lastVisibleIndex doesn't exceed the number of cells
        if ((lastVisibleIndex + 1) > colors.length) {
            // Clamps the last index to the final color.
            lastVisibleIndex = colors.length - 1;
        }

        // handle user pressing right
        if (lastVisibleIndex < selectedIndex) {
            lastVisibleIndex = selectedIndex;
            // Slides the window so the selection is the last cell, e.g. 5 visible and selected 7
            // gives 3..7. Wrapping from the first color to the last also lands here.
            firstVisibleIndex = lastVisibleIndex - visibleCount() + 1;
            return;
        }

        // handle user pressing left
        if (firstVisibleIndex>selectedIndex) {
            firstVisibleIndex = selectedIndex;
            // The selection becomes the first visible cell, e.g. 5 visible and selected 0 gives
            // 0..4.
            lastVisibleIndex = firstVisibleIndex + (visibleCount() - 1);
        }
    }


    private int visibleCount() {
        // Counts whole cells that fit the item width, e.g. width 130 with 25-pixel cells gives 5.
        int count = 0;

        int available = width;

        // calculate count of visible cells
        int mod = available % cellSize;
        if (mod / cellSize >= .5) {
            count++;
        }
        count += (available - mod) / cellSize;

        return count;
    }


    private void selectPrevious() {
        selectedIndex--;
        if (selectedIndex<0) {
            // Left on the first color wraps to the last, and right on the last wraps to the first.
            selectedIndex = colors.length - 1;
        }
    }


    private void selectNext() {
        selectedIndex++;
        if (selectedIndex>=colors.length) {
            selectedIndex = 0;
        }
    }
}
