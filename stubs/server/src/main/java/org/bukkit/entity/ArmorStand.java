// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/** An armour stand: equipment, poses and looks. */
public class ArmorStand extends LivingEntity {
    private ItemStack hand, helmet, chestplate, leggings, boots;
    private boolean visible = true, arms, basePlate = true, small, marker;
    private EulerAngle head = EulerAngle.ZERO, body = EulerAngle.ZERO, leftArm = EulerAngle.ZERO, rightArm = EulerAngle.ZERO,
            leftLeg = EulerAngle.ZERO, rightLeg = EulerAngle.ZERO;

    /**
     * Constructing one here only draws an id from the world and does not add the stand to it; in
     * Bukkit, ArmorStand is an interface and stands come into a world through World.spawn.
     */
    public ArmorStand(Location location) { super(location, EntityType.ARMOR_STAND); }

    private static ItemStack orAir(ItemStack i) { return i != null ? i : new ItemStack(Material.AIR); }

    public ItemStack getItemInHand() { return orAir(hand); }
    public void setItemInHand(ItemStack item) { hand = item; }
    public ItemStack getHelmet() { return orAir(helmet); }
    public void setHelmet(ItemStack item) { helmet = item; }
    public ItemStack getChestplate() { return orAir(chestplate); }
    public void setChestplate(ItemStack item) { chestplate = item; }
    public ItemStack getLeggings() { return orAir(leggings); }
    public void setLeggings(ItemStack item) { leggings = item; }
    public ItemStack getBoots() { return orAir(boots); }
    public void setBoots(ItemStack item) { boots = item; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean hasArms() { return arms; }
    public void setArms(boolean arms) { this.arms = arms; }
    public boolean hasBasePlate() { return basePlate; }
    public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }
    public boolean isSmall() { return small; }
    public void setSmall(boolean small) { this.small = small; }
    public boolean isMarker() { return marker; }
    public void setMarker(boolean marker) { this.marker = marker; }
    public EulerAngle getHeadPose() { return head; }
    public void setHeadPose(EulerAngle pose) { head = pose; }
    public EulerAngle getBodyPose() { return body; }
    public void setBodyPose(EulerAngle pose) { body = pose; }
    public EulerAngle getLeftArmPose() { return leftArm; }
    public void setLeftArmPose(EulerAngle pose) { leftArm = pose; }
    public EulerAngle getRightArmPose() { return rightArm; }
    public void setRightArmPose(EulerAngle pose) { rightArm = pose; }
    public EulerAngle getLeftLegPose() { return leftLeg; }
    public void setLeftLegPose(EulerAngle pose) { leftLeg = pose; }
    public EulerAngle getRightLegPose() { return rightLeg; }
    public void setRightLegPose(EulerAngle pose) { rightLeg = pose; }
}
