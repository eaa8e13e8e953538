// A stand-in for the class the Paranoid obfuscator generates: the app's string table is not part
// of this source, so every id gives "".
package com.joom.paranoid;

public class Deobfuscator$app$Release {
    public static String getString(long id) {
        return "";
    }
}
