// Stand-in for Mojang Brigadier's CommandSyntaxException (not the real library class).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
