/*
 * Holds one decimal setting's key, value text, postfix and hint.
 */
package com.obdetra.fexlog.ui.adapters

data class DecimalItem (var fKey:String, var fValue:String, var fPostfix:String, var fHint:Int)
