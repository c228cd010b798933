/*
 * Stand-in for the Wireless Messaging API's MessageConnection, which no package registry serves:
 * only the members this app calls. Connector.open("sms://...") hands out
 * org.microemu.cldc.sms.Connection, which implements it.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;

    Message receive() throws IOException;
}
