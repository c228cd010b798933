package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

//
// class that displays the message details in its constructor and manages it's 
// internal buttons actions.
public final class MessageDetailsForm extends Form implements CommandListener
{
    // form items
	private StringItem versionItem;
	private StringItem sizeItem;
    private StringItem timestampItem;
    private StringItem senderNumberItem;
    private StringItem senderNameItem;
	
	// commands
	private Command backCommand;
	
	// builds the form from the details of the given message
	public MessageDetailsForm(DataPacket aMsg) {
		// form title
		super(null);
		
		Date msgAsDate = aMsg.getTimestamp();
		
		// commands
		backCommand =new Command(Strings.back,Command.BACK, 1);
		this.addCommand(backCommand);
		// The form handles its own commands.
		this.setCommandListener(this);
		
		// controls
		if(!"".equals(aMsg.getAddress())){
			// The name and number items both show getAddress().
			senderNameItem = new StringItem(Strings.senderName,aMsg.getAddress());
			this.append(senderNameItem);
			senderNumberItem = new StringItem(Strings.senderNumber,aMsg.getAddress());
			this.append(senderNumberItem);
		}
		// Calling toString here requires the message to have a non-null timestamp.
		timestampItem = new StringItem(Strings.date,msgAsDate.toString());
		this.append(timestampItem);
		sizeItem = new StringItem(Strings.messageSize,String.valueOf(aMsg.size) + " Byte-->");
		this.append(sizeItem);
		versionItem = new StringItem(Strings.versionNumber,String.valueOf(aMsg.version));
		this.append(versionItem);
		
	}

	// command listener
	public final void commandAction(Command aCmd, Displayable aDis) {
		// Only the back command acts; it returns to AppMain.previousScreen.
		if(aCmd==backCommand)AppMain.midlet.display(AppMain.previousScreen);
	}
}
