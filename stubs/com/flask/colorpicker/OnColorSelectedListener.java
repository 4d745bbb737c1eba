/* Stand-in for the QuadFlask colour picker: told each colour the wheel picks. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
