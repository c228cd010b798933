package unnamed;

import java.util.Date;

import javax.wireless.messaging.BinaryMessage;

public abstract class SmsMessage implements BinaryMessage {
	public String address;
	private Date timestamp = new Date();

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String addr) {
		this.address = addr;
	}

	/**
	 * Returns the time the message was made, or the stored time once it is loaded from a store.
	 */
	public Date getTimestamp() {
		return this.timestamp;
	}
}
