/*
 * Lists three ways of scaling content into an area; no behavior attached here.
 */
package com.example.birthday.util;

public enum ScaleType {

    CENTER_CROP,

    FIT_XY,

    FIT_CENTER
}
