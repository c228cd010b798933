/*
 * A form item that draws a vertical list of strings over row images, with an optional header image
 * on top. The constructor loads the row and selected-row images and scales them to three quarters
 * of the content width. The height of the scaled row image sets the height of every row. traverse
 * moves the selection and notifies the listener. paint keeps the window of visible rows,
 * firstVisible to lastVisible, around the selection before drawing it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuListItem extends CustomItem

	{

	/**
	 * Receives itemActivated on FIRE and selectionChanged after each traversal that the item
	 * keeps.
	 */
	public PickerListener listener = null;
	public int selectedIndex = 0;

	private int firstVisible = 0;
	/**
	 * -1 marks the window as not yet computed; the first paint fills it in.
	 */
	private int lastVisible = -1;

	private boolean focused = false;

	
	private Image itemImage;
	private Image selectedImage;
	private int rowHeight;
	private int contentWidth;
	private int contentHeight;
	private int normalColor;
	private int selectedColor;
	private String[] items;
	private boolean wrapAround;
	private Image headerImage;
	/**
	 * Stays 0 without a header, so the rows start at the top edge.
	 */
	private int headerHeight = 0;

	public MenuListItem(String label, String headerImageLocation,
			int contentWidth, int contentHeight, String imageLocation,
			String selectedImageLocation, int normalColor, int selectedColor,
			String[] items, boolean wrapAround)

		{
		super(label);
		this.contentWidth = contentWidth;
		this.contentHeight = contentHeight;
		this.wrapAround = wrapAround;
		this.items = items;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;

		try
			{
			if (headerImageLocation != "" && headerImageLocation != null)
				{
				headerImage = Image.createImage(headerImageLocation);
				headerHeight = headerImage.getHeight();
				}
			itemImage = Image.createImage(imageLocation);
			selectedImage = Image.createImage(selectedImageLocation);
			// The target width is computed with integer division first: a content width of 170
			// gives 170/4 = 42, then 42*3 = 126. The height follows the aspect ratio.
			itemImage = scaleImage(itemImage, this.contentWidth / 4 * 3, 0,
					true);
			selectedImage = scaleImage(selectedImage, this.contentWidth / 4
					* 3, 0, true);
			rowHeight = itemImage.getHeight();
			
			}

		catch (IOException ioe)
			{
			// On failure the item is left with whatever images were loaded before the error, and
			// rowHeight is still 0.
			AppMain.logError(ioe, "Could not start MenuList");
			return;
			} catch (Exception e)
			{
			AppMain.logError(e, "Could not start MenuList");
			return;
			}		
		System.gc();
		

		}
	/**
	 * Returns an image scaled to the width and height provided, if keepAspect
	 * is true, the image aspect ratio is maintained.
	 */
	private static Image scaleImage(Image image, int w, int h, boolean keepAspect)
	{

	    // Nearest-neighbour scaling done with clipping: each target column, and then each row, is
	    // filled by drawing the whole source shifted so that one source column or row falls inside
	    // a one-pixel clip.
	    int imgW = image.getWidth();
	    int imgH = image.getHeight();

	    //If keepAspect is true determine dimension of scaled image
	    if (keepAspect) {
	        if(imgW != w){
	            // The h argument is ignored when keeping aspect. For example, a 100x40 image
	            // scaled to w 50 gets h = 50*40/100 = 20.
	            h = w * imgH / imgW;
	        }
	        //else, use original height
	        else{
	            h= imgH;
	        }

	    }

	    //scale image horizontally
	    Image hScaled = Image.createImage(w, imgH);
	    Graphics g = hScaled.getGraphics();
	    // 16.16 fixed-point step, starting at half a step
	    int delta = (imgW << 16) / w;
	    // Starting at half a step samples the middle of each source span. For imgW 100 and w 50,
	    // delta is 2<<16 and frac starts at 1<<16, so target column 0 takes source column 1 and
	    // target column 1 takes source column 3.
	    int frac = delta / 2;
	    for (int x=0; x<w; x++){
	        g.setClip(x, 0, 1, imgH);
	        g.drawImage(image,x-(frac>>16),0,Graphics.TOP|Graphics.LEFT);
	        frac += delta;
	    }

	    //scale image vertically
	    Image vScaled  = Image.createImage(w, h);
	    g = vScaled.getGraphics();
	    // This pass works on the image already scaled horizontally, so it only has to shrink or
	    // stretch rows.
	    delta = (imgH << 16) / h;
	    frac = delta / 2;
	    for (int y=0; y<h; y++){
	        g.setClip(0, y, w, 1);
	        g.drawImage(hScaled,0,y-(frac>>16),Graphics.TOP|Graphics.LEFT);
	        frac += delta;
	    }
	    return vScaled;
	}

	public final int getMinContentHeight()
		{

		return contentHeight;

		}

	public final int getMinContentWidth()
		{

		return contentWidth;

		}

	public final void keyPressed(int keyCode)
		{
		int gameAction = getGameAction(keyCode);
		// Only FIRE is forwarded; all other keys are ignored here.
		if (gameAction == Canvas.FIRE && listener != null)
			listener.itemActivated();
		}

	public final void traverseOut()
		{
		focused = false;
		}

	public final boolean traverse(int dir, int viewportWidth,
			int viewportHeight, int[] visibleRect_inout)

		{

		if (!focused)
			{
			focused = true;
			}

		// Returning false on LEFT and RIGHT lets the form move focus to a neighbouring item.
		if (dir == Canvas.LEFT)
			return false;
		else if (dir == Canvas.RIGHT)
			return false;
		else if (dir == Canvas.DOWN)
			{
			// When the selection is stuck at an end without wrapping, false hands focus to the
			// next item and skips the repaint and notification.
			if (!moveSelectionDown())
				return false;
			}
		else if (dir == Canvas.UP)
			{
			if (!moveSelectionUp())
				return false;

			}

		// Any other direction, such as the initial entry with no direction, also reaches here and
		// repaints and notifies without moving the selection.
		repaint();

		if (listener != null)
			listener.selectionChanged(this);

		// Traversal and selection complete

		return true;

		}

	public final int getPrefContentHeight(int width)

		{
		return contentHeight;
		}

	public final int getPrefContentWidth(int height)

		{
		return contentWidth;
		}

	public final void paint(Graphics g, int w, int h)

		{

		g.setColor(0xffffff); // white background
		g.fillRect(0, 0, w, h);

		Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_LARGE);

		// Steps down from large to medium to small bold monospace until the font fits the row
		// height. Small is used even if it is still taller than the row.
		if (f.getHeight() > rowHeight)
			{
			f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM);
			}

		if (f.getHeight() > rowHeight)
			{
			f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			}

		g.setFont(f);

		int fontHeight = f.getHeight();

		Image image;

		// Determining last visible item (if not computed already)

		if (lastVisible == -1)
			{
			computeLastVisible();
			}

		// A selection below the window becomes the last visible row; a selection above it becomes
		// the first. The other end is then recomputed from the row capacity.
		if (lastVisible < selectedIndex)
			{
			lastVisible = selectedIndex;
			computeFirstVisible();
			}
		else if (firstVisible > selectedIndex)
			{
			firstVisible = selectedIndex;
			computeLastVisible();
			}

		if (headerImage != null)
			{
			g.drawImage(headerImage, 0, 0, 0);
			}

		// k counts rows drawn from the top of the window, so item i is drawn at row k, not at row
		// i.
		int k = 0;

		for (int i = firstVisible; i <= lastVisible; i++)
			{
			// Centres the text vertically in the row.
			int yOffset = (rowHeight - fontHeight) / 2;

			if (i == selectedIndex)
				{
				image = selectedImage;
				g.setColor(selectedColor);
				}
			else
				{
				g.setColor(normalColor);
				image = itemImage;
				}

			g.drawImage(image, 0, rowHeight * k + headerHeight, 0);

			g.drawString(items[i], 5, rowHeight * k + yOffset + headerHeight, 0);

			k++;
			}

		}

	private void computeLastVisible()
		{
		// Rounds the free height down to whole rows. For example, content height 200, header 20
		// and row height 40 give 180, which rounds to 160, so 4 rows fit and lastVisible =
		// firstVisible + 3, capped at the last item.
		int fittingHeight = (contentHeight - headerHeight);
		fittingHeight -= (fittingHeight % rowHeight);

		lastVisible = firstVisible + (fittingHeight / rowHeight) - 1;

		if (lastVisible >= items.length)
			{
			lastVisible = items.length - 1;
			}
		}

	private void computeFirstVisible()
		{
		int fittingHeight = (contentHeight - headerHeight);
		fittingHeight -= (fittingHeight % rowHeight);

		// The mirror of computeLastVisible: it counts back from lastVisible by the row capacity
		// and clamps at 0.
		firstVisible = lastVisible - (fittingHeight / rowHeight) + 1;

		if (firstVisible < 0)
			firstVisible = 0;
		}

	/**
	 * Returns false only when the selection is already at the top and wrapping is off; the index
	 * is then restored to 0.
	 */
	private boolean moveSelectionUp()
		{
		selectedIndex--;

		if (selectedIndex < 0)
			{
			if (wrapAround)
				selectedIndex = items.length - 1;
			else
				{
				selectedIndex = 0;
				return false;
				}
			}

		return true;

		}

	/**
	 * Returns false only when the selection is already at the bottom and wrapping is off; the
	 * index is then put back on the last item.
	 */
	private boolean moveSelectionDown()
		{
		selectedIndex++;

		if (selectedIndex >= items.length)
			{
			if (wrapAround)
				selectedIndex = 0;
			else
				{
				selectedIndex = items.length - 1;
				return false;
				}
			}

		return true;

		}

	}
