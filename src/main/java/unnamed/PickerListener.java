package unnamed;

import javax.microedition.lcdui.Item;

/**
 * Told by the picker items when an entry is chosen (FIRE) and when the selection moves.
 */
public interface PickerListener
	{
	void itemActivated();

	void selectionChanged(Item item);
	}
