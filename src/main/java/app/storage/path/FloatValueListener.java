/*
 * Callback that receives a single float each time a value changes.
 */
package app.storage.path;

public interface FloatValueListener {

    void onValueChanged(float value);
}
