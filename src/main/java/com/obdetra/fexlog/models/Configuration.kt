package com.obdetra.fexlog.models

/**
 * One row of the keyvalue table: a setting's key and its value as text.
 */
class Configuration(key: String, value: String) {
    var fKey: String = key
    var fValue: String = value
}
