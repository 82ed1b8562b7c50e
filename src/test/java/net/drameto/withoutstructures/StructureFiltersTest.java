/*
 * Tests how the mod's config steers structure placement and /locate. Each test writes a TOML file
 * to its own temporary directory, loads the mod through host.ModLoader, then asks host.Example
 * whether a structure is placed or what locate answers. Config's static fields keep whatever the
 * last load left, so every test loads first.
 */
package net.drameto.withoutstructures;

import static host.Example.generate;
import static host.Example.locate;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import host.ModLoader;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureFiltersTest {
    @TempDir
    Path configDir;

    /** Loads the mod as the host does, with this config file. */
    static IEventBus load(Path configDir, String toml) throws Exception {
        Files.writeString(configDir.resolve("without-structures.toml"), toml);
        return ModLoader.load(configDir);
    }

    @Test
    void disabledStructureNeverGenerates() throws Exception {
        load(configDir, "StructureDisable = [\"minecraft:ancient_city\"]");
        // A listed id is refused even at minY 0, while an unlisted one is placed.
        assertFalse(generate("minecraft:ancient_city", 0));
        assertTrue(generate("minecraft:mineshaft", 0));
    }

    @Test
    void globalFloorBlocksBoxesBelowIt() throws Exception {
        load(configDir, "StructureSpawnHeight = 0");
        // The floor is inclusive, and a structure with no registry key still has to meet it.
        assertFalse(generate("minecraft:mineshaft", -1));
        assertTrue(generate("minecraft:mineshaft", 0));
        assertFalse(generate(null, -1));
    }

    @Test
    void perStructureFloorTakesTheLaterEntry() throws Exception {
        // The later entry wins, so the floor is 50, not 120.
        load(configDir, "BlockSpawnHeight = [\"minecraft:buried_treasure 120\", \"minecraft:buried_treasure 50\"]");
        assertFalse(generate("minecraft:buried_treasure", 49));
        assertTrue(generate("minecraft:buried_treasure", 50));
        assertTrue(generate("minecraft:mineshaft", 0));
    }

    @Test
    void locateRefusesOnlyADisabledId() throws Exception {
        load(configDir, "StructureDisable = [\"minecraft:ancient_city\"]");
        // Only a plain listed id is refused, with this exact text; the tag form of the same id is
        // still located.
        assertEquals("failed: The structure \"minecraft:ancient_city\" is disabled in the Without Structures config",
                locate("minecraft:ancient_city"));
        assertEquals("Locating #minecraft:ancient_city", locate("#minecraft:ancient_city"));
        assertEquals("Locating minecraft:mineshaft", locate("minecraft:mineshaft"));
    }

    @Test
    void configRefusesInvalidEntriesIgnoresOtherSpecsAndReloads() throws Exception {
        // Only the trimmed last floor entry and "village", with the minecraft namespace added,
        // come through. 999 comes out as 320, and "yes" leaves InfiniteFoot false.
        IEventBus modBus = load(configDir, """
                BlockSpawnHeight = ["minecraft:mineshaft 0 1", "Mine 5", "minecraft:mineshaft 1.5", "minecraft:mineshaft", "  minecraft:mineshaft   -10 "]
                StructureDisable = ["a:b:c", "Upper", "has space", 7, "village"]
                StructureSpawnHeight = 999
                InfiniteFoot = "yes"
                """);
        assertEquals(Map.of(ResourceLocation.tryParse("minecraft:mineshaft"), -10), Config.heightFloors);
        assertEquals(Set.of(ResourceLocation.tryParse("minecraft:village")), Config.disabledStructures);
        assertEquals(320, Config.structureSpawnHeight);
        assertFalse(Config.infiniteFoot);

        Config.structureSpawnHeight = 5;
        // An event for another spec and file must not reload Config, so the hand-set 5 stays.
        modBus.post(new ModConfigEvent(new ModConfig(ModConfig.Type.COMMON, new ModConfigSpec.Builder().build(), "other.toml")));
        assertEquals(5, Config.structureSpawnHeight);

        // Each load rebuilds every field, so nothing carries over and the spawn height falls back
        // to -64.
        load(configDir, "InfiniteFoot = true");
        assertEquals(Map.of(), Config.heightFloors);
        assertEquals(Set.of(), Config.disabledStructures);
        assertEquals(-64, Config.structureSpawnHeight);
        assertTrue(Config.infiniteFoot);
    }
}
