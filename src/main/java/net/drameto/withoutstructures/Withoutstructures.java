/*
 * Mod entry point; its constructor registers Config.SPEC as a common config stored in
 * without-structures.toml, whose load events then fill Config's cached fields.
 */
package net.drameto.withoutstructures;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(Withoutstructures.MODID)
public class Withoutstructures {

    public static final String MODID = "withoutstructures";

    public Withoutstructures(final IEventBus modEventBus, final ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "without-structures.toml");
    }
}
