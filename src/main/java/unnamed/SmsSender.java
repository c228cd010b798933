/*
 * Holds the port used for sending and starts one SendThread per number. Each thread gets the
 * payload read after setAddress has put that number into the shared message, and the threads then
 * run concurrently.
 */
package unnamed;

public final class SmsSender
{
    private int port;

    public SmsSender()
    {
        port = 16166;
    }

    public final void sendToAddresses(SmsMessage message, String number[])
    {
        for(int i = 0; i < number.length; i++)
        {
            message.setAddress(number[i]);
            new SendThread(this, message.getPayloadData(), number[i]);
        }
    }

    public static int getPort(SmsSender sender)
    {
        return sender.port;
    }
}
