// Stand-in for Minecraft's LocateCommand: /locate structure, which here only reports what it was asked for.
package net.minecraft.server.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceOrTagKeyArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.structure.Structure;

public class LocateCommand {
    public static int locateStructure(CommandSourceStack source, ResourceOrTagKeyArgument.Result<Structure> structure) throws CommandSyntaxException {
        source.sendSuccess(() -> Component.literal("Locating " + structure.asPrintable()), false);
        return 1;
    }
}
