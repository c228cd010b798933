/*
 * Unit tests for the string splitter and formatter, Base64 decoding, and the XOR cipher's round
 * trip.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void splitKeepsEmptyPartsAndCanKeepTheSeparators() {
        // The trailing separator yields a final empty part.
        assertArrayEquals(new String[] {"a", "b", ""}, StringUtils.split("a,b,", ",", false));
        // With true, each separator is kept as an element of its own.
        assertArrayEquals(new String[] {"a", "^", "b"}, StringUtils.split("a^b", "^", true));
        assertArrayEquals(new String[] {"abc"}, StringUtils.split("abc", "|", false));
    }

    @Test
    public void formatFillsEachPlaceholderInOrder() {
        // Placeholders are filled left to right. The double space comes from the template's space
        // plus the argument's leading space.
        assertEquals("You have 3 Points  valid until x", StringUtils.format("You have %s Points %s", new String[] {"3", " valid until x"}));
        assertEquals("[5]", StringUtils.format("[%s]", new String[] {"5"}));
    }

    @Test
    public void base64DecodesWithAndWithoutPadding() throws Exception {
        assertEquals("ABC", new String(Base64Codec.decode("QUJD"), "US-ASCII"));
        assertEquals("AB", new String(Base64Codec.decode("QUI="), "US-ASCII"));
        assertEquals("A", new String(Base64Codec.decode("QQ=="), "US-ASCII"));
    }

    @Test(expected = Exception.class)
    public void base64RejectsCharactersOutsideTheAlphabet() throws Exception {
        // A space lies outside the Base64 alphabet, so decoding throws.
        Base64Codec.decode("QU J");
    }

    @Test
    public void xorCipherDecryptUndoesEncrypt() {
        XorCipher cipher = new XorCipher();
        byte[] data = "hello, world".getBytes();
        // Encrypting changes the bytes, and decrypting with the same key restores them exactly.
        byte[] secret = cipher.encrypt(data, "key");
        assertFalse(new String(secret).equals("hello, world"));
        assertArrayEquals(data, cipher.decrypt(secret, "key"));
    }
}
