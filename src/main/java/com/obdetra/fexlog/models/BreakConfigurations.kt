package com.obdetra.fexlog.models

import android.content.Context
import com.obdetra.fexlog.R

/**
 * Break settings in minutes: the daily break window (break at / break until, minutes after
 * midnight) and three automatic break rules, each a switch, the work duration after which it
 * applies and the break it deducts. Rules are numbered 0 to 2.
 */
class BreakConfigurations(context: Context) : KeyValueConfigurations(context) {
    var breakAt = 720
        private set
    var breakUntil = 750
        private set

    val fRuleKeys = listOf(R.string.configuration_automaticbreak1, R.string.configuration_automaticbreak2, R.string.configuration_automaticbreak3)
    val fRuleAfterKeys = listOf(R.string.configuration_automaticbreakafter1, R.string.configuration_automaticbreakafter2, R.string.configuration_automaticbreakafter3)
    val fRuleDurationKeys = listOf(R.string.configuration_automaticbreakduration1, R.string.configuration_automaticbreakduration2, R.string.configuration_automaticbreakduration3)

    private var fRuleEnabled = BooleanArray(3)
    private var fRuleAfter = IntArray(3)
    private var fRuleDuration = IntArray(3)

    override fun initialize() {
        breakAt = 720
        breakUntil = 750
        fRuleEnabled = BooleanArray(3)
        // Statutory defaults: after 6 hours 30 minutes, after 9 hours 45 minutes, after 10 hours 60 minutes
        fRuleAfter = intArrayOf(360, 540, 600)
        fRuleDuration = intArrayOf(30, 45, 60)
    }

    override fun readFromDatabase() {
        readKeyValues()
        breakAt = readInt(R.string.configuration_breakat, breakAt)
        breakUntil = readInt(R.string.configuration_breakuntil, breakUntil)
        for (rule in 0..2) {
            fRuleEnabled[rule] = readBool(fRuleKeys[rule], fRuleEnabled[rule])
            fRuleAfter[rule] = readInt(fRuleAfterKeys[rule], fRuleAfter[rule])
            fRuleDuration[rule] = readInt(fRuleDurationKeys[rule], fRuleDuration[rule])
        }
    }

    fun isAutomaticBreakEnabled(rule: Int): Boolean = fRuleEnabled[rule]

    fun getAutomaticBreakAfter(rule: Int): Int = fRuleAfter[rule]

    fun getAutomaticBreakDuration(rule: Int): Int = fRuleDuration[rule]
}
