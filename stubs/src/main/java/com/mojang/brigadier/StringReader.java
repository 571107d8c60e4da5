// Stand-in for Mojang Brigadier's StringReader (not the real library class): a cursor over a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public boolean canRead() { return cursor < string.length(); }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public String getRemaining() { return string.substring(cursor); }
    public void skip() { cursor++; }

    // A word: everything up to the next space
    public String readUnquotedWord() {
        // Takes all but spaces; Brigadier's words allow only letters, digits and _-.+
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') cursor++;
        return string.substring(start, cursor);
    }

    // A word, or a "quoted string" that may hold spaces
    public String readString() throws CommandSyntaxException {
        if (!canRead() || string.charAt(cursor) != '"') return readUnquotedWord();
        int end = string.indexOf('"', cursor + 1);
        if (end < 0) throw new CommandSyntaxException("Unclosed quoted string");
        String s = string.substring(cursor + 1, end);
        cursor = end + 1;
        return s;
    }
}
