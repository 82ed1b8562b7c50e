/*
 * Declares this mod's common config and keeps parsed copies of it in public static fields that the
 * world-generation mixins read. Four entries are defined on one builder: per-structure minimum
 * heights, disabled structures, a global minimum height and a switch for support pillars. List
 * validators reject malformed strings when the file is loaded. onLoad then turns the lists into
 * immutable lookup collections and copies the scalar values. Until a load event for SPEC arrives,
 * the static fields keep their declared defaults: empty collections, false and -64.
 */
package net.drameto.withoutstructures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = Withoutstructures.MODID)
public class Config {

    /**
     * Entries are added to this builder in declaration order, and SPEC is built from it
     * afterwards; static initializers run top to bottom, so a define placed after SPEC would not
     * be part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Each list element must pass isValidHeightEntry: "minecraft:mineshaft 0" is accepted, while
     * "minecraft:mineshaft" (one token) or "minecraft:mineshaft low" (no integer) is rejected.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> BLOCK_SPAWN_HEIGHT = BUILDER
            .comment("This option was created especially for the Create Aeronautics Skybound modpack, but you can use it if you find it useful!",
                    "A structure will only be allowed to generate at or above the given height.",
                    "Use \"<structure id> <minimum height that structure may generate at>\".",
                    "If a structure is listed more than once, the last entry wins.",
                    "Example: [\"minecraft:mineshaft 0\", \"minecraft:buried_treasure 120\"]")
            .defineListAllowEmpty("BlockSpawnHeight", List.of(), Config::isValidHeightEntry);
    private static final ModConfigSpec.ConfigValue<List<? extends String>> STRUCTURE_DISABLE = BUILDER
            .comment("Deactivate a specific structure. It will never generate, in any dimension.",
                    "Works with structures added by other mods.")
            .defineListAllowEmpty("StructureDisable", List.of(), Config::isValidStructureEntry);

    /**
     * defineInRange keeps the value between -64 and 320; at the default of -64 the chunk generator
     * check rejects only boxes starting below -64.
     */
    private static final ModConfigSpec.IntValue STRUCTURE_SPAWN_HEIGHT = BUILDER
            .comment("Minimum height for all structures: below this height, no structure will generate anymore.",
                    "Set to -64 (the default) to disable this.")
            .defineInRange("StructureSpawnHeight", -64, -64, 320);

    private static final ModConfigSpec.BooleanValue INFINITE_FOOT = BUILDER
            .comment("Some structures (e.g. mineshafts) grow support pillars beneath them to reach solid ground.",
                    "Over the void there is no ground to reach, so those pillars keep going all the way down to the last layer.",
                    "When false, those support pillars are capped at 4 blocks long instead of reaching down to the last layer.",
                    "Works with structures added by other mods.")
            .define("InfiniteFoot", false);

    static final ModConfigSpec SPEC = BUILDER.build();

    /** Resolved (structure id, minimum build height) entries from {@link #BLOCK_SPAWN_HEIGHT}. Immutable; rebuilt on load/reload. */
    public static Map<ResourceLocation, Integer> heightFloors = Map.of();

    /** Structure ids disabled via {@link #STRUCTURE_DISABLE}. Immutable; rebuilt on load/reload. */
    public static Set<ResourceLocation> disabledStructures = Set.of();

    /** Cached value of {@link #INFINITE_FOOT}. */
    public static boolean infiniteFoot = false;

    /** Cached value of {@link #STRUCTURE_SPAWN_HEIGHT}. */
    public static int structureSpawnHeight = -64;

    private static boolean isValidHeightEntry(final Object obj) {
        // Non-String elements fail the pattern match and are rejected.
        return obj instanceof final String str && parseHeightEntry(str) != null;
    }

    private static boolean isValidStructureEntry(final Object obj) {
        return obj instanceof final String str && ResourceLocation.tryParse(str) != null;
    }

    /**
     * Trims, splits on runs of whitespace and needs exactly two tokens: "
     * minecraft:buried_treasure   120 " gives (minecraft:buried_treasure, 120), while "a b c"
     * gives null. The trim matters because a leading space would otherwise yield an empty first
     * token. Negative heights parse; a number outside the int range throws NumberFormatException
     * and also gives null.
     */
    @Nullable
    private static Map.Entry<ResourceLocation, Integer> parseHeightEntry(final String entry) {
        final String[] parts = entry.trim().split("\\s+");
        if (parts.length != 2)
            return null;

        final ResourceLocation structure = ResourceLocation.tryParse(parts[0]);
        if (structure == null)
            return null;

        try {
            return Map.entry(structure, Integer.parseInt(parts[1]));
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The base ModConfigEvent type is subscribed, so each config event posted for this mod
        // reaches here; events for any config other than SPEC are ignored.
        if (event.getConfig().getSpec() != SPEC)
            return;

        final Map<ResourceLocation, Integer> parsedHeights = new HashMap<>();
        // put overwrites earlier keys, so the last duplicate wins: ["minecraft:mineshaft 0",
        // "minecraft:mineshaft 40"] leaves 40. Entries that fail to parse are skipped instead of
        // failing the load.
        for (final String entry : BLOCK_SPAWN_HEIGHT.get()) {
            final Map.Entry<ResourceLocation, Integer> parsed = parseHeightEntry(entry);
            if (parsed != null) {
                parsedHeights.put(parsed.getKey(), parsed.getValue());
            }
        }
        // Filled in a local and swapped in with one assignment, so the field never holds a
        // half-built map.
        heightFloors = Map.copyOf(parsedHeights);

        final Set<ResourceLocation> parsedStructures = new HashSet<>();
        // Unparseable ids are skipped, and duplicates collapse into one set element.
        for (final String entry : STRUCTURE_DISABLE.get()) {
            final ResourceLocation structure = ResourceLocation.tryParse(entry);
            if (structure != null) {
                parsedStructures.add(structure);
            }
        }
        disabledStructures = Set.copyOf(parsedStructures);

        infiniteFoot = INFINITE_FOOT.get();
        structureSpawnHeight = STRUCTURE_SPAWN_HEIGHT.get();
    }
}
