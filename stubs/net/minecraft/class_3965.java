// Stand-in for Minecraft's BlockHitResult (the host is not available here).
package net.minecraft;

public record class_3965(class_2338 method_17777) {
}
