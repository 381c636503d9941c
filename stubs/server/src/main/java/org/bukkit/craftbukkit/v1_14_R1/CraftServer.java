// Stand-in for CraftBukkit's server (server stand-in, stubs/server): a console-driven host for plug-ins.
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_14_R1.persistence.CraftPersistentDataContainer;
import org.bukkit.craftbukkit.v1_14_R1.scheduler.CraftScheduler;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.EulerAngle;

/**
 * The server: one world "world", players that join by console line, plug-ins loaded from jars or class folders.
 * Everything it prints is one line each, collected and returned by {@link #load} and {@link #console}.
 */
public final class CraftServer implements Server {
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager(this, commandMap);
    private final CraftScheduler scheduler = new CraftScheduler();
    private final File serverDir;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private final ConsoleCommandSender console = new Console();
    private boolean echo, running = true;

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) { for (String l : message.split("\n", -1)) print("[Console] " + l); }

        @Override
        public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }

        @Override
        public String getName() { return "CONSOLE"; }

        /**
         * Always true here. Bukkit's console is an operator checked through its permissions, so a
         * permission registered with default false or not-op is still denied to it.
         */
        @Override
        public boolean hasPermission(String node) { return true; }

        @Override
        public boolean isOp() { return true; }

        @Override
        public void setOp(boolean op) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }

        @Override
        public Server getServer() { return CraftServer.this; }
    }

    public CraftServer(File serverDir) {
        this.serverDir = serverDir;
        Bukkit.setServer(this);
        vanilla("say", "<message ...>", (s, a) -> broadcastMessage("[" + (s == console ? "Server" : s.getName()) + "] " + String.join(" ", a)));
        vanilla("me", "<action ...>", (s, a) -> broadcastMessage("* " + (s == console ? "Server" : s.getName()) + " " + String.join(" ", a)));
        vanilla("op", "<player>", (s, a) -> {
            Player p = getPlayer(a[0]);
            if (p == null) s.sendMessage("No player was found");
            else {
                p.setOp(true);
                s.sendMessage("Made " + p.getName() + " a server operator");
            }
        });
        vanilla("give", "<player> <item> [amount]", (s, a) -> {
            Player p = getPlayer(a[0]);
            Material m = a.length > 1 ? Material.matchMaterial(a[1]) : null;
            if (p == null) s.sendMessage("No player was found");
            else if (m == null || m == Material.AIR) s.sendMessage("Unknown item '" + (a.length > 1 ? a[1] : "") + "'");
            else {
                int n = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                p.getInventory().addItem(new ItemStack(m, n));
                s.sendMessage("Gave " + n + " [" + m + "] to " + p.getName());
            }
        });
    }

    private void vanilla(String name, String usage, java.util.function.BiConsumer<CommandSender, String[]> body) {
        Command c = new Command(name) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                if (!testPermission(sender)) return true;
                if (args.length == 0) sender.sendMessage("Usage: /" + name + " " + usage);
                else body.accept(sender, args);
                return true;
            }
        };
        if (!name.equals("me")) c.setPermission("minecraft.command." + name);
        commandMap.register("minecraft", c);
    }

    // ---- harness ----

    /** Loads these plug-in jars or class folders (data folders under serverDir/plugins) and enables them; returns the lines printed. */
    public List<String> load(File... jarsOrClassDirs) {
        int start = lines.size();
        try {
            List<Plugin> loaded = pluginManager.loadPlugins(new File(serverDir, "plugins"), jarsOrClassDirs);
            for (Plugin p : loaded) {
                try {
                    p.onLoad();
                } catch (Throwable t) {
                    error("Error occurred while loading " + p.getDescription().getFullName(), t);
                }
            }
            for (Plugin p : loaded) pluginManager.enablePlugin(p);
        } catch (RuntimeException e) {
            error("Could not load plug-ins", e);
        }
        return new ArrayList<>(lines.subList(start, lines.size()));
    }

    /** Runs one console line; returns the lines printed while it ran. */
    public List<String> console(String line) {
        int start = lines.size();
        try {
            run(line.trim());
        } catch (IllegalArgumentException e) {
            print("error: console line '" + line + "': " + e);
        } catch (RuntimeException e) {
            error("Console line '" + line + "' failed", e);
        }
        return new ArrayList<>(lines.subList(start, lines.size()));
    }

    /** Disables every plug-in and releases Bukkit's static server. */
    public void stop() {
        if (!running) return;
        running = false;
        pluginManager.disablePlugins();
        if (Bukkit.getServer() == this) Bukkit.setServer(null);
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        CraftServer s = new CraftServer(new File("."));
        s.echo = true;
        s.load(Arrays.stream(args).map(File::new).toArray(File[]::new));
        s.print("Done (type \"stop\" to end)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; s.running && (line = in.readLine()) != null;) s.console(line);
        s.stop();
    }

    // ---- output ----

    public void print(String line) {
        lines.add(line);
        if (echo) System.out.println(line);
    }

    /** Prints a line through the running server. */
    public static void out(String line) {
        Server s = Bukkit.getServer();
        if (s instanceof CraftServer) ((CraftServer) s).print(line);
        else System.out.println(line);
    }

    /** Prints "error: what: exception" (the stack trace goes to standard error). */
    public static void error(String what, Throwable t) {
        StringBuilder b = new StringBuilder("error: " + what + ": " + t);
        for (Throwable c = t.getCause(); c != null && c != c.getCause(); c = c.getCause()) b.append(" caused by ").append(c);
        out(b.toString());
        t.printStackTrace();
    }

    public static String fmt(double d) {
        BigDecimal b = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return (b.scale() < 1 ? b.setScale(1) : b).toPlainString();
    }

    public static String at(Location l) { return fmt(l.getX()) + "," + fmt(l.getY()) + "," + fmt(l.getZ()); }

    private static String quote(String s) { return "\"" + s + "\""; }

    /** An item in one line: TYPE xN, then damage, name, lore, enchants, flags, unbreakable, color and tags when set. */
    public static String describe(ItemStack i) {
        if (i == null || i.getType() == Material.AIR || i.getAmount() <= 0) return "nothing";
        StringBuilder b = new StringBuilder(i.getType() + " x" + i.getAmount());
        if (i.getDurability() != 0) b.append(" damage ").append(i.getDurability());
        if (!i.hasItemMeta()) return b.toString();
        ItemMeta m = i.getItemMeta();
        if (m.hasDisplayName()) b.append(" name=").append(quote(m.getDisplayName()));
        if (m.hasLore()) b.append(" lore=[").append(m.getLore().stream().map(CraftServer::quote).collect(Collectors.joining(", "))).append("]");
        if (m.hasEnchants())
            b.append(" enchants={").append(m.getEnchants().entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue())
                    .collect(Collectors.joining(", "))).append("}");
        if (!m.getItemFlags().isEmpty()) b.append(" flags=").append(m.getItemFlags());
        if (m.isUnbreakable()) b.append(" unbreakable");
        if (m instanceof PotionMeta && ((PotionMeta) m).hasColor()) b.append(" color=").append(((PotionMeta) m).getColor());
        if (m instanceof SkullMeta && ((SkullMeta) m).getProfile() != null)
            ((SkullMeta) m).getProfile().getProperties().get("textures").forEach(t -> b.append(" skin=").append(t.getValue()));
        Map<?, Object> tags = ((CraftPersistentDataContainer) m.getPersistentDataContainer()).getRaw();
        if (!tags.isEmpty())
            b.append(" tags={").append(tags.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(", "))).append("}");
        return b.toString();
    }

    // ---- console lines ----

    private void run(String line) {
        if (line.isEmpty()) return;
        String[] a = line.split(" +");
        String cmd = a[0].toLowerCase(Locale.ROOT);
        switch (cmd) {
            case "stop" -> stop();
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    scheduler.tick();
                    for (LivingEntity e : world.getLivingEntities()) e.tickEffects();
                }
            }
            case "entities" -> {
                for (Entity e : world.getEntities()) {
                    StringBuilder b = new StringBuilder(e.getEntityId() + " " + e.getType() + (e instanceof Player ? " " + e.getName() : "")
                            + " at " + at(e.getLocation()));
                    if (e.getCustomName() != null) b.append(" name=").append(quote(e.getCustomName())).append(e.isCustomNameVisible() ? " shown" : " hidden");
                    EulerAngle arm = e instanceof ArmorStand ? ((ArmorStand) e).getRightArmPose() : EulerAngle.ZERO;
                    if (!arm.equals(EulerAngle.ZERO))
                        b.append(" arm=").append(Math.round(Math.toDegrees(arm.getX()))).append(",").append(Math.round(Math.toDegrees(arm.getY())))
                                .append(",").append(Math.round(Math.toDegrees(arm.getZ())));
                    ItemStack hand = e instanceof ArmorStand ? ((ArmorStand) e).getItemInHand()
                            : e instanceof HumanEntity ? ((HumanEntity) e).getInventory().getItemInMainHand() : null;
                    if (hand != null && hand.getType() != Material.AIR) b.append(" hand=").append(describe(hand));
                    print(b.toString());
                }
            }
            case "recipes" -> {
                for (int i = 0; i < recipes.size(); i++) {
                    Recipe r = recipes.get(i);
                    String what = r instanceof ShapedRecipe ? "shaped " + ((ShapedRecipe) r).getKey() + " " + Arrays.stream(((ShapedRecipe) r).getShape())
                            .map(CraftServer::quote).collect(Collectors.toList()) + " " + ((ShapedRecipe) r).getIngredientMap().entrySet().stream()
                            .map(e -> e.getKey() + "=" + e.getValue().getType()).collect(Collectors.joining(", ", "{", "}"))
                            : "furnace " + ((FurnaceRecipe) r).getKey() + " " + ((FurnaceRecipe) r).getInput().getType();
                    print((i + 1) + " " + what + " -> " + describe(r.getResult()));
                }
            }
            case "spawn" -> {
                if (a.length < 2) { print("usage: spawn <entity type> [spawn reason]"); return; }
                EntityType t = EntityType.valueOf(a[1].toUpperCase(Locale.ROOT));
                if (!t.isAlive() || t == EntityType.PLAYER) { print("cannot spawn " + t); return; }
                spawn(new Location(world, 0.5, 64, 3.5), t, a.length > 2 ? SpawnReason.valueOf(a[2].toUpperCase(Locale.ROOT)) : SpawnReason.NATURAL);
            }
            case "kill" -> {
                Entity e = entity(a);
                if (e instanceof LivingEntity && !(e instanceof Player)) kill((LivingEntity) e);
                else if (e != null) print("cannot kill " + e.getEntityId() + " " + e.getType());
            }
            case "chunk" -> {
                if (a.length < 3) { print("usage: chunk <x> <z>"); return; }
                org.bukkit.Chunk c = world.getChunkAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                call(new org.bukkit.event.world.ChunkLoadEvent(c, false));
                print("loaded chunk " + c.getX() + "," + c.getZ() + " (" + c.getEntities().length + " entities)");
            }
            case "join" -> {
                if (a.length < 2) { print("usage: join <player>"); return; }
                if (players.containsKey(a[1].toLowerCase(Locale.ROOT))) { print(a[1] + " is already online"); return; }
                Player p = new Player(world.getSpawnLocation(), a[1]);
                world.addEntity(p);
                players.put(a[1].toLowerCase(Locale.ROOT), p);
                print(p.getName() + " joined the game");
            }
            case "perm", "as", "hold", "use", "eat", "hit", "interact", "craft", "anvil", "show" -> {
                Player p = a.length > 1 ? getPlayer(a[1]) : null;
                if (p == null) { print(a.length > 1 ? "unknown player " + a[1] : "usage: " + cmd + " <player> ..."); return; }
                playerAction(cmd, p, a, line);
            }
            default -> dispatchCommand(console, line.replaceFirst("^/", ""));
        }
    }

    private Entity entity(String[] a) {
        Entity e = a.length > 1 ? world.getEntity(Integer.parseInt(a[a.length - 1])) : null;
        if (e == null) print("no entity " + (a.length > 1 ? a[a.length - 1] : ""));
        return e;
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) print(event.getEventName() + " cancelled");
        return event;
    }

    private static boolean cancelled(Event e) { return e instanceof Cancellable && ((Cancellable) e).isCancelled(); }

    private void playerAction(String cmd, Player p, String[] a, String line) {
        String arg = a.length > 2 ? a[2] : "";
        switch (cmd) {
            case "perm" -> {
                boolean take = arg.startsWith("-");
                p.grant(take ? arg.substring(1) : arg, !take);
                print((take ? "took " + arg.substring(1) + " from " : "granted " + arg + " to ") + p.getName());
            }
            case "as" -> {
                String[] parts = line.trim().split(" +", 3);
                String commandLine = parts.length > 2 ? parts[2].replaceFirst("^/", "") : "";
                PlayerCommandPreprocessEvent ev = call(new PlayerCommandPreprocessEvent(p, "/" + commandLine));
                if (!cancelled(ev)) dispatchCommand(p, ev.getMessage().substring(1));
            }
            case "hold" -> {
                p.getInventory().setHeldItemSlot(Integer.parseInt(arg));
                print(p.getName() + " holds slot " + arg + ": " + describe(p.getInventory().getItemInMainHand()));
            }
            case "use" -> {
                ItemStack held = p.getInventory().getItemInMainHand();
                boolean block = arg.equals("block"), left = a.length > 3 && a[3].equals("left");
                call(new PlayerInteractEvent(p, block ? (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK) : (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR),
                        held.getType() == Material.AIR ? null : held, block ? world.getBlockAt(0, 63, 2) : null, EquipmentSlot.HAND));
            }
            case "eat" -> {
                ItemStack held = p.getInventory().getItemInMainHand();
                Material m = held.getType();
                if (!m.isEdible() && m != Material.POTION && m != Material.MILK_BUCKET) { print(p.getName() + " cannot eat " + describe(held)); return; }
                if (cancelled(call(new PlayerItemConsumeEvent(p, held.clone())))) return;
                held.setAmount(held.getAmount() - 1);
                print(p.getName() + " ate " + m);
            }
            case "hit" -> {
                Entity e = entity(a);
                if (e == null || cancelled(call(new EntityDamageByEntityEvent(p, e, DamageCause.ENTITY_ATTACK, 1)))) return;
                print(p.getName() + " hit " + e.getEntityId() + " " + e.getType());
                if (e instanceof ArmorStand) e.remove();
                else if (e instanceof LivingEntity) {
                    LivingEntity l = (LivingEntity) e;
                    l.setHealth(Math.max(0, l.getHealth() - 1));
                    if (l.getHealth() == 0 && !(l instanceof Player)) kill(l);
                }
            }
            case "interact" -> {
                Entity e = entity(a);
                if (e == null || cancelled(call(new PlayerInteractAtEntityEvent(p, e, EquipmentSlot.HAND)))) return;
                if (e instanceof ArmorStand) {
                    ArmorStand s = (ArmorStand) e;
                    ItemStack theirs = s.getItemInHand();
                    s.setItemInHand(p.getInventory().getItemInMainHand());
                    p.getInventory().setItemInMainHand(theirs);
                    print(p.getName() + " swapped items with " + e.getEntityId() + " " + e.getType() + ": now holds " + describe(theirs));
                } else print(p.getName() + " interacted with " + e.getEntityId() + " " + e.getType());
            }
            case "craft" -> {
                int n = Integer.parseInt(arg);
                if (n < 1 || n > recipes.size()) { print("no recipe " + arg); return; }
                Recipe r = recipes.get(n - 1);
                CraftInventory grid = new CraftInventory(InventoryType.WORKBENCH, 10);
                grid.setItem(0, r.getResult());
                CraftItemEvent ev = call(new CraftItemEvent(r, p, grid, r.getResult()));
                if (cancelled(ev)) return;
                p.getInventory().addItem(ev.getCurrentItem());
                print(p.getName() + " crafted " + describe(ev.getCurrentItem()));
            }
            case "anvil" -> {
                ItemStack item = p.getInventory().getItem(Integer.parseInt(arg));
                if (cancelled(call(new InventoryClickEvent(p, new CraftInventory(InventoryType.ANVIL, 3), Integer.parseInt(arg), item,
                        new ItemStack(Material.AIR, 0))))) return;
                print(p.getName() + " clicked " + describe(item) + " in an anvil");
            }
            case "show" -> {
                print(p.getName() + ": health " + fmt(p.getHealth()) + "/" + fmt(p.getMaxHealth()) + ", food " + p.getFoodLevel()
                        + (p.isOp() ? ", op" : ""));
                for (PotionEffect e : p.getActivePotionEffects())
                    print("  effect " + e.getType().getName() + " amplifier " + e.getAmplifier() + " for " + e.getDuration() + " ticks");
                ItemStack[] c = p.getInventory().getContents();
                for (int i = 0; i < c.length; i++)
                    if (c[i] != null || i == p.getInventory().getHeldItemSlot())
                        print("  slot " + i + (i == p.getInventory().getHeldItemSlot() ? "*" : "") + ": " + describe(c[i]));
            }
            default -> throw new IllegalStateException(cmd);
        }
    }

    private void kill(LivingEntity e) {
        List<ItemStack> drops = new ArrayList<>();
        if (e instanceof ArmorStand) drops.add(new ItemStack(Material.ARMOR_STAND));
        EntityDeathEvent ev = call(new EntityDeathEvent(e, drops, 0));
        print("killed " + e.getEntityId() + " " + e.getType());
        for (ItemStack d : ev.getDrops()) print("  drop " + describe(d));
        e.die();
    }

    /** Creates an entity, fires CreatureSpawnEvent for living ones and, unless cancelled, adds it to the world ("spawned &lt;id&gt; &lt;TYPE&gt;"). */
    public Entity spawn(Location l, EntityType type, SpawnReason reason) {
        if (!type.isSpawnable()) throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        Entity e = type == EntityType.ARMOR_STAND ? new ArmorStand(l) : type.isAlive() ? new LivingEntity(l, type) : new Entity(l, type);
        if (e instanceof LivingEntity && cancelled(call(new CreatureSpawnEvent((LivingEntity) e, reason)))) {
            e.die();
            return e;
        }
        l.getWorld().addEntity(e);
        print("spawned " + e.getEntityId() + " " + type);
        return e;
    }

    // ---- Server ----

    @Override
    public String getName() { return "CraftBukkit"; }

    /**
     * A fixed string here. CraftBukkit builds it from its own build version and the running
     * Minecraft version.
     */
    @Override
    public String getVersion() { return "stand-in (MC: 1.14.4)"; }

    @Override
    public PluginManager getPluginManager() { return pluginManager; }

    @Override
    public BukkitScheduler getScheduler() { return scheduler; }

    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Failures are caught, reported and turned into false here. CraftBukkit's dispatchCommand
        // does not catch them, so the CommandException from the command map reaches its caller.
        try {
            if (commandMap.dispatch(sender, commandLine)) return true;
        } catch (RuntimeException e) {
            error("Unhandled exception executing command '" + commandLine + "'", e);
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command c = commandMap.getCommand(name);
        return c instanceof PluginCommand ? (PluginCommand) c : null;
    }

    /**
     * Only a full name matches here, in any letter case. Bukkit's getPlayer(String) also accepts a
     * name prefix and, when several online names start with it, picks the shortest.
     */
    @Override
    public Player getPlayer(String name) { return players.get(name.toLowerCase(Locale.ROOT)); }

    /**
     * This stub also requires the same letter case, so a lower-case spelling misses a capitalised
     * name. Bukkit's getPlayerExact ignores case and only rules out partial names.
     */
    @Override
    public Player getPlayerExact(String name) {
        Player p = getPlayer(name);
        return p != null && p.getName().equals(name) ? p : null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    /**
     * A modifiable snapshot here. CraftBukkit returns an unmodifiable view that follows players
     * joining and leaving.
     */
    @Override
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    /**
     * The name must match exactly in case here. CraftBukkit looks worlds up by lower-cased name,
     * so "World" also finds "world".
     */
    @Override
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    /**
     * An immutable list here, so add or remove throws UnsupportedOperationException. CraftBukkit
     * returns a new modifiable ArrayList on each call.
     */
    @Override
    public List<World> getWorlds() { return List.of(world); }

    @Override
    public boolean addRecipe(Recipe recipe) {
        // Only ShapedRecipe and FurnaceRecipe keys are read, so any other recipe type fails with a
        // ClassCastException. CraftBukkit also accepts shapeless, stonecutting, blasting, smoking
        // and campfire recipes.
        Object key = recipe instanceof ShapedRecipe ? ((ShapedRecipe) recipe).getKey() : ((FurnaceRecipe) recipe).getKey();
        for (Recipe r : recipes)
            if (key.equals(r instanceof ShapedRecipe ? ((ShapedRecipe) r).getKey() : ((FurnaceRecipe) r).getKey()))
                throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
        return recipes.add(recipe);
    }

    @Override
    public Iterator<Recipe> recipeIterator() { return recipes.iterator(); }

    /**
     * Every player and the console receive the message, and the count is players plus one.
     * Bukkit's broadcastMessage reaches only senders holding bukkit.broadcast.user and returns how
     * many did.
     */
    @Override
    public int broadcastMessage(String message) {
        for (Player p : players.values()) p.sendMessage(message);
        console.sendMessage(message);
        return players.size() + 1;
    }
}
