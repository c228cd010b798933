/*
 * A titleless form that shows the recharge thanks text with a single Exit command. The form
 * handles its own commands, and Exit replaces it with a new HomeScreen through AppMain.midlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class HomeForm extends Form implements CommandListener {
	public Command exitCommand;
	public StringItem messageItem;
	
	public HomeForm() {
		super(null);
		
		this.exitCommand = new Command(Strings.exit, Command.EXIT, 1);
		this.addCommand(this.exitCommand);
		this.setCommandListener(this);
		
		this.messageItem = new StringItem(null, Strings.rechargeThanks);
		this.append(this.messageItem);
	}
	
	public final void commandAction(Command cmd, Displayable sender) {
		if (cmd == this.exitCommand) {
			AppMain.midlet.display(new HomeScreen());
		}
	}
}
