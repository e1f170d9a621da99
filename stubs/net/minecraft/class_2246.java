// Stand-in for Minecraft's Blocks (the host is not available here).
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air");
	public static final class_2248 field_16328 = new class_2248("barrel");
}
