// Stand-in for brigadier's Message: a text that a command reports.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
