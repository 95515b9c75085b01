/*
 * Ordinals follow declaration order, from IDLE (0) to CONNECTED (3).
 */
package com.ixvoro.android.hsint.device.scale

/**
 * Where BluetoothScaleManager stands with the scale.
 */
enum class ScaleStatus {
    IDLE,
    DISCOVERING,
    DISCOVERY_FINISHED,
    CONNECTED,
}
