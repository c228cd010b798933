/*
 * Paints a background into the current clip area. Unless the painter reports itself opaque, it
 * first fills the clip with the painter's background colour, then optionally draws the image,
 * either tiled or placed by its anchor. Subclasses supply the colour, image, anchor and flags, and
 * the caller's drawing colour is restored afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BackgroundPainter
	{

	public abstract int getColor(int i);

	public abstract Image getImage();

	public abstract int getAnchor();

	public abstract boolean isTiled();

	public abstract boolean isOpaque();

	public final void drawBackground(Graphics g, boolean drawImage)

		{
		if (g == null)

			{
			throw new IllegalArgumentException(

					"Graphics parameter cannot be null");
			}

		int oldColor = g.getColor();

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		// An opaque painter skips the colour fill, so whatever is already drawn stays under the
		// image.
		if (!isOpaque())
			{
			g.setColor(getColor(Display.COLOR_BACKGROUND));
			g.fillRect(clipX, clipY, clipWidth, clipHeight);
			}

		// Background fill complete

		// Now on to painting the image

		Image backgroundImage = null;

		if ((backgroundImage = getImage()) != null && drawImage)
			{
			if (isTiled())
				{
				int imageWidth = backgroundImage.getWidth();
				int imageHeight = backgroundImage.getHeight();

				// Tile counts round down, and the loops run to cx and cy inclusive so a partial
				// tile covers the remainder: clip width 100 and image width 30 give cx 3 and tiles
				// at x 0, 30, 60 and 90.
				int cx = clipWidth
						/ imageWidth;

				int cy = clipHeight
						/ imageHeight;

				System.out.println("CX = " + cx + "CY =" + cy);

				for (int i = 0; i <= cx; i++)
					{
					for (int j = 0; j <= cy; j++)
						{
						g.drawImage(backgroundImage, i * imageWidth, j
								* imageHeight, Graphics.LEFT

								| Graphics.TOP);
						}
					}
				}
			else

				{
				// Non-tiled painting, positioned by the anchor

				int anchor = getAnchor();

				int x = 0;
				int y = 0;

				// RIGHT and BOTTOM put the anchor point at the far edge of the clip size. The
				// centre tests run later, so they win if both flags are set.
				if ((anchor & Graphics.RIGHT) > 0)
					x = clipWidth;

				if ((anchor & Graphics.HCENTER) > 0)
					x = clipWidth / 2;

				if ((anchor & Graphics.BOTTOM) > 0)
					y = clipHeight;

				if ((anchor & Graphics.VCENTER) > 0)
					y = clipHeight / 2;

				g
						.drawImage(backgroundImage, x, y,

						anchor);
				}
			}

		g.setColor(oldColor);

		}

	}
