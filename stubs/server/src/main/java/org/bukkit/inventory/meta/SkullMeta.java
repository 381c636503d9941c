// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;
import com.mojang.authlib.GameProfile;

/** The meta of player heads: the head's profile (set by plug-ins through reflection on the field "profile"). */
public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    protected SkullMeta() {
    }

    public boolean hasOwner() { return profile != null && profile.getName() != null; }
    public String getOwner() { return profile == null ? null : profile.getName(); }

    /** Host side: the profile set on this head, or null. */
    public GameProfile getProfile() { return profile; }

    @Override
    protected List<Object> extra() { return Arrays.asList(profile); }

    @Override
    public SkullMeta clone() { return (SkullMeta) super.clone(); }
}
