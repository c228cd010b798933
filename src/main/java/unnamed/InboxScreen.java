/*
 * Creates a MessageStore whose superclass constructor receives the string "Inbox".
 */
package unnamed;

public final class InboxScreen extends MessageStore {


	
	public InboxScreen(){
		super("Inbox");
	}
}
