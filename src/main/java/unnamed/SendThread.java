package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;

public final class SendThread extends Thread
{
    private byte payload[];
    private String address;   
    private final SmsSender sender;

    public SendThread(SmsSender sender, byte payload[], String address)
    {
        this.sender = sender;
        this.payload = payload;
        this.address = address;
        start();
    }

    public final void run()
    {
        MessageConnection connection = null;
        
        try
        {
            connection = (MessageConnection)Connector.open("sms://" + address + (SmsSender.getPort(sender) != 0 ? ":" + SmsSender.getPort(sender) : ""));
            BinaryMessage binarymessage = (BinaryMessage)connection.newMessage("binary");
            binarymessage.setPayloadData(payload);
            
            connection.send(binarymessage);
            if(!address.equals(AppMain.identity.getNumber()))
            {
                AppMain.identity.reset();
                // Records the sent payload and address in AppMain.outbox.
                AppMain.outbox.openStore();
                DataPacket msg = new DataPacket();
                msg.setPayloadData(payload);
                msg.setAddress(address);
                AppMain.outbox.addMessage(msg);
                AppMain.outbox.closeStore();
            }
        }
        catch(Exception e)
        {
            // Any failure from opening through storing is logged and ends the attempt; a send that
            // throws writes nothing to the outbox.
            AppMain.logError(e, "send to " + address);
        }

        // Runs after the try succeeds and after a caught failure alike, so an opened connection is
        // closed either way.
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch(IOException e)
            {
                AppMain.logError(e, "smscon.close()");
            }
        }
    }
}
