/*
 * One add-on row: title, description, price label and the value purchases use.
 */
package com.obdetra.fexlog.ui.adapters

data class DefaultAddonItem(var fKey: String,
                            var fDescription: String,
                            var fValue: String,
                            var fPrice: String)
