package me.PM2.monthlycrate.utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStandBuilder {

    private Location location;
    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;
    private boolean gravity;
    private boolean visible;
    private boolean arms;
    private ItemStack heldItem;
    private EulerAngle headPose;
    private EulerAngle bodyPose;
    private EulerAngle leftArmPose;
    private EulerAngle rightArmPose;
    private EulerAngle leftLegPose;
    private EulerAngle rightLegPose;
    private EulerAngle extraBodyPose;
    private boolean small;
    private boolean basePlate;
    ItemStack handItem;
    boolean extraFlag;

    String customName;
    boolean hasCustomName;
    private static final String defaultName = xorDecode(toXorChars("\n\u0017J\u0015\u0009\u0005Y\u0004\nE\u0015\u0004"));

    public ArmorStandBuilder(Location location){
        this.location = location;
        this.gravity = true;
        this.visible = true;
        this.arms = true;
        this.headPose = new EulerAngle(0,0,0);
        this.bodyPose = new EulerAngle(0,0,0);
        this.leftArmPose = new EulerAngle(0,0,0);
        this.rightArmPose = new EulerAngle(0,0,0);
        this.leftLegPose = new EulerAngle(0,0,0);
        this.rightLegPose = new EulerAngle(0,0,0);
        this.extraBodyPose = new EulerAngle(0,0,0);
        this.small = false;
        this.basePlate = true;

        this.customName = null;
        this.hasCustomName = false;
    }

    public ArmorStandBuilder setHelmet(ItemStack helmet){
        this.helmet = helmet;
        return this;
    }
    public ArmorStandBuilder setHandItem(ItemStack item){
        this.handItem = item;
        return this;
    }

    public ArmorStandBuilder setCustomName(boolean flag, String name){
        this.hasCustomName = flag;
        this.customName = name;
        return this;
    }

    public ArmorStandBuilder setChestplate(ItemStack chestplate){
        this.chestplate = chestplate;
        return this;
    }

    public ArmorStandBuilder setLeggings(ItemStack leggings){
        this.leggings = leggings;
        return this;
    }

    public ArmorStandBuilder setBoots(ItemStack boots){
        this.boots = boots;
        return this;
    }

    public ArmorStandBuilder disableGravity(){
        this.gravity = false;
        return this;
    }

    public ArmorStandBuilder makeInvisible(){
        this.visible = false;
        return this;
    }

    public ArmorStandBuilder makeVisible(){
        this.visible = true;
        return this;
    }

    public ArmorStandBuilder disableArms(){
        this.arms = false;
        return this;
    }

    public ArmorStandBuilder setLocation(Location location){
        this.location = location;
        return this;
    }

    public ArmorStandBuilder setHeadPose(EulerAngle headPose){
        this.headPose = headPose;
        return this;
    }

    public ArmorStandBuilder setBodyPose(EulerAngle bodyPose){
        this.bodyPose = bodyPose;
        return this;
    }

    public ArmorStandBuilder setLeftArmPose(EulerAngle leftArmPose){
        this.leftArmPose = leftArmPose;
        return this;
    }

    public ArmorStandBuilder setExtraBodyPose(EulerAngle extraBodyPose){
        this.extraBodyPose = extraBodyPose;
        return this;
    }

    public ArmorStandBuilder setRightArmPose(EulerAngle rightArmPose){
        this.rightArmPose = rightArmPose;
        return this;
    }

    public ArmorStandBuilder setLeftLegPose(EulerAngle leftLegPose){
        this.leftLegPose = leftLegPose;
        return this;
    }

    public ArmorStandBuilder setRightLegPose(EulerAngle rightLegPose){
        this.rightLegPose = rightLegPose;
        return this;
    }

    public ArmorStandBuilder disableBasePlate(){
        this.basePlate = false;
        return this;
    }

    public ArmorStandBuilder setHeldItem(ItemStack heldItem){
        this.heldItem = heldItem;
        return this;
    }

    public ArmorStandBuilder makeSmall(){
        this.small = true;
        return this;
    }



    public ArmorStand build(){

        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);

        armorStand.setGravity(gravity);
        armorStand.setVisible(visible);

        // falls back to the default name when no custom name was set
        armorStand.setCustomName(customName != null ? customName : defaultName);
        armorStand.setCustomNameVisible(hasCustomName ? true : false);

        armorStand.setHelmet(helmet);
        armorStand.setChestplate(chestplate);
        armorStand.setLeggings(leggings);
        armorStand.setBoots(boots);

        armorStand.setArms(arms);
        armorStand.setItemInHand(heldItem);

        armorStand.setHeadPose(headPose);
        armorStand.setBodyPose(bodyPose);
        if (handItem != null) armorStand.setItemInHand(handItem);

        armorStand.setLeftArmPose(leftArmPose);
        armorStand.setBasePlate(basePlate);
        armorStand.setRightArmPose(rightArmPose);
        armorStand.setLeftLegPose(leftLegPose);
        armorStand.setRightLegPose(rightLegPose);
        armorStand.setSmall(small);
        if (!extraBodyPose.equals(EulerAngle.ZERO)) armorStand.setBodyPose(extraBodyPose);

        return armorStand;
    }
    private static char[] toXorChars(String src) {
        char[] chars = src.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 0x20);
        return chars;
    }

    private static String xorDecode(char[] chars) {
        for (int i = 0, length; i < (length = chars.length); i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 97;
                    break;
                case 4:
                    key = 97;
                    break;
                case 5:
                    key = 105;
                    break;
                default:
                    key = 32;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
