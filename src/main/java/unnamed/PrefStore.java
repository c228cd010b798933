/*
 * Keeps the settings in memory in values and writes each put through to the "Settings" record
 * store. recordIds holds the record id for each key, so a key keeps a single record. The
 * constructor reads every record back at start-up, and failures there are logged.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings kept in the "Settings" record store, one record per key: UTF key, then UTF value. The
 * store stays open while the app runs.
 */
public final class PrefStore {
	private RecordStore store;
	/**
	 * Key to value. get reads only from this table, never from the record store.
	 */
	private Hashtable values = new Hashtable();
	/**
	 * Key to record id, so that put overwrites with setRecord instead of adding a second record
	 * for a key.
	 */
	private Hashtable recordIds = new Hashtable();

	public PrefStore() {
		try {
			this.store = RecordStore.openRecordStore("Settings", true);
			RecordEnumeration records = this.store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(id)));
				String key = in.readUTF();
				this.values.put(key, in.readUTF());
				this.recordIds.put(key, new Integer(id));
			}
		} catch (RecordStoreException e) {
			AppMain.logError(e, "Could not open or create recordstore");
		} catch (IOException e) {
			AppMain.logException(e);
		}
	}

	/**
	 * Gives the literal "" for a key that was never put, so callers may compare with != "".
	 */
	public String get(String key) {
		String value = (String) this.values.get(key);
		// A null from the table becomes "", so a missing key and a key put with "" look the same
		// to callers.
		return value == null ? "" : value;
	}

	public synchronized void put(String key, String value) {
		// The table is updated before the record is written, so get returns the new value even if
		// the write then fails.
		this.values.put(key, value);
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bOut);
		try {
			out.writeUTF(key);
			out.writeUTF(value);
			byte[] data = bOut.toByteArray();
			Integer id = (Integer) this.recordIds.get(key);
			if (id == null) {
				this.recordIds.put(key, new Integer(this.store.addRecord(data, 0, data.length)));
			} else {
				this.store.setRecord(id.intValue(), data, 0, data.length);
			}
		} catch (IOException e) {
			AppMain.logException(e);
		} catch (RecordStoreException e) {
			AppMain.logError(e, "Could not add the record");
		}
	}
}
