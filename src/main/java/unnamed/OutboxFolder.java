/*
 * A final MessageStore subclass whose constructor always passes "Outbox" to MessageStore's
 * constructor.
 */
package unnamed;

public final class OutboxFolder extends MessageStore
	{

	public OutboxFolder()
		{
		super("Outbox");
		}

	}
