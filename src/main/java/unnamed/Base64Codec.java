/*
 * Decodes Base64 text into bytes. decode counts the characters from the first '=' to the end as
 * padding, and charsToIndexes turns every character into its 6-bit alphabet position. decodeGroups
 * then packs each four positions into three bytes, and truncate cuts the padding bytes off. The
 * input must consist only of alphabet characters and '=', with a length that is a multiple of
 * four; any other character, whitespace included, throws an Exception.
 */
package unnamed;

public final class Base64Codec
{
    private static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Returns a new array of newsize bytes holding the leading bytes of data; when newsize exceeds
     * data.length the remaining bytes stay zero.
     */
    private static byte[] truncate(byte data[], int newsize)
    {
        int datalength = data.length;
        byte newdata[] = new byte[newsize];
        int max = newsize > datalength ? datalength : newsize;
        for(int i = 0; i < max; i++)
        {
            newdata[i] = data[i];
        }
        return newdata;
    }

    private static byte[] decodeGroups(byte data[], int numpadchars)
    {
        int datalength = data.length;
        byte newdata[] = new byte[(datalength * 3) / 4];
        int count = 0;
        for(int offset = 0; offset < datalength; offset += 4)
        {
            // Each group of four 6-bit values a,b,c,d yields a<<2|b>>4, (b&15)<<4|c>>2 and
            // (c&3)<<6|d. For example "TWE=" gives 19,22,4,0, which yields bytes 77 and 97 plus a
            // third byte that the one padding character removes.
            newdata[count++] = (byte)(data[offset] << 2 | (data[offset + 1] & 0x30) >> 4);
            newdata[count++] = (byte)((data[offset + 1] & 0xf) << 4 | (data[offset + 2] & 0x3c) >> 2);
            newdata[count++] = (byte)((data[offset + 2] & 3) << 6 | data[offset + 3] & 0x3f);
        }
        return truncate(newdata, newdata.length - numpadchars);
    }

    private static byte[] charsToIndexes(String chars) 
            throws Exception
    {
        int length = chars.length();
        byte result[] = new byte[length];
        for(int i = 0; i < length; i++)
        {
            char c;
            if((c = chars.charAt(i)) == '=')
            {
                result[i] = 0;
            }
            else
            {
                if(ALPHABET.indexOf(c) > -1)
                {
                    result[i] = (byte)ALPHABET.indexOf(c);
                }
                else
                {
                    throw new Exception("Invalid Base64 Text");
                }
            }
        }
    
        return result;
    }
  
    public static byte[] decode(String s) 
            throws Exception
    {
        int numpadchars = 0;
        if(s.indexOf("=") > -1)
        {
            numpadchars = s.length() - s.indexOf("=");
        }
        return decodeGroups(charsToIndexes(s), numpadchars);
    }
}
