// Stand-in for NeoForge's mod loading: constructs each @Mod class found beside a
// META-INF/neoforge.mods.toml with the mod bus and its ModContainer, registers its
// @EventBusSubscriber classes on that bus, then loads each config that the mod registered from the
// config directory (writing the defaults when the file is absent) and posts a ModConfigEvent for it.
package host;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import net.minecraft.locale.Language;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private ModLoader() {
    }

    /** Loads the mods with their configs in configDir, and gives the mod bus. */
    public static IEventBus load(Path configDir) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        List<ModContainer> containers = new ArrayList<>();
        for (URL modsToml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class)))
                            modBus.register(Class.forName(Type.getObjectType(node.name).getClassName()));
                        if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                            ModContainer container = new ModContainer();
                            Language.load((String) annotation.values.get(1));
                            Class.forName(Type.getObjectType(node.name).getClassName())
                                    .getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                            containers.add(container);
                        }
                    }
                }
            }
        }
        for (ModContainer container : containers)
            for (ModConfig config : container.configs)
                loadConfig(modBus, config, configDir.resolve(config.getFileName()));
        return modBus;
    }

    /** Reads the file (writing the defaults with their comments first when it is absent) and posts a ModConfigEvent. */
    private static void loadConfig(IEventBus modBus, ModConfig config, Path file) throws Exception {
        if (Files.notExists(file)) {
            CommentedConfig defaults = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
            config.getSpec().writeDefaults(defaults);
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(defaults, file, WritingMode.REPLACE);
        }
        config.getSpec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
        modBus.post(new ModConfigEvent(config));
    }
}
