/*
 * Makes the locate command fail with an error when asked for a single structure id listed in
 * Config.disabledStructures, instead of searching for it.
 */
package net.drameto.withoutstructures.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.datafixers.util.Either;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceOrTagKeyArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.commands.LocateCommand;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.drameto.withoutstructures.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocateCommand.class)
public abstract class LocateCommandMixin {

    /**
     * The message uses the translation key commands.locate.structure.disabled with the structure's
     * printable name as its argument.
     */
    @Unique
    private static final DynamicCommandExceptionType ERROR_STRUCTURE_DISABLED = new DynamicCommandExceptionType(
        name -> Component.translatableEscape("commands.locate.structure.disabled", name)
    );

    @Inject(
        method = "locateStructure",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void withoutstructures$warnIfDisabled(final CommandSourceStack source,
                                                          final ResourceOrTagKeyArgument.Result<Structure> structure,
                                                          final CallbackInfoReturnable<Integer> cir) throws CommandSyntaxException {
        final Either<ResourceKey<Structure>, TagKey<Structure>> unwrapped = structure.unwrap();
        // Only the left side of the Either, a single structure key, is checked; a structure tag
        // passes through to the vanilla search even if it contains disabled structures.
        if (unwrapped.left().isPresent() && Config.disabledStructures.contains(unwrapped.left().get().location())) {
            // The exception propagates out of the injected method, so the command reports this
            // error and the vanilla search is skipped; cir is never set.
            throw ERROR_STRUCTURE_DISABLED.create(structure.asPrintable());
        }
    }
}
