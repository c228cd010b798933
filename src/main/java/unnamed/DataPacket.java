package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A rich message: its text with smiley codes, the editor's software version, and the indexes of
 * its border, background and foreground. size holds the stored record size once the message is
 * loaded from a MessageStore.
 */
public final class DataPacket extends SmsMessage {
	public String text = "";
	public int size;
	public int version;
	public int border;
	public int background;
	public int foreground;
	private boolean active;

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * A 4-character header, one character each for version, border, background and foreground
	 * counted from '0', then the text.
	 */
	public String encodeString() {
		return new StringBuffer().append((char) ('0' + this.version)).append((char) ('0' + this.border))
				.append((char) ('0' + this.background)).append((char) ('0' + this.foreground)).append(this.text).toString();
	}

	public void parseString(String s) {
		this.version = s.charAt(0) - '0';
		this.border = s.charAt(1) - '0';
		this.background = s.charAt(2) - '0';
		this.foreground = s.charAt(3) - '0';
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
