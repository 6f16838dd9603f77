/*
 * Keeps a 62-symbol alphabet of letters and digits and a char buffer of the length given to the
 * constructor.
 */
package app.music.core.crypto;

public class KeyGenerator {
    public final char[] symbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    public final char[] buffer;

    public KeyGenerator(int length) {
        buffer = new char[length];
    }
}
