// Stand-in for Minecraft's PermissionSet (the host is not available here).
package net.minecraft;

public interface class_12096 {
}
