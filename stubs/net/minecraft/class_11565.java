// Stand-in for Minecraft's ContainerUser (the host is not available here).
package net.minecraft;

public interface class_11565 {
}
