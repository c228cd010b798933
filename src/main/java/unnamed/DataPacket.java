package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A rich message: its text with smiley codes, and in the int fields the editor's state (category),
 * border (channel), background (priority) and foreground (status). version holds the stored record
 * size once the message is loaded from a MessageStore.
 */
public final class DataPacket extends SmsMessage {
	public String text = "";
	public int version;
	public int category;
	public int channel;
	public int priority;
	public int status;
	private boolean active;

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * A 4-character header, one character each for category, channel, priority and status counted
	 * from '0', then the text.
	 */
	public String encodeString() {
		return new StringBuffer().append((char) ('0' + this.category)).append((char) ('0' + this.channel))
				.append((char) ('0' + this.priority)).append((char) ('0' + this.status)).append(this.text).toString();
	}

	public void parseString(String s) {
		this.category = s.charAt(0) - '0';
		this.channel = s.charAt(1) - '0';
		this.priority = s.charAt(2) - '0';
		this.status = s.charAt(3) - '0';
		this.text = s.substring(4);
	}

	public byte[] getPayloadData() {
		try {
			return encodeString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return encodeString().getBytes();
		}
	}

	public void setPayloadData(byte[] data) {
		try {
			parseString(new String(data, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			parseString(new String(data));
		}
	}
}
