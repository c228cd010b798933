/*
 * Fills the text fields inherited from Strings with the English wording for menus, prompts, titles
 * and messages, all in the constructor.
 */
package unnamed;

public final class LocalizedStrings extends Strings
	{
	public LocalizedStrings()
		{

		inboxTitle = "Inbox ";
		aboutUs = "About Us";

		// Long text is built by concatenating literals; the non-ASCII characters are kept as
		// Unicode escapes so the source stays ASCII.
		aboutText = "PlusXMS\ufffd , +XMS\ufffd or commonly known as XMS\ufffd  "
				+ " (www.messaging.example) is Owned and Developed By Sample Soft"
				+ "\ufffd, PlusXMS logos and trade marks are properties of "
				+ "Sample Soft, All rights reserved \ufffd 2007-2008 About Sample "
				+ "Soft,Sample Soft (www.samplesoft.example) is an IT business "
				+ "development company (company registration number 1571) "
				+ "Based in Egypt ,  our mission is to create and build "
				+ "innovative business ideas, develop their business models, "
				+ "and deploy them into companies. We have a team of creative "
				+ "and experienced personnel who share the same vision and "
				+ "who are willing to put much effort to achieve the same goals. ";
		// Several values keep trailing spaces, such as "Send " and "Inbox ", and these spaces are
		// part of the value.
		send = "Send ";
		back = "Back";
		serverNumber = "Credit Phone Number:";
		helpCode = "Access Code: ";
		helpCodePrompt = "Write an access code if you have any, and send this credit request; then you will be sent credit shortly. ";
		ok = "OK";
		close = "Cancel";
		phoneNumber = "Phone Number:";
		exit = "Exit";
		// An embedded newline splits the message wherever the drawing code breaks lines on it.
		rechargeThanks = "Thank you\nYour credit will be sent to you shortly.";
		fontColor = "Font Color: <<  >> ";
		backgroundColor = "Background Color:";
		borderColor = "Border:";

		delete = "Delete";
		edit = "Customize";
		addSmiley = "Insert Smiley";
		addSymbol = "Insert Symbol";

		saveToDrafts = "Save to Draft";
		loading = "Loading Please Wait";
		memoryStatus = "Memory Status";
		deleteAll = "Delete All";
		messageDetails = "Message Details";
		open = "View";
		empty = "is Empty ";
		addAnotherNumber = "Add another number";
		helpText = "Please visit our web site \n www.messaging.example\n go to Support and" +
				" fill the inquiry form.";
		inbox = "Fun Inbox List ";
		outbox = "Sent Messages List ";
		draftsBox = "Drafts List ";

		type = "Type :";
		usedMemory = "Used Memory :";
		availableMemory = "Available Memory :";
		senderName = "Sender Name:";
		date = "Date:";
		messageSize = "Message Size:";
		versionNumber = "Message Software Version:";
		chooseSmiley = "Select a Smiley:";
		forward = "Forward";
		drafts = "Drafts";
		newMessage = "Compose";
		help = "Help";
		balance = "Credit";
		outboxTitle = "Sent";
		// The %s markers stay in the text as placeholders; nothing in this class fills them in.
		balanceNow = "Your credit now is:[%s]";
		senderNumber = "sender_no";
		welcome = "Sample Text";
		trial = "Preview";
		// Holds two %s placeholders, so the filling code must supply two values in order.
		lowBalance = "You have %s Points %s  . Please Add Credit! ";
		changeTextDirection = "Switch text direction";
		recordStoreOpenError = "Could not open or create recordstore";
		recordAddError = "Could not add the record";
		clear = "Clear";
		newVersionAvailable = "There is a newer version of PlusXMS please download it from http://www.messaging.example";
		// The label for the other language is written in that language's own script, using Unicode
		// escapes.
		languageSwitch = "\u0627\u0644\u0639\u0631\u0628\u064a\u0629";
		yes = "Yes";
		no = "No";
		}
	}
