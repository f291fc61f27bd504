package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Process-wide singleton that listens to the motion sensors. Instances are obtained only through
 * getSensorDataObj.
 */
internal class SensorData private constructor(context: Context) : SensorEventListener {

    private var sensorManager: SensorManager
    private var isDeviceInMotion = false
    private var isDeviceInMotionWithAccel = false
    private var isDeviceInMotionWithGyro = false
    private var isDeviceInMotionWithMagne = false

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private fun registerAccelerometerSensor() {
        // A sensor type the device lacks is skipped rather than registered.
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

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    /**
     * Any nonzero axis counts as motion. isDeviceInMotion follows whichever sensor reported last.
     * For example, a later all-zero gyroscope event resets it even after the accelerometer showed
     * motion.
     */
    override fun onSensorChanged(sE: SensorEvent?) {
        // A null event throws here.
        when (sE!!.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                isDeviceInMotionWithAccel =
                    sE.values[0] != 0f || sE.values[1] != 0f || sE.values[2] != 0f
                isDeviceInMotion = isDeviceInMotionWithAccel
            }
            Sensor.TYPE_GYROSCOPE -> {
                isDeviceInMotionWithGyro =
                    sE.values[0] != 0f || sE.values[1] != 0f || sE.values[2] != 0f
                isDeviceInMotion = isDeviceInMotionWithGyro
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                isDeviceInMotionWithMagne =
                    sE.values[0] != 0f || sE.values[1] != 0f || sE.values[2] != 0f
                isDeviceInMotion = isDeviceInMotionWithMagne
            }
        }
    }

    fun registerAllSensors() {
        registerGyroscopeSensor()
        registerAccelerometerSensor()
        registerMagnetometerSensor()
    }

    fun unRegisterAllSensors() {
        // One call unregisters this listener from every sensor. The flags are reset so motion from
        // before the stop is not reported afterwards.
        sensorManager.unregisterListener(this)
        isDeviceInMotion = false
        isDeviceInMotionWithGyro = false
        isDeviceInMotionWithAccel = false
        isDeviceInMotionWithMagne = false
    }

    companion object {
        var sensorData: SensorData? = null

        /**
         * The context from the first call is kept for the life of the process, and contexts from
         * later calls are ignored.
         */
        fun getSensorDataObj(context: Context): SensorData {
            if (sensorData == null) {
                sensorData = SensorData(context)
            }
            return sensorData!!
        }
    }
}
