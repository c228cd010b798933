package unnamed;

import java.util.Date;

import javax.wireless.messaging.BinaryMessage;

public abstract class SmsMessage implements BinaryMessage {
	public String address;

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String addr) {
		this.address = addr;
	}

	/**
	 * Returns the current time on every call, not a stored send time.
	 */
	public Date getTimestamp() {
		return new Date();
	}
}
