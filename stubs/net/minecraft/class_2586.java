// Stand-in for Minecraft's BlockEntity (the host is not available here).
package net.minecraft;

public class class_2586 {
}
