/*
 * Keeps one process-wide motion estimate from the accelerometer, gyroscope and magnetometer.
 * getSensorDataObj creates the instance on first use and returns the same one afterwards. The
 * application registers all three sensors at each activity start and unregisters them at each
 * stop. Each sensor event updates that sensor's own flag and the combined flag, and the getters
 * return the latest values. Unregistering clears every flag and the stored previous readings, so
 * the first accelerometer or magnetometer event after a restart cannot count as motion.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * The constructor is private, so instances can only be created through getSensorDataObj.
 */
internal class SensorData private constructor(context: Context) : SensorEventListener {

    private var sensorManager: SensorManager
    private var isDeviceInMotion = false
    private var isDeviceInMotionWithAccel = false
    private var isDeviceInMotionWithGyro = false
    private var isDeviceInMotionWithMagne = false
    private var lastAccelValues: FloatArray? = null
    private var lastMagneValues: FloatArray? = null

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private fun registerAccelerometerSensor() {
        // getDefaultSensor returns null on a device without this sensor, and then nothing is
        // registered and its flag stays false.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            sensorManager.registerListener(
                this, sensorManager.getDefaultSensor(
                    Sensor.TYPE_ACCELEROMETER
                ), SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun registerGyroscopeSensor() {
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun registerMagnetometerSensor() {
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun deviceInMotion(): Boolean {
        return isDeviceInMotion
    }

    fun deviceInMotionWithAccel(): Boolean {
        return isDeviceInMotionWithAccel
    }

    fun deviceInMotionWithGyro(): Boolean {
        return isDeviceInMotionWithGyro
    }

    fun deviceInMotionWithMagne(): Boolean {
        return isDeviceInMotionWithMagne
    }

    /**
     * Accuracy changes are not used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    // A change within the tolerance is sensor noise, which a device lying still also reports.
    private fun changedSince(last: FloatArray?, values: FloatArray, tolerance: Float): Boolean =
        last != null && (0..2).any { Math.abs(values[it] - last[it]) > tolerance }

    /**
     * A nonzero gyroscope axis, or an accelerometer or magnetometer reading that differs from the
     * previous one by more than its noise tolerance, counts as motion. isDeviceInMotion follows
     * whichever sensor reported last. For example, a later all-zero gyroscope event resets it even
     * after the accelerometer showed motion.
     */
    override fun onSensorChanged(sE: SensorEvent?) {
        when (sE!!.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // With no previous reading, as on the first event after registering, the result is
                // false. For example, a previous x of 9.70 and a new x of 9.95 differ by 0.25,
                // which is under 0.5, so this is not motion unless y or z change by more.
                isDeviceInMotionWithAccel = changedSince(lastAccelValues, sE.values, ACCEL_TOLERANCE)
                // The values are copied because the framework may reuse a SensorEvent and its
                // values array for later events.
                lastAccelValues = sE.values.copyOf()
                isDeviceInMotion = isDeviceInMotionWithAccel
            }
            Sensor.TYPE_GYROSCOPE -> {
                // The gyroscope reports angular speed, so any nonzero axis counts, with no
                // tolerance. For example, 0, 0, 0.001 counts as motion.
                isDeviceInMotionWithGyro =
                    sE.values[0] != 0f || sE.values[1] != 0f || sE.values[2] != 0f
                isDeviceInMotion = isDeviceInMotionWithGyro
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                isDeviceInMotionWithMagne = changedSince(lastMagneValues, sE.values, MAGNE_TOLERANCE)
                lastMagneValues = sE.values.copyOf()
                isDeviceInMotion = isDeviceInMotionWithMagne
            }
        }
    }

    fun registerAllSensors() {
        // The order does not matter, and each call skips a sensor the device lacks.
        registerGyroscopeSensor()
        registerAccelerometerSensor()
        registerMagnetometerSensor()
    }

    fun unRegisterAllSensors() {
        // Unregistering this listener removes it from all three sensors at once.
        sensorManager.unregisterListener(this)
        isDeviceInMotion = false
        isDeviceInMotionWithGyro = false
        isDeviceInMotionWithAccel = false
        isDeviceInMotionWithMagne = false
        lastAccelValues = null
        lastMagneValues = null
    }

    companion object {
        private const val ACCEL_TOLERANCE = 0.5f // m/s2
        private const val MAGNE_TOLERANCE = 2f // uT
        var sensorData: SensorData? = null

        /**
         * Only the context from the first call is used, and later contexts are ignored.
         */
        fun getSensorDataObj(context: Context): SensorData {
            if (sensorData == null) {
                sensorData = SensorData(context)
            }
            return sensorData!!
        }
    }
}
