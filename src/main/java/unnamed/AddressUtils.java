package unnamed;

/**
 * Brings the sender addresses of incoming messages to one form.
 */
public final class AddressUtils
{
    public static void init()
    {
    }

    /**
     * Drops a ":port" suffix and the spaces, e.g. "+20 100 123:16166" gives "+20100123".
     */
    public static String normalize(String address)
    {
        if (address.indexOf(':') > -1)
        {
            address = address.substring(0, address.indexOf(':'));
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < address.length(); i++)
        {
            if (address.charAt(i) != ' ')
            {
                sb.append(address.charAt(i));
            }
        }
        return sb.toString();
    }
}
