// Stand-in for Minecraft's PlaySoundS2CPacket (the host is not available here).
package net.minecraft;

public record class_2767(String sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
	@Override
	public String toString() {
		return "sound " + sound + ", pitch " + pitch;
	}
}
