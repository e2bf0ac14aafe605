/*
 * Callback that TouchTransformListener invokes on each first-finger press, when one is set.
 */
package com.garranor.eraser;

public interface TouchStartListener
        {
    void onPress();
}
