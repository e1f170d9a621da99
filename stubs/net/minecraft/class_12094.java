// Stand-in for Minecraft's PermissionLevel (the host is not available here).
package net.minecraft;

/**
 * In order: ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS.
 */
public enum class_12094 {
	field_63196,
	field_63197,
	field_63198,
	field_63199,
	field_63200;

	public boolean method_75028(class_12094 other) {
		return compareTo(other) >= 0;
	}
}
