/*
 * Static tables: two number strings, border image names, two colour palettes, and the smiley data.
 * getSmileyPathForText looks up a "^" code in the text table, turns its position into a 1-based
 * smiley number, and maps that number to an image path, giving "" when the code is unknown.
 */
package unnamed;

public final class SmileyTable
	{

	public static String serviceNumber = "95565";

	public static String alternateNumber = "5654";

	/**
	 * Holds 25 file names, numbered 1 to 25 in order.
	 */
	public static String[] borderNames =
		{
			"1.png",
			"2.png",
			"3.png",
			"4.png",
			"5.png",
			"6.png",
			"7.png",
			"8.png",
			"9.png",
			"10.png",
			"11.png",
			"12.png",
			"13.png",
			"14.png",
			"15.png",
			"16.png",
			"17.png",
			"18.png",
			"19.png",
			"20.png",
			"21.png",
			"22.png",
			"23.png",
			"24.png",
			"25.png" };

	public static final int[] colorPalette =
		{
			0x000000, // black
			0xFFFFFF, // white
			0xCCCCCC, // light gray
			0x999999, // dark gray
			0xFF0000, // normal red
			0x990000, // dark red
			0x660000, // very dark red 
			0x00FF00, // normal green
			0x009900, // dark green
			0x006600, // very dark green
			0x0000FF, // normal blue
			0x000099, // dark blue
			0x000066, // very dark blue
			0xC69C6D, // light brown
			0x603913 // dark brown
		};
	/**
	 * Same as colorPalette except that the first two entries, black and white, are swapped.
	 */
	public static final int[] swappedColorPalette =
		{
			0xFFFFFF, // white
			0x000000, // black
			0xCCCCCC, // light gray
			0x999999, // dark gray
			0xFF0000, // normal red
			0x990000, // dark red
			0x660000, // very dark red 
			0x00FF00, // normal green
			0x009900, // dark green
			0x006600, // very dark green
			0x0000FF, // normal blue
			0x000099, // dark blue
			0x000066, // very dark blue
			0xC69C6D, // light brown
			0x603913 // dark brown
		};

	public static String[] getSmileyPaths()
		{		

		// A new array is built on every call. Entry i holds the path of smiley number i + 1, 79
		// entries in all.
		String[] paths =
			{ "/com/ebird/resources/smileys/1.png",
					"/com/ebird/resources/smileys/2.png",
					"/com/ebird/resources/smileys/3.png",
					"/com/ebird/resources/smileys/4.png",
					"/com/ebird/resources/smileys/5.png",
					"/com/ebird/resources/smileys/6.png",
					"/com/ebird/resources/smileys/7.png",
					"/com/ebird/resources/smileys/8.png",
					"/com/ebird/resources/smileys/9.png",
					"/com/ebird/resources/smileys/10.png",
					"/com/ebird/resources/smileys/11.png",
					"/com/ebird/resources/smileys/12.png",
					"/com/ebird/resources/smileys/13.png",
					"/com/ebird/resources/smileys/14.png",
					"/com/ebird/resources/smileys/15.png",
					"/com/ebird/resources/smileys/16.png",
					"/com/ebird/resources/smileys/17.png",
					"/com/ebird/resources/smileys/18.png",
					"/com/ebird/resources/smileys/19.png",
					"/com/ebird/resources/smileys/20.png",
					"/com/ebird/resources/smileys/21.png",
					"/com/ebird/resources/smileys/22.png",
					"/com/ebird/resources/smileys/23.png",
					"/com/ebird/resources/smileys/24.png",
					"/com/ebird/resources/smileys/25.png",
					"/com/ebird/resources/smileys/26.png",
					"/com/ebird/resources/smileys/27.png",
					"/com/ebird/resources/smileys/28.png",
					"/com/ebird/resources/smileys/29.png",
					"/com/ebird/resources/smileys/30.png",
					"/com/ebird/resources/smileys/31.png",
					"/com/ebird/resources/smileys/32.png",
					"/com/ebird/resources/smileys/33.png",
					"/com/ebird/resources/smileys/34.png",
					"/com/ebird/resources/smileys/35.png",
					"/com/ebird/resources/smileys/36.png",
					"/com/ebird/resources/smileys/37.png",
					"/com/ebird/resources/smileys/38.png",
					"/com/ebird/resources/smileys/39.png",
					"/com/ebird/resources/smileys/40.png",
					"/com/ebird/resources/smileys/41.png",
					"/com/ebird/resources/smileys/42.png",
					"/com/ebird/resources/smileys/43.png",
					"/com/ebird/resources/smileys/44.png",
					"/com/ebird/resources/smileys/45.png",
					"/com/ebird/resources/smileys/46.png",
					"/com/ebird/resources/smileys/47.png",
					"/com/ebird/resources/smileys/48.png",
					"/com/ebird/resources/smileys/49.png",
					"/com/ebird/resources/smileys/50.png",
					"/com/ebird/resources/smileys/51.png",
					"/com/ebird/resources/smileys/52.png",
					"/com/ebird/resources/smileys/53.png",
					"/com/ebird/resources/smileys/54.png",
					"/com/ebird/resources/smileys/55.png",
					"/com/ebird/resources/smileys/56.png",
					"/com/ebird/resources/smileys/57.png",
					"/com/ebird/resources/smileys/58.png",
					"/com/ebird/resources/smileys/59.png",
					"/com/ebird/resources/smileys/60.png",
					"/com/ebird/resources/smileys/61.png",
					"/com/ebird/resources/smileys/62.png",
					"/com/ebird/resources/smileys/63.png",
					"/com/ebird/resources/smileys/64.png",
					"/com/ebird/resources/smileys/65.png",
					"/com/ebird/resources/smileys/66.png",
					"/com/ebird/resources/smileys/67.png",
					"/com/ebird/resources/smileys/68.png",
					"/com/ebird/resources/smileys/69.png",
					"/com/ebird/resources/smileys/70.png",
					"/com/ebird/resources/smileys/71.png",
					"/com/ebird/resources/smileys/72.png",
					"/com/ebird/resources/smileys/73.png",
					"/com/ebird/resources/smileys/74.png",
					"/com/ebird/resources/smileys/75.png",
					"/com/ebird/resources/smileys/76.png",
					"/com/ebird/resources/smileys/77.png",
					"/com/ebird/resources/smileys/78.png",
					"/com/ebird/resources/smileys/79.png" };
		return paths;
		}

	public static int[] getSmileyCodes()
		{
		// Holds 79 entries, filled from the end so that codes[i] = i + 1, giving smiley numbers 1
		// to 79.
		int[] codes = new int[79 - 1 + 1];
		int i = codes.length - 1;
		while (i >= 0)
			{
			codes[i] = i + 1;
			i--;
			}

		return codes;
		}

	public static String[] getSmileyTextCodes()
		{
		 // Each entry is "^" followed by one character. The 79 assignments fill the array exactly,
		 // and position i pairs with path i in getSmileyPaths.
		 String []texts=new String[79];
		 int i=0;
		 texts[i++]="^\u0628";
		 texts[i++]="^\u062A";
		 texts[i++]="^\u0629";
		 texts[i++]="^\u062B";
		 texts[i++]="^\u0627";
		 texts[i++]="^\u0623";
		 texts[i++]="^\u0625";
		 texts[i++]="^\u0622";
		 texts[i++]="^\u0649";
		 texts[i++]="^\u0624";
		 texts[i++]="^\u0626";
		 texts[i++]="^\u0621";
		 texts[i++]="^\u0633";
		 texts[i++]="^\u0634";
		 texts[i++]="^\u0635";
		 texts[i++]="^\u0636";
		 texts[i++]="^\u062F";
		 texts[i++]="^\u0630";
		 texts[i++]="^\u0631";
		 texts[i++]="^\u0632";
		 texts[i++]="^\u062C";
		 texts[i++]="^\u062D";
		 texts[i++]="^\u062E";
		 texts[i++]="^\u0646";
		 texts[i++]="^\u0647";
		 texts[i++]="^\u0648";
		 texts[i++]="^\u064A";		 
		 texts[i++]="^\ufffd?";
		 texts[i++]="^\u0642";
		 texts[i++]="^\u0643";
		 texts[i++]="^\u0644";		 
		 		 
		 // The count continues from the first block, so "^ " sits at index 31 and "^!" at index
		 // 32.
		 texts[i++]="^ ";
		 texts[i++]="^!";
		 texts[i++]="^\"";
		 texts[i++]="^#";
		 texts[i++]="^$";
		 texts[i++]="^%";
		 texts[i++]="^&";
		 texts[i++]="^\u0645";
		 texts[i++]="^(";
		 texts[i++]="^)";
		 texts[i++]="^*";
		 texts[i++]="^+";
		 texts[i++]="^,";
		 texts[i++]="^-";
		 texts[i++]="^.";
		 texts[i++]="^/";
		 texts[i++]="^0";
		 texts[i++]="^1";
		 texts[i++]="^2";
		 texts[i++]="^3";
		 texts[i++]="^4";
		 texts[i++]="^5";
		 texts[i++]="^6";
		 texts[i++]="^7";
		 texts[i++]="^8";
		 texts[i++]="^9";
		 texts[i++]="^:";
		 texts[i++]="^;";
		 texts[i++]="^<";
		 texts[i++]="^=";
		 texts[i++]="^>";
		 texts[i++]="^?";
		 texts[i++]="^@";
		 texts[i++]="^A";
		 texts[i++]="^B";
		 texts[i++]="^C";
		 texts[i++]="^D";
		 texts[i++]="^E";
		 texts[i++]="^F";
		 texts[i++]="^G";
		 texts[i++]="^H";
		 texts[i++]="^I";
		 texts[i++]="^J";
		 texts[i++]="^K";
		 texts[i++]="^L";
		 texts[i++]="^M";
		 texts[i++]="^N";
		 texts[i++]="^O";
		 return texts;
		}

	/**
	 * Needs a non-null text. It scans from the end and returns the 1-based position of the match,
	 * so a code listed twice would resolve to its later position. It returns -1 when nothing
	 * matches. A fresh table is built on each call.
	 */
	private static int indexOfSmileyText(String text)
		{		
		String[]texts=getSmileyTextCodes();
		int i = texts.length - 1;
		while (i >= 0)
			{
			if (text.equals(texts[i]))

				return i + 1;

			i--;
			}

		return -1;
		}

	private static String getSmileyPath(int index)
		{
		// Any number below 1, including the -1 for no match, gives an empty string. For example,
		// "^!" gives number 33, which maps to index 32, the path ending in 33.png.
		return index < 1 ? "" : getSmileyPaths()[index - 1];
		}

	public static String getSmileyPathForText(String text)
		{
		return getSmileyPath(indexOfSmileyText(text));
		}

	}
