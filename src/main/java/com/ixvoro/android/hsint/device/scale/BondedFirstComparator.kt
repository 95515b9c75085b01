/*
 * Sorts Bluetooth devices so bonded ones come first; two bonded or two unbonded devices compare as
 * 0, keeping their order. BONDED_FIRST is the shared instance.
 */
package com.ixvoro.android.hsint.device.scale

import android.bluetooth.BluetoothDevice
import java.util.Comparator

/**
 * Orders bonded devices before the others.
 */
internal class BondedFirstComparator : Comparator<BluetoothDevice> {
    override fun compare(o1: BluetoothDevice, o2: BluetoothDevice): Int = when {
        o1.bondState == BluetoothDevice.BOND_BONDED && o2.bondState != BluetoothDevice.BOND_BONDED -> -1
        o2.bondState == BluetoothDevice.BOND_BONDED && o1.bondState != BluetoothDevice.BOND_BONDED -> 1
        else -> 0
    }

    companion object {
        val BONDED_FIRST = BondedFirstComparator()
    }
}
