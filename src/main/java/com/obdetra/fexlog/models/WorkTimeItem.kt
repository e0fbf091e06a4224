/*
 * A mutable record of one logged work-time entry (start and end, break, project, off-day kind, pay
 * flags and money amounts), together with the edit rules a form applies to it. Its constructors
 * fill larger and larger subsets of the fields, and any field left out keeps its declared default.
 * The update methods keep off-day kinds mutually exclusive, keep off-day hours in step with the
 * pay flags and keep the end date from falling before the start date. updateOffDayHours takes its
 * hours from a ProjectItem, and every validity check needs both fID and fProjectID to be non-zero.
 */
package com.obdetra.fexlog.models

import com.obdetra.fexlog.tools.addingTimeInterval
import com.obdetra.fexlog.tools.asDouble
import com.obdetra.fexlog.tools.withoutSeconds
import java.util.Date

class WorkTimeItem {
    var fStartDate = Date()
    var fEndDate = Date()
    var fNotes = ""
    /**
     * Defaults to 100.0, and every constructor except the two longest and the copy constructor
     * sets it back to 100.0.
     */
    var fPercentage : Double = 100.0
    /**
     * Zero means unset: isValid, areDatesEqual and isNonWorkDay all return false while fID or
     * fProjectID is 0.
     */
    var fID : Int = 0
    var fProjectID : Int = 0
    var fBreak : Int = 0
    var fLeaveDay : Boolean = false
    var fSickDay : Boolean = false
    var fLegalHoliday : Boolean = false
    /**
     * Whole hours credited for an off day; updateOffDaysConfig resets it to 0 and
     * updateOffDayHours recomputes it.
     */
    var fHoursOffDay : Int = 0
    var fFreeTimeCompensation : Boolean = false
    var fUnpaid : Boolean = false
    var fHalfDayOff : Boolean = false
    var fAdditionalEarnings : Double = 0.0
    var fUnknownOffDay : Boolean = false
    var fExpenditure : Double = 0.0

    constructor()
    {
        fStartDate = Date()
        fEndDate = Date()
        fNotes = ""
        fPercentage = 100.0
    }

