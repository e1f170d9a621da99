// Stand-in for Minecraft's SoundEvents (the host is not available here).
package net.minecraft;

public class class_3417 {
	public static final String field_14622 = "block.note_block.pling";
}
