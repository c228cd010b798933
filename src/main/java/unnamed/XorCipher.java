/*
 * Applies a repeating XOR key to a byte array. Encrypting and decrypting run the same routine, so
 * applying it twice with the same key returns the original bytes.
 */
package unnamed;

public final class XorCipher
{
  public final byte[] encrypt(byte[] data, String key)
  {
    return xorBytes(data, key.getBytes());
  }

  public final byte[] decrypt(byte[] data, String key) {
    return xorBytes(data, key.getBytes());
  }

  /**
   * Each key byte is first shifted left by 2 and truncated to a byte: 'A', which is 0x41, becomes
   * 0x104 and then 0x04. The shifted key then cycles over the data, and the result goes into a new
   * array of the same length as the data.
   */
  private static byte[] xorBytes(byte[] data, byte[] key)
  {
    int keyLen = key.length;
    byte[] newData = new byte[data.length];

    for (int i = 0; i < keyLen; i++) {
      key[i] = (byte)(key[i] << 2);
    }

    int i = 0;

    for (int dataIndex = 0; dataIndex < data.length; dataIndex++)
    {
      if (i >= keyLen) {
        i = 0;
      }

      newData[dataIndex] = (byte)(data[dataIndex] ^ key[(i++)]);
    }

    return newData;
  }
}
