package unnamed;

public final class OutboxFolder extends MessageFolder
	{

	public OutboxFolder()
		{
		super("Outbox");
		}

	}
