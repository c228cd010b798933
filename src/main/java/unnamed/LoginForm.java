/*
 * Builds a form showing the identity's balance and optional expiry date, followed by phone-number
 * and code fields prefilled from AppMain.identity. On OK, a non-empty username and the password
 * are passed to the identity's login, and a new HomeForm is displayed only when that returns true.
 * Back redisplays AppMain.previousScreen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class LoginForm extends Form implements CommandListener{
	
	
	public Command okCommand;
	public Command backCommand;
	
	public TextField usernameField;
	public TextField passwordField;
	public StringItem hintItem;
	public StringItem accountInfoItem;
	
	public LoginForm(){
		super(null);//no title

		okCommand = new Command(Strings.ok,Command.OK,1);
		backCommand = new Command(Strings.back,Command.BACK,2);

		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
		

		usernameField = new TextField(Strings.phoneNumber, "", 30, TextField.PHONENUMBER);
		passwordField = new TextField(Strings.helpCode, " ", 30 ,TextField.ANY);

		hintItem = new StringItem(null, Strings.helpCodePrompt);
		
		
		
		// The balance is turned into a string and substituted into Strings.balanceNow; the " valid
		// until" suffix is added only when getExpiryDate returns non-null.
		accountInfoItem = new StringItem(null, StringUtils.format(Strings.balanceNow,new String[]{""+AppMain.identity.getBalance()}) +
			(AppMain.identity.getExpiryDate() != null ?  " valid until "+AppMain.identity.getExpiryDate().toString() : ""));
		
		
		usernameField.setString(AppMain.identity.getUsername());
		passwordField.setString(AppMain.identity.getPassword());
		
		
		
		append(accountInfoItem);
		append(usernameField);
		append(passwordField);
		append(hintItem);
	}
	
	public final void commandAction(Command command, Displayable displayable){
		if(command == okCommand){
			// With an empty username the command returns without any feedback, and the form stays
			// on screen.
			if(usernameField.getString().equals("")) return;
			
			if(AppMain.identity.login(usernameField.getString(), passwordField.getString())) AppMain.midlet.display(new HomeForm());
		}
		else if(command == backCommand) AppMain.midlet.display(AppMain.previousScreen);
	}
}
