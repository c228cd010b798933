/*
 * Draws a list of strings inside a fixed-size form item and keeps a red box around the selected
 * row. Focus traversal moves the selection up and down. paint keeps the visible window of rows,
 * topIndex to lastVisibleIndex, around selectedIndex, and recomputes it whenever lastVisibleIndex
 * has been reset to -1. A PickerListener, when set, hears selection changes and FIRE key presses.
 * The content size is always the width and height given to the constructor.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollList extends CustomItem
{
    private Vector items;
    private PickerListener listener = null;
    /**
     * A lastVisibleIndex of -1 means the window is stale and paint must recompute the last row
     * from topIndex.
     */
    private int selectedIndex = 0, topIndex = 0, lastVisibleIndex = -1;
    private boolean hasFocus = false;
    private int minWidth, minHeight, backColor = 0xffffff, textColor = 0x000000, selectedColor = 0xff0000;
    private Font font;
    private int lineHeight = 0;

    public ScrollList(int width, int height)
    {
        super(null);
        items = new Vector();
        minWidth = width;
        minHeight = height;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // Four pixels above the font height: text is drawn two pixels below each row's top, which
        // leaves space for the selection rectangle.
        lineHeight = font.getHeight() + 4;
    }

    public final void addItem(String text)
    {
        items.addElement(text);
        lastVisibleIndex = -1;
        // A new item becomes the selection. Because lastVisibleIndex is reset, the next paint
        // first refills the window from topIndex and then scrolls down if the new last row falls
        // outside it.
        selectedIndex = items.size() - 1;
        repaint();
    }
    
    private void removeItem(int index)
    {
        // Moves the selection up before removing the row, e.g. removing index 2 of 3 leaves index
        // 1 selected. Removing index 0 keeps selection 0, which then points to the next item. An
        // index past the end, as on an empty list, removes nothing.
        if(index >= items.size())
        {
            return;
        }
        moveUp();
        lastVisibleIndex = -1;
        items.removeElementAt(index);
        repaint();
    }

    public final void removeSelected()
    {
        removeItem(selectedIndex);
    }

    public final void clear()
    {
        items.removeAllElements();
        // selectedIndex and topIndex keep their values; paint returns before using them while the
        // list is empty, and addItem sets the selection again.
        repaint();
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final String[] getItems()
    {
        String s[] = new String[items.size()];
        items.copyInto(s);
        return s;
    }

    public final int getMinContentHeight()
    {
        return minHeight;
    }

    public final int getMinContentWidth()
    {
        return minWidth;
    }

    public final void keyPressed(int i)
    {
        if(getGameAction(i) == Canvas.FIRE && listener != null)
        {
            listener.itemActivated();
        }
    }

    public final void traverseOut()
    {
        hasFocus = false;
    }

    public final boolean traverse(int dir, int viewportWidth, int viewportHeight, int visRect[])
    {
        // The first traverse after focus arrives only takes the focus and leaves the selection
        // where it was.
        if(!hasFocus)
        {
            hasFocus = true;
            return true;
        }
        
        switch(dir)
        {
            // Returning false for left and right lets the form move focus elsewhere.
            case Canvas.LEFT:
            case Canvas.RIGHT:
                return false;
        
            case Canvas.UP:
                // At the top or bottom row the move fails and false is returned, so the form can
                // pass focus to the neighbouring item while the selection stays clamped.
                if(!moveUp())
                {
                    return false;                
                }
                break;
                
            case Canvas.DOWN:
                if(!moveDown())
                {
                    return false;
                }
                break;
        }
        repaint();
        if(listener != null)
        {
            listener.selectionChanged(this);
        }
        return true;
    }

    public final int getPrefContentHeight(int preferredHeight)
    {
        return minHeight;
    }

    public final int getPrefContentWidth(int preferredWidth)
    {
        return minWidth;
    }

    public final void paint(Graphics graphics, int width, int height)
    {
        graphics.setColor(backColor);
        graphics.fillRect(0, 0, width, height);
        if(items.size() == 0)
        {
            return;
        }

        graphics.setFont(font);
        if(selectedIndex < 0)
        {
            selectedIndex = 0;
        }
        
        if(topIndex < 0)
        {
            topIndex = 0;
            selectedIndex = 0;
        }
        
        if(lastVisibleIndex < 0)
        {
            adjustTopIndex();            
        }
        
        // Example with minHeight 100 and lineHeight 20, which gives five full rows: selecting row
        // 6 below a window of 0 to 4 sets lastVisibleIndex to 6 and topIndex to 6 - 5 + 1 = 2, so
        // rows 2 to 6 show. Selecting above topIndex scrolls the other way.
        if(lastVisibleIndex < selectedIndex)
        {            
            lastVisibleIndex = selectedIndex;
            adjustBottomIndex();
        }
        else if(topIndex > selectedIndex)
        {
            topIndex = selectedIndex;
            adjustTopIndex();      
        }

        int itemIndex = 0;
        // Rows are placed by their position in the window, itemIndex, not by their index in the
        // list.
        for(int i = topIndex; i <= lastVisibleIndex; i++)
        {
            if(i == selectedIndex)
            {
                graphics.setColor(selectedColor);
                graphics.drawRect(1, itemIndex * lineHeight + 1, width - 2, lineHeight - 1);
            }
            else
            {
                graphics.setColor(textColor);
            }
            graphics.drawString((String)items.elementAt(i), 5, itemIndex * lineHeight + 2, 0);
            itemIndex++;
        }
    }

    // Computes the last visible row from the top row and the visible height
    private void adjustTopIndex()
    {
        int h = minHeight;
        // Only whole rows count, e.g. a height of 110 with 20-pixel rows is cut to 100, giving
        // five rows; the height used is minHeight, not the height paint receives.
        h -= h % lineHeight;
        lastVisibleIndex = topIndex + h / lineHeight - 1;
        if(lastVisibleIndex >= items.size())
        {
            lastVisibleIndex = items.size() - 1;
        }
    }

    // Computes the top row from the last visible row and the visible height
    private void adjustBottomIndex()
    {
        int h = minHeight;
        h -= h % lineHeight;
        
        topIndex = lastVisibleIndex - h / lineHeight + 1;
        if(topIndex < 0)
        {
            topIndex = 0;
        }
    }

    private boolean moveUp()
    {
        selectedIndex--;
        if(selectedIndex < 0)
        {
            selectedIndex = 0;
            return false;
        }
        return true;
    }

    private boolean moveDown()
    {
        selectedIndex++;
        if(selectedIndex >= items.size())
        {
            selectedIndex = items.size() - 1;
            return false;
        }
        return true;
    }
}
