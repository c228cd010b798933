/*
 * Gathers phone numbers and sends the message being composed to each of them. The message is read
 * from the ComposeForm held in AppMain.previousScreen, so this form must be reached from that
 * screen. Screen commands go to the Displayable overload of commandAction, and the field and list
 * commands go to the Item overload. If AppMain.identity allows that many recipients,
 * AppMain.sender sends the message and a HomeScreen follows. Otherwise the message goes to drafts
 * and a confirm alert offers a login or a return home.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;

public final class RecipientForm extends Form implements CommandListener, ItemCommandListener {
	public Command sendCommand;
	public Command backCommand;
	// items on this form
	public TextField addressField;
	public Command addAddressCommand;
	public Command clearCommand;
	public ScrollList recipientList;
	public Command removeCommand;
	public Command clearListCommand;
	
	public RecipientForm() {
		super(null);
		
		this.sendCommand = new Command(Strings.send, Command.SCREEN, 10);
		this.backCommand = new Command(Strings.back, Command.CANCEL, 1);
		this.addCommand(this.sendCommand);
		this.addCommand(this.backCommand);
		this.setCommandListener(this);
		
		this.addressField = new TextField(Strings.phoneNumber, "", 100, TextField.PHONENUMBER);
		this.addAddressCommand = new Command(Strings.addAnotherNumber, Command.OK, 1);
		this.clearCommand = new Command(Strings.clear, Command.CANCEL, 2);
		this.addressField.addCommand(this.addAddressCommand);
		this.addressField.addCommand(this.clearCommand);
		this.addressField.setItemCommandListener(this);
		this.append(this.addressField);
		
		// The list is 70 pixels shorter than the screen, which leaves room for the number field
		// above it.
		this.recipientList = new ScrollList(AppMain.screenWidth, AppMain.screenHeight-70);
		this.removeCommand = new Command(Strings.delete, Command.SCREEN, 1);
		this.clearListCommand = new Command(Strings.deleteAll, Command.SCREEN, 2);
		this.recipientList.addCommand(this.removeCommand);
		this.recipientList.addCommand(this.clearListCommand);
		this.recipientList.setItemCommandListener(this);
		this.append(this.recipientList);
	}
	
	public final void commandAction(Command cmd, Displayable sender) {
		if (cmd == sendCommand) {
			// A number still in the field is added on Send, so the user does not have to add it
			// first. An empty field adds nothing.
			if (addressField.getString().length() > 0)
				recipientList.addItem(this.addressField.getString());
			
			// With no recipients, Send does nothing and the form stays shown.
			if (this.recipientList.getItemCount() <= 0)
				return;
			
			if (AppMain.identity.canSend(this.recipientList.getItemCount())) {
				String[] recipients = this.recipientList.getItems();
				AppMain.sender.sendToAddresses(((ComposeForm)AppMain.previousScreen).editor.saveState(), recipients);
				
				AppMain.midlet.display(new HomeScreen());
			} else {
				// keep the message in the drafts and offer to log in
				AppMain.drafts.openStore();
				// The drafts store is opened and closed around this single add.
				AppMain.drafts.addMessage(((ComposeForm)AppMain.previousScreen).editor.saveState());
				AppMain.drafts.closeStore();
				// The text gets the balance and either " valid until" followed by the expiry date,
				// or empty text when there is no expiry date.
				ConfirmAlert confirm = new ConfirmAlert("", StringUtils.format(Strings.lowBalance, new String[] {AppMain.identity.getBalance()+"", ""+(AppMain.identity.getExpiryDate() != null ? " valid until "+AppMain.identity.getExpiryDate().toString() : "")+""}), new ConfirmListener() {
					public final void onConfirm() {
						AppMain.midlet.display(new LoginForm());
					}
					
					public final void onCancel() {
						AppMain.midlet.display(new HomeScreen());
					}
				});
				AppMain.midlet.display(confirm);
			}
		} else if(cmd == backCommand) {
			// Back returns to whatever screen is stored as the previous one.
			AppMain.midlet.display(AppMain.previousScreen);
		}
	}

	public final void commandAction(Command cmd, Item sender) {
		if (sender == this.addressField) {
			if (cmd == this.addAddressCommand) {
				// An empty field adds nothing to the list.
				if (this.addressField.getString().equals(""))
					this.addressField.setString("");
				else {
					this.recipientList.addItem(this.addressField.getString());
					this.addressField.setString("");
				}
			} else if (cmd == this.clearCommand) {
				this.addressField.setString("");
			}
		} else if (sender == this.recipientList) {
			if (cmd == this.removeCommand) {
				this.recipientList.removeSelected();
			} else if (cmd == this.clearListCommand) {
				this.recipientList.clear();
			}
		}
	}
}
