package org.bukkit;

/** Stand-in for Bukkit's static server access (placeholder while the stand-in is written). */
public final class Bukkit {
}
