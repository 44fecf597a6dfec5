/*
 * Holds one fluid slot of up to 1000 mB. Its filter admits a fluid only while the accepting
 * supplier returns true and ImprintRules allows that fluid. getFluid and isFull both read slot 0.
 */
package com.brarolio.appliedeverything.machine;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEKeyType;
import appeng.helpers.externalstorage.GenericStackInv;

import com.brarolio.appliedeverything.imprint.ImprintRules;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.Nullable;

/** The Imprinter's single 1000 mB fluid slot. */
public class ImprintTank extends GenericStackInv {

    public static final int CAPACITY = 1000;

    /** @param accepting false rejects all insertions. */
    public ImprintTank(@Nullable Runnable listener, BooleanSupplier accepting) {
        super(Set.of(AEKeyType.fluids()), listener, Mode.STORAGE, 1);
        setCapacity(AEKeyType.fluids(), CAPACITY);
        setFilter((slot, what) -> accepting.getAsBoolean()
                && what instanceof AEFluidKey fluid && ImprintRules.canImprint(fluid));
    }

    @Nullable
    public AEFluidKey getFluid() {
        return getKey(0) instanceof AEFluidKey fluid ? fluid : null;
    }

    public boolean isFull() {
        // Any amount at or above CAPACITY counts as full, while a partly filled tank such as 999
        // mB does not.
        return getAmount(0) >= CAPACITY;
    }
}
