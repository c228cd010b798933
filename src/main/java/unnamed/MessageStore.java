/*
 * Stores messages in a named RMS record store, one record per message. Each record holds an active
 * flag, the address, the timestamp in milliseconds and the body from encodeString, in that order.
 * addMessage and updateMessage write this layout, and loadMessage and loadAll read it back field
 * by field in the same order. openStore must run first, because it is the only place store is
 * assigned. Failures are logged and reported through the return value: id 0, false, or a size of
 * 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class MessageStore {
	private RecordStore store = null;
	private String storeName = null;
	/**
	 * Set only after an open succeeds and cleared only after a close succeeds, so repeated
	 * openStore or closeStore calls do nothing.
	 */
	private boolean open = false;
	/**
	 * Replaced by each loadAll call. It holds Integer ids in the reverse of the enumeration order.
	 */
	public Vector recordIds;
	
	public MessageStore(String recordStoreName) {
		this.storeName = recordStoreName;
	}
	
	public final int addMessage(DataPacket dataPacket) {
		// writeUTF rejects a null String, so a missing address is stored as empty text. This also
		// changes the caller's packet.
		if (dataPacket.getAddress() == null) {
			dataPacket.setAddress("");
		}
		
		int id = 0;
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bOut);
		try {			
			out.writeBoolean(dataPacket.isActive());
			out.writeUTF(dataPacket.getAddress());
			out.writeLong(dataPacket.getTimestamp().getTime());
			// If the encoded body is over writeUTF's 65535-byte limit, the exception is logged and
			// the record keeps only the three fields written before it.
			out.writeUTF(dataPacket.encodeString());
		} catch (IOException e) {
			AppMain.logError(e, "");
		}
		byte[] data = bOut.toByteArray();
		
		try {
			id = this.store.addRecord(data, 0, data.length);
		} catch (RecordStoreException e) {
			AppMain.logException(e);
		}
		
		// RMS record ids start at 1, so 0 marks a failed add.
		return id;
	}
	
	public final Hashtable loadAll() {
		Vector infoRecordIds = new Vector();		
		Hashtable messageInfo = new Hashtable();
		
		RecordEnumeration messageList = null;
		try {
			// With no filter and no comparator, every record is returned in an order the RMS
			// picks.
			messageList = this.store.enumerateRecords(null, null, true);
		} catch (RecordStoreException ex) {
			AppMain.logException(ex);
		}
		
		try {
			while (messageList.hasNextElement()) {
				int id = messageList.nextRecordId();
				infoRecordIds.addElement(new Integer(id));
				ByteArrayInputStream bIn = new ByteArrayInputStream(this.store.getRecord(id));
				DataInputStream in = new DataInputStream(bIn);
				
				try {
					String[] info;
					// A DraftsFolder also reads the encoded body into a fourth entry. Other stores
					// return only the flag, address and timestamp.
					if (this instanceof DraftsFolder) {
						info = new String[4];
					} else {
						info = new String[3];
					}
					
					if (in.readBoolean()) {
						info[0] = "1";
					} else {
						info[0] = "0";
					}
					info[1] = in.readUTF();
					// The timestamp is returned as the decimal text of its milliseconds.
					info[2] = Long.toString(in.readLong());
					if (this instanceof DraftsFolder) {
						info[3] = in.readUTF();
					}
					messageInfo.put(new Integer(id), info);
				} catch (EOFException e) {
					AppMain.logException(e);
				}
			}
			messageList.destroy();
		} catch (RecordStoreException e) {
			AppMain.logException(e);
		} catch (IOException e1) {
			AppMain.logException(e1);
		} catch (Exception e2) {
			AppMain.logException(e2);
		}
		
		this.recordIds = new Vector();
		// Copies the ids back to front, so an enumeration of 1, 2, 3 leaves recordIds as 3, 2, 1.
		for (int i = infoRecordIds.size(); i > 0; i--) {
			this.recordIds.addElement(infoRecordIds.elementAt(i-1));
		}
		
		return messageInfo;
	}
	
	public final DataPacket readMessage(int id) {
		DataPacket dataPacket = this.loadMessage(id);
		
		// Only readMessage marks a message active and writes it back. loadMessage leaves the
		// stored flag as it is.
		if (!dataPacket.isActive()) {
			dataPacket.setActive(true);
			this.updateMessage(id, dataPacket);
		}
		
		return dataPacket;
	}
	
	public final DataPacket loadMessage(int id) {
		DataPacket dataPacket = new DataPacket();
		try {
			ByteArrayInputStream bIn = new ByteArrayInputStream(this.store.getRecord(id));
			DataInputStream in = new DataInputStream(bIn);
			
			try {
				// The stored time is written into the Date the packet already holds instead of
				// replacing that Date.
				Date timestamp = dataPacket.getTimestamp();
				dataPacket.setActive(in.readBoolean());
				dataPacket.setAddress(in.readUTF());
				timestamp.setTime(in.readLong());
				dataPacket.parseString(in.readUTF());
				dataPacket.size = this.getMessageSize(id);
			} catch (EOFException e) {
				AppMain.logException(e);
			}
		} catch (RecordStoreException e) {
			AppMain.logException(e);
		} catch (IOException e1) {
			AppMain.logException(e1);
		}
		
		// If a read fails, the packet keeps whatever fields were read before the failure.
		return dataPacket;
	}
	
	public final boolean deleteMessage(int id) {
		try {
			this.store.deleteRecord(id);
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
			return false;
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
			return false;
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	public final boolean deleteAll() { 		
		try {
			// RMS refuses to delete a store this MIDlet still has open. That lands in the
			// RecordStoreException branch and returns false.
			RecordStore.deleteRecordStore(this.storeName);
		} catch (RecordStoreNotFoundException e) {
			AppMain.logError(e, "deleteAllMessages");
			return false;
		} catch (RecordStoreException e) {
			AppMain.logError(e, "deleteAllMessages"); 
			return false;
		}
		
		return true;
	}
	
	public final boolean updateMessage(int id, DataPacket dataPacket) {		
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bOut);
		try {
			out.writeBoolean(dataPacket.isActive());
			out.writeUTF(dataPacket.getAddress());
			out.writeLong(dataPacket.getTimestamp().getTime());
			out.writeUTF(dataPacket.encodeString());
		} catch (IOException e) {
			AppMain.logException(e);
		}
		byte[] data = bOut.toByteArray();
		
		try {
			// Replaces the whole record using the same field layout as addMessage.
			this.store.setRecord(id, data, 0, data.length);
		} catch (RecordStoreException e) {
			AppMain.logError(e, "Could not add the record");
			return false;
        }
		
		return true;
	}
	
	public final int getFreeSpace() {
		int space;
		try {
			space = this.store.getSizeAvailable();
		} catch (RecordStoreNotOpenException e) {
			space = 0;
		}
		
		return space;
	}
	
	public final int getUsedSpace() {		
		int size = 0;
		
		try {
			// This is the store size in bytes. It is 0 when the store is not open.
			size = this.store.getSize();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		}
		
		return size;
	}
	
	public final int getMessageSize(int id) {
		int size = 0;
		
		try {
			size = this.store.getRecordSize(id);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		
		return size;
	}
	
	public final void openStore() {
		if (this.open)
			return;
		
		try {
			// true creates the store when it does not exist yet.
			this.store = RecordStore.openRecordStore(this.storeName, true);
			this.open = true;
		} catch (RecordStoreException e) {
			AppMain.logError(e, "Could not open or create recordstore");
		}
	}
	
	public final void closeStore() {
		if (!this.open)
			return;
		
		try {
			this.store.closeRecordStore();
			this.open = false;
		} catch (RecordStoreNotOpenException e) {
			return;
		} catch (RecordStoreException e) {
			return;
		}
	}
}
