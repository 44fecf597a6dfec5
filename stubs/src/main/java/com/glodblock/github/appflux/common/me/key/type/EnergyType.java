// Stand-in for Applied Flux's EnergyType: the energy kinds it stores in the ME network.
package com.glodblock.github.appflux.common.me.key.type;

public enum EnergyType {
  FE
}
