package unnamed;

public final class LocalizedStrings extends Strings
	{
	public LocalizedStrings()
		{

		inbox = "Inbox ";
		aboutUs = "About Us";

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
		send = "Send ";
		back = "Back";
		creditPhoneNumber = "Credit Phone Number:";
		accessCode = "Access Code: ";
		creditRequestHint = "Write an access code if you have any, and send this credit request; then you will be sent credit shortly. ";
		ok = "OK";
		cancel = "Cancel";
		phoneNumber = "Phone Number:";
		exit = "Exit";
		creditThanks = "Thank you\nYour credit will be sent to you shortly.";
		fontColor = "Font Color: <<  >> ";
		backgroundColor = "Background Color:";
		border = "Border:";

		delete = "Delete";
		customize = "Customize";
		insertSmiley = "Insert Smiley";
		insertSymbol = "Insert Symbol";

		saveToDraft = "Save to Draft";
		loading = "Loading Please Wait";
		memoryStatus = "Memory Status";
		deleteAll = "Delete All";
		messageDetails = "Message Details";
		view = "View";
		isEmpty = "is Empty ";
		addAnotherNumber = "Add another number";
		supportInfo = "Please visit our web site \n www.messaging.example\n go to Support and" +
				" fill the inquiry form.";
		funInboxList = "Fun Inbox List ";
		sentMessagesList = "Sent Messages List ";
		draftsList = "Drafts List ";

		type = "Type :";
		usedMemory = "Used Memory :";
		availableMemory = "Available Memory :";
		senderName = "Sender Name:";
		date = "Date:";
		messageSize = "Message Size:";
		messageSoftwareVersion = "Message Software Version:";
		selectSmiley = "Select a Smiley:";
		forward = "Forward";
		drafts = "Drafts";
		compose = "Compose";
		help = "Help";
		credit = "Credit";
		sent = "Sent";
		creditStatus = "Your credit now is:[%s]";
		senderNumberKey = "sender_no";
		sampleText = "Sample Text";
		preview = "Preview";
		lowCreditWarning = "You have %s Points %s  . Please Add Credit! ";
		switchTextDirection = "Switch text direction";
		recordStoreOpenError = "Could not open or create recordstore";
		recordAddError = "Could not add the record";
		clear = "Clear";
		newVersionNotice = "There is a newer version of PlusXMS please download it from http://www.messaging.example";
		arabic = "\u0627\u0644\u0639\u0631\u0628\u064a\u0629";
		yes = "Yes";
		no = "No";
		}
	}
