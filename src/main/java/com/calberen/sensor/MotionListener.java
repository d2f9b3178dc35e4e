package com.calberen.sensor;

import android.hardware.SensorEventListener;

/**
 * Listens to the device's motion sensor for the chat bubble.
 */
public abstract class MotionListener implements SensorEventListener {
}
