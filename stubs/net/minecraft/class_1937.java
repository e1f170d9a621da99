// Stand-in for Minecraft's World (the host is not available here).
package net.minecraft;

public abstract class class_1937 {
}
