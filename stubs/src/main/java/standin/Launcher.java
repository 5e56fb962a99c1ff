// Stand-in for the game and Fabric Loader's start: loads the mods named by fabric.mod.json, applies their
// mixins' RETURN injectors, runs their entrypoints, starts a flat overworld with one local operator, then
// reads console lines: chat commands and the verbs a player's actions stand for.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.phys.BlockHitResult;

public final class Launcher {
    private static final Gson GSON = new Gson();
    private static final Map<String, List<Method>> RETURN_INJECTORS = new HashMap<>();
    private static Launcher instance;

    private final MinecraftServer server = new MinecraftServer(1L);
    private final Minecraft client = new Minecraft();
    private ServerPlayer current;

    private Launcher() {}

    public static void main(String[] args) throws IOException {
        Launcher host = boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && host.handle(line)) {
            System.out.flush();
        }
        host.stop();
    }

    /** Loads the mods and starts the world once per JVM, as the game does at launch. */
    public static synchronized Launcher boot() throws IOException {
        if (instance != null) {
            return instance;
        }
        instance = new Launcher();
        List<JsonObject> mods = new ArrayList<>();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            Path file = toPath(url);
            JsonObject mod = GSON.fromJson(Files.readString(file), JsonObject.class);
            mods.add(mod);
            roots.add(file.getParent());
            // Only en_us strings are read, from each mod's own folder; the game also loads the
            // chosen language and resource packs.
            Path lang = file.getParent().resolve("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (Files.exists(lang)) {
                Map<String, String> strings = new HashMap<>();
                GSON.fromJson(Files.readString(lang), JsonObject.class)
                        .entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                Language.putAll(strings);
            }
            for (JsonElement config : list(mod, "mixins")) {
                readMixinConfig(file.getParent().resolve(config.isJsonObject()
                        ? config.getAsJsonObject().get("config").getAsString() : config.getAsString()));
            }
        }
        for (JsonObject mod : mods) {
            // Entrypoints are read as plain class names, so an object entry with an adapter, or a
            // Class::member reference, which fabric.mod.json allows, is not handled here.
            for (JsonElement entry : list(mod.getAsJsonObject("entrypoints"), "main")) {
                instance.<ModInitializer>newEntrypoint(entry.getAsString()).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement entry : list(mod.getAsJsonObject("entrypoints"), "client")) {
                instance.<ClientModInitializer>newEntrypoint(entry.getAsString()).onInitializeClient();
            }
        }
        instance.startServer(roots);
        instance.join("Dev", Commands.LEVEL_OWNERS, true);
        return instance;
    }

    public MinecraftServer server() {
        return server;
    }

    public Minecraft client() {
        return client;
    }

    public ServerPlayer player() {
        return current;
    }

    /**
     * Host side of a mixin: after the target method returned, each RETURN injector aimed at it runs with a
     * CallbackInfoReturnable holding the returned value, and the value it ends with is returned.
     */
    public static <R> R afterReturn(Object target, String method, R returned, Object... args) {
        CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, false, returned);
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method handler : RETURN_INJECTORS.getOrDefault(type.getName() + "#" + method, List.of())) {
                Object[] handlerArgs = new Object[args.length + 1];
                System.arraycopy(args, 0, handlerArgs, 0, args.length);
                handlerArgs[args.length] = cir;
                try {
                    Constructor<?> constructor = handler.getDeclaringClass().getDeclaredConstructor();
                    constructor.setAccessible(true);
                    // A fresh mixin instance is built by its no-argument constructor for every
                    // call; under real Mixin the handler is merged into the target class and runs
                    // on the target object.
                    handler.invoke(constructor.newInstance(), handlerArgs);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Mixin handler " + handler + " failed", e);
                }
            }
        }
        return cir.getReturnValue();
    }

    /** Runs one console line; false once the line is quit. */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.trim().startsWith("/")) {
                server.getCommandDispatcher().execute(line.trim().substring(1), current.createCommandSourceStack());
                return true;
            }
            switch (words[0]) {
                case "" -> { }
                case "quit" -> {
                    return false;
                }
                case "join" -> join(words[1], words.length > 2 && words[2].equals("op") ? Commands.LEVEL_OWNERS : 0, false);
                case "as" -> {
                    current = server.getPlayerList().getPlayers().stream()
                            .filter(player -> player.getScoreboardName().equals(words[1])).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("No player " + words[1]));
                    System.out.println("Now playing as " + current.getScoreboardName());
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "time" -> {
                    server.overworld().setDayTime(words[1].equals("night") ? 13000 : 1000);
                    System.out.println("Set the time to " + words[1]);
                }
                case "setblock" -> setBlock(pos(words, 1), words[4]);
                case "tp" -> teleport(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "break" -> breakBlock(pos(words, 1));
                case "use" -> use(Items.byName(words[1]), pos(words, 2), Direction.valueOf(words[5].toUpperCase(Locale.ROOT)));
                case "kill" -> kill(EntityTypes.mobByName(words[1]));
                case "look" -> look();
                case "complete" -> complete(line.stripLeading().substring("complete".length()).stripLeading());
                default -> System.out.println("Unknown verb: " + words[0]);
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | NullPointerException e) {
            System.out.println(e instanceof IllegalArgumentException && e.getMessage() != null
                    ? e.getMessage() : "Could not read: " + line);
        }
        return true;
    }

    /** As the game stops: SERVER_STOPPING, the world saved with its weather, then SERVER_STOPPED. */
    public void stop() {
        System.out.println("Stopping the server");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        // Nothing is written to disk here; the line only reports the weather fields.
        System.out.println("Saved the world, " + weather());
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    private String weather() {
        WeatherData weather = server.getWeatherData();
        return "weather: clear " + weather.getClearWeatherTime() + ", rain " + weather.getRainTime()
                + ", thunder " + weather.getThunderTime() + ", raining " + weather.isRaining()
                + ", thundering " + weather.isThundering();
    }

    private static Path toPath(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if (!uri.getScheme().equals("jar")) {
                return Path.of(uri);
            }
            FileSystem jar;
            try {
                jar = FileSystems.getFileSystem(uri);
            } catch (FileSystemNotFoundException e) {
                jar = FileSystems.newFileSystem(uri, Map.of());
            }
            return jar.provider().getPath(uri);
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static List<JsonElement> list(JsonObject object, String key) {
        List<JsonElement> values = new ArrayList<>();
        if (object != null && object.has(key)) {
            object.getAsJsonArray(key).forEach(values::add);
        }
        return values;
    }

    /** Reads a mixin config and keeps each listed mixin's RETURN injectors under its targets. */
    private static void readMixinConfig(Path config) throws IOException {
        JsonObject json = GSON.fromJson(Files.readString(config), JsonObject.class);
        List<JsonElement> names = list(json, "mixins");
        names.addAll(list(json, "client"));
        for (JsonElement name : names) {
            String className = json.get("package").getAsString() + "." + name.getAsString();
            ClassNode node = new ClassNode();
            try (InputStream bytes = Launcher.class.getClassLoader()
                    .getResourceAsStream(className.replace('.', '/') + ".class")) {
                new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
            }
            List<String> targets = new ArrayList<>();
            for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
                if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                    for (int i = 0; i < annotation.values.size(); i += 2) {
                        // Only the value attribute is read; the targets strings of @Mixin, used
                        // for classes that can't be named directly, are ignored here.
                        if (annotation.values.get(i).equals("value")) {
                            for (Object type : (List<?>) annotation.values.get(i + 1)) {
                                targets.add(((Type) type).getClassName());
                            }
                        }
                    }
                }
            }
            try {
                for (Method method : Class.forName(className).getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null) {
                        continue;
                    }
                    for (At at : inject.at()) {
                        // Only RETURN injectors are kept; Mixin's HEAD, TAIL, INVOKE and other
                        // points, and other injector kinds such as @Redirect, do nothing here.
                        if (!at.value().equals("RETURN")) {
                            continue;
                        }
                        method.setAccessible(true);
                        for (String target : targets) {
                            for (String targetMethod : inject.method()) {
                                RETURN_INJECTORS.computeIfAbsent(target + "#" + targetMethod, k -> new ArrayList<>())
                                        .add(method);
                            }
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new IOException("Mixin class " + className + " not found", e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T newEntrypoint(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Entrypoint " + className + " could not be created", e);
        }
    }

    private void startServer(List<Path> roots) throws IOException {
        ServerLevel level = server.overworld();
        for (int x = -ServerLevel.LOADED_RADIUS; x <= ServerLevel.LOADED_RADIUS; x++) {
            for (int z = -ServerLevel.LOADED_RADIUS; z <= ServerLevel.LOADED_RADIUS; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        for (Path root : roots) {
            loadAdvancements(root.resolve("data"));
        }
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandDispatcher(), new CommandBuildContext() {},
                Commands.CommandSelection.INTEGRATED);
        // SERVER_STARTING never fires here; the game fires it before the worlds load, well ahead
        // of SERVER_STARTED.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /** Loads data/<namespace>/advancement/<path>.json: its title and each criterion's trigger. */
    private void loadAdvancements(Path data) throws IOException {
        if (!Files.isDirectory(data)) {
            return;
        }
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                Path relative = data.relativize(file);
                if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("advancement")) {
                    continue;
                }
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                Identifier id = Identifier.fromNamespaceAndPath(relative.getName(0).toString(),
                        path.substring(0, path.length() - ".json".length()));
                JsonObject json = GSON.fromJson(Files.readString(file), JsonObject.class);
                Map<String, Identifier> criteria = new LinkedHashMap<>();
                json.getAsJsonObject("criteria").entrySet().forEach(e -> criteria.put(e.getKey(),
                        Identifier.parse(e.getValue().getAsJsonObject().get("trigger").getAsString())));
                JsonElement title = json.has("display") ? json.getAsJsonObject("display").get("title") : null;
                // Only the title and each criterion's trigger are kept; parent, rewards,
                // requirements and criterion conditions in the file are ignored, unlike the game's
                // loader.
                server.getAdvancements().add(new AdvancementHolder(id, Component.translatable(title == null ? id.toString() : title.isJsonObject()
                                ? title.getAsJsonObject().get("translate").getAsString() : title.getAsString()),
                        criteria));
            }
        }
    }

    private void join(String name, int permissionLevel, boolean localClient) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name, permissionLevel, localClient);
        player.snapTo(0.5, 64, 0.5);
        if (localClient) {
            client.level = new ClientLevel(2L);
            client.player = new LocalPlayer(client.level, name);
            client.player.snapTo(0.5, 64, 0.5);
        }
        current = player;
        server.getPlayerList().getPlayers().add(player);
        System.out.println(name + " joined the game");
        // Only JOIN fires; the game also fires INIT first, and no DISCONNECT ever fires here.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, new PacketSender() {}, server);
    }

    /** Server ticks, each followed by a client tick while the local client is in a level. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.tickServer();
            if (client.level != null) {
                client.level.tickTime();
                // Only END_CLIENT_TICK fires, once per server tick; the game also fires
                // START_CLIENT_TICK and runs its client at its own pace, apart from the server.
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
        }
        System.out.println("Ran " + count + " tick" + (count == 1 ? "" : "s"));
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** Sets a block by name, with ":<age>" for crops and stems or ":lit" / ":unlit" for campfires. */
    private void setBlock(BlockPos pos, String spec) {
        String[] parts = spec.split(":");
        Block block = Blocks.byName(parts[0]);
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + parts[0]);
        }
        BlockState state = block.defaultBlockState();
        if (parts.length > 1) {
            boolean lit = parts[1].equals("lit");
            state = new BlockState(block, lit || parts[1].equals("unlit") ? 0 : Integer.parseInt(parts[1]), lit);
        }
        server.overworld().setBlock(pos, state, Block.UPDATE_CLIENTS);
        System.out.println("Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + " to " + state);
    }

    private void teleport(double x, double y, double z) {
        current.snapTo(x, y, z);
        if (current.connection.hasLocalClient) {
            client.player.snapTo(x, y, z);
        }
        System.out.println("Teleported " + current.getScoreboardName() + " to " + x + ", " + y + ", " + z);
    }

    /** The block is removed, then PlayerBlockBreakEvents.AFTER fires. */
    private void breakBlock(BlockPos pos) {
        ServerLevel level = current.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            System.out.println("There is nothing to break there");
            return;
        }
        // BEFORE never fires here, so nothing can cancel the break, and no drops spawn; in the
        // game BEFORE may cancel it and the block drops its loot.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        System.out.println(current.getScoreboardName() + " broke " + state);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, current, pos, state, null);
    }

    /** UseBlockCallback fires; on PASS a seed plants its crop on the face's neighbour when the soil takes it. */
    private void use(Item item, BlockPos pos, Direction face) {
        if (item == null) {
            throw new IllegalArgumentException("Unknown item");
        }
        ServerLevel level = current.level();
        current.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        InteractionResult result = UseBlockCallback.EVENT.invoker()
                .interact(current, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos, face));
        Block plant = item.getPlantedBlock();
        BlockPos target = pos.relative(face);
        Block soil = plant == Blocks.NETHER_WART ? Blocks.SOUL_SAND : Blocks.FARMLAND;
        if (result == InteractionResult.PASS && plant != null && level.getBlockState(target).isAir()
                && level.getBlockState(target.below()).is(soil)) {
            level.setBlock(target, plant.defaultBlockState(), Block.UPDATE_CLIENTS);
            System.out.println(current.getScoreboardName() + " planted " + plant.getName() + " at "
                    + target.getX() + ", " + target.getY() + ", " + target.getZ());
        } else {
            System.out.println("Nothing was placed");
        }
    }

    /** A mob appears beside the player and dies by the player's hand; AFTER_DEATH fires. */
    private void kill(EntityType<? extends LivingEntity> type) {
        if (type == null) {
            throw new IllegalArgumentException("Unknown mob");
        }
        LivingEntity mob = type.create(current.level(), EntitySpawnReason.COMMAND);
        mob.snapTo(current.getX() + 1, current.getY(), current.getZ());
        current.level().addFreshEntity(mob);
        // Removed with no health loss, loot or experience, and ALLOW_DEATH never fires; in the
        // game the death drops loot and experience before AFTER_DEATH.
        mob.discard();
        System.out.println(current.getScoreboardName() + " killed " + type.getName());
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(mob, new DamageSource(current));
    }

    /** Tab in chat: the dispatcher's completions for the last word of a partly typed command, trailing space kept. */
    private void complete(String typed) {
        List<String> offered = server.getCommandDispatcher().getCompletionSuggestions(
                typed.startsWith("/") ? typed.substring(1) : typed, current.createCommandSourceStack());
        System.out.println(offered.isEmpty() ? "No suggestions" : "Suggestions: " + String.join(", ", offered));
    }

    private void look() {
        ServerLevel level = current.level();
        System.out.printf(Locale.ROOT, "%s at %.1f, %.1f, %.1f; block break speed %.2f%n", current.getScoreboardName(),
                current.getX(), current.getY(), current.getZ(), current.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue());
        List<String> effects = new ArrayList<>();
        for (Map.Entry<MobEffect, MobEffectInstance> effect : current.getEffects().entrySet()) {
            long left = current.getEffectTicksLeft(effect.getKey());
            if (left > 0) {
                effects.add(effect.getKey().name() + " " + (effect.getValue().getAmplifier() + 1) + " (" + left + " ticks)");
            }
        }
        System.out.println("effects: " + (effects.isEmpty() ? "none" : String.join(", ", effects)));
        Map<String, Integer> items = new TreeMap<>();
        List<String> orbs = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (Entity entity : level.getEntities()) {
            if (entity.position().distanceTo(current.position()) > 16) {
                continue;
            }
            BlockPos at = entity.blockPosition();
            String where = " at " + at.getX() + ", " + at.getY() + ", " + at.getZ();
            if (entity instanceof ItemEntity item) {
                items.merge(item.getItem().getItem().getName(), item.getItem().getCount(), Integer::sum);
            } else if (entity instanceof ExperienceOrb orb) {
                orbs.add(String.valueOf(orb.getValue()));
            } else if (entity instanceof WanderingTrader trader) {
                BlockPos home = trader.getHome();
                others.add("wandering trader" + where + ", despawn delay " + trader.getDespawnDelay() + ", home "
                        + (home == null ? "none" : home.getX() + ", " + home.getY() + ", " + home.getZ()
                        + " (radius " + trader.getHomeRadius() + ")"));
            } else if (entity instanceof LightningBolt bolt) {
                others.add("lightning bolt" + where + (bolt.isVisualOnly() ? " (visual only)" : ""));
            }
        }
        List<String> crops = new ArrayList<>();
        BlockPos feet = current.blockPosition();
        for (int dx = -16; dx <= 16; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -16; dz <= 16; dz++) {
                    BlockState state = level.getBlockState(feet.offset(dx, dy, dz));
                    if (state.getBlock().hasAge()) {
                        crops.add(state + " at " + (feet.getX() + dx) + ", " + (feet.getY() + dy) + ", " + (feet.getZ() + dz));
                    }
                }
            }
        }
        System.out.println("crops nearby: " + (crops.isEmpty() ? "none" : String.join("; ", crops)));
        System.out.println("items nearby: " + (items.isEmpty() ? "none" : items));
        System.out.println("xp orbs nearby: " + (orbs.isEmpty() ? "none" : String.join(", ", orbs)
                + " (total " + orbs.stream().mapToInt(Integer::parseInt).sum() + ")"));
        others.forEach(System.out::println);
        System.out.println(weather());
        System.out.println("server particles: " + level.takeParticleCounts() + "; sounds: " + level.takeSoundCounts());
        if (!current.connection.hasLocalClient) {
            return;
        }
        List<String> received = new ArrayList<>();
        ClientPlayNetworking.lastReceived().values().forEach(payload -> received.add(payload.toString()));
        System.out.println("client last received: " + String.join(", ", received));
        ClientLevel clientLevel = client.level;
        int tick = (int) clientLevel.getGameTime();
        System.out.printf("sky #%08X, fog #%08X%n",
                clientLevel.environmentAttributes().getValue(EnvironmentAttributes.SKY_COLOR, tick),
                clientLevel.environmentAttributes().getValue(EnvironmentAttributes.FOG_COLOR, tick));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(854, 480);
        HudElementRegistry.extractFrame(graphics, new DeltaTracker() {});
        System.out.println("hud: " + (graphics.getDraws().isEmpty() ? "nothing drawn" : graphics.getDraws()));
        System.out.println("client particles: " + clientLevel.takeParticleCounts());
    }
}
