package com.brarolio.appliedeverything.integration.appflux;

import appeng.api.stacks.AEKey;

import com.glodblock.github.appflux.common.me.key.FluxKey;
import com.glodblock.github.appflux.common.me.key.type.EnergyType;

/** Applied Flux key constructors. */
final class AppFluxKeys {
    private AppFluxKeys() {
    }

    /** Applied Flux's FE key. */
    static AEKey fe() {
        // Every fully charged cell reports this same key, so all of them imprint identically.
        return FluxKey.of(EnergyType.FE);
    }
}
