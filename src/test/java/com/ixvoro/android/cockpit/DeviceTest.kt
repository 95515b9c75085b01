/*
 * Tests the device layer that HandsetProvider and the application set up. It covers the context
 * handed to ApiInitializer and MediaManager, the Bluetooth receiver, and the alert sound and
 * vibration on a handled error. It also covers the scale manager's status and device list as
 * Bluetooth broadcasts drive them, the Authorization header's HMAC signature, and
 * SpellComparator's ordering. The singletons' static state is read through field, and written once
 * by reflection.
 */
package com.ixvoro.android.cockpit

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.media.SoundPool
import android.os.Looper
import android.os.Vibrator
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.hsint.core.common.util.log.Logger
import com.ixvoro.android.hsint.core.domain.model.Authorization
import com.ixvoro.android.hsint.core.domain.model.SpellComparator
import com.ixvoro.android.hsint.core.domain.usecase.LoadUserException
import com.ixvoro.android.hsint.device.MediaManager
import com.ixvoro.android.hsint.device.SoundIds
import com.ixvoro.android.hsint.device.api.ApiInitializer
import com.ixvoro.android.hsint.device.scale.BluetoothScaleManager
import com.ixvoro.android.hsint.device.scale.ScaleStatus
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** A screen that counts the scale disconnects BaseActivity is told of. */
class ScaleScreen : BaseActivity() {
    var disconnects = 0
    override fun onDisconnected() { disconnects++ }
}

@RunWith(CockpitTestRunner::class)
class DeviceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshApp()

    @Test
    fun providerInitializesTheDeviceParts() {
        // freshApp resolved the manifest authority, so Android created HandsetProvider for this app.
        assertSame(app, ApiInitializer.context)
        assertSame(app, field(MediaManager::class.java, "application"))
        assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(BluetoothDevice.ACTION_FOUND) })
        // Logging.Config follows the build's debuggable flag, off here; CommonApplication's BSKLog.init had set true.
        assertFalse(app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        assertFalse(Logger.debugEnabled)
    }

    @Test
    fun handledErrorPlaysTheAlertAndVibrates() {
        assertTrue(field<Map<Int, Int>>(MediaManager::class.java, "soundIds").keys.containsAll(listOf(SoundIds.START, SoundIds.ALERT)))
        // clearPlayed drops earlier plays, so only those caused by the handler below are counted.
        val sounds = shadowOf(field<SoundPool>(MediaManager::class.java, "soundPool")).apply { clearPlayed() }

        // An anonymous subclass gives a BaseViewModel on the application. Its exceptionHandler is
        // called directly, with an empty coroutine context, as a failing coroutine would call it.
        object : BaseViewModel(app) {}.exceptionHandler.handleException(EmptyCoroutineContext, LoadUserException())

        assertTrue(sounds.wasResourcePlayed(SoundIds.ALERT))
        // The vibrator's shadow records the length of the last vibration, which must be 500 ms.
        assertEquals(500L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun scaleBroadcastsMoveStatusAndDevicesAndReachTheResumedScreen() {
        val screen = Robolectric.buildActivity(ScaleScreen::class.java).setup()
        // Each broadcast goes through the real application, and then the main looper is idled, so
        // the scale manager's receivers and its LiveData updates have run before each assertion. A
        // null device leaves the extra null.
        fun send(action: String, device: BluetoothDevice? = null) {
            app.sendBroadcast(Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun status() = field<LiveData<ScaleStatus>>(BluetoothScaleManager::class.java, "statusLiveData").value
        fun devices() = field<LiveData<List<BluetoothDevice>>>(BluetoothScaleManager::class.java, "devicesLiveData").value

        send(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        assertEquals(ScaleStatus.IDLE, status())
        send(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        assertEquals(ScaleStatus.DISCOVERING, status())
        val (a, b, c) = (1..3).map { ShadowBluetoothDevice.newInstance("00:11:22:33:44:0$it") }
        shadowOf(b).setBondState(BluetoothDevice.BOND_BONDED)
        listOf(a, b, c).forEach { send(BluetoothDevice.ACTION_FOUND, it) }
        // Worked order: the devices are found as a, b, c, but the expected list moves bonded b
        // ahead of a and c, which keep the order they were found in.
        assertEquals(listOf(b, a, c), devices())
        send(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        assertEquals(ScaleStatus.DISCOVERY_FINISHED, status())

        // The scale is b: another device going away leaves the scale state alone.
        val scaleAddress = BluetoothScaleManager::class.java.getDeclaredField("deviceAddress").apply { isAccessible = true }
        // deviceAddress is static, so null stands in the instance slot. It is reset to null in
        // finally so that later tests do not see b as the scale.
        scaleAddress.set(null, MutableLiveData(b.address))
        try {
            send(BluetoothDevice.ACTION_ACL_DISCONNECTED, a)
            assertEquals(listOf(ScaleStatus.DISCOVERY_FINISHED, listOf(b, a, c), 0), listOf(status(), devices(), screen.get().disconnects))
            send(BluetoothDevice.ACTION_ACL_DISCONNECTED, b)
            // Losing the scale itself resets the status to IDLE, empties the device list and tells
            // the resumed screen once.
            assertEquals(ScaleStatus.IDLE, status())
            assertEquals(emptyList<BluetoothDevice>(), devices())
            assertEquals(1, screen.get().disconnects)
            // A paused screen is no longer told.
            screen.pause()
            send(BluetoothDevice.ACTION_ACL_DISCONNECTED, b)
            assertEquals(1, screen.get().disconnects)
        } finally {
            scaleAddress.set(null, null)
        }
    }

    @Test
    fun authorizationIsSignedOverTheValuesInSpellOrder() {
        // Each part splits at its first "=", so any Base64 padding at the end of the signature
        // stays in its value. associate keeps insertion order, which lets the next line check the
        // order of the parts.
        val parts = Authorization.getAuthorization().split(",").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals(listOf("key", "timestamp", "nonce", "signature"), parts.keys.toList())
        val secret = field<String>(Authorization::class.java, "apiSecret").toByteArray()
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        // For ASCII values GB2312 byte order is plain string order.
        val signed = listOf("key", "timestamp", "nonce").map { parts.getValue(it) }.sorted().joinToString("")
        // The signature must equal HMAC-SHA256, keyed with apiSecret, over the sorted values
        // joined with no separator, Base64-encoded without line breaks.
        assertEquals(Base64.encodeToString(mac.doFinal(signed.toByteArray()), Base64.NO_WRAP), parts.getValue("signature"))
    }

    /**
     * The expected list puts both ASCII strings first, with "A" before "b" as their byte values
     * order them.
     */
    @Test
    fun spellComparatorOrdersByGb2312Bytes() {
        // Unicode order would be 张, 李, 阿; GB2312 puts the common characters in pinyin order.
        assertEquals(listOf("A", "b", "阿", "李四", "张三"), listOf("张三", "b", "李四", "阿", "A").sortedWith(SpellComparator()))
    }
}
