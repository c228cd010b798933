package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text field for phone-keypad multi-tap entry with inline smileys. Each smiley is held in text as
 * one '^' placeholder, and embeds maps that placeholder's offset to its code, so every edit to
 * text must shift the embed keys to match.
 */
public final class MultiTapTextItem extends CustomItem{

//Attributes-----------------------------------------------------------------------------------

private StringBuffer text;

/**
 * Hashtable containing the embedded smiley codes indexed by
 * their offset within the text (Integer int value)
 */
private Hashtable embeds;
/**
 *This count holds the current text length plus the length of the embedded text
 *
 *<p>It makes it easy to calculate the message length when it must be split into
 *several parts
 *
 *<p>It is only updated when adding or removing text or embeds
 */
private int charCount = 0;

/**
 * Saved and restored through DataPacket.version; the constructor leaves it at 1.
 */
private int version = 0;

private Font font;
public int background = 0;
public int foreground = 0;
public int border = 0;
private int borderCache = 0;
private Image borderImage;
private int width;
private int height;
private int padding = 3;
private int inputMode = 0;
private int lastKey = -1;
private int tapIndex = 0;
private long lastKeyTime = 0;
private int cursor = 0;
private int cursorMove = 0;
private int line = 0;
private int columnInLine = 0;
private int firstLine = 0;
private int lastLine = 0;
public boolean disabled = false;
private boolean focused = false;

private String modeLabel = "";
	
private boolean rightToLeft = false;//false=LtoR

/**
 * The row index is the digit key. Repeated taps cycle through the row modulo its length: key 2
 * tapped three times gives 'c', a fourth tap gives '2', and a fifth wraps back to 'a'.
 */
private char[][] tapTableLower = {
	   {' ','0'},
       {'.',',','\'','?','!','\"','1', '-','(',')','@','/',':','_'},
       {'a','b','c','2'},
       {'d','e','f','3'},
       {'g','h','i','4'},
       {'j','k','l','5'},
       {'m','n','o','6'},
       {'p','q','r','s','7'},
       {'t','u','v','8'},
       {'w','x','y','z','9'}
   };

   private char[][] tapTableUpper = {
	   {' ','0'},
       {'.',',','\'','?','!','\"','1', '-','(',')','@','/',':','_'},
       {'A','B','C','2'},
       {'D','E','F','3'},
       {'G','H','I','4'},
       {'J','K','L','5'},
       {'M','N','O','6'},
       {'P','Q','R','S','7'},
       {'T','U','V','8'},
       {'W','X','Y','Z','9'}
   };

