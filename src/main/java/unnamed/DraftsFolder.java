/*
 * Message store opened under the name "Drafts"; it adds no behaviour.
 */
package unnamed;

public final class DraftsFolder extends MessageStore
	{

	public DraftsFolder()
		{
		super("Drafts");
		}

	}
