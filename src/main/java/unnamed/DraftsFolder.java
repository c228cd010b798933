package unnamed;

public final class DraftsFolder extends MessageFolder
	{

	public DraftsFolder()
		{
		super("Drafts");
		}

	}
