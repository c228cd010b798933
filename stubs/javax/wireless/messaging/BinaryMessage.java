/*
 * Stand-in for the Wireless Messaging API's BinaryMessage, which no package registry serves: only
 * the members this app calls.
 */
package javax.wireless.messaging;

public interface BinaryMessage extends Message {
    byte[] getPayloadData();

    void setPayloadData(byte[] data);
}
