// Stand-in for Minecraft's ResourceOrTagKeyArgument: a command argument naming an id or a #tag.
package net.minecraft.commands.arguments;

import com.mojang.datafixers.util.Either;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class ResourceOrTagKeyArgument {
    public interface Result<T> {
        Either<ResourceKey<T>, TagKey<T>> unwrap();

        default String asPrintable() {
            return unwrap().left().map(key -> key.location().toString())
                    .orElseGet(() -> "#" + unwrap().right().orElseThrow().location());
        }
    }
}
