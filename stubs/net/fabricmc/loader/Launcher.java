// Stand-in for Fabric Loader: boots the real Mixin library, defines game and mod classes through its transformer, calls the client entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1007;
import net.minecraft.class_10055;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_12075;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_304;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader PARENT = Launcher.class.getClassLoader();
    private static final String SHARED = "(org\\.(spongepowered|objectweb|junit|opentest4j|apiguardian)|com\\.google)\\..*|" + Launcher.class.getName();
    private static IMixinTransformerFactory factory;
    private static IMixinTransformer transformer;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static final ClassLoader LOADER = new ClassLoader(PARENT) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                URL url = name.matches(SHARED) ? null : PARENT.getResource(name.replace('.', '/') + ".class");
                if (findLoadedClass(name) != null || url == null || url.getProtocol().equals("jrt")) {
                    return super.loadClass(name, resolve);
                }
                try (InputStream in = url.openStream()) {
                    byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }
    };

    public static synchronized ClassLoader start() throws ReflectiveOperationException {
        if (transformer != null) {
            return LOADER;
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        JsonObject mod = new JsonParser().parse(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        transformer = factory.createTransformer();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Object initializer = LOADER.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
            initializer.getClass().getMethod("onInitializeClient").invoke(initializer);
        }
        return LOADER;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start().loadClass(Example.class.getName()).getMethod("run").invoke(null);
    }

    public static class Example {
        public static void run() throws InterruptedException {
            class_310 client = new class_310();
            client.field_1705 = new class_329();
            client.field_1724 = new class_746(UUID.randomUUID(), "Alex");
            client.field_1724.mainHand = new class_1799(new class_1743());
            client.field_1687 = new class_638();
            class_742 blocker = new class_742(UUID.randomUUID(), "Steve");
            blocker.blocking = true;
            blocker.activeItem = new class_1799(class_1802.field_8255);
            client.field_1687.players.addAll(List.of(blocker, new class_742(UUID.randomUUID(), "Notch")));
            new class_636().method_2918(client.field_1724, blocker);
            client.tick();
            for (class_742 player : client.field_1687.players) {
                class_10055 state = new class_10055();
                new class_1007().method_62354(player, state, 0.0F);
                System.out.println("rendering " + player.method_5477().getString());
                new class_1007().method_4213(state, new class_4587(), (matrices, pos, y, text, notSneaking, light, distance, camera) -> System.out.printf("  label %s, colour %06X%n", text.getString(), ((class_5250) text).style.color().rgb()), new class_12075());
            }
            for (int i = 0; i < 2; i++) {
                class_304.press(GLFW.GLFW_KEY_J);
                client.tick();
                System.out.println("J pressed, HUD: " + client.field_1705.message.getString());
            }
            while (client.field_1724.sounds.isEmpty()) {
                Thread.sleep(50);
                client.tick();
            }
            System.out.println("cooldown over, sound: " + client.field_1724.sounds);
        }
    }

    @Override public String getName() { return "StandIn"; }
    @Override public boolean isValid() { return true; }
    @Override public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    @Override public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory offered) { factory = offered; } }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, PARENT); }
    @Override public ClassNode getClassNode(String name) throws IOException, ClassNotFoundException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws IOException, ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException, ClassNotFoundException {
        InputStream in = getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) {
            throw new ClassNotFoundException(name);
        }
        ClassNode node = new ClassNode();
        new ClassReader(in.readAllBytes()).accept(node, readerFlags);
        return node;
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
    @Override public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }

    private record Key(String name) implements IPropertyKey {
    }
}
