// Stand-in for Forge 1.12.2: loads mods through their lifecycle (construction, pre-init, registry events, models, init, post-init).
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Unlike Forge's Loader, which is reached through Loader.instance() and finds mods by itself, this
 * one is static and loads only the mod classes handed to load.
 */
public final class Loader {
    private static String activeModId = "minecraft";

    private Loader() {}

    public static String activeModId() { return activeModId; }
    public static void setActiveModId(String modId) { activeModId = modId; }

    public static void load(Class<?>... modClasses) throws Exception {
        List<Object> mods = new ArrayList<>();
        for (Class<?> type : modClasses) {
            activeModId = type.getAnnotation(Mod.class).modid();
            Object mod = type.getConstructor().newInstance();
            mods.add(mod);
            for (Field f : type.getDeclaredFields()) {
                if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
            }
            scan(type);
        }
        fire(mods, new FMLPreInitializationEvent());
        // Only the block, item and recipe registry events fire here, while Forge fires a Register
        // event for each of its registries, such as sounds and biomes.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Block>(ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<IRecipe>(ForgeRegistries.RECIPES));
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        fire(mods, new FMLInitializationEvent());
        fire(mods, new FMLPostInitializationEvent());
        activeModId = "minecraft";
    }

    private static void fire(List<Object> mods, Object event) throws Exception {
        for (Object mod : mods) {
            activeModId = mod.getClass().getAnnotation(Mod.class).modid();
            for (Method m : mod.getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
            }
        }
    }

    // Finds the mod's classes (its top-level package) for @CapabilityInject fields and @Mod.EventBusSubscriber classes.
    private static void scan(Class<?> modClass) throws Exception {
        String root = modClass.getName().substring(0, modClass.getName().indexOf('.')) + "/";
        ClassLoader loader = modClass.getClassLoader();
        List<String> names = new ArrayList<>();
        for (Enumeration<URL> urls = loader.getResources(root); urls.hasMoreElements(); ) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                String path = url.getPath();
                try (JarFile jar = new JarFile(new File(new URL(path.substring(0, path.indexOf("!/"))).toURI()))) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) names.add(e.nextElement().getName());
                }
            } else {
                File base = new File(url.toURI());
                collect(base, root, names);
            }
        }
        for (String name : names) {
            if (!name.startsWith(root) || !name.endsWith(".class")) continue;
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
            // Classes are registered on the annotation alone, with no check of side, which Forge
            // makes.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
            for (Field f : type.getDeclaredFields()) {
                if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers())) CapabilityManager.INSTANCE.inject(f);
            }
        }
    }

    private static void collect(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, prefix + f.getName() + "/", out);
            else out.add(prefix + f.getName());
        }
    }
}
