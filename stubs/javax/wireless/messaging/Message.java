/*
 * Stand-in for the Wireless Messaging API's Message, which no package registry serves: only the
 * members this app calls. The SMS network behind it is org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

import java.util.Date;

public interface Message {
    String getAddress();

    Date getTimestamp();
}
