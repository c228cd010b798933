package unnamed;

import java.util.Date;

/**
 * The account and its credit. Credit is bought by SMS from the server at SmileyTable.serviceNumber,
 * which answers "XMS|<points>|<expiry in ms, or nothing>". Balance, expiry and the time credit last
 * came are kept in AppMain.settings; a new install has no credit.
 */
public final class Identity {
	private int balance;
	private Date expiryDate;
	private Date lastTimestamp;

	public Identity() {
		String value = AppMain.settings.get("balance");
		this.balance = value.length() > 0 ? Integer.parseInt(value) : 0;
		this.expiryDate = toDate(AppMain.settings.get("expiry"));
		this.lastTimestamp = toDate(AppMain.settings.get("lastCredit"));
	}

	private static Date toDate(String millis) {
		return millis.length() > 0 ? new Date(Long.parseLong(millis)) : null;
	}

	/**
	 * The credit server's number. SendThread neither charges nor keeps a message sent to it.
	 */
	public String getNumber() {
		return SmileyTable.serviceNumber;
	}

	public String getUsername() {
		return AppMain.settings.get("username");
	}

	public String getPassword() {
		return AppMain.settings.get("password");
	}

	/**
	 * Keeps the phone number and access code, and sends the credit request with them to the
	 * server.
	 */
	public boolean login(String username, String password) {
		AppMain.settings.put("username", username);
		AppMain.settings.put("password", password);
		DataPacket request = new DataPacket();
		request.text = username + "|" + password;
		AppMain.sender.sendToAddresses(request, new String[] { getNumber() });
		return true;
	}

	public int getBalance() {
		return this.balance;
	}

	public Date getExpiryDate() {
		return this.expiryDate;
	}

	public Date getLastTimestamp() {
		return this.lastTimestamp;
	}

	/**
	 * Enough points for count messages, and the credit not expired.
	 */
	public boolean canSend(int count) {
		return this.balance >= count && (this.expiryDate == null || this.expiryDate.getTime() > System.currentTimeMillis());
	}

	/**
	 * Takes the point of one sent message off the balance.
	 */
	public synchronized void reset() {
		this.balance--;
		AppMain.settings.put("balance", String.valueOf(this.balance));
	}

	/**
	 * Takes the credit from the server's message; a message not in the server's form changes
	 * nothing.
	 */
	public synchronized void onXmsMessage(DataPacket packet) {
		String[] parts = StringUtils.split(packet.text, "|", false);
		if (!packet.text.startsWith("XMS|") || parts.length != 3) {
			return;
		}
		try {
			int points = Integer.parseInt(parts[1]);
			Date expiry = toDate(parts[2]);
			this.balance = points;
			this.expiryDate = expiry;
			this.lastTimestamp = packet.getTimestamp();
		} catch (NumberFormatException e) {
			return;
		}
		AppMain.settings.put("balance", String.valueOf(this.balance));
		AppMain.settings.put("expiry", parts[2]);
		AppMain.settings.put("lastCredit", String.valueOf(this.lastTimestamp.getTime()));
	}
}