    constructor( id : Int, projectID : Int )
    {
        fID = id
        fProjectID = projectID
        fStartDate = Date()
        fEndDate = Date()
        fNotes = ""
        fPercentage = 100.0
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fNotes = ""
        fPercentage = 100.0
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int, breakDuration : Int )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fNotes = ""
        fPercentage = 100.0
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int, breakDuration : Int, leaveDay : Boolean, sickDay : Boolean, legalHoliday : Boolean )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fLeaveDay = leaveDay
        fSickDay = sickDay
        fLegalHoliday = legalHoliday
        fNotes = ""
        fPercentage = 100.0
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int, breakDuration : Int, leaveDay : Boolean, sickDay : Boolean, legalHoliday : Boolean, hoursOffDay : Int )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fLeaveDay = leaveDay
        fSickDay = sickDay
        fLegalHoliday = legalHoliday
        fHoursOffDay = hoursOffDay
        fNotes = ""
        fPercentage = 100.0
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int, breakDuration : Int, leaveDay : Boolean, sickDay : Boolean, legalHoliday : Boolean, notes : String )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fLeaveDay = leaveDay
        fSickDay = sickDay
        fLegalHoliday = legalHoliday
        fNotes = notes
        fPercentage = 100.0
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int,  breakDuration : Int, leaveDay : Boolean, sickDay : Boolean, legalHoliday : Boolean, freeTimeCompensation : Boolean, notes : String, unpaid : Boolean, halfDayOff : Boolean, additionalEarnings : Double )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fLeaveDay = leaveDay
        fSickDay = sickDay
        fLegalHoliday = legalHoliday
        fFreeTimeCompensation = freeTimeCompensation
        fNotes = notes
        fPercentage = 100.0
        fUnpaid = unpaid
        fHalfDayOff = halfDayOff
        fAdditionalEarnings = additionalEarnings
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int,  breakDuration : Int, leaveDay : Boolean, sickDay : Boolean, legalHoliday : Boolean, freeTimeCompensation : Boolean, notes : String, unpaid : Boolean, halfDayOff : Boolean, additionalEarnings : Double, percentage : Double, expenditure : Double, offDay : Boolean )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fLeaveDay = leaveDay
        fSickDay = sickDay
        fLegalHoliday = legalHoliday
        fUnknownOffDay = offDay
        fFreeTimeCompensation = freeTimeCompensation
        fNotes = notes
        fUnpaid = unpaid
        fHalfDayOff = halfDayOff
        fAdditionalEarnings = additionalEarnings
        fPercentage = percentage
        fExpenditure = expenditure
    }

    constructor( id : Int, startDate : Date, endDate: Date, projectID : Int,  breakDuration : Int, leaveDay : Boolean, sickDay : Boolean, legalHoliday : Boolean, freeTimeCompensation : Boolean, notes : String, unpaid : Boolean, halfDayOff : Boolean, additionalEarnings : Double, percentage : Double, expenditure : Double, offDay : Boolean, hoursOffDay : Int )
    {
        fID = id
        fStartDate = startDate
        fEndDate = endDate
        fProjectID = projectID
        fBreak = breakDuration
        fLeaveDay = leaveDay
        fSickDay = sickDay
        fLegalHoliday = legalHoliday
        fUnknownOffDay = offDay
        fFreeTimeCompensation = freeTimeCompensation
        fNotes = notes
        fUnpaid = unpaid
        fHalfDayOff = halfDayOff
        fAdditionalEarnings = additionalEarnings
        fPercentage = percentage
        fExpenditure = expenditure
        fHoursOffDay = hoursOffDay
    }

    /**
     * Assigns each field from the source, so both items refer to the same Date objects and a
     * change to one Date shows in both.
     */
    constructor( workTime : WorkTimeItem )
    {
        fID = workTime.fID
        fStartDate = workTime.fStartDate
        fEndDate = workTime.fEndDate
        fProjectID = workTime.fProjectID
        fBreak = workTime.fBreak
        fLeaveDay = workTime.fLeaveDay
        fSickDay = workTime.fSickDay
        fLegalHoliday = workTime.fLegalHoliday
        fFreeTimeCompensation = workTime.fFreeTimeCompensation
        fUnknownOffDay = workTime.fUnknownOffDay
        fNotes = workTime.fNotes
        fPercentage = 100.0
        fUnpaid = workTime.fUnpaid
        fHalfDayOff = workTime.fHalfDayOff
        fAdditionalEarnings = workTime.fAdditionalEarnings
        // This replaces the 100.0 set a few lines above, so the copy carries the source's
        // percentage.
        fPercentage = workTime.fPercentage
        fExpenditure = workTime.fExpenditure
        fHoursOffDay = workTime.fHoursOffDay
    }

    /**
     * An entry is valid when both IDs are set and it either spans time or carries an off-day kind.
     * For example, start equal to end with fSickDay true is valid, and start equal to end with no
     * flags is not; fUnpaid and fHalfDayOff do not count.
     */
    fun isValid() : Boolean { return fID != 0 && ( fStartDate != fEndDate || fLegalHoliday || fSickDay || fLeaveDay || fFreeTimeCompensation || fUnknownOffDay )  && fProjectID != 0 }

    /**
     * Both dates go through withoutSeconds before they are compared, and the result also needs
     * both IDs to be set.
     */
    fun areDatesEqual() : Boolean { return fStartDate.withoutSeconds() == fEndDate.withoutSeconds() && fID != 0 && fProjectID != 0 }

    fun isNonWorkDay() : Boolean { return isNonWorkDayInvalid() && fID != 0 && fProjectID != 0 }

    /**
     * Checks only the four off-day flags and ignores the IDs and fFreeTimeCompensation;
     * isNonWorkDay adds the ID checks on top.
     */
    fun isNonWorkDayInvalid() : Boolean { return fLegalHoliday || fSickDay || fLeaveDay || fUnknownOffDay }

    fun isUnpaid() : Boolean { return fUnpaid }

    fun isHalfDayOff() : Boolean { return fHalfDayOff }

    fun isFreeTimeCompensation() : Boolean { return fFreeTimeCompensation }

    /**
     * When the flag is true, the end becomes the start moved by addingTimeInterval(3600.0), the
     * same offset updateEndDate uses; when it is false, nothing changes.
     */
    fun initStartEndDate( customizeStartEnd : Boolean )
    {
        if ( customizeStartEnd )
            fEndDate = fStartDate.addingTimeInterval( 3600.0 )
    }

    /**
     * For off days and free-time compensation the interval collapses so that start equals end;
     * isValid still accepts such entries because of their flags.
     */
    fun updateLoginLogoutDate()
    {
        if ( isNonWorkDayInvalid() || isFreeTimeCompensation() )
            fEndDate = fStartDate
    }

    // Toggles the selected kind of off day and clears all others
    fun updateOffDays( position : Int )
    {
        // Positions 0 to 4 map to leave, sick, legal holiday, unknown off day and free-time
        // compensation. Choosing the same position twice turns it off, and any other position
        // changes nothing. For example, with fSickDay true, position 0 gives fLeaveDay true and
        // fSickDay false.
        when( position )
        {
            0 -> { fLeaveDay = !fLeaveDay; fSickDay = false; fLegalHoliday = false; fUnknownOffDay = false; fFreeTimeCompensation = false; }
            1 -> { fLeaveDay = false; fSickDay = !fSickDay; fLegalHoliday = false; fUnknownOffDay = false; fFreeTimeCompensation = false; }
            2 -> { fLeaveDay = false; fSickDay = false; fLegalHoliday = !fLegalHoliday; fUnknownOffDay = false; fFreeTimeCompensation = false; }
            3 -> { fLeaveDay = false; fSickDay = false; fLegalHoliday = false; fUnknownOffDay = !fUnknownOffDay; fFreeTimeCompensation = false; }
            4 -> { fLeaveDay = false; fSickDay = false; fLegalHoliday = false; fUnknownOffDay = false; fFreeTimeCompensation = !fFreeTimeCompensation; }
        }
    }

    fun updateOffDaysConfig( position : Int )
    {
        // Position 0 toggles unpaid and position 1 toggles half day off, and each one clears the
        // other. Hours go to 0 when unpaid turns on or when half day turns off; other positions
        // are ignored.
        when( position )
        {
            0 -> { fUnpaid = !fUnpaid; fHalfDayOff = false;     if ( fUnpaid ) fHoursOffDay = 0; }
            1 -> { fUnpaid = false;    fHalfDayOff = !fHalfDayOff; if ( !fHalfDayOff ) fHoursOffDay = 0 }
        }
    }

    fun updateDecimals( position : Int, value : String )
    {
        // Positions 0, 1 and 2 select earnings, expenditure and percentage, and value is parsed
        // with asDouble; other positions are ignored.
        when( position )
        {
            0 -> fAdditionalEarnings = value.asDouble()
            1 -> fExpenditure = value.asDouble()
            2 -> fPercentage = value.asDouble()
        }
    }

    fun updateStartDate()
    {
        // Runs only when the start is strictly after the end; it then moves the start to the end
        // shifted by -3600.0, and equal dates stay as they are.
        if ( fStartDate > fEndDate )
            fStartDate = fEndDate.addingTimeInterval( -3600.0 )
    }

    fun updateEndDate( endDate : String )
    {
        // The string is only tested for emptiness and never parsed. A non-empty one means an end
        // is in use, so an end earlier than the start gets pushed to the start plus 3600.0, while
        // an empty one collapses the end onto the start.
        if ( endDate.isNotEmpty() )
        {
            if ( fEndDate < fStartDate )
                fEndDate = fStartDate.addingTimeInterval( 3600.0 )
        }
        else
        {
            fEndDate = fStartDate
        }
    }

    fun updateOffDayHours( projectItem : ProjectItem, dayChanged : Boolean, initData : Boolean )
    {
        // The hours are built as a string and parsed at the end; if no branch matches, the current
        // fHoursOffDay is kept.
        var hoursOff = fHoursOffDay.toString()
        // && binds tighter than ||, so dayChanged alone forces the hours to be recomputed from
        // getWorkHours(fStartDate). Without it, recomputation needs workdays, hours still at 0 and
        // a paid entry.
        if ( projectItem.hasWorkdays() && fHoursOffDay == 0 && !isUnpaid() || dayChanged )
            hoursOff = projectItem.getWorkHours( fStartDate ).toString()
        else if ( projectItem.hasWeekHours() || projectItem.hasMonthHours() )
        {
            // Week-based or month-based projects fall back to fHoursDefault, but only while no
            // hours are set yet.
            if ( fHoursOffDay == 0 )
                hoursOff = projectItem.fHoursDefault.toString()
        }
        val iHoursOff = hoursOff.toInt()
        // The halving uses integer division and applies only when initData is true, so 7 hours on
        // a half day off gives 3.
        fHoursOffDay = if ( isHalfDayOff() && initData ) iHoursOff / 2 else iHoursOff
    }
}
