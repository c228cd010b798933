/*
 * Shows a fixed string of symbol characters as a grid of rows and lets the user move a highlight
 * through it with the traversal keys, telling a PickerListener about each move and about the fire
 * key. The constructor wraps the characters into rows that fit the item width. paint draws only a
 * window of rows and scrolls it so the selected row stays on screen. The selection is held both as
 * charIndex into the string and as lineIndex and columnIndex into the rows. Left and right step
 * charIndex and derive the row and column, while up and down step the row and derive charIndex.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CharPicker extends CustomItem {
	/**
	 * Rows built by wrapText. Joined in order, they give back charset exactly, which both sync
	 * methods rely on to convert between a flat index and a row and column.
	 */
	private Vector lines;
	private Font font;
	private int backgroundColor = 0xffffff;
	private int foregroundColor = 0;
	private String charset = "~!@#$%&*()[]{}.?,;:+=-<>|/\\\"";
	private int width, height;
	private int padding = 10;
	/**
	 * These hold the same selected cell in two forms. Each move changes one form and calls a sync
	 * method to update the other before paint reads lineIndex and columnIndex.
	 */
	private int charIndex = 0, lineIndex = 0, columnIndex = 0;
	private int gap = 5;
	private int firstVisibleLine = 0;
	private int lastVisibleLine = -1;
	/**
	 * traverseOut clears this, so the traverse that brings focus back into the item does not also
	 * move the selection.
	 */
	private boolean traversed = false;
	public PickerListener listener;
	
	public CharPicker(String label, int width, int height) {
		super(label);
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
		this.width = width;
		this.height = height;
		this.wrapText();
	}
	
	public final char currentChar() {
		return charset.charAt(charIndex);
	}
	
	public final int getMinContentHeight() {
		return height;
	}

	public final int getMinContentWidth() {
		return width;
	}

	public final void keyPressed(int keyCode) {
		if (getGameAction(keyCode) == Canvas.FIRE && listener != null)
			listener.itemActivated();
	}

	public final void traverseOut() {
		this.traversed = false;
	}

	/**
	 * Every call returns true, so key traversal stays inside this item.
	 */
	public final boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
		// the first traversal only gives the item focus
		if (!traversed) {
			traversed = true;
			return true;
		}
         
		if (dir == Canvas.UP)
			moveUp();
		else if(dir == Canvas.DOWN)
			moveDown();
		else if (dir == Canvas.RIGHT)
			moveRight();
		else if (dir == Canvas.LEFT)
			moveLeft();
		
		if (listener != null)
			listener.selectionChanged(this);
		
		repaint();
      
		return true;
	}

	public final int getPrefContentHeight(int d) { return height; }
    public final int getPrefContentWidth(int d) { return width; }
    
    public final void paint(Graphics g, int w, int h) {
    	g.setColor(backgroundColor);
		g.fillRect(0, 0, w, h);
		g.setColor(foregroundColor);
		g.setFont(font);
		
		this.updateVisibleRange();
		
		// paint the lines of text
		int x = padding;
		int y = padding;
		for(int i= this.firstVisibleLine; i <= this.lastVisibleLine; i++) {
			String line = (String) lines.elementAt(i);
			for (int chr = 0; chr < line.length(); chr++) {
				// Each cell is gap, glyph, gap wide. With gap 5 and a 12-pixel glyph the cell
				// spans 22 pixels and the glyph sits 5 pixels in; x0 keeps the left edge for the
				// highlight box.
				int x0 = x;
				x += gap;
				g.drawString(String.valueOf(line.charAt(chr)), x, y, Graphics.LEFT | Graphics.TOP);
				x += font.stringWidth(String.valueOf(line.charAt(chr)));
				x += gap;
				
				if (i == lineIndex && chr == columnIndex) {
					g.drawRect(x0, y, x-x0, this.lineHeight()-gap);
				}
			}
			x = padding;
			y += this.lineHeight();
		}
    }
    
    private int availableWidth() {
    	return width-(padding*2);
    }
    
    private int availableHeight() {
    	return height-(padding*2);
    }
    
    private void updateVisibleRange() {
    	if (this.lastVisibleLine == -1)
    		this.resetLastVisibleLine();
    	
    	// Scrolls only as far as needed. With 3 visible rows showing 0 to 2, moving to row 5 makes
    	// the window 3 to 5, and moving back to row 1 makes it 1 to 3.
    	if (this.lineIndex < this.firstVisibleLine) {
    		this.firstVisibleLine = this.lineIndex;
    		this.resetLastVisibleLine();
    	} else if (this.lineIndex > this.lastVisibleLine) {
    		this.lastVisibleLine = this.lineIndex;
    		this.firstVisibleLine = this.lastVisibleLine - this.visibleLineCount() + 1;
    	}
    }
    
    private int visibleLineCount() {
    	// Counts the whole rows that fit, because subtracting the remainder first equals integer
    	// division. So 100 pixels with 30-pixel rows gives 3. The count is capped at the number of
    	// rows.
    	int lineCount = (this.availableHeight() - (this.availableHeight() % this.lineHeight())) / this.lineHeight();
    	
    	if (lineCount > this.lines.size()) {
    		return this.lines.size();
    	}
    	
		return lineCount;
    }
    
    private void resetLastVisibleLine() {
    	this.lastVisibleLine = this.firstVisibleLine + this.visibleLineCount() - 1;
    }
    
    /**
     * Up and down wrap between first and last row and keep columnIndex, moved back to the last cell
     * of a shorter row.
     */
    private void moveUp() {
    	this.lineIndex--;
    	if (this.lineIndex < 0) {
    		this.lineIndex = this.lines.size()-1;
    	}
    	
    	this.syncIndexFromLine();
    }
    
    private void moveDown() {
    	this.lineIndex++;
    	if (this.lineIndex >= this.lines.size()) {
    		this.lineIndex = 0;
    	}
    	
    	this.syncIndexFromLine();
    }
    
    private void moveLeft() {
    	this.charIndex--;
    	if (this.charIndex < 0) {
    		this.charIndex = this.charset.length()-1;
    	}
    	
    	this.syncLineFromIndex();
    }
    
    private void moveRight() {
    	this.charIndex++;
    	if (this.charIndex >= this.charset.length()) {
    		this.charIndex = 0;
    	}
    	this.syncLineFromIndex();
    }
    
    private int lineHeight() {
    	return this.font.getHeight() + (gap+gap);
    }
    
    private void wrapText() {
    	this.lines = new Vector();
    	
    	StringBuffer line = new StringBuffer("");
    	int lineWidth = 0;
    	for (int i = 0; i < this.charset.length(); i++) {
    		// Starts a new row when the next cell would reach the available width. With 220 pixels
    		// and 22-pixel cells, after 9 cells the width is 198 and the tenth would make 220, so
    		// each row holds 9.
    		if (lineWidth + this.font.stringWidth(String.valueOf(this.charset.charAt(i)))+(gap+gap) >= this.availableWidth()) {
    			this.lines.addElement(line.toString());
    			line = new StringBuffer("");
    			lineWidth = 0;
    		}
    		line.append(this.charset.charAt(i));
    		lineWidth += ((gap+gap)+this.font.stringWidth(String.valueOf(this.charset.charAt(i))));
    	}
    	this.lines.addElement(line.toString());
    }
    
    private void syncLineFromIndex() {
    	int prevLength = 0;
    	for(int i = 0; i < this.lines.size(); i++) {
    		// Finds the row whose span of flat indexes holds charIndex. With rows of 9, charIndex
    		// 20 falls in row 2, which starts at 18, at column 2.
    		if (prevLength + ((String)this.lines.elementAt(i)).length() > this.charIndex && prevLength <= this.charIndex) {
    			lineIndex = i;
    			columnIndex = this.charIndex - prevLength;
    			return;
    		}
    		prevLength += ((String)this.lines.elementAt(i)).length();
    	}
    }
    
    private void syncIndexFromLine() {
    	int index = 0;
    	
    	// Sums the lengths of the rows above the selected one. With rows of 9, row 2 column 3
    	// gives charIndex 21.
    	for(int i = 0; i < this.lineIndex; i++) {
    		index += ((String)this.lines.elementAt(i)).length(); 
    	}
    	
    	if (this.columnIndex >= ((String)this.lines.elementAt(this.lineIndex)).length())
    		this.columnIndex = ((String)this.lines.elementAt(this.lineIndex)).length() - 1;
    	index += this.columnIndex;
    	
    	this.charIndex = index;
    }
}
