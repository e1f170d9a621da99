// Stand-in for Minecraft's LevelBasedPermissionSet (the host is not available here).
package net.minecraft;

public record class_12086(class_12094 method_75009) implements class_12096 {
}
