// Stand-in for Minecraft's ActionResult (the host is not available here).
package net.minecraft;

/**
 * PASS and FAIL.
 */
public enum class_1269 {
	field_5811,
	field_5814
}
