// Stand-in for Fabric Loader: applies the mixins with the real Mixin library, starts the client entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.*;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader PARENT = Launcher.class.getClassLoader();
    private static final String SHARED = "org\\.(spongepowered|junit)\\..*|" + Launcher.class.getName();
    private static IMixinTransformerFactory factory;
    private static IMixinTransformer transformer;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static final ClassLoader LOADER = new ClassLoader(PARENT) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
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
    };

    public static ClassLoader start() throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        JsonObject mod = new JsonParser().parse(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        // Each mixins entry is read as a plain string, while Fabric Loader also accepts objects
        // that name a config and an environment.
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        transformer = factory.createTransformer();
        // Only client entrypoints run, each given as a class name and built by its no-argument
        // constructor; Fabric Loader runs main entrypoints first and also accepts method or field
        // references.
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
        public static class_310 client() {
            class_310 client = new class_310();
            client.field_1724 = new class_746(UUID.randomUUID(), "Alex");
            client.field_1724.mainHand = new class_1799(new class_1743());
            client.field_1687.players.add(client.field_1724);
            return client;
        }

        public static class_742 blocker(class_310 client, String name) {
            class_742 player = new class_742(UUID.randomUUID(), name);
            player.blocking = true;
            player.activeItem = new class_1799(class_1802.field_8255);
            client.field_1687.players.add(player);
            return player;
        }

        public static class_10055 state(class_1297 entity) {
            class_10055 state = new class_10055();
            new class_1007().method_62354(entity, state, 0.0F);
            return state;
        }

        public static void render(class_10055 state, BiConsumer<class_243, class_5250> label) {
            new class_1007().method_4213(state, new class_4587(), (matrices, pos, y, text, notSneaking, light, distance, camera) -> label.accept(pos, (class_5250) text), new class_12075());
        }

        public static class_310 run() throws InterruptedException {
            class_310 client = client();
            new class_636().method_2918(client.field_1724, blocker(client, "Steve"));
            client.field_1687.players.add(new class_742(UUID.randomUUID(), "Notch"));
            client.tick();
            for (class_742 player : client.field_1687.players) {
                render(state(player), (pos, text) -> System.out.printf("label under %s: %s, colour %06X%n", player.method_5477().getString(), text.getString(), text.style().color().rgb()));
            }
            for (int i = 0; i < 2; i++) {
                class_304.press(GLFW.GLFW_KEY_J);
                client.tick();
                System.out.println("J pressed, HUD: " + client.field_1705.message.getString());
            }
            for (int i = 0; i < 200 && client.field_1724.sounds.isEmpty(); i++) {
                Thread.sleep(50);
                client.tick();
            }
            System.out.println("cooldown over, sound: " + client.field_1724.sounds);
            return client;
        }
    }

    public String getName() { return "StandIn"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory offered) { factory = offered; } }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, PARENT); }
    public ClassNode getClassNode(String name) throws IOException, ClassNotFoundException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException, ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException, ClassNotFoundException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return (String) properties.getOrDefault(key, defaultValue); }

    private record Key(String name) implements IPropertyKey {
    }
}
