/*
 * On mod initialization, registers the commands first, then the supply drop manager's own hooks.
 */
package com.cyderia.supplydrop;

import net.fabricmc.api.ModInitializer;

public class SupplyDrop implements ModInitializer {
    @Override
    public void onInitialize() {
        SupplyDropCommand.register();
        SupplyDropManager.register();
    }
}
