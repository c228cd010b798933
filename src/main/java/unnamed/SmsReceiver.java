/*
 * Listens for incoming SMS on a fixed port and hands each message to the application. The
 * constructor opens the connection and starts a thread that blocks in receive until stopped is
 * set. For each message the thread plays a notification sound, normalizes the sender address and
 * decodes the binary payload. Payloads beginning with "XMS|" go as text to
 * AppMain.identity.onXmsMessage; all others become DataPacket objects passed to app.showMessage,
 * possibly after setting the "inactive" setting.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;

/**
 * 本地消息接收器
 */
public final class SmsReceiver {
    /**
     * Not set here; it must be assigned before a non-XMS message arrives, or showMessage fails and
     * that message is only logged.
     */
    public AppMain  app;
    public MessageConnection connection;
    public Runnable  messageListener;
    /**
     * Checked before each receive; once it is set, the loop ends after its current pass and
     * exceptions are no longer logged.
     */
    public volatile boolean stopped;

    public SmsReceiver() {
        openConnection();
    }

    /**
     * 打开消息连接
     */
    private void openConnection() {
        // If the connection cannot be opened, the error is logged and no listener thread starts.
        try {
            connection =
                    (MessageConnection) Connector.open("sms://:" + String.valueOf(16166));

            stopped = false;

            messageListener = new Runnable() {
                public final void run() {
                    for (; !stopped; ) {
                        // Any failure inside the loop, including a non-binary message, is logged and
                        // drops that message, and listening goes on.
                        try {
                            Message message;
                            //当本地消息接收到消息
                            if ((message = connection.receive()) != null) {
                                try {
                                    // A missing sound or a player failure is printed and does not
                                    // stop handling of the message.
                                    InputStream io = getClass().
                                            getResourceAsStream(
                                            "/com/ebird/sounds/whistle.wav");
                                    //当消息收到时候启动通知声音
                                    Player p = Manager.createPlayer(io,
                                            "audio/x-wav");
                                    p.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                String str_address = new String(message.
                                        getAddress().
                                        substring(6));
                                String stander_address = AddressUtils
                                        .normalize(str_address);

                                //消息数据
                                byte[] payload = ((BinaryMessage) message).
                                        getPayloadData();

                                String payload_str;

                                try {
                                    // Decodes with the platform default encoding; on failure the
                                    // text is empty, so the payload is handled as a data packet.
                                    payload_str = new String(payload);
                                } catch (Exception e) {
                                    payload_str = "";
                                }

                                if (payload_str.startsWith("XMS|")) {
                                    DataPacket xmsMessage = new DataPacket();
                                    xmsMessage.setAddress(stander_address);
                                    xmsMessage.text = payload_str;
                                    //处理XMS消息
                                    AppMain.identity.onXmsMessage(xmsMessage);
                                } else {
                                    //数据包
                                    DataPacket packet = new DataPacket();
                                    packet.setAddress(stander_address);
                                    packet.setPayloadData(payload);
                                    message.getTimestamp();
                                    packet.setActive(true);
                                    // The "inactive" setting becomes 1 only when a last timestamp
                                    // exists and this packet's timestamp is later.
                                    if (AppMain.identity.getLastTimestamp() != null && packet.
                                            getTimestamp().getTime() >
                                            AppMain.identity
                                            .getLastTimestamp().getTime()) {
                                        AppMain.settings.put("inactive", "1");
                                    }

                                    app.showMessage(packet);
                                }
                            }
                        } catch (Exception e) {
                            if (!stopped) {
                                AppMain.logException(e);
                            }
                        }
                    }
                }
            };

            new Thread(messageListener).start();
        } catch (IOException e) {
            AppMain.logError(e, "#############");
        }
    }
}
