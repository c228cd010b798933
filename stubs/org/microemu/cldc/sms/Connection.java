/*
 * Stand-in for a phone's SMS network, which MicroEmulator does not have: the handler that its
 * Connector loads for sms:// URLs. The network lives inside this JVM. A server connection
 * "sms://:port" belongs to the phone whose number the system property phone.number gives when it
 * is opened; send on "sms://number:port" hands a copy of the message to the server connection that
 * the phone with that number opened on that port, addressed "sms://<sender's number>". A message
 * to a number that no phone holds is printed on one line and goes nowhere.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private static final Hashtable servers = new Hashtable();

    private String number;
    private String port;
    private String serverKey;
    private final Vector received = new Vector();
    private boolean closed;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        String target = name.substring(name.indexOf("//") + 2);
        int colon = target.indexOf(':');
        connection.number = colon < 0 ? target : target.substring(0, colon);
        connection.port = colon < 0 ? "" : target.substring(colon + 1);
        if (connection.number.length() == 0) {
            connection.serverKey = ownNumber() + ":" + connection.port;
            servers.put(connection.serverKey, connection);
        }
        return connection;
    }

    private static String ownNumber() {
        return System.getProperty("phone.number", "5550100");
    }

    public Message newMessage(String type) {
        return new Sms("sms://" + number + (port.length() > 0 ? ":" + port : ""), null);
    }

    public void send(Message message) throws IOException {
        String target = message.getAddress().substring("sms://".length());
        if (target.indexOf(':') < 0) {
            target += ":";
        }
        byte[] payload = ((BinaryMessage) message).getPayloadData();
        Connection server = (Connection) servers.get(target);
        if (server == null) {
            System.out.println("sms: " + ownNumber() + " -> " + target + " reaches no phone: " + new String(payload, "UTF-8"));
            return;
        }
        server.deliver(new Sms("sms://" + ownNumber(), (byte[]) payload.clone()));
    }

    private synchronized void deliver(Message message) {
        received.addElement(message);
        notifyAll();
    }

    public synchronized Message receive() throws IOException {
        while (received.isEmpty() && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException(e.getMessage());
            }
        }
        if (closed) {
            throw new InterruptedIOException("connection closed");
        }
        Message message = (Message) received.elementAt(0);
        received.removeElementAt(0);
        return message;
    }

    public synchronized void close() {
        closed = true;
        if (serverKey != null && servers.get(serverKey) == this) {
            servers.remove(serverKey);
        }
        notifyAll();
    }

    private static final class Sms implements BinaryMessage {
        private final String address;
        private final Date timestamp = new Date();
        private byte[] payload;

        Sms(String address, byte[] payload) {
            this.address = address;
            this.payload = payload;
        }

        public String getAddress() {
            return address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public byte[] getPayloadData() {
            return payload;
        }

        public void setPayloadData(byte[] data) {
            payload = data;
        }
    }
}
