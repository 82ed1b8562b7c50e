// Stand-in for Minecraft's Component: a chat text, rendered from the loaded lang files.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import net.minecraft.locale.Language;

public interface Component extends Message {
    static Component literal(String text) {
        return () -> text;
    }

    /** Renders the key's English text (the key itself when no lang file holds it) with the arguments in its %s. */
    static Component translatableEscape(String key, Object... args) {
        return () -> String.format(Language.getOrDefault(key), args);
    }
}
