// Stand-in for Fabric Loader's ModInitializer (Fabric Loader is not available here).
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