   private char[][] tapTableArabic = {
	   {' ','0'},
       {'.','\u061f',':','\u060c','!','1'},
       {'ب','ت','ة','ث','2'},
       {'ا','أ','إ','آ','ى','ؤ','ئ','ء','3'},
       {'س','ش','ص','ض','4'},
       {'د','ذ','ر','ز','5'},
       {'ج','ح','خ','6'},
       {'ن','ه','و','ي','7'},
       {'ف','ق','ك','ل','م','8'},
       {'ط','ظ','ع','غ','9'}
   } ;

//---------------------------------------------------------------------------------------------
//Constructors---------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------

public MultiTapTextItem(String label, String text, int width, int height){
	super(label);
	
	font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
	
	this.text = new StringBuffer("");//empty text
	
	embeds = new Hashtable();
	
	setText(text);//works with charCount (call before setting to other than 0)

	this.width = width;
	this.height = height;
	
	version = 1;
}

//---------------------------------------------------------------------------------------------
//Properties
//---------------------------------------------------------------------------------------------

public final void toggleDirection(){
	rightToLeft = !rightToLeft;
	repaint();
}

/**
 * Get the Current state of the RTE
 *
 * @return the state
 */
public final DataPacket saveState(){
	// The text is stored with embed codes expanded, which is the form setText parses back.
	DataPacket packet = new DataPacket();
	
	packet.text = getText();
	
	packet.border = border;
	packet.background = background;
	packet.foreground = foreground;
	
	packet.version = version;
	
	return packet;
}
/**
 * Restore all the RichTextEditor state variables from the supplied object
 * 
 *
 * @param packet the object to restore state from
 */
public final void restoreState(DataPacket packet){
	// setText rebuilds the embeds and recomputes charCount and direction. No repaint is issued
	// here.
	version = packet.version;

	background = packet.background;
	foreground = packet.foreground;
	border = packet.border;
	
	setText(packet.text);
}

/**
 * Sets the foreground colour of the RTE control
 * 
 *
 * @param foreground the requested foreground index
 */
public final void setForeground(int foreground){
	this.foreground = foreground;
	repaint();
}
/**
 * Sets the background colour of the RTE control
 * 
 *
 * @param background the requested background index
 */
public final void setBackground(int background){
	this.background = background;
	repaint();
}
/**
 * Sets the border image used by the RTE control
 * 
 *
 * @param border the requested border index
 */
public final void setBorder(int border){
	this.border = border;
	repaint();
}

/**
 * Returns the text with each placeholder replaced by its code, so the result has the same form as
 * the source that parseInto reads.
 */
private String getText(){
	//create temporary stringbuffer for text and smileys
	StringBuffer buffer = new StringBuffer(text.toString());
	
	/*Replace each embed char with its actual code,
	 *starting with the last embed first so the earlier offsets stay valid
	 */
	for(int index = buffer.length() - 1; index >= 0; index--){
		Integer key = new Integer(index);
		if(!embeds.containsKey(key)) continue;
		
		buffer.deleteCharAt(index);
		buffer.insert(index, embeds.get(key));
	}
	
	return buffer.toString();
}
/**
 * Clears the text and smiley table
 */
private void clear(){
	text = new StringBuffer("");
	
	embeds.clear();
}

private void setText(String source){
	//Empty the embed table and the text
	clear();
	
	//initialise charCount with the length of the text
	charCount = source.length() + "|001".length();
	
	parseInto(source, text, embeds);
	
	
	
	// The first Latin or listed Arabic letter decides the direction. If the text has neither, the
	// current direction is kept.
	detectDirection();
}

private void detectDirection(){
	final String arabicChars = "؟بتةثاأإآىؤئءسشصضدذرزجحخنهويفقكلمطظعغ";
	final String latinChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	for(int i = 0; i < text.length(); i++){
		if(arabicChars.indexOf(text.charAt(i)) > -1) {
			rightToLeft = true;
			break;
		}else if(latinChars.indexOf(text.charAt(i)) > -1){
			rightToLeft = false;
			break;
		}
	}
}

//---------------------------------------------------------------------------------------------
//------------------------------------Utility-------------------------------------------------
//---------------------------------------------------------------------------------------------

private void showModeLabel(){
	// Modes are 0 lower case, 1 upper case, 2 Arabic and 3 digits. On empty text the direction
	// follows the mode; mode 3 leaves it unchanged.
	if(inputMode == 0){
	   modeLabel = "en";
	   if(text.length() == 0) rightToLeft = false;
	}
	else if(inputMode == 1){
		modeLabel = "EN";
		if(text.length() == 0) rightToLeft = false;
	}
	else if(inputMode == 2){
		if(text.length() == 0) rightToLeft = true;
		modeLabel = "أبت";
	}
	else if(inputMode == 3) modeLabel = "123";
	
	// Only the label corner is repainted, sized to the widest of the four labels so that any
	// previous label is fully covered.
	int widest = font.stringWidth("123");
	if(widest < font.stringWidth("EN")) widest = font.stringWidth("EN");
	if(widest < font.stringWidth("en")) widest = font.stringWidth("en");
	if(widest < font.stringWidth("أبت")) widest = font.stringWidth("أبت");
	
	this.repaint(0,0,widest + 2,font.getHeight() + 2);
}

//-------------------------------------text data and formatting-----------------------------------

public final void insertChar(char c){
	// Shifting after the insert moves every embed at or after the cursor up by one. No repaint
	// happens here; callers repaint.
	text.insert(cursor,c);
	shiftEmbeds(cursor,1);
	cursor++;
	charCount++;
}

/**
 * Shifting before the put keeps the new embed's own key from being moved. charCount grows by the
 * code length, not by one.
 */
public final void insertEmbed(String smiley){
	charCount += smiley.length();
	shiftEmbeds(cursor,1);
	text.insert(cursor,'^');//arbitrary character for predictable length
	embeds.put(new Integer(cursor),smiley);
	cursor++;

	repaint();
}

public final void backspace(){
	deleteCharBeforeCursor();
	repaint();
}

/**
 * Does nothing at offset 0. The embed at the deleted offset is removed before the shift, so only
 * later embeds move down by one.
 */
private void deleteCharBeforeCursor(){
	if(cursor > 0){
		text.deleteCharAt(cursor - 1);//ok even if cursr = line start

		//subtract the length of the embed if there is one at this position
		if(embeds.containsKey(new Integer(cursor - 1))){
			charCount -= ((String)embeds.get(new Integer(cursor - 1))).length();
			embeds.remove(new Integer(cursor - 1));//ok
		}
		else charCount--;//subtract one for a normal character

		cursor--;

		shiftEmbeds(cursor, -1);
	}
}

//---------------------------------------------------------------------------------------------
//----------------------------CustomItem extends-----------------------------------------------
//---------------------------------------------------------------------------------------------

public final int getMinContentHeight(){
	return height;
}

public final int getMinContentWidth(){
	return width;
}

/**
 * KEY_NUM0 to KEY_NUM9 are the digit keys. Outside digit mode, pressing the same key again within
 * 1400 ms replaces the previous character with the next one in that key's row.
 */
public final void keyPressed(int code){
	if(disabled) return;

	if(code >= Canvas.KEY_NUM0 && code <= Canvas.KEY_NUM9){//regular numeric key
		//retrieve the array index from the numeric key code (zero-aligned)
		int index = code - Canvas.KEY_NUM0;


		//if the user pressed on the same key as on the previous call
		if(lastKey == code - Canvas.KEY_NUM0 && inputMode != 3){
			//if the previous press was less than 1.4 seconds ago
			if(lastKeyTime > (System.currentTimeMillis() - 1400)){
				tapIndex++;//increase the modulo coeff used to circle through the subset of letters
				//delete the last letter
				deleteCharBeforeCursor();
			}else tapIndex = 0;
		}else tapIndex = 0;//if different key then reset the modulo offset to the beginning of the subset
		lastKeyTime = System.currentTimeMillis();
		lastKey = code - Canvas.KEY_NUM0;

		if(inputMode == 0){
			insertChar(tapTableLower[index][tapIndex % tapTableLower[index].length]);
		}else if(inputMode == 1){
			insertChar(tapTableUpper[index][tapIndex % tapTableUpper[index].length]);
		}else if(inputMode == 2){
			insertChar(tapTableArabic[index][(tapIndex % tapTableArabic[index].length)]);
		}else if(inputMode == 3){
			// Digit mode inserts the key's own digit, with no cycling.
			insertChar(new Integer(index).toString().charAt(0));
		}
	}else{
		//user pressed on a non-numeric key
		lastKey = -1;//forget the last key (to allow tapping same key)
		tapIndex = 0;

		if(code == Canvas.KEY_POUND){
			inputMode++;
			if(inputMode > 3) inputMode = 0;
			// Returns early because showModeLabel already requested the label repaint.
			showModeLabel();
			return;
		}else if(code == Canvas.KEY_STAR){
			//star key does nothing
		}else if(code == -8){//backspace key
			deleteCharBeforeCursor();
		}
	}

	repaint();
}

public final void traverseOut(){
	focused = false;
}
/**
 * The first traversal into the item only takes focus. Always returning true keeps focus in this
 * item. Up and down only record cursorMove, because the line layout they need exists only in
 * paint. Left and right are swapped in right-to-left mode so the cursor follows the arrow
 * visually.
 */
public final boolean traverse(int dir, int scrW, int scrH, int[] vis){
	if(!focused){
			focused = true;
			return true;
	}
	
	if(dir == Canvas.UP) cursorMove = -1;
	else if(dir == Canvas.DOWN) cursorMove = 1;
	else if(dir == Canvas.RIGHT) {if(!rightToLeft) moveCursorRight(); else moveCursorLeft();}
	else if(dir == Canvas.LEFT) {if(rightToLeft) moveCursorRight(); else moveCursorLeft();}
	
	repaint();
	return true;
}


/**
 * From here the custom item will maintain the same size
 */
public final int getPrefContentHeight(int width){
	return height;
}

/**
 * From here the custom item will maintain the same size
 */
public final int getPrefContentWidth(int height){
	return width;
}

public final void paint(Graphics g, int w, int h){
	// While a mode label is pending, only the label is drawn over white. It is then cleared so
	// that the next paint draws the text.
	if(modeLabel != ""){
		g.setColor(0xFFFFFF);
		g.fillRect(0,0,w,h);
		g.setColor(0x000000);
		g.drawString(modeLabel,1,1,0);
		modeLabel = "";
		return;
	}
	
	int currentX = rightToLeft ? w - padding : padding;
	int currentY = padding;
	
	g.setColor(SmileyTable.swappedColorPalette[background]);
	//draws border
	if(SmileyTable.borderNames[border] != ""){
		
		//Reload border on border index change
		if(borderCache != border || borderImage == null){
			borderCache = border;
			try{
				borderImage = Image.createImage("/com/ebird/resources/big_borders/" + SmileyTable.borderNames[border]);
			}catch(IOException e){}
		} 
		
		//stroke -- left
		for(int x = 0; ; x += 20){
			g.drawImage(borderImage, 0, x, 0);
			if(x >= h - 20) break;
		}
		//stroke -- right
		for(int x = 0; ; x += 20){
			g.drawImage(borderImage, w - 20, x, 0);
			if(x >= h - 20) break;
		}
		//stroke -- top
		for(int x = 0; ; x += 20){
			g.drawImage(borderImage, x, 0, 0);
			if(x >= w) break;
		}
		//stroke -- bottom
		for(int x = 0; ; x += 20){
			g.drawImage(borderImage, x, h - 20, 0);
			if(x >= w) break;
		}
		
		//Paint background
		w -= 40;
		
		// In right-to-left mode drawing starts at the right edge and moves left.
		currentX = rightToLeft ? w - padding + 20 : padding + 20;
		currentY += 20;
		
		g.fillRect(20, 20, w, h - 40);
	}else g.fillRect(0,0,w,h);
	
	g.setColor(SmileyTable.colorPalette[foreground]);
	g.setFont(font); 
	
	if(cursor < 0) cursor = text.length();
	
	//break into words
	Vector seq = new Vector();
	String t = text.toString();
	StringBuffer word = new StringBuffer("");
	for(int i = 0; i < t.length(); i++){
		if(isSpecialChar(t.charAt(i))){
			if(word.length() > 0){ seq.addElement(word.toString()); word = new StringBuffer("");}
			seq.addElement(new Character(t.charAt(i)).toString());
		}else {
			if(font.stringWidth(word.toString() + t.charAt(i)) >= getAvailableWidth()){
				seq.addElement(word.toString());
				word = new StringBuffer("");
			} 
			word.append(t.charAt(i));
		}
	}
	if(word.length() > 0) seq.addElement(word.toString());

	String[] split = new String[seq.size()];
	seq.copyInto(split);
	
	//break into lines----------------------------------
	Vector lines = new Vector();
	
	StringBuffer thisLine = new StringBuffer("");
	int thisWidth = 0;
	int thisHeight = 0;
	Vector lineHeights = new Vector();
	
	int splitStart = 0;
	int splitWidth = 0;
	int splitHeight = 0;
	
	// splitStart tracks each token's offset in text. A '^' token at an embed offset is sized by
	// its image, and a line is as tall as its tallest token.
	for(int i = 0; i < split.length; i++){
		
		splitWidth = 0;
		splitHeight = 0;
		//find the pixel size of a continuous string
		if(split[i].equals("^") && embeds.containsKey(new Integer(splitStart))){
			try{
				Image img = Image.createImage(SmileyTable.getSmileyPathForText((String)embeds.get(new Integer(splitStart))));
				splitWidth = img.getWidth();
				splitHeight = img.getHeight();
			}catch(IOException e){
				AppMain.logError(e,"RteControl.paint()");
			}
		}else{
			splitWidth = font.stringWidth(split[i]);
			splitHeight = font.getHeight();
		}
		splitStart += split[i].length();
		
		if(thisHeight < splitHeight) thisHeight = splitHeight;
		// A token that would reach the available width starts a new line.
		if((thisWidth + splitWidth) >= getAvailableWidth()){
			lines.addElement(thisLine.toString());
			lineHeights.addElement(new Integer(thisHeight));
			thisLine = new StringBuffer("");
			thisLine.append(split[i]);
			thisHeight = splitHeight;
			thisWidth = splitWidth;
		}
		else{
			thisLine.append(split[i]);
			thisWidth += splitWidth;
		}
	}
	// The last line is always added, so even empty text yields one line. Later indexing into
	// linesArray relies on this.
	lines.addElement(thisLine.toString());
	lineHeights.addElement(new Integer(thisHeight));
	
	String[] linesArray = new String[lines.size()];
	lines.copyInto(linesArray);

	//calculate the buffer offset at the start of each line for restructuring the cursor
	int buffer = 0;
	int[] lineOffsets = new int[linesArray.length];
	for(int i = 0; i < linesArray.length; i++){
		//store offset
		lineOffsets[i] = buffer;
		//Find the current line that the cursor is between offsets 
		if(buffer <= cursor && (buffer + linesArray[i].length()) >= cursor){
			line = i;
			columnInLine = cursor - buffer;
			if(cursor < 0) cursor = 0;
		}
		//update length
		buffer += linesArray[i].length();
	}

	//Arrow key movement (all lines)
	if(cursorMove != 0){
		
		// Vertical moves wrap from the last line to the first and back. Column 0 of a later line
		// is mapped to the end of the previous line, which is the same text offset.
		line += cursorMove;
		if(line >= linesArray.length) line = 0;
		else if(line < 0) line = linesArray.length - 1;
		
		//if the new line is shorter than the column, clamp it
		if(columnInLine >= linesArray[line].length()) columnInLine = linesArray[line].length() - 1;
		//stop the cursor from going to offset 0 of a line other than the first
		if(columnInLine == 0 && line != 0){ columnInLine = linesArray[line - 1].length(); line--; }
		
		cursorMove = 0;//kill off
		cursor = lineOffsets[line] + columnInLine;
		
		if(cursor < 0) cursor = 0;
	}
	
	// If the cursor line is below the window, it becomes the last visible line and lines are
	// counted back until the height is exceeded. Otherwise firstLine is kept, or moved up to the
	// cursor line, and lastLine is found forward; -1 means everything fits.
	if(lineRelation(line) == 1){
		lastLine = line;
		
		int height = 0;
		for(int i = lastLine; i >= 0; i--){
			height += ((Integer)lineHeights.elementAt(i)).intValue();
			if(height > getAvailableHeight()){
				firstLine = i + 1;
				break;
			}
		}
		if(firstLine == -1) firstLine = 0;
	}else{
		if(lineRelation(line) == -1) firstLine = line;
		lastLine = -1;
		
		int height = 0;
		for(int i = firstLine; i < lineHeights.size(); i++){
			height += ((Integer)lineHeights.elementAt(i)).intValue();
			if(height > getAvailableHeight()){
				lastLine = i - 1;
				break;
			}
		}
		if(lastLine == -1) lastLine = lineHeights.size() - 1;
	}

	//paint lines from first line to last line
	for(int i = firstLine; i <= lastLine; i++){
		//check current line for embeds
		String[] contentAndTokens = StringUtils.split(linesArray[i], "^", true);
		
		int charCounter = lineOffsets[i];
		
		for(int k = 0; k < contentAndTokens.length; k++){
			
			if(contentAndTokens[k] == "^") {//if it's an embed being iterated for moving cursor
				if(embeds.containsKey(new Integer(charCounter))){
					Image img;
					try{
						img = Image.createImage(SmileyTable.getSmileyPathForText((String)embeds.get(new Integer(charCounter))));
					if(rightToLeft){
						g.drawImage(img, currentX - img.getWidth(),currentY -2, 0);
						currentX -= img.getWidth();
					}
					else{
						g.drawImage(img, currentX, currentY -2, 0);
						currentX += img.getWidth();
					}
					
					}catch(IOException e){}
				}
				
				//embeded smiley is right - paint cursor
				if(cursor == charCounter + 1){
					g.drawLine(currentX,currentY,currentX,currentY + 12);
				}
			//cursor at the very start of the text
			}else if(cursor == 0 && charCounter == 0){
				g.drawLine(currentX,currentY,currentX,currentY + 12);
				
				if(rightToLeft){
					g.drawString(contentAndTokens[k], currentX - font.stringWidth(contentAndTokens[k]), currentY, 0);
					currentX -= font.stringWidth(contentAndTokens[k]);
				}
				else{
					g.drawString(contentAndTokens[k], currentX, currentY, 0);
					currentX += font.stringWidth(contentAndTokens[k]);
				}
			//cursor is at the end of this string
			}else if(cursor == charCounter + contentAndTokens[k].length()){
				if(rightToLeft){
					g.drawString(contentAndTokens[k], currentX - font.stringWidth(contentAndTokens[k]), currentY, 0);
					currentX -= font.stringWidth(contentAndTokens[k]);
				}
				else{
					g.drawString(contentAndTokens[k], currentX, currentY, 0);
					currentX += font.stringWidth(contentAndTokens[k]);
				}
				//if the cursor has to be at the end of this string
				g.drawLine(currentX,currentY,currentX,currentY + 12);
			//if the cursor has to be splitted within this string
			}else if(cursor > charCounter && cursor <= (charCounter + contentAndTokens[k].length())){
				//draw the first half of the split string before the carret
				String fp = contentAndTokens[k].substring(0, cursor - charCounter);
				
				int carretX;
				
				//-----------------------------------
				if(rightToLeft){
					//draw the text
					g.drawString(contentAndTokens[k], currentX - font.stringWidth(contentAndTokens[k]), currentY, 0);
					//and move back to find the carret's x by subtracting the length of the first portion from the text's entire length
					carretX = currentX - font.stringWidth(fp);
				}
				else{ carretX = currentX + font.stringWidth(fp);
					g.drawString(contentAndTokens[k], currentX, currentY, 0);
				}
				//draw the carret after is all the text gets drawn
				g.drawLine(carretX, currentY, carretX, currentY + 12);
				
				if(rightToLeft)	currentX = carretX - font.stringWidth(contentAndTokens[k].substring(cursor - charCounter));
				else currentX = carretX + font.stringWidth(contentAndTokens[k].substring(cursor - charCounter));
				
			}else{
				if(rightToLeft){
					g.drawString(contentAndTokens[k], currentX - font.stringWidth(contentAndTokens[k]), currentY, 0);
					currentX -= font.stringWidth(contentAndTokens[k]);
				}
				else{
					g.drawString(contentAndTokens[k], currentX, currentY, 0);
					currentX += font.stringWidth(contentAndTokens[k]);
				}
			}
			charCounter += contentAndTokens[k].length();
		}
		
		currentY += ((Integer)lineHeights.elementAt(i)).intValue();
		// Return to the line start for the next line, inset by 20 px when a border is drawn.
		if(rightToLeft)	currentX = w - padding + (SmileyTable.borderNames[border] != "" ? 20 : 0);
		else currentX = padding + (SmileyTable.borderNames[border] != "" ? 20 : 0);
	}
	
	//-----------------------------Number of characters on item bottom----------------------------
	if(!disabled){
		// A message part holds 152 characters. For charCount 160 this gives 144 left and 2 pages;
		// for 0 it gives 152 left and 0 pages.
		int charsLeft = 152 - (charCount % 152);
		//Calculate number of pages
		int pages = (int)Math.ceil((float)charCount/152.0);
		
		//Create text with page number to calculate pixel length
		String temp = charsLeft + "[" + pages + "]";
		int textLength = font.stringWidth(temp);
		
		g.setColor(0xFFFFFF);
		g.fillRect(width - (textLength + 20),0,textLength + 2,font.getHeight());
		
		g.setColor(0);
		g.drawString(charsLeft + "[" + pages + "]", width - (textLength + 19), 0, 0);
	}
}

//---------------------------------------------------------------------------------------------
//Private Methods------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------

private static String checkEmbed(String embed){
	// A valid code is '^' plus one character from the allowed set, and it must have a smiley path.
	// Anything else yields "".
	if(embed.startsWith("^") && embed.length() == 2){
		String search = "بتةثاأإآىؤئءسشصضدذرزجحخنهويفقكل !\"#$%&م()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]طظعabcdefghijklmnopqrstuvwxyz{|}~غ";
		if(search.indexOf((embed.charAt(1))) < 0) return "";
		
		String check = SmileyTable.getSmileyPathForText(embed);
		if(check == "") return "";
		else return embed;
	}else return "";
}

/**
 * A valid "^x" code becomes one placeholder keyed by its offset in target, and i++ skips x. For an
 * invalid code the '^' is dropped and the next character is read as plain text.
 */
private void parseInto(String source, StringBuffer target, Hashtable sTable){
	for(int i = 0; i < source.length(); i++){
		if(source.charAt(i) == '^'){
			String embedCandidate = source.substring(i, Math.min(i + 2, source.length()));
			//if is valid add code to smiley table
			String checkedEmbed = checkEmbed(embedCandidate);
			
			if(checkedEmbed != ""){
				target.append('^');
				sTable.put(new Integer(target.length() - 1), checkedEmbed);
				i++;
			}
		}else target.append(source.charAt(i));
	}
}

private static boolean isSpecialChar(char c){
	String match = " ~!@#$%^&*()[]{}.?,;:+=-<>|/\\\"";
	if(match.indexOf(c) > -1) return true;
	else return false;
}

/**
 * Example: width 176, padding 3 and a border give 176 - 6 - 40 = 130.
 */
private int getAvailableWidth(){
	int availableWidth = width;
	availableWidth -= padding * 2;
	if(SmileyTable.borderNames[border] != "") availableWidth -= 40;
	
	return availableWidth;
}

private int getAvailableHeight(){
	int availableHeight = height;
	availableHeight -= padding * 2;
	if(SmileyTable.borderNames[border] != "") availableHeight -= 40;
	
	return availableHeight;
}

/**
 * Updates the positions (keys) of all the embedded graphic locations stored in the
 * Hashtable embeds, from the reference point upwards
 *
 * @param position the text index from which to add the offset to
 * @param offset the number to add to the embeds positions 
 */
private void shiftEmbeds(int position, int offset){
	Hashtable newPositions = new Hashtable();
	
	for(Enumeration en = embeds.keys(); en.hasMoreElements();){
		int key = ((Integer)en.nextElement()).intValue();
		if(key >= position){
			newPositions.put(new Integer(key + offset), embeds.get(new Integer(key)));
		}else newPositions.put(new Integer(key), embeds.get(new Integer(key)));
	}
	embeds = newPositions;
}

/**
 * Returns -1 above the visible window, 1 below it, and 0 inside it.
 */
private int lineRelation(int line){
	if(line < firstLine) return -1;
	else if(line > lastLine) return 1;
	
	return 0;
}

/**
 * Relative to the whole text
 */
private void moveCursorLeft(){
	// Moving left from offset 0 wraps to the end of the text.
	cursor--;
	if(cursor < 0) cursor = text.length();
}

/**
 * Relative to the whole text
 */
private void moveCursorRight(){
	// Moving right from the end wraps to offset 0.
	cursor++;
	if(cursor > text.length()) cursor = 0;
}

}
