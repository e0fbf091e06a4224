package com.obdetra.fexlog.models

import java.util.Date

/**
 * Yearly values of a project: carried overtime and target time (minutes), leave, sick and
 * additional leave days, valid for the year of fCreationDate.
 */
class ProjectProperty(
    var fID: Int = 0,
    var fProjectID: Int = 0,
    var fOvertime: Int = 0,
    var fTargetTime: Int = 0,
    var fLeaveDays: Int = 0,
    var fSickDays: Int = 0,
    var fAdditionalLeaveDays: Int = 0,
    var fInitialDate: Date = Date(),
    var fCreationDate: Date = Date()
)
